/*
 * Groups an NVR channel number with its channel info and connection; identity rests only on the
 * channel number.
 */
package com.velravik.video.sdk.device.entity;

import java.io.Serializable;

/**
 * NVR 通道<br>
 * 包含 <b>DanaNvrChannelInfo 通道信息类</b> {@link #channelInfo} <br>
 * 包含 <b>Connection 连接类</b> {@link #connection} <br>
 * 包含 <b>NVR 对应的通道号</b> {@link #channel} <br>
 *
 */
public class DanaNvrChannel implements Serializable {

    protected int channel;
    protected DanaNvrChannelInfo channelInfo;
    protected Connection connection;

    public DanaNvrChannel() {
        super();
    }

    /**
     * Shallow copy: the new object shares the same channelInfo and connection instances as the
     * source.
     */
    public DanaNvrChannel(DanaNvrChannel channel) {
        super();

        this.channel = channel.channel;
        this.channelInfo = channel.channelInfo;
        this.connection = channel.connection;
    }

    @Override
    public boolean equals(Object object) {
        // Only channel is compared, so two objects with equal numbers but different info or
        // connection are equal, and a HashSet keeps just one of them.
        if (object == null || !(object instanceof DanaNvrChannel)) return false;
        DanaNvrChannel otherChannel = (DanaNvrChannel) object;
        if (this.channel == otherChannel.channel) return true;
        return false;
    }

    @Override
    public int hashCode() {
        // The channel number itself serves as the hash, consistent with equals.
        return channel;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public DanaNvrChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(DanaNvrChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

}
