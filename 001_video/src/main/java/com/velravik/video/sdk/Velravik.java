/*
 * Holds the SDK's process-wide state in static fields and drives it from initialize to exit.
 * initialize stores the application context, API type and manufacture code, and sets the native
 * session identifier from the package name and version. It then registers a connectivity receiver
 * and takes a Wi-Fi multicast lock before starting the local device scan. exit undoes these steps
 * and clears the type and the context. The nested receiver restarts the local scan on an available
 * Wi-Fi network and stops it, clearing its cache, otherwise. getContext and getMainHandler return
 * null until initialize has run.
 */
package com.velravik.video.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velravik.video.comm.entity.ApiType;
import com.velravik.video.jni.DanaDevSession;
import com.velravik.video.scaner.LocalDevScaner;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.DanaLog;

public class Velravik {

    /**
     * Holds the application context taken from the caller's context, not the caller's context
     * itself; exit sets it to null.
     */
    private static Context context;

    /**
     * Doubles as the initialized flag: initialize returns early while it equals the requested
     * type, and exit resets it to null so a later initialize runs again.
     */
    private static ApiType apiType;
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that called initialize; exit does not clear it.
     */
    private static Handler mainHandler;

    /**
     * Stays false until setReportLog changes it.
     */
    private static boolean reportLog = false;
    private static String manufactureCode;

    /**
     * Shortcut that initializes with ApiType.VIDEO.
     */
    public static void initialize(Context context, String manufactureCode) {
        initialize(context, ApiType.VIDEO, manufactureCode);
    }

    /**
     * Throws IllegalArgumentException on a null context or type; manufactureCode is stored as
     * given, null included. A repeat call with the same type does nothing, while a call with a
     * different type re-runs the whole setup and replaces the receiver and the multicast lock.
     */
    public static void initialize(Context context, ApiType type, String manufactureCode) {
        DanaLog.d("initialize");
        if (context == null || type == null) {
            throw new IllegalArgumentException("Velravik initialize context or apiType is null");
        }

        if (Velravik.apiType == type) {
            return;
        }
        // The thread calling initialize needs a Looper, usually the main thread, because the
        // no-argument Handler constructor binds to it.
        mainHandler = new Handler();
        Velravik.context = context.getApplicationContext();
        Velravik.apiType = type;
        Velravik.manufactureCode = manufactureCode;
        Session.initDomain();

        // 初始化会话管理器
        DanaDevSession.init();

        // 设置程序标识符
        PackageManager pm = context.getApplicationContext().getPackageManager();
        // Both stay empty when the package lookup throws, so the identifier then becomes "_v"
        // followed by nothing.
        String pkgName = "";
        String versionName = "";
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            pkgName = packageInfo.packageName;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Example: package "com.example.app" with version "1.2" gives the identifier
        // "com.example.app_v1.2".
        DanaDevSession.setIdentifier(pkgName + "_v" + versionName);
        // 准备网络监听广播
        registReceiver();

        // 准备局域网扫描
        WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        // A lock from an earlier initialize with another type is released before the new one is
        // created, so this class holds one lock at a time.
        if (multicastLock != null) multicastLock.release();
        multicastLock = wifiManager
                .createMulticastLock("com.velravik.video.sdk.MULTICAST_LOCK");
        // Acquired before startScan so that multicast packets reach the app while the local scan
        // runs.
        multicastLock.acquire();
        LocalDevScaner.getInstance().startScan();
    }

    /**
     * Held from initialize until exit, which releases it and sets it to null.
     */
    private static WifiManager.MulticastLock multicastLock;

    public static Context getContext() {
        return context;
    }

    public static Session getSession() {
        return Session.getSession();
    }

    public static ApiType getApiType() {
        return apiType;
    }

    public static String getManufactureCode() {
        return manufactureCode;
    }

    /**
     * 设置是否上报日志
     */
    public static void setReportLog(boolean isReportLog) {
        reportLog = isReportLog;
    }

    /**
     * 获取主线程handler
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isReportLog() {
        return reportLog;
    }

    /**
     * Tears down in this order: unregisters the receiver and clears the cached network states,
     * stops the local scan, uninitializes the native session, releases the lock, then nulls
     * apiType and context so initialize can run again. Call it only after initialize, because it
     * uses the lock and the context directly. mainHandler, manufactureCode and reportLog keep
     * their values.
     */
    public static void exit() {
        DanaLog.d("exit");
        unRegistReceiver();
        LocalDevScaner.getInstance().stopScan();
        DanaDevSession.uninit();
        multicastLock.release();
        multicastLock = null;
        apiType = null;
        context = null;
        System.gc();
    }

    public static void attemptDisConnectUnsafeConnections() {
        DanaDevSession.disConnectNotBestConnections();
    }

    /**
     * registReceiver registers it for CONNECTIVITY_ACTION and Wi-Fi NETWORK_STATE_CHANGED_ACTION,
     * but onReceive acts only on CONNECTIVITY_ACTION.
     */
    private static class NetworkStateReceiver extends BroadcastReceiver {

        /**
         * registReceiver sets it from the active network at registration; onReceive does not
         * update it.
         */
        public boolean isNetAvailable = false;
        /**
         * Resolved when the receiver is constructed, through getContext, so an instance must be
         * created after initialize has stored the context.
         */
        private ConnectivityManager manager = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        /**
         * Has three outcomes. An available Wi-Fi network restarts the local scan with interval 60
         * * 1000, delay 10000 and search time 2000. Any other available network, an unavailable
         * network or no active network stops the scan and clears its cache. Session.initDomain
         * runs again only when a network is available.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(),
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    int type = -1;
                    if (networkInfo.isAvailable()) {
                        type = networkInfo.getType();
                        if (type == ConnectivityManager.TYPE_WIFI) {
                            // The scanner settings are applied on each Wi-Fi broadcast before
                            // startScan is called.
                            LocalDevScaner.getInstance().setInterval(60 * 1000);
                            LocalDevScaner.getInstance().setDelay(10000);
                            LocalDevScaner.getInstance().setSearchTime(2000);
                            LocalDevScaner.getInstance().startScan();
                            DanaLog.d("Velravik", "WIFI网络可用");
                        } else {
                            DanaLog.d("Velravik", "非WIFI网络可用");
                            LocalDevScaner.getInstance().stopScan();
                            LocalDevScaner.getInstance().clearCache();
                        }
                        DanaLog.d("Velravik", "网络可用");
                        // 网络可用，立刻进行一次检测
                        Session.initDomain();
                    } else {
                        DanaLog.d("Velravik", "网络不可用");
                        LocalDevScaner.getInstance().stopScan();
                        LocalDevScaner.getInstance().clearCache();
                    }
                } else {
                    DanaLog.d("Velravik", "网络断开");
                    LocalDevScaner.getInstance().stopScan();
                    LocalDevScaner.getInstance().clearCache();
                }
            }
        }

        /**
         * Reads the current mobile, Wi-Fi and Ethernet states into the outer static fields; a
         * field keeps its value when its network type has no NetworkInfo.
         */
        private void onReceiveConnectivity() {
            NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (info != null) {
                mobileState = info.getState();
            }

            info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (info != null) {
                wifiState = info.getState();
            }

            info = manager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            if (info != null) {
                ethernetState = info.getState();
            }
        }

        /**
         * Takes the Wi-Fi state from the NetworkInfo extra of the intent; a missing extra leaves
         * wifiState as it was.
         */
        private void onReceiveWifi(Intent intent) {
            Parcelable parcelableExtra = intent
                    .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (null != parcelableExtra) {
                NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                wifiState = networkInfo.getState();
            }
        }
    }

    /**
     * Non-null only between registReceiver and unRegistReceiver, so the previous instance can be
     * unregistered.
     */
    private static NetworkStateReceiver networkStateReceiver;

    /**
     * Creates and registers a new receiver on every call, in place of the one registered before,
     * so it must run after context is set.
     */
    private static void registReceiver() {
        if (null != networkStateReceiver) {
            context.unregisterReceiver(networkStateReceiver);
        }
        networkStateReceiver = new NetworkStateReceiver();
        ConnectivityManager cm = (ConnectivityManager) getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A null active network means no network, so the flag starts false.
        networkStateReceiver.isNetAvailable = networkInfo == null ? false
                : cm.getActiveNetworkInfo().isAvailable();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        context.registerReceiver(networkStateReceiver, filter);
    }

    /**
     * Leaves the context alone when no receiver is registered, and always resets the receiver and
     * the three cached states to null.
     */
    private static void unRegistReceiver() {
        if (null != networkStateReceiver) {
            context.unregisterReceiver(networkStateReceiver);
        }
        networkStateReceiver = null;
        wifiState = null;
        mobileState = null;
        ethernetState = null;
    }

    /**
     * Last observed state of each network type; the receiver's helper methods write these and
     * unRegistReceiver resets them to null.
     */
    private static NetworkInfo.State wifiState;
    private static NetworkInfo.State mobileState;
    private static NetworkInfo.State ethernetState;
}
