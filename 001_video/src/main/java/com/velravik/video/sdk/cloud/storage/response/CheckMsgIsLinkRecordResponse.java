/*
 * Holds one reply that pairs a message id with its is_link flag.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class CheckMsgIsLinkRecordResponse {
	
	public String msg_id;
	public int is_link;

}
