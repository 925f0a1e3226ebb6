/*
 * Builds a paged GetObjectsList command listing one directory's objects by type, sort method and
 * keyword.
 */
package com.velravik.video.sdk.cloud.storage.request;

import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;

public class GetObjectsListRequest extends BaseCloudRequest{
	public Body body = new Body();

	private class Body {
		public String dir_id;
		/** 
		 * 请求的文件类型
		 */
		public int types;
		public int order_by;
		public String key_word;
	}

	public GetObjectsListRequest(int request_id, String dirId,
			FileObjectReqType type, FileObjectSortMethod sortMethod,
			String keyWord, int pageNum, int pageSize) {
		super("GetObjectsList", request_id, pageNum,
				pageSize);
		body.dir_id = dirId;
		// Type and sort method go in as their numbers, so neither may be null; dirId and keyWord
		// are stored as given, null included.
		body.types = type.getNum();
		body.order_by = sortMethod.getNum();
		body.key_word = keyWord;
	}
}
