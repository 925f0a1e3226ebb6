package com.velravik.video.sdk.cloud.storage.entity;

import java.io.Serializable;

/**
 * @hide
 * Upload target of one file (see GetUpLoadObjectInfoResponse).
 */
public class FileObjectInfo implements Serializable {
}
