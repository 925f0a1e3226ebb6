/*
 * Builds a SetScene request carrying only the numeric id of the chosen scene.
 */
package com.velravik.video.sdk.platform.request;

public class SetSceneRequest extends BaseVideoRequest {

	public Body body = new Body();
	
	private class Body{
		public int scene_id	;
	}
	
	public SetSceneRequest(int seq, int sceneId) {
		super("SetScene", seq);
		
		body.scene_id = sceneId;
	}
	
}
