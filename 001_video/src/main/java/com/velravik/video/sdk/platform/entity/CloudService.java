/*
 * Immutable holder of a single int id, set only by the constructor.
 */
package com.velravik.video.sdk.platform.entity;

/**
 * 云存储服务 (service_id)
 */
public class CloudService {
    private int id;

    public CloudService(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
