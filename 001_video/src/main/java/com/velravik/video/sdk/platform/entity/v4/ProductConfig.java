/*
 * Empty serializable base with a fixed serialVersionUID and no fields.
 */
package com.velravik.video.sdk.platform.entity.v4;

import java.io.Serializable;

/**
 * 产品配置基类
 */
public class ProductConfig implements Serializable {
    private static final long serialVersionUID = 1L;
}
