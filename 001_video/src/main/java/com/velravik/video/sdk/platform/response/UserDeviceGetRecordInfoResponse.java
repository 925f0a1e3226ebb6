/*
 * Tells where and how a recording is stored: save site and path, position offset, audio and video
 * types, secret id and key, bucket, URL and record version.
 */
package com.velravik.video.sdk.platform.response;

public class UserDeviceGetRecordInfoResponse {
	public int save_site;
	public String save_path;
	public long pos_offset;
	public int video_type;
	public int audio_type;
	public String secret_id;
	public String secret_key;
	public String bucket;
	public String url;
	public String record_version;
}
