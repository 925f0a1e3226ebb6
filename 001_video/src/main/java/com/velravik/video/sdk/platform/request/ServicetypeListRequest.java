/*
 * Builds a ServicetypeList request carrying one integer query type, passed through without range
 * checks.
 */
package com.velravik.video.sdk.platform.request;

public class ServicetypeListRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		public int query_type;
	}
	
	public ServicetypeListRequest(int seq, int queryType) {
		super("ServicetypeList", seq);
		
		body.query_type = queryType;
	}
	
	
}
