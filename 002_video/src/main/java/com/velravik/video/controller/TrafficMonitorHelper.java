/*
 * Keeps four byte counters for one id, labelled second, minute, hour and day, and adds every
 * reported byte count to all four. Once startMonitor runs, a one-second Rx interval on the main
 * thread hands the listener the per-second count formatted by sizeConverter, then clears all four
 * counters, the longer ones included. stopMonitor cancels that timer and clears the counters.
 * Reading and clearing inside the timer share the helper's lock with addTrafficStat, so no bytes
 * slip in between the two.
 */
package com.velravik.video.controller;

import android.content.Context;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * <pre>
 *Description: 流量统计帮助类<br>
 *1、统计当前某个点流量接收量；<br>
 *2、监控开启后每隔一秒回调一次统计结果并清除统计；<br>
 *3、停止监控时清除所有统计；<br>
 *4、流量单位为速度，Bytes/s；<br>
 *</pre>
 */
public class TrafficMonitorHelper {

    /**
     * Order fixed by registerMonitor: index 0 second, 1 minute, 2 hour, 3 day; the getters depend
     * on it.
     */
    private ArrayList<TrafficMonitor> monitors;
    private String mId;
    private OnTrafficMonitorListener mOnTrafficListener;
    private Subscription mSubscribe;
    private Context mCtx;

    /**
     * 生成流量统计帮助对象实例；
     */
    static public TrafficMonitorHelper newTrafficMonitorHelper(Context ctx, String id) {
        return new TrafficMonitorHelper(ctx, id);
    }

    /**
     * 构造时即初始化统计器；
     */
    public TrafficMonitorHelper(Context ctx, String id) {
        super();
        mCtx = ctx;
        mId = id;
        registerMonitor(id);
    }

    /**
     * 开始监控流量；
     */
    public void startMonitor(String id, OnTrafficMonitorListener listener) {
        // The listener is replaced on every call, but only the first call creates the timer;
        // reports carry the id given at construction, not this argument.
        mOnTrafficListener = listener;
        if (mSubscribe == null) {
            mSubscribe = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            // Holding the same lock as addTrafficStat means bytes added while the
                            // report is built are not lost by the clear that follows.
                            synchronized (TrafficMonitorHelper.this) {
                                if (mOnTrafficListener != null) {
                                    mOnTrafficListener.onTrafficStatistics(mId, getPrettyTrafficStat(TrafficMonitor.Unit.SECOND));
                                }
                                cleanTrafficStat();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e("TrafficMonitorHelper", "e:" + throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * 停止流量监控；
     */
    public void stopMonitor(String id) {
        // Clearing mSubscribe lets the next startMonitor create a new timer.
        mOnTrafficListener = null;
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        mSubscribe = null;
        if (monitors != null) {
            for (TrafficMonitor m : monitors) {
                m.cleanTrafficStat();
            }
        }
    }

    /**
     * 注册当前请求流量统计；
     */
    private void registerMonitor(String id) {
        monitors = new ArrayList<TrafficMonitor>();
        monitors.add(generateSecondMonitor(id));
        monitors.add(generateMinuteMonitor(id));
        monitors.add(generateHourMonitor(id));
        monitors.add(generateDayMonitor(id));
    }

    /**
     * 累加当前流量统计；
     */
    public synchronized void addTrafficStat(long currentTimeMillis, long bytes) {
        // Each call adds the same bytes to all four counters; the time argument is passed on and
        // not used to bucket anything.
        for (TrafficMonitor m : monitors) {
            addTrafficStat(m, currentTimeMillis, bytes);
        }
    }

    /**
     * 获取指定单位流量统计
     */
    public long getTrafficStat(TrafficMonitor.Unit unit) {
        // MILLIS_SECOND has no counter and returns 0.
        switch (unit) {
            case MILLIS_SECOND:
                break;
            case SECOND:
                return monitors.get(0).getTrafficStat();
            case MINUTE:
                return monitors.get(1).getTrafficStat();
            case HOUR:
                return monitors.get(2).getTrafficStat();
            case DAY:
                return monitors.get(3).getTrafficStat();
            default:
                break;
        }
        return 0;
    }

    /**
     * 获取指定单位流量统计截至当前的流量
     *
     * @return 截至当前的流量
     */
    public long getTrafficStatNow(TrafficMonitor.Unit unit) {
        switch (unit) {
            case MILLIS_SECOND:
                break;
            case SECOND:
                return monitors.get(0).getTrafficStatNow();
            case MINUTE:
                return monitors.get(1).getTrafficStatNow();
            case HOUR:
                return monitors.get(2).getTrafficStatNow();
            case DAY:
                return monitors.get(3).getTrafficStatNow();
            default:
                break;
        }
        return 0;
    }

    /**
     * 自动取最适合的单位以及统计数量；
     *
     * @return 如：9.10B/s|9.10KB/s|9.10MB/s等
     */
    public String getPrettyTrafficStat(TrafficMonitor.Unit unit) {
        // "/s" is appended whatever the unit.
        return sizeConverter(getTrafficStat(unit)) + "/s";
    }

    /**
     * 清除所以流量统计；
     */
    public void cleanTrafficStat() {
        for (TrafficMonitor m : monitors) {
            m.cleanTrafficStat();
        }
    }

    /**
     * Picks the largest binary unit below the value and formats it with two decimals. Example:
     * 1536 is below 1048576, so 1536 / 1024 = 1.5 gives "1.50KB"; 512 gives "512.00B"; 0 returns
     * "0B" early.
     */
    public static String sizeConverter(long bytes) {
        DecimalFormat df = new DecimalFormat("#.00");
        String sizeStr = "";
        String wrongSize = "0B";
        if (bytes == 0) {
            return wrongSize;
        }
        if (bytes < 1024) {
            sizeStr = df.format((double) bytes) + "B";
        } else if (bytes < 1048576) {
            sizeStr = df.format((double) bytes / 1024) + "KB";
        } else if (bytes < 1073741824) {
            sizeStr = df.format((double) bytes / 1048576) + "MB";
        } else {
            sizeStr = df.format((double) bytes / 1073741824) + "GB";
        }
        return sizeStr;
    }

    /**
     * 累加当前流量统计器；
     */
    private void addTrafficStat(TrafficMonitor monitor, long currentTimeMillis, long bytes) {
        monitor.addTrafficStat(currentTimeMillis, bytes);
    }

    public TrafficMonitor generateSecondMonitor(String id) {
        return TrafficMonitor.get(id, TrafficMonitor.Unit.SECOND);
    }

    public TrafficMonitor generateMinuteMonitor(String id) {
        return TrafficMonitor.get(id, TrafficMonitor.Unit.MINUTE);
    }

    public TrafficMonitor generateHourMonitor(String id) {
        return TrafficMonitor.get(id, TrafficMonitor.Unit.HOUR);
    }

    public TrafficMonitor generateDayMonitor(String id) {
        return TrafficMonitor.get(id, TrafficMonitor.Unit.DAY);
    }

    /**
     * Called on the main thread once a second while monitoring, with the formatted per-second
     * rate.
     */
    public interface OnTrafficMonitorListener {
        void onTrafficStatistics(String id, String trafficStat);
    }

}
