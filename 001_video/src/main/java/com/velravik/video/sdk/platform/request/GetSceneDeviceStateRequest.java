/*
 * Builds the paged "GetSceneDeviceState" command; the body carries only the id of the scene whose
 * device states are requested.
 */
package com.velravik.video.sdk.platform.request;

public class GetSceneDeviceStateRequest extends BaseVideoRequest {

    public Body body;

    private class Body {
        public int scene_id;
    }

    /**
     * 获取指定场景的设备状态
     */
    public GetSceneDeviceStateRequest(int requestId, int sceneId, int page, int pageSize) {
        super("GetSceneDeviceState", requestId, page, pageSize);
        this.body = new Body();
        this.body.scene_id = sceneId;
    }

}
