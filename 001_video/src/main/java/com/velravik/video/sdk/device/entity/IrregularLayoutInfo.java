/*
 * Holds a grid's row and column counts, a flat layout array and two capability flags, and reshapes
 * the flat array into a two-dimensional one on request.
 */
package com.velravik.video.sdk.device.entity;

/**
 * 多网格 不规则布局实体类. 行列信息及通道数
 */
public class IrregularLayoutInfo {
	private int rowNum; // 行数
	private int columnNum;// 列数
	private int[] layoutInofs;
	private boolean supportLayoutChange;
	private boolean supportChannelChange;

	public int getRowNum() {
		return rowNum;
	}

	public void setRowNum(int rowNum) {
		this.rowNum = rowNum;
	}

	public int getColumnNum() {
		return columnNum;
	}

	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	public void setLayoutInofs(int[] layoutInofs) {
		this.layoutInofs = layoutInofs;
	}

	public boolean isSupportLayoutChange() {
		return supportLayoutChange;
	}

	public void setSupportLayoutChange(boolean supportLayoutChange) {
		this.supportLayoutChange = supportLayoutChange;
	}

	public boolean isSupportChannelChange() {
		return supportChannelChange;
	}

	public void setSupportChannelChange(boolean supportChannelChange) {
		this.supportChannelChange = supportChannelChange;
	}

	/**
	 * 获取不规则布局信息
	 * 
	 * @return 返回二维数组
	 */
	public int[][] getIrregularLayoutInfo() {
		// 外层下标为 columnNum, 内层下标为 rowNum, 与下方循环一致
		int[][] layoutInofs2d = new int[columnNum][rowNum];

		for (int i = 0; i < columnNum; i++) {
			for (int j = 0; j < rowNum; j++) {
				// Each outer index takes rowNum consecutive entries: with rowNum 2 and columnNum
				// 3, [1][0] reads layoutInofs[2] and [2][1] reads layoutInofs[5]. The flat array
				// must hold at least rowNum * columnNum values.
				layoutInofs2d[i][j] = layoutInofs[rowNum * i + j];
			}
		}

		return layoutInofs2d;

	}
}
