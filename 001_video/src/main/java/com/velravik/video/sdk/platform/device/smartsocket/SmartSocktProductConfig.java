/*
 * Adds socket settings to ProductConfig: the number of jacks and USB ports and a name prefix for
 * each. All four are exposed through plain getters and setters.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

import com.velravik.video.sdk.platform.entity.v4.ProductConfig;

public class SmartSocktProductConfig extends ProductConfig {

	/**
	 * Fixed serialization id; changing it stops previously serialized instances from
	 * deserializing.
	 */
	private static final long serialVersionUID = 5615676099422874487L;
	private int jackNumber;
	private int usbNumber;
	
	private String jackNamePrefix;
	private String usbNamePrefix;
	
	public int getJackNumber() {
		return jackNumber;
	}
	public void setJackNumber(int jackNumber) {
		this.jackNumber = jackNumber;
	}
	public int getUsbNumber() {
		return usbNumber;
	}
	public void setUsbNumber(int usbNumber) {
		this.usbNumber = usbNumber;
	}
	public String getJackNamePrefix() {
		return jackNamePrefix;
	}
	public void setJackNamePrefix(String jackNamePrefix) {
		this.jackNamePrefix = jackNamePrefix;
	}
	public String getUsbNamePrefix() {
		return usbNamePrefix;
	}
	public void setUsbNamePrefix(String usbNamePrefix) {
		this.usbNamePrefix = usbNamePrefix;
	}
	
	@Override
	public String toString() {
		// Labels the output ProductConfig but lists only the four socket fields, not any inherited
		// state.
		return "ProductConfig [jackNumber=" + jackNumber + ", usbNumber="
				+ usbNumber + ", jackNamePrefix=" + jackNamePrefix
				+ ", usbNamePrefix=" + usbNamePrefix
				+ "]";
	}
	
	
}
