/*
 * Manages alert push subscriptions for device ids through the native DanaPush layer. The singleton
 * keeps the last account passed to getInstance, and that account names a SharedPreferences file
 * holding a "force_cancel" set of device ids. addSubscribePush and cancelSubscribePush both work
 * on a background task: they filter the caller's id list against DanaPush.getSubInfoList, update
 * the force_cancel set, build one SubInfo per remaining id, and pass the batch to
 * cmdSubscribePush, which sends it in chunks of five. A later addSubscribePush with isRemove false
 * skips ids that a forced cancel has stored. getSubscribeDeviceIdList reads the same subscription
 * list to report the subscribed ids.
 */
package com.velravik.video.danapush;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.video.jni.DanaPush;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DanaPushManager {

    /**
     * Static and overwritten by every getInstance call. The background tasks read it when they
     * run, not when the request is made.
     */
    private static String mAccount;

    /**
     * Double-checked locking on the volatile instance, so only one manager is created even when
     * threads race.
     */
    public static DanaPushManager getInstance(String account) {
        mAccount = account;
        if (instance == null) {
            synchronized (DanaPushManager.class) {
                if (instance == null) {
                    instance = new DanaPushManager();
                }
            }
        }
        return instance;
    }

    private static volatile DanaPushManager instance;

    private DanaPushManager() {
    }


    /**
     * 订阅推送
     *
     * @param objIdList 设备ID
     */
    public void addSubscribePush(List<String> objIdList, boolean isRemove) {

        // Filled inside the task and sent only after filtering, so the caller's list is never sent
        // as given.
        final ArrayList<DanaPush.SubInfo> subInfoList = new ArrayList<>();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // The preferences file name is the account plus "_force_sub". For example, account
                // "a1" uses the file "a1_force_sub".
                SharedPreferences sharedPreferences = Velravik.getContext().getSharedPreferences(mAccount + "_force_sub", Context.MODE_PRIVATE);
                // The set from getStringSet is copied into a new HashSet, because Android does not
                // allow the returned instance to be modified.
                Set<String> forceCancelList = new HashSet<String>(sharedPreferences.getStringSet("force_cancel", new HashSet<String>()));
                List<DanaPush.SubInfo> curSubInfoList = DanaPush.getSubInfoList();
                if (curSubInfoList != null && curSubInfoList.size() != 0) {
                    for (DanaPush.SubInfo info : curSubInfoList) {
                        // Ids that are already subscribed are removed from the caller's list, so
                        // the list must be mutable and is changed in place.
                        if (objIdList.contains(info.pid)) {
                            objIdList.remove(info.pid);
                        }
                    }
                }

                //已经取消过订阅的设备，就不必再重复添加了
                Iterator<String> objIdIter = objIdList.iterator();
                while (objIdIter.hasNext()) {
                    String id = objIdIter.next();
                    // Suppose force_cancel is {A} and the list is [A, B]. With isRemove false,
                    // only B is subscribed. With isRemove true, both A and B are subscribed and A
                    // is dropped from force_cancel.
                    if (isRemove) {
                        if (forceCancelList.contains(id)) {
                            forceCancelList.remove(id);
                        }
                    } else {
                        if (forceCancelList.contains(id)) {
                            objIdIter.remove();
                        }
                    }
                }

                if (isRemove) {
                    // The set is written back only when isRemove is true, since the other branch
                    // never changes it. commit writes synchronously, which is acceptable on this
                    // background thread.
                    sharedPreferences.edit().putStringSet("force_cancel", forceCancelList).commit();
                }

                for (String objId : objIdList) {

                    DanaPush.SubInfo subInfo = new DanaPush.SubInfo();
                    subInfo.hasCid = true;
                    subInfo.hasMsgType = true;
                    subInfo.hasPid = true;
                    subInfo.pid = objId;
                    // With no session the client id is sent as an empty string.
                    if (Session.getSession() == null) {
                        subInfo.cid = "";
                    } else {
                        subInfo.cid = Session.getSession().getUserId();
                    }
                    subInfo.msgType = 0;
                    subInfo.topic = DanaPush.SubInfo.TOPIC_ALERT;
                    subInfo.subAction = DanaPush.SubInfo.ACTION_SUB;
                    subInfo.cleanSession = false;
                    subInfoList.add(subInfo);
                }
                cmdSubscribePush(subInfoList);
            }
        });

    }

    /**
     * 取消订阅推送
     *
     * @param objIdList     设备ID
     * @param forceToCancel 是否强制取消订阅
     */
    public void cancelSubscribePush(List<String> objIdList, boolean forceToCancel) {
        final ArrayList<DanaPush.SubInfo> subInfoList = new ArrayList<>();
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // When there are no current subscriptions (null or empty), no filtering happens
                // and every requested id is cancelled.
                List<DanaPush.SubInfo> curSubInfoList = DanaPush.getSubInfoList();
                List<String> curIdList = new ArrayList<>();
                if (curSubInfoList != null && curSubInfoList.size() != 0) {
                    for (DanaPush.SubInfo info : curSubInfoList) {
                        curIdList.add(info.pid);
                    }

                    Iterator<String> it = objIdList.iterator();
                    while (it.hasNext()) {
                        String id = it.next();
                        // Ids that are not currently subscribed are dropped from the caller's list
                        // in place, so nothing is cancelled for them.
                        if (!curIdList.contains(id)) {
                            DanaLog.d("push", "objId remove = " + id);
                            it.remove();
                        }
                    }
                }

                if (forceToCancel) {
                    SharedPreferences sharedPreferences = Velravik.getContext().getSharedPreferences(mAccount + "_force_sub", Context.MODE_PRIVATE);
                    Set<String> forceCancelList = new HashSet<String>(sharedPreferences.getStringSet("force_cancel", new HashSet<String>()));
                    // Only ids that survived the filtering are recorded as force-cancelled.
                    forceCancelList.addAll(objIdList);
                    sharedPreferences.edit().putStringSet("force_cancel", forceCancelList).commit();
                }
                for (String objId : objIdList) {
                    DanaPush.SubInfo subInfo = new DanaPush.SubInfo();
                    subInfo.hasCid = true;
                    subInfo.hasMsgType = true;
                    subInfo.hasPid = true;
                    subInfo.pid = objId;
                    if (Session.getSession() == null) {
                        subInfo.cid = "";
                    } else {
                        subInfo.cid = Session.getSession().getUserId();
                    }
                    subInfo.msgType = 0;
                    subInfo.topic = DanaPush.SubInfo.TOPIC_ALERT;
                    subInfo.subAction = DanaPush.SubInfo.ACTION_CANCEL_SUB;
                    subInfo.cleanSession = false;
                    DanaLog.d("push", "cancle id = " + objId);
                    subInfoList.add(subInfo);
                }

                cmdSubscribePush(subInfoList);
            }
        });

    }

    /**
     * DanaPush takes at most 5 entries a request, so a longer list is sent in parts of 5.
     */
    private static void cmdSubscribePush(ArrayList<DanaPush.SubInfo> subInfoList) {
        // Twelve entries go out as [0,5), [5,10) and [10,12), and the loop stops at 15. An empty
        // list still makes one call with no entries, because this is a do-while loop.
        int from = 0;
        do {
            // Each chunk is copied into a new ArrayList, because subList is only a view of the
            // full list.
            DanaPush.cmdSubscribePush(new ArrayList<>(subInfoList.subList(from, Math.min(from + 5, subInfoList.size()))));
            from += 5;
        } while (from < subInfoList.size());
    }

    /**
     * Returns a new list each time, empty when DanaPush reports no subscriptions.
     */
    public List<String> getSubscribeDeviceIdList() {
        List<String> subDeviceIdList = new ArrayList<>();
        List<DanaPush.SubInfo> subInfoList = DanaPush.getSubInfoList();
        if (subInfoList == null || subInfoList.isEmpty()) {
            return subDeviceIdList;
        }
        DanaLog.d("push", "subINfoLIst != null");
        for (DanaPush.SubInfo info : subInfoList) {
            DanaLog.d("push", "device id list add " + info.pid);
            subDeviceIdList.add(info.pid);
        }

        return subDeviceIdList;
    }

}
