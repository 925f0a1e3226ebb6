package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;

/**
 * Stand-in for the audio/video packet bean of the external device SDK, which cannot be had.
 * Holds one packet: payload and valid length, timestamp in ms, key-frame flag (1 = key), codec,
 * channel number and packet type, plus the "gentle interrupt" mark the pipeline uses as a stop
 * marker. Setters are there so a stand-in source can fill a packet.
 */
public class AvData {
    private byte[] data;
    private int size;
    private long time_stamp;
    private int key_frame;
    private DataCode data_code;
    private int ch_no;
    private int type;
    private boolean gentleInterrupt;

    public AvData() {
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getTime_stamp() {
        return time_stamp;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public int getKey_frame() {
        return key_frame;
    }

    public void setKey_frame(int key_frame) {
        this.key_frame = key_frame;
    }

    public DataCode getData_code() {
        return data_code;
    }

    public void setData_code(DataCode data_code) {
        this.data_code = data_code;
    }

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isGentleInterrupt() {
        return gentleInterrupt;
    }

    public void setGentleInterrupt() {
        gentleInterrupt = true;
    }
}
