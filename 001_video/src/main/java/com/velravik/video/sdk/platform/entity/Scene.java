/*
 * Immutable holder of a single int id, set only by the constructor.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * 情景模式 (scene_id, 0 为 "在家")
 */
public class Scene {
    private int id;

    public Scene(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
