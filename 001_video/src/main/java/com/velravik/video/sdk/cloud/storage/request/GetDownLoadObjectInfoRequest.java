/*
 * Builds a paged GetDownLoadObjectInfo_v2 command that asks for download details of the given
 * objects.
 */
package com.velravik.video.sdk.cloud.storage.request;

import java.util.ArrayList;
import java.util.List;

/**
 * @hide
 */
public class GetDownLoadObjectInfoRequest extends BaseCloudRequest{
	public Body body = new Body();
	private class Body{
		public List<ObjectId> object_infos;
	}
	private class ObjectId{
		public String object_id;
	}
	public GetDownLoadObjectInfoRequest(int request_id,List<String> objectIds,int page,int page_size) {
		super("GetDownLoadObjectInfo_v2", request_id,page,page_size);
		setObjectIdList(objectIds);
	}
	
	private void setObjectIdList(List<String> objectIds){
		// Wraps each id in its own object_id entry, keeping order and duplicates; the list is
		// rebuilt from scratch, so any earlier entries are dropped.
		body.object_infos = new ArrayList<GetDownLoadObjectInfoRequest.ObjectId>();
		for(String id:objectIds){
			ObjectId objectId = new ObjectId();
			objectId.object_id = id;
			body.object_infos.add(objectId);
		}
	}
}
