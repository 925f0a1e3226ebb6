/*
 * A single-constant enum whose only value has ordinal 0.
 */
package com.velravik.video.sdk.platform.constant;

public enum CollectionType {
    /** 未收藏 */
    NOT_COLLECT
}
