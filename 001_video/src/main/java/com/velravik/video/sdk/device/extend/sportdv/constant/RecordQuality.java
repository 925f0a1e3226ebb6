/*
 * Maps integer recording quality codes 1 to 9 to enum constants, each carrying a display
 * description such as "1080*30".
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * 通过值获得分辨率类型
 */

public enum RecordQuality{
    /**
     * Codes rise with resolution and then frame rate, so 4 is Q_1080_30 and 5 is Q_1080_60.
     */
    VGA(1,"VGA"),//640*480
    Q_720_30(2,"720*30"),
    Q_720_60(3,"720*60"),
    Q_1080_30(4,"1080*30"),
    Q_1080_60(5,"1080*60"),
    Q_2000_30(6,"2K*30"),
    Q_2000_60(7,"2K*60"),
    Q_4000_30(8,"4K*30"),
    Q_4000_60(9,"4K*60");
    /**
     * quality is the code compared in getRecordQuality; description is only returned by
     * getDescription.
     */
    int quality;
    String description;
    RecordQuality(int quality,String description){
        this.quality=quality;
        this.description=description;
    }
    public int getQuality() {
        return quality;
    }
    public String getDescription() {
        return description;
    }

    /**
     * Checks each constant in turn; for example 7 matches Q_2000_60, while 0 or 10 falls through
     * every check and returns null.
     */
    public static RecordQuality getRecordQuality(int quality){
        if (VGA.quality==quality){
            return VGA;
        }
        if (Q_720_30.quality==quality){
            return Q_720_30;
        }
        if (Q_720_60.quality==quality){
            return Q_720_60;
        }
        if (Q_1080_30.quality==quality){
            return Q_1080_30;
        }
        if (Q_1080_60.quality==quality){
            return Q_1080_60;
        }
        if (Q_2000_30.quality==quality){
            return Q_2000_30;
        }
        if (Q_2000_60.quality==quality){
            return Q_2000_60;
        }
        if (Q_4000_30.quality==quality){
            return Q_4000_30;
        }
        if (Q_4000_60.quality==quality){
            return Q_4000_60;
        }
        return null;
    }
}
