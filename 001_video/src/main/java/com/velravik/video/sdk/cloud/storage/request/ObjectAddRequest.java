/*
 * Builds an ObjectAdd command recording one file in a cloud directory: most fields come from the
 * FileObject, while the cloud object name, site URL and site path come from the caller.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.entity.FileObject;

/**
 * @hide
 */
public class ObjectAddRequest extends BaseCloudRequest{
	public Body body = new Body();
	
	private class Body{
		public String pre_dir_id;//文件夹编号
		public String object_name;//文件名
		public long object_type;//文件类型
		public String cloud_object_name;//文件上传到云端存储的标示
		public double object_size;//文件大小
		public String flag;// 文件后缀
		public String site_url;
		public String site_path;
	}

	public ObjectAddRequest(int request_id,FileObject fileObj,
			String cloudObjectName,String siteUrl,String sitePath) {
		super("ObjectAdd", request_id);
		body.pre_dir_id = fileObj.getDirId();//文件夹编号
		body.object_name = fileObj.getFileName();//文件名
		// getFileType must return a value, since its number is read here, and fileObj itself must
		// not be null.
		body.object_type = fileObj.getFileType().getNum();//文件类型
		body.cloud_object_name = cloudObjectName;//文件上传到云端存储的标示
		body.object_size = fileObj.getFileSize();//文件大小
		body.flag = fileObj.getSuffix();// 文件后缀
		body.site_url = siteUrl;
		body.site_path = sitePath;
		
	}

}
