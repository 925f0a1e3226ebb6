/*
 * Converts an area description between a 400-cell grid plus a vertex list and a packed byte
 * buffer. toBytes writes one bit per grid cell, most significant bit first, then one byte per
 * vertex coordinate, and pads the result to 66 bytes. fromBcInfo reverses this from a BcInfo
 * buffer: it reads 50 bytes of grid bits, then four (x, y) pairs from bytes 50 to 57.
 */
package com.velravik.video.sdk.device.entity;

import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 警戒区域实体类
 */
public class BoundaryInfo {
	private int[] acrossArea;
	private int[][] vertexs;

	public BoundaryInfo() {
	}

	public BoundaryInfo(DanaDevSession.BcInfo info) {
	    fromBcInfo(info);
	}
	
	public void setAcrossArea(int[] acrossArea) {
		this.acrossArea = acrossArea;
	}
	
	public int[] getAcrossArea() {
		return acrossArea;
	}
	
	public int getAcrossAreaSize() {
		return acrossArea.length;
	}
	
	public void setVertexs(int[][] vertexs) {
		this.vertexs = vertexs;
	}
	
	public int[][] getVertexs() {
		return vertexs;
	}
	
	public int getVertexSize() {
        return vertexs.length;
    }
	
	public byte[] toBytes() {
		StringBuilder stringBuilder = new StringBuilder();

		// acrossArea
		for (int i = 0; i < 25 * 16; i++) {
			// 25 * 16 = 400 grid bits, which fill the first 50 bytes of the output and all start
			// clear.
			stringBuilder.append('0');
		}
		if (acrossArea != null) {
			for (int i = 0; i < acrossArea.length; i++) {
				// Each index must lie in 0..399; index 9, for example, sets the second bit of byte
				// 1, giving 0x40.
				stringBuilder.setCharAt(acrossArea[i], '1');
			}
		}
		if (vertexs != null) {
			for (int i = 0; i < vertexs.length; i++) {
				for (int j = 0; j < vertexs[i].length; j++) {
					String data = Integer.toBinaryString(vertexs[i][j]);
					if (data.length() < 8) {
						// String.format with "%0Nd" of 0 produces N zeros, so 5 becomes "101" and
						// then "00000101"; a coordinate must be 0..255 to take exactly 8 bits.
						data = String.format("%0" + (8 - data.length()) + "d", 0)
								+ data;
					}
					stringBuilder.append(data);
				}
			}
		}

		// Pads to 528 bits; after the 400 grid bits, 128 remain, room for eight coordinates, so
		// four vertices fill the buffer exactly.
		while (stringBuilder.length() < 66 * 8) {
			stringBuilder.append('0');
		}

		String output = stringBuilder.toString();
		byte[] bufferByte = new byte[66];

		for (int i = 0; i < 66; i++) {
			String tempBin = (String) output.subSequence(0 + 8 * i, 8 * (i + 1));
			// Each 8-character chunk is parsed as base 2; "10000000" gives 128, which is stored as
			// the byte -128.
			bufferByte[i] = (byte) (Integer.parseInt(tempBin, 2) & 0xFF);
		}
		
		DanaLog.d("bcinfo", "toBytes:" + Arrays.toString(bufferByte));
		return bufferByte;
	}
	
	private void fromBcInfo(DanaDevSession.BcInfo bcinfo) {
		DanaLog.d("bcinfo", "bcinfo to string:" + bcinfo.toString());
		byte[] buffer = bcinfo.data;
		StringBuilder stringBuilder = new StringBuilder();
		// Requires bcinfo.data to hold at least 58 bytes; bytes from 58 onward are not read.
		for (int i = 0; i < 50; i++)
	      {
	        // Masking with 0xFF turns a negative byte such as -128 back into 128 before it is
	        // converted to binary.
	        String tempBin = Integer.toBinaryString(buffer[i] & 0xFF);
	        if(tempBin.length() < 8) {
	          stringBuilder.append(String.format("%0" + (8-tempBin.length()) + "d", 0) + tempBin);
	        }
	        else stringBuilder.append(tempBin);
	      }
		
		List<Integer> areaData = new ArrayList<Integer>();
		String input = stringBuilder.toString();
		for (int i = 0; i < input.length(); i++) {
			// Each bit position holding a 1 becomes a grid index, in ascending order, matching the
			// indices that toBytes sets.
			if (input.charAt(i) == '1') areaData.add(i);
		}
		// 获取警戒区域的区块
		acrossArea = new int[areaData.size()];
		for (int i = 0; i < areaData.size(); i++) {
			acrossArea[i] = areaData.get(i);
		}
		DanaLog.d("bcinfo", "acrossArea:" + Arrays.toString(acrossArea));
		
		// 获取顶点
		vertexs = new int[4][2];
		int column = 0;
		// Bytes 50-51, 52-53, 54-55 and 56-57 become vertexs[0] to vertexs[3] as unsigned x, y.
		for(int i=50; i<58; i+=2) {
	        int x = buffer[i] & 0xFF;
	        int y = buffer[i+1] & 0xFF;
	        vertexs[column][0] = x;
	        vertexs[column][1] = y;
	        column++;
	        DanaLog.d("bcinfo", "acrossArea:" + Arrays.toString(vertexs[column-1]));
	      }
		
	}
}
