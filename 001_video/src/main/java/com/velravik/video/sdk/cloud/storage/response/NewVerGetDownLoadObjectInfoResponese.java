/*
 * Holds download details for one file, keyed by a numeric object id and a direct site URL.
 */
package com.velravik.video.sdk.cloud.storage.response;

 public class NewVerGetDownLoadObjectInfoResponese {
	public long object_id; //文件id
	public String cloud_object_name;//下载文件的名字
	public String site_url;//下载地址
	public String site_path;  //云存平台存储路径，供App那不到realurl
}
