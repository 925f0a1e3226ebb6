package com.velravik.sdk.device.constant;

/**
 * Stand-in for the codec code enum of the external device SDK, which cannot be had.
 * intVal() of a video code is handed to the native decoder as its type, so H264 and H265 carry
 * the decoder's values (1 and 4); H265_HISILICON is turned into H265 before decoding. The audio
 * values are the stand-in's own.
 */
public enum DataCode {
    H264(1),
    H265(4),
    H265_HISILICON(5),
    PCM(100),
    G711A(101);

    private final int value;

    DataCode(int value) {
        this.value = value;
    }

    public int intVal() {
        return value;
    }
}
