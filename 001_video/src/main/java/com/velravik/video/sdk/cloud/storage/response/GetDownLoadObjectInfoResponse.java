/*
 * Holds what a caller needs to locate one cloud-stored file for download; the object id is a
 * string here, unlike the long id in the newer download response.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetDownLoadObjectInfoResponse {

	public String object_id;    //文件ID。
	public String cloud_object_name;//下载文件的名字
	public String host_name;        //云存bucket下载路径
                                    //（包括域名和网关），可用于请求到
                                        //亚洲-东南和美东集群(临国产)的文件下载路径
	public String bucket;        //云存空间名字
	public String site_path;        //云存平台存储路径，供App那不到realurl
}
