/*
 * Builds an "IotRunCmd" request for one device command. The id fields and the int, double and
 * string argument lists go into the body as given. Byte-array arguments are first Base64-encoded
 * to strings.
 */
package com.velravik.video.sdk.platform.request.v4;

import android.util.Base64;

import com.velravik.video.sdk.platform.base.V4BaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Iot 操作指令(设备)请求
 * 
 * 
 */
public class IotRunCmdRequest extends V4BaseRequest {
	private Body body = new Body();

	public class Body {
		String device_id;
		String cmd_id;
		String sub_dev_id;
		List<Integer> arg_int32;
		List<Double> arg_double;
		List<String> arg_string;
		List<String> arg_byte;
	}

	public IotRunCmdRequest(int request_id, String device_id, String cmd_id,
			String sub_dev_id, List<Integer> arg_int32,
			List<Double> arg_double, List<String> arg_string, List<byte[]> arg_byte) {
		super("IotRunCmd", request_id);
		this.body.device_id = device_id;
		this.body.cmd_id = cmd_id;
		this.body.sub_dev_id = sub_dev_id;
		// The lists are stored by reference, so later changes made by the caller show up in the
		// body.
		this.body.arg_int32 = arg_int32;
		this.body.arg_double = arg_double;		
		this.body.arg_string = arg_string;
		// A null or empty arg_byte still gives an empty list, never null. With Base64.DEFAULT the
		// encoded strings contain line breaks.
		List<String> argByList = new ArrayList<String>();
		if(arg_byte != null && !arg_byte.isEmpty()){
			for(byte[] byte_arg : arg_byte){
				argByList.add(Base64.encodeToString(byte_arg, Base64.DEFAULT));
			}
		}
		this.body.arg_byte = argByList;
	}

}
