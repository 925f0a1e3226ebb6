/*
 * Maps integer photo resolution codes 1 to 9 to enum constants, each with a width*height
 * description string.
 */
package com.velravik.video.sdk.device.extend.sportdv.constant;

/**
 * 定性相片分辨率枚举值
 */

public enum ShotImageResolution {
    /**
     * Codes follow declaration order, so each constant's ordinal plus one equals its code.
     */
    SIZE_1024_768(1,"1024*768"),
    SIZE_1280_800(2,"1280*800"),
    SIZE_1280_1024(3,"1280*1024"),
    SIZE_1366_768(4,"1366*768"),
    SIZE_1440_900(5,"1440*900"),
    SIZE_1600_900(6,"1600*900"),
    SIZE_1680_1050(7,"1680*1050"),
    SIZE_1920_1200(8,"1920*1200"),
    SIZE_2560_1600(9,"2560*1600");
    /**
     * resolution holds the code matched by getShotImageResolution; description is the readable
     * size returned by getDescription.
     */
    int resolution;
    String description;
    ShotImageResolution(int resolution,String description){
        this.resolution=resolution;
        this.description=description;
    }


    /**
     * Returns the integer code, not a pixel count; SIZE_1920_1200 returns 8.
     */
    public int getResolution() {
        return resolution;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Compares the argument against each constant's code in order; 5 returns SIZE_1440_900, and
     * any value outside 1 to 9 returns null instead of throwing.
     */
    public static ShotImageResolution getShotImageResolution(int resolution){
        if (SIZE_1024_768.resolution==resolution){
            return SIZE_1024_768;
        }
        if (SIZE_1280_800.resolution==resolution){
            return SIZE_1280_800;
        }
        if (SIZE_1280_1024.resolution==resolution){
            return SIZE_1280_1024;
        }
        if (SIZE_1366_768.resolution==resolution){
            return SIZE_1366_768;
        }
        if (SIZE_1440_900.resolution==resolution){
            return SIZE_1440_900;
        }
        if (SIZE_1600_900.resolution==resolution){
            return SIZE_1600_900;
        }
        if (SIZE_1680_1050.resolution==resolution){
            return SIZE_1680_1050;
        }
        if (SIZE_1920_1200.resolution==resolution){
            return SIZE_1920_1200;
        }
        if (SIZE_2560_1600.resolution==resolution){
            return SIZE_2560_1600;
        }
        return null;
    }

}
