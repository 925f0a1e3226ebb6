/*
 * Builds a UserDeviceServicesApply request whose body nests a service object, holding a type and a
 * value, beside the device id.
 */
package com.velravik.video.sdk.platform.request;

public class UserDeviceServicesApplyRequest extends BaseVideoRequest{

	public Body body = new Body();
	
	public UserDeviceServicesApplyRequest(int requestId, String deviceId,
			int serviceType, int serviceValue) {
		super("UserDeviceServicesApply", requestId);
		body.device_id = deviceId;
		body.service.service_type = serviceType;
		body.service.service_value = serviceValue;
	}
	
	private class Body{
		
		/**
		 * 设备id
		 */
		public String device_id;
		
		/**
		 * Created together with Body so the constructor can write service fields straight away
		 * without a null check.
		 */
		public Service service = new Service();
		
	}
	
	private class Service{
		public int service_type;
		public int service_value;
		
	}

}
