/*
 * Builds a paged ObjectModify command with one entry per FileObject, listed in input order.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.entity.FileObject;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */
public class ObjectModifyRequest extends BaseCloudRequest{
	public Body body = new Body();
	
	private class Body{
		public List<ObjectInfo> object_infos;
	}
	
	private class ObjectInfo{
		public String object_id;
		public String pre_newdir_id;
		public String object_newname;
		public int is_public;
	}
	
	public ObjectModifyRequest(int request_id,List<FileObject> fileObjList,int page,int page_size) {
		super("ObjectModify", request_id,page,page_size);
		List<ObjectInfo> list = new ArrayList<ObjectInfo>();
		for(FileObject obj:fileObjList){
			ObjectInfo objInfo = new ObjectInfo();
			// The id picks the object, while the FileObject's current name, directory id and
			// public flag fill the object_newname, pre_newdir_id and is_public fields.
			objInfo.object_id = obj.getId();
			objInfo.object_newname = obj.getFileName();
			objInfo.pre_newdir_id = obj.getDirId();
			objInfo.is_public = obj.getIsPublic();
			list.add(objInfo);
		}
		body.object_infos = list;
		
	}
}
