/*
 * Builds a SetSceneDeviceState request for one scene, turning each DeviceWorkState into a pair of
 * device id and integer state in device_info.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.entity.DeviceWorkState;
import com.velravik.video.sdk.platform.entity.Scene;

import java.util.ArrayList;
import java.util.List;

public class SetSceneDeviceStateRequest extends BaseVideoRequest {

	public Body body = new Body();
	
	private class Body{
		public int scene_id;
		public List<DeviceInfo> device_info;
		
	}
	
	private class DeviceInfo{
		
		public String device_id;
		public int device_state;
		
	}
	
	public SetSceneDeviceStateRequest(int seq, Scene scene, List<DeviceWorkState> workList) {
		super("SetSceneDeviceState", seq);
		
		body.scene_id = scene.getId();
		
		// The list keeps the order of workList; an empty workList gives an empty list, and a null
		// one throws in the loop.
		body.device_info = new ArrayList<DeviceInfo>();
		for (DeviceWorkState device : workList) {
			DeviceInfo deviceInfo = new DeviceInfo();
			deviceInfo.device_id = device.getDeviceId();
			// Each work state is reduced to its numeric code through getNum.
			deviceInfo.device_state = device.getWorkState().getNum();
			body.device_info.add(deviceInfo);
		}
		
	}
	
}
