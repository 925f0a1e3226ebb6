/*
 * Describes one timed action for a socket button: the button number, the weekdays, a time value,
 * whether it runs once, whether it switches on or off, and whether the task is enabled. The fields
 * are public and also reachable through bean-style accessors.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

import java.util.List;

public class TimeTask {
	/**
	 * 执行任务按钮 编号
	 */
	public int socketItemNo;
	/**
	 * 每周星期 7-周日 1-周一 2-周二... 
	 */
	public List<Week> week;
	/**
	 * Has no getter or setter and is left out of toString, so it is reached only as a public
	 * field.
	 */
	public String uuid;
	public int time;
	/**
	 * 是否只执行一次
	 */
	public boolean isOnce;
	/**
	 *  定时任务做的 开或者关
	 */
	public boolean isOn;
	/**
	 * 定时任务是否开启
	 */
	public boolean isTaskOpen;
	
	public int getSocketItemNo() {
		return socketItemNo;
	}
	public void setSocketItemNo(int socketItemNo) {
		this.socketItemNo = socketItemNo;
	}
	public List<Week> getWeek() {
		return week;
	}
	public void setWeek(List<Week> week) {
		this.week = week;
	}
	public int getTime() {
		return time;
	}
	public void setTime(int time) {
		this.time = time;
	}
	public boolean isOnce() {
		return isOnce;
	}
	/**
	 * Bean-style naming: the isOnce field is read by isOnce() and written by setOnce().
	 */
	public void setOnce(boolean isOnce) {
		this.isOnce = isOnce;
	}
	public boolean isOn() {
		return isOn;
	}
	public void setOn(boolean isOn) {
		this.isOn = isOn;
	}
	public boolean isTaskOpen() {
		return isTaskOpen;
	}
	public void setTaskOpen(boolean isTaskOpen) {
		this.isTaskOpen = isTaskOpen;
	}
	/**
	 * Prints every field except uuid.
	 */
	@Override
	public String toString() {
		return "TimeTask [socketItemNo=" + socketItemNo + ", week=" + week
				+ ", time=" + time + ", isOnce=" + isOnce + ", isOn=" + isOn
				+ ", isTaskOpen=" + isTaskOpen + "]";
	}
}
