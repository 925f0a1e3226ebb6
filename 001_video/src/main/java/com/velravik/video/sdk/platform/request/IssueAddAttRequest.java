/*
 * Builds an IssueAddAtt request that attaches one file to an issue: the issue id, the file name,
 * the file body text and its MD5 string, all passed through unchanged.
 */
package com.velravik.video.sdk.platform.request;

public class IssueAddAttRequest extends BaseVideoRequest {


	public Body body = new Body();
	
	private class Body{
		public int issue_id;
		public String file_name;
		public String file_body;
		public String file_md5;
	}
	
	public IssueAddAttRequest(int seq, int issue_id, String file_name,
			String file_body, String file_md5) {
		super("IssueAddAtt", seq);
		
		body.issue_id = issue_id;
		body.file_name = file_name;
		body.file_body = file_body;
		body.file_md5 = file_md5;
		
	}
	
}
