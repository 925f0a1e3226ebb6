package com.velravik.video.sdk.platform.constant;

/**
 * sup_netset 中的配网方式 0/1/2
 */
public enum NetworkConfigureMethod {
}
