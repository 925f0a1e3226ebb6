/*
 * Builds a paged GetUploadObjectInfo_v2 command describing files to upload: the constructor hands
 * the FileObject list to setUploadFileData, which maps each file to its directory id, name and
 * size.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.entity.FileObject;

import java.util.ArrayList;
import java.util.List;

public class GetUploadObjectInfoRequest extends BaseCloudRequest{
	private Body body = new Body();
	private class Body{
		List<ObjectInfo> object_infos;
	}
	private class ObjectInfo{
		public String pre_dir_id;
		public String object_name;
		public double object_size;
	}
	
	/**
	 * Builds a new list and then replaces object_infos, so each call discards the previous
	 * contents; an empty input gives an empty list.
	 */
	private void setUploadFileData(List<FileObject> uploadFile) {
		List<ObjectInfo> fileObjList = new ArrayList<ObjectInfo>();
		for(FileObject fileObj :uploadFile){
			ObjectInfo obj = new ObjectInfo();
			obj.pre_dir_id = fileObj.getDirId();
			obj.object_name = fileObj.getFileName();
			obj.object_size = fileObj.getFileSize();
			fileObjList.add(obj);
		}
		body.object_infos = fileObjList;
	}

	public GetUploadObjectInfoRequest(int requestId,
			List<FileObject> uploadFile, int page, int pageSize) {
		super("GetUploadObjectInfo_v2", requestId, page, pageSize);
		setUploadFileData(uploadFile);
	}

}
