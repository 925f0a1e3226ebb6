package com.velravik.video.controller;

import rx.Subscription;

/**
 * <pre>
 *Description: 用于统计流量信息，并不能直接使用；TrafficMonitor有如下几个特点：<br>
 *1、流量统计中具有特定标示位标识统计主体；<br>
 *2、统计单位字节；<br>
 *3、统计量由外层定时清除，外层统计数据时间应设置在一秒；<br>
 *</pre>
 */
class TrafficMonitor {

    /**
     * Accumulates a byte count for one id. The unit is stored but does not change the sum, and the
     * count grows until cleanTrafficStat() is called from outside.
     */
    private String id = null;
    /**
     * When the last time events occurred (milliseconds)
     */
    private long lastTimeMillis = 0;
    /**
     * Accumulated traffic (bytes) since the last clean
     */
    private long lastSize = 0;
    private Unit mUnit = Unit.SECOND;
    private Subscription trafficSubscribe;

    /**
     * 隐藏默认构造函数
     */
    private TrafficMonitor(String id, Unit unit) {
        this.id = id;
        this.lastTimeMillis = 0;
        this.lastSize = 0;
        mUnit = unit;
    }

    /**
     * 获取默认时间单位（每秒）统计器；
     *
     * @param id 统计主体标识器
     * @return 默认每秒统计的流量信息
     */
    public static TrafficMonitor get(String id) {
        return new TrafficMonitor(id, Unit.SECOND);
    }

    /**
     * 获取指定时间单位的流量统计器
     *
     * @param id   统计主体标识器
     * @param unit 需要统计的单位：毫秒，秒，分钟，小时，天
     * @return 流量统计器
     */
    public static TrafficMonitor get(String id, Unit unit) {
        return new TrafficMonitor(id, unit);
    }

    /**
     * 添加当前时间一次流量
     *
     * @param currentTimeMillis 当前的时间(毫秒)
     * @param bytes             当前流失的流量
     * @return 累计的流量
     */
    public synchronized long addTrafficStat(long currentTimeMillis, long bytes) {
        // Returns the running total including this addition. Bytes are summed exactly as given.
        lastSize += bytes;
        return lastSize;
    }

    /**
     * 清除统计
     */
    public synchronized void cleanTrafficStat() {
        lastSize = 0;
    }

    /**
     * 获取数据
     *
     * @return 自上次清除以来的统计数据
     */
    public synchronized long getTrafficStat() {
        return lastSize;
    }

    /**
     * 获取当前统计数据
     *
     * @return 当前统计数据
     */
    public synchronized long getTrafficStatNow() {
        // Returns the same value as getTrafficStat().
        return lastSize;
    }

    /**
     * Each value is milliseconds per unit. DAY is 86,400,000, which still fits in an int.
     */
    public enum Unit {

        MILLIS_SECOND(1),//毫秒
        SECOND(1000),//秒
        MINUTE(60 * 1000),//分钟
        HOUR(60 * 60 * 1000),//小时
        DAY(24 * 60 * 60 * 1000);//天
        private long value;

        Unit(long value) {
            this.value = value;
        }

        public long value() {
            return value;
        }
    }

}
