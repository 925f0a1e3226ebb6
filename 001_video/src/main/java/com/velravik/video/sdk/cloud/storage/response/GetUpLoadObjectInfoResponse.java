package com.velravik.video.sdk.cloud.storage.response;

/**
 * Upload target for one file: names, host, bucket and storage path.
 */
public class GetUpLoadObjectInfoResponse {

	public String object_name;	//上传文件的名字目录 ID
	public String cloud_object_name;//上传文件的名字
	public String host_name;	//云存 bucket 上传路径（包括域名和网关），用于亚洲-东南集等群上传文件
	public String bucket;	//云存空间名字
	public String site_path;	//云存平台存储路径，供App那不到realurl
}
