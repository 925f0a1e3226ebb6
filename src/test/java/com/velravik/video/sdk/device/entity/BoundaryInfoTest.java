/*
 * Round-trips a BoundaryInfo through toBytes and back through the BcInfo constructor. It pins the
 * 66-byte length and three byte values of the encoding, and checks that the across-area entries
 * and vertex pairs come back unchanged.
 */
package com.velravik.video.sdk.device.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.velravik.video.jni.DanaDevSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoundaryInfoTest {

	@Test
	public void alertAreaGoesToBytesAndBackThroughBcInfo() {
		BoundaryInfo area = new BoundaryInfo();
		area.setAcrossArea(new int[] {0, 9, 399});
		int[][] vertexs = {{1, 2}, {200, 3}, {250, 255}, {0, 7}};
		area.setVertexs(vertexs);
		byte[] bytes = area.toBytes();
		assertEquals(66, bytes.length);
		assertEquals((byte) 0x80, bytes[0]);
		assertEquals((byte) 0x40, bytes[1]);
		// 200 appears among the vertex coordinates but not in the across area, so this byte pins
		// where vertex data sits in the encoding.
		assertEquals((byte) 200, bytes[52]);

		DanaDevSession.BcInfo fromDevice = new DanaDevSession.BcInfo();
		fromDevice.data = bytes;
		BoundaryInfo back = new BoundaryInfo(fromDevice);
		assertArrayEquals(new int[] {0, 9, 399}, back.getAcrossArea());
		assertArrayEquals(vertexs, back.getVertexs());
	}
}
