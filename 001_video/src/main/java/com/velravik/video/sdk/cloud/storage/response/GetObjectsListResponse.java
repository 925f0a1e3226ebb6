package com.velravik.video.sdk.cloud.storage.response;

/**
 * Entry of an object listing; ids are kept as strings even though id 0 marks a directory.
 */
public class GetObjectsListResponse {

	public String id;        //文件ID。如果id=0，说明是目录
	public String object_name;//文件名称，如果Id=0且<ObjectType> = 4，那么这个字段表示10位数字的日期，形如：“2016-06-01”
	public String pre_dir_id;        //上一层目录ID
	public int object_type;        //文件类型标志：
									//0:原图
									//1:图像分析图
									//2:视频
									//3:视频封面
									//4:目录
									//5:已删除
	public double object_size;        //文件大小。如果id=0就是	0
	public String flag;//文件标志，即当前用户是否可以在此文件中读取或增加内容。
	public long create_time;        //文件创建时间，纯数字
	public String cloud_object_name;        //目录名或文件名
}
