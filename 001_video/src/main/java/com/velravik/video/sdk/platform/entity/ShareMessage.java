/*
 * Serializable holder for one share message: the action taken, a device's id and name, the
 * receiver's name, and the sender's id and name. Each field is a plain property with a getter and
 * setter and no checks, so any value, null included, is stored as given. The snake_case accessor
 * names follow the field names.
 */
package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.ShareActionTypeNew;

import java.io.Serializable;

/**
 * 分享消息
 */
public class ShareMessage implements Serializable {
    /**
     * A fixed id keeps serialized instances readable across builds as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private ShareActionTypeNew action;
    private String device_id;
    private String device_name;
    private String receiver_name;
    private String sender_id;
    private String sender_name;

    public ShareActionTypeNew getAction() {
        return action;
    }

    public void setAction(ShareActionTypeNew action) {
        this.action = action;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }
}
