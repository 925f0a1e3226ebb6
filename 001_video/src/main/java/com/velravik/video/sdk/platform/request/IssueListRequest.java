/*
 * Builds an IssueList request filtered by a name string, which is stored unchanged, null included.
 */
package com.velravik.video.sdk.platform.request;

public class IssueListRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		
		public String name;
	}
	
	public IssueListRequest(int seq, String name) {
		super("IssueList", seq);
		
		body.name = name;
	}
	
}
