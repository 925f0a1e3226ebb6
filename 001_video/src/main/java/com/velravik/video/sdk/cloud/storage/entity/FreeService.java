package com.velravik.video.sdk.cloud.storage.entity;

import java.io.Serializable;

/**
 * @hide
 * One service of a free package (see GetFreeServiceChildResponse).
 */
public class FreeService implements Serializable {
}
