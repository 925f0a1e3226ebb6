/*
 * Builds a QueryA request that carries a list of domain names, stored as passed, null included.
 */
package com.velravik.video.sdk.platform.request;

import java.util.List;

public class QueryARequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{

		public List<String> domain_name;
	}
	
	public QueryARequest(int seq, List<String> domain_name) {
		super("QueryA", seq);
		
		body.domain_name = domain_name;
	}
	
}
