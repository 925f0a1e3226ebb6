/*
 * Describes one security scene: its type, id, name and whether it is checked.
 */
package com.velravik.video.sdk.platform.response;

/**
 * 
 * 查询安防情景列表返回
 * 
 */
public class GetSceneListResponse {

	public int type;
	public int scene_id;//0的场景id默认保留为“在家”场景
	public String scene_name; //当场景id 为非法值时为“摄像机打开”
	public int checked;

}
