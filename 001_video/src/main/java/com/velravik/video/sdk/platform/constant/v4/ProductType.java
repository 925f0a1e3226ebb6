/*
 * Maps device product codes to device kinds and back. getType returns a constant's code string,
 * and getProductType finds the constant for a given code. Most codes are five-digit strings;
 * FLOOR_LIGHT and SYLPH use seven-digit strings.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum ProductType {
    /**
     * IPC 设备类型标识
     */
    IPC("60000"),
    /**
     * 硬盘
     */
    NVR("60001"),
    /**
     * DVR
     */
    DVR("60002"),
    /**
     * 门锁
     */
    DV("60003"),
    /**
     * 可视对讲门锁
     */
    DOORBELL("60004"),
    /**
     * 可视化车库门
     */
    VISUAL_GARAGE_DOOR("60005"),

    /**
     * 空调设备类型
     */
    AIR_CONDITION("60101"),

    /**
     * 控温器设备类型
     */
    TEMPERATURE_CONTROL("60102"),

    /**
     * 门磁——门窗传感器
     */
    DOOR_MAGNET("60601"),
    /**
     * 微波雷达——人体传感器
     */
    BODY_SENSING("60602"),
    /**
     * 湿度传感器设备
     */
    HUMIDITY_DETECTOR("60603"),
    /**
     * 烟感传感器设备
     */
    SMOKE_DETECTOR("60604"),
    /**
     * 水浸传感器设备
     */
    WATER_DETECTOR("60605"),
    /**
     * 光感传感器设备
     */
    LIGHT_DETECTOR("60606"),
    /**
     * 温度传感器设备
     */
    TEMPERATURE_DETECTOR("60607"),

    /**
     * 调光灯设备
     */
    SMART_LIGHT("60608"),

    /**
     * 智能插座设备
     */
    SMART_SOCKET("60609"),

    /**
     * 三路开关
     */
    ON_OFF_CONTROL("60610"),
    /**
     * 智能窗帘
     */
    SMART_CURTAIN ("60612"),
    /**
     * 空气盒子
     */
    AIR_QUALITY_DETECTOR("60614"),

    /**
     * 人体传感器
     */
    HUMAN_BODY_SENSER("60602"),

    /**
     * 智能开关
     */
    SMART_SWITCH("60615"),

    /**
     * 落地灯
     */
    FLOOR_LIGHT("0000001"),
    
    
    SYLPH("0000002"),

    /**
     * hub设备
     */
    HUB("60611");



    /**
     * Code string given to the constructor. getProductType compares input against this value.
     */
    private String type;

    ProductType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Tests the codes one by one, in this chain's fixed order rather than declaration order, and
     * returns the first match. Because equalsIgnoreCase is used, case is ignored, which makes no
     * difference for these all-digit codes. Unknown input returns null. A newly added constant
     * also gets null back unless a branch for it is added here.
     */
    public static ProductType getProductType(String type) {
        // equalsIgnoreCase(null) returns false, so a null type fails every test and ends in the
        // final return null.
        if (IPC.getType().equalsIgnoreCase(type)) {
            return IPC;
        } else if (DVR.getType().equalsIgnoreCase(type)) {
            return DVR;
        } else if (NVR.getType().equalsIgnoreCase(type)) {
            return NVR;
        } else if (DV.getType().equalsIgnoreCase(type)) {
            return DV;
        } else if (DOORBELL.getType().equalsIgnoreCase(type)) {
            return DOORBELL;
        } else if (AIR_CONDITION.getType().equalsIgnoreCase(type)) {
            return AIR_CONDITION;
        } else if (TEMPERATURE_CONTROL.getType().equalsIgnoreCase(type)) {
            return TEMPERATURE_CONTROL;
        } else if (DOOR_MAGNET.getType().equalsIgnoreCase(type)) {
            return DOOR_MAGNET;
        } else if (HUMIDITY_DETECTOR.getType().equalsIgnoreCase(type)) {
            return HUMIDITY_DETECTOR;
        } else if (SMOKE_DETECTOR.getType().equalsIgnoreCase(type)) {
            return SMOKE_DETECTOR;
        } else if (WATER_DETECTOR.getType().equalsIgnoreCase(type)) {
            return WATER_DETECTOR;
        } else if (LIGHT_DETECTOR.getType().equalsIgnoreCase(type)) {
            return LIGHT_DETECTOR;
        } else if (TEMPERATURE_DETECTOR.getType().equalsIgnoreCase(type)) {
            return TEMPERATURE_DETECTOR;
        } else if (SMART_LIGHT.getType().equalsIgnoreCase(type)) {
            return SMART_LIGHT;
        } else if (SMART_SOCKET.getType().equalsIgnoreCase(type)) {
            return SMART_SOCKET;
        } else if (ON_OFF_CONTROL.getType().equalsIgnoreCase(type)) {
            return ON_OFF_CONTROL;
        } else if (VISUAL_GARAGE_DOOR.getType().equalsIgnoreCase(type)) {
            return VISUAL_GARAGE_DOOR;
        }else if (SMART_CURTAIN.getType().equalsIgnoreCase(type)) {
            return SMART_CURTAIN;
        }else if(HUMAN_BODY_SENSER.getType().equalsIgnoreCase(type)){
            return  HUMAN_BODY_SENSER;
        }else if (SMART_SWITCH.getType().equalsIgnoreCase(type)) {
            return SMART_SWITCH;
        }else if (FLOOR_LIGHT.getType().equalsIgnoreCase(type)) {
            return FLOOR_LIGHT;
        }else if (HUB.getType().equalsIgnoreCase(type)) {
            return HUB;
        }else if (AIR_QUALITY_DETECTOR.getType().equalsIgnoreCase(type)) {
            return AIR_QUALITY_DETECTOR;
        }else if (SYLPH.getType().equalsIgnoreCase(type)) {
            return SYLPH;
        }
        // Reached for null, for any string that matches no code, and for codes that only
        // BODY_SENSING holds.
        return null;
    }

}
