/*
 * Holds the server, port and path for web playback of one file, plus a parameter passed through
 * unchanged.
 */
package com.velravik.video.sdk.cloud.storage.response;

public class GetWebPlayUrlResponse {

	public String object_id;//		文件ID。
	public String server;//			云存bucket下载路径，（包括域名和网关）用于请求到
                                    //		亚洲-东南和美东集群的文件下载路径
	public int port;//				下载端口
	public String path;//  			下载路径
	public String param;//			参数透传
}
