/*
 * Callback for a LAN device search: found devices arrive as a list, and a separate call marks the
 * end of the search.
 */
package com.velravik.video.sdk.device.add.callback;

import com.velravik.video.sdk.device.add.entity.SearchedDevice;

import java.util.List;

/**
 * 局域网的设备回调接口
 */
public interface SearchDeviceResultListener {

	public void notifySuccessResult(List<SearchedDevice> success);

	public void notifySearchEnd();

}
