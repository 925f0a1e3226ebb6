/*
 * Adds a switch-way count and a name prefix to ProductConfig. SmartSwitch copies switchNumber into
 * its switch count when it parses device command info.
 */
package com.velravik.video.sdk.platform.device.smartswitch;

import com.velravik.video.sdk.platform.entity.v4.ProductConfig;

public class SmartSwitchProductConfig extends ProductConfig {

	private static final long serialVersionUID = 1548722874487L;
	private int switchNumber;
	
	private String switchNamePrefix;
	
	public int getSwitchNumber() {
		return switchNumber;
	}
	public void setSwitchNumber(int switchNum) {
		switchNumber = switchNum;
	}
	public String getSwitchNamePrefix() {
		return switchNamePrefix;
	}
	public void setSwitchNamePrefix(String switchNamePrefix) {
		this.switchNamePrefix = switchNamePrefix;
	}
	@Override
	public String toString() {
		// Prints only these two fields under the ProductConfig label.
		return "ProductConfig [switchNumber=" + switchNumber + ", switchNamePrefix=" + switchNamePrefix  + "]";
	}
	
	
}
