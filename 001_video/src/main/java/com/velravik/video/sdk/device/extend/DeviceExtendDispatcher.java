/*
 * Routes JSON messages from a device to callbacks. addExplicitDeviceExtendResultHandler stores a
 * handler under the request's request_id, together with its creation time and the result class the
 * reply should be parsed into. For each incoming message, handerData broadcasts record-status
 * notifications and gives the raw bytes to every indistinct handler. It then delivers the parsed
 * reply to the explicit handler whose id matches: success when code is 0, failure otherwise. A
 * single-thread scheduler, started on registration, sweeps every 4 seconds and fails handlers at
 * least 8 seconds old with code -100, then shuts down when none remain.
 */
package com.velravik.video.sdk.device.extend;

import android.content.Intent;
import android.util.Log;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.async.AsyncTask;
import com.velravik.video.sdk.device.extend.dv.DvControlRecordRequest;
import com.velravik.video.sdk.device.extend.dv.DvControlRecordResult;
import com.velravik.video.sdk.device.extend.dv.DvGetBatteryStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetBatteryStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvGetRecordStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetRecordStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvGetSdStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetSdStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvGetSignalStatusRequest;
import com.velravik.video.sdk.device.extend.dv.DvGetSignalStatusResult;
import com.velravik.video.sdk.device.extend.dv.DvNotifyRecordStatusChangeRequest;
import com.velravik.video.sdk.device.extend.dv.DvSnapshotRequest;
import com.velravik.video.sdk.device.extend.dv.DvSnapshotResult;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampControlLinkSwitchRequest;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampControlLinkSwitchResult;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampObtainLinkSwitchStateRequest;
import com.velravik.video.sdk.device.extend.floorlamp.FloorLampObtainLinkSwitchStateResult;
import com.velravik.video.sdk.device.extend.garagedoor.GarageDoorControlRequest;
import com.velravik.video.sdk.device.extend.garagedoor.GarageDoorControlResult;
import com.velravik.video.sdk.device.extend.garagedoor.GetGarageDoorStateRequest;
import com.velravik.video.sdk.device.extend.garagedoor.GetGarageDoorStateResult;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointImageRequest;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointImageResult;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointsRequest;
import com.velravik.video.sdk.device.extend.psp.GetPresetPointsResult;
import com.velravik.video.sdk.device.extend.psp.GoPresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.GoPresetPointResult;
import com.velravik.video.sdk.device.extend.psp.SetDefensePresetPointRequest;
import com.velravik.video.sdk.device.extend.psp.SetDefensePresetPointResult;
import com.velravik.video.sdk.device.extend.psp.SetPresetPointsRequest;
import com.velravik.video.sdk.device.extend.psp.SetPresetPointsResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvDeleteSDRecordRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvDeleteSDRecordResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetConfigRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetConfigResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetDevSpecificationRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetDveSpecificationResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDRecordListRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDRecordListResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDStorageInfoRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvGetSDStorageInfoResult;
import com.velravik.video.sdk.device.extend.sportdv.SportDvSetConfigRequest;
import com.velravik.video.sdk.device.extend.sportdv.SportDvSetConfigResult;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * One process-wide instance obtained through getInstance. Its maps and scheduler are shared by
 * every caller.
 */
public class DeviceExtendDispatcher {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile DeviceExtendDispatcher mInstance = null;
    /**
     * Pending explicit handlers keyed by request_id, each wrapped with its creation time. An entry
     * leaves when a reply arrives in handerData, when the sweep times it out, or on explicit
     * removal.
     */
    private ConcurrentHashMap<Integer, TimeoutDeviceExtendJsonResultHandler> mExplicitHandlersMap;
    /**
     * Result class to parse a reply into, keyed by the same request_id. Filled by putClsToClassMap
     * and cleared together with the handler.
     */
    private ConcurrentHashMap<Integer, Class> mSaveClassMap = new ConcurrentHashMap<Integer, Class>();
    /**
     * Handlers given the raw bytes of every incoming message, whatever its request_id.
     */
    private List<DeviceExtendByteResultHandler> mIndistinctHandersList = new LinkedList<DeviceExtendByteResultHandler>();
    /**
     * Age in milliseconds at which a pending handler is failed. Because the sweep runs every 4
     * seconds, a handler fails somewhere between 8 and about 12 seconds after registration.
     */
    private static final int TIME_OUT_THRESHOLD = 8 * 1000;
    /**
     * Non-null only while a sweep is scheduled. Created and cleared under the instance lock.
     */
    private ScheduledExecutorService mSheduleService = null;

    private DeviceExtendDispatcher() {
        mExplicitHandlersMap = new ConcurrentHashMap<Integer, TimeoutDeviceExtendJsonResultHandler>();
    }

    /**
     * The unlocked check skips synchronization once the instance exists. The second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static DeviceExtendDispatcher getInstance() {
        if (mInstance == null) {
            synchronized (DeviceExtendDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new DeviceExtendDispatcher();
                }
            }
        }
        return mInstance;
    }

    /**
     * Registers a handler for one reply; the request must already carry its request_id. A second
     * registration with the same id replaces the first, whose handler then gets no callback. Also
     * starts the timeout sweep if none is running.
     */
    public <T extends DeviceExtendJsonRequest> void addExplicitDeviceExtendResultHandler(
            DeviceExtendJsonResultHandler handler, T request) {
        int requestId = request.request_id;
        Class<? extends DeviceExtendJsonRequest> requestCls = request.getClass();
        if (mExplicitHandlersMap != null) {
            mExplicitHandlersMap.put(requestId, new TimeoutDeviceExtendJsonResultHandler(
                    System.currentTimeMillis(), handler));
            // Stored after the handler. If putClsToClassMap does not know the request class, no
            // result class is recorded for this id.
            putClsToClassMap(requestId, requestCls);
        }
        startFixedRateExecutor();
    }

    /**
     * Drops both the handler and its result class for key without calling either callback.
     * Removing an absent key does nothing.
     */
    public void removeExplicitDeviceExtendResultHandler(int key) {
        if (mExplicitHandlersMap != null) {
            mExplicitHandlersMap.remove(key);
            mSaveClassMap.remove(key);
        }
    }

    /**
     * A handler added twice is called twice per message.
     */
    public void addIndistinctDeviceExtendResultHandler(DeviceExtendByteResultHandler handler) {
        if (mIndistinctHandersList != null) {
            mIndistinctHandersList.add(handler);
        }
    }

    /**
     * Compares by identity and removes only the first match, so a handler added twice needs two
     * calls.
     */
    public void removeIndistinctDeviceExtendResultHandler(DeviceExtendByteResultHandler handler) {
        if (mIndistinctHandersList != null) {
            Iterator<DeviceExtendByteResultHandler> handlerIte = mIndistinctHandersList.iterator();
            while (handlerIte.hasNext()) {
                DeviceExtendByteResultHandler resHandler = handlerIte.next();
                if (resHandler != null) {
                    if (resHandler == handler) {
                        handlerIte.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Maps each known request class to the class its reply is parsed into. Classes are compared
     * exactly, so a subclass of a listed request matches nothing. A new request type needs a
     * branch here, or no result class is stored for it.
     */
    private void putClsToClassMap(int requestId, Class requestCls) {
        Class resultCls = null;

        if (requestCls == GarageDoorControlRequest.class) {
            resultCls = GarageDoorControlResult.class;
        } else if (requestCls == GetGarageDoorStateRequest.class) {
            resultCls = GetGarageDoorStateResult.class;
        } else if (requestCls == SportDvGetSDStorageInfoRequest.class) {
            resultCls = SportDvGetSDStorageInfoResult.class;
        } else if (requestCls == SportDvGetSDRecordListRequest.class) {
            resultCls = SportDvGetSDRecordListResult.class;
        } else if (requestCls == SportDvDeleteSDRecordRequest.class) {
            resultCls = SportDvDeleteSDRecordResult.class;
        } else if (requestCls == SportDvGetConfigRequest.class) {
            resultCls = SportDvGetConfigResult.class;
        } else if (requestCls == SportDvSetConfigRequest.class) {
            resultCls = SportDvSetConfigResult.class;
        } else if (requestCls == SportDvGetDevSpecificationRequest.class) {
            resultCls = SportDvGetDveSpecificationResult.class;
        } else if (requestCls == DvGetBatteryStatusRequest.class) {
            resultCls = DvGetBatteryStatusResult.class;
        } else if (requestCls == DvGetSignalStatusRequest.class) {
            resultCls = DvGetSignalStatusResult.class;
        } else if (requestCls == DvGetSdStatusRequest.class) {
            resultCls = DvGetSdStatusResult.class;
        } else if (requestCls == DvSnapshotRequest.class) {
            resultCls = DvSnapshotResult.class;
        } else if (requestCls == DvControlRecordRequest.class) {
            resultCls = DvControlRecordResult.class;
        } else if (requestCls == DvGetRecordStatusRequest.class) {
            resultCls = DvGetRecordStatusResult.class;
        } else if (requestCls == FloorLampControlLinkSwitchRequest.class) {
            resultCls = FloorLampControlLinkSwitchResult.class;
        } else if (requestCls == FloorLampObtainLinkSwitchStateRequest.class) {
            resultCls = FloorLampObtainLinkSwitchStateResult.class;
        } else if (requestCls == GetPresetPointsRequest.class) {
            resultCls = GetPresetPointsResult.class;
        } else if (requestCls == GetPresetPointImageRequest.class) {
            resultCls = GetPresetPointImageResult.class;
        } else if (requestCls == SetPresetPointsRequest.class) {
            resultCls = SetPresetPointsResult.class;
        } else if (requestCls == GoPresetPointRequest.class) {
            resultCls = GoPresetPointResult.class;
        } else if (requestCls == SetDefensePresetPointRequest.class) {
            resultCls = SetDefensePresetPointResult.class;
        }

        if (resultCls != null) {
            mSaveClassMap.put(requestId, resultCls);
        }
    }


    /**
     * Entry point for every message received from a device. doInBackground only passes the bytes
     * through; all parsing and callbacks run in onPostExecute, one task per message.
     */
    public void handerData(byte[] data) {
        new AsyncTask<Object, Void, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                return params[0];
            }

            @Override
            protected void onPostExecute(Object obj) {
                byte[] data = (byte[]) obj;
                DeviceExtendParser parser = new DeviceExtendParser();

                // cmd is null when the bytes are not a JSON object with a "cmd" field; notifyData
                // then does nothing.
                String cmd = parser.parseRequestCmd(data);
                notifyData(cmd, data);

                // Indistinct handlers see every message before any explicit handler, including
                // notifications and replies for ids nobody is waiting on.
                if (mIndistinctHandersList != null) {
                    Iterator<DeviceExtendByteResultHandler> hanlderIte = mIndistinctHandersList.iterator();
                    while (hanlderIte.hasNext()) {
                        DeviceExtendByteResultHandler handler = hanlderIte.next();
                        handler.onSuccess(data);
                    }
                }
                DanaLog.d("DanaDevSession", "handerData into string = " + new String(data));
                // Parses only the common fields, request_id and code, so the handler can be found
                // before the full result class is known.
                DeviceExtendJsonResult baseResult = parser.parseResultToBaseResult(data);

                // Bytes Gson cannot parse stop here, after the indistinct handlers have already
                // run.
                if (baseResult == null) {
                    return;
                } else {
                    DanaLog.d("DanaDevSession", "base result != null");
                }

                // A reply whose id has no pending handler, whether never registered or already
                // timed out, ends here.
                DeviceExtendJsonResultHandler handler = mExplicitHandlersMap.remove(baseResult.request_id);
                if (handler == null) {
                    return;
                } else {
                    DanaLog.d("DanaDevSession", "handler != null");
                }

                // The result class is still in mSaveClassMap because only the handler was removed
                // above.
                DeviceExtendJsonResult result = (DeviceExtendJsonResult) parser.parseResult(data, mSaveClassMap.get(baseResult.request_id));

                DanaLog.d("DanaDevSession", "handerData: code = " + baseResult.code);
                // Any nonzero code is a failure and passes the fully parsed result, or null if
                // that parse failed. For example, code 0 goes to onSuccess(result) and code 3 to
                // onFailure(result, 3).
                if (baseResult.code != 0) {
                    DanaLog.d("DanaDevSession", "handler on failure");
                    handler.onFailure(result, baseResult.code);
                } else {
                    DanaLog.d("DanaDevSession", "handler on success");
                    handler.onSuccess(result);
                }

                // Taking the handler out of the map above limits each request id to one callback
                // and keeps the sweep from failing it with -100. This drops its result class.
                removeExplicitDeviceExtendResultHandler(baseResult.request_id);

            }
        }.execute(data);
    }

    /**
     * Broadcasts record-status notifications as an Intent whose action and extra key are both
     * DvNotifyRecordStatusChangeRequest.EXTRA_NOTIFY_RECORD_STATUS. Receivers register for that
     * action and read the parsed request from the same key. Other commands pass through untouched.
     */
    private void notifyData(String cmd, byte[] data) {
        // The constant is on the left so a null cmd compares false instead of throwing.
        if (Cmd.DV_NOTIFY_RECORD_STATUS_CHANGE.equals(cmd)) {
            DeviceExtendParser parser = new DeviceExtendParser();
            DvNotifyRecordStatusChangeRequest req = parser.parseRequest(data, DvNotifyRecordStatusChangeRequest.class);
            // A notification that fails to parse is not broadcast.
            if (req != null) {
                Intent notifyIntent = new Intent();
                notifyIntent.putExtra(DvNotifyRecordStatusChangeRequest.EXTRA_NOTIFY_RECORD_STATUS, req);
                notifyIntent.setAction(DvNotifyRecordStatusChangeRequest.EXTRA_NOTIFY_RECORD_STATUS);
                Velravik.getContext().sendBroadcast(notifyIntent);
            }
        }
    }

    /**
     * synchronized together with stopFixedRateExecutor and the sweep's empty check, so at most one
     * scheduler exists at a time. The first sweep runs 4 seconds after start, then every 4
     * seconds, on the scheduler's own thread.
     */
    private synchronized void startFixedRateExecutor() {
        if (mSheduleService == null) {
            Log.d("timeoutchecke", "startFixedRateExecutor");
            mSheduleService = Executors.newSingleThreadScheduledExecutor();
            mSheduleService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Log.d("timeoutchecke", "fixrate check");
                    removeTimeoutHanlder();
                    // When nothing is pending, the scheduler shuts down. The next
                    // addExplicitDeviceExtendResultHandler starts a new one.
                    // Checked under the lock startFixedRateExecutor takes, so a request registered
                    // meanwhile either keeps this scheduler or starts a new one.
                    synchronized (DeviceExtendDispatcher.this) {
                        if (mExplicitHandlersMap.size() == 0) {
                            // Called from inside the scheduled task; shutdown stops later periodic
                            // runs once this one returns.
                            stopFixedRateExecutor();
                        }
                    }
                }
            }, 4, 4, TimeUnit.SECONDS);
        }
    }

    /**
     * Nulling the field after shutdown is what lets the next startFixedRateExecutor create a fresh
     * scheduler. With none running, this does nothing.
     */
    private synchronized void stopFixedRateExecutor() {
        if (mSheduleService != null) {
            mSheduleService.shutdown();
            mSheduleService = null;
            Log.d("timeoutchecke", "stopFixedRateExecutor ");
        }
    }

    /**
     * Runs on the scheduler thread. Removing from a ConcurrentHashMap while iterating it is
     * allowed, and entries added during the loop may or may not be seen. Example: a handler
     * registered at time 0 with a new scheduler is 4000 ms old at the first sweep and 8000 ms at
     * the second, which meets the threshold, so it fails at 8 seconds.
     */
    private void removeTimeoutHanlder() {
        if (mExplicitHandlersMap != null) {
            Set<Map.Entry<Integer, TimeoutDeviceExtendJsonResultHandler>> set = mExplicitHandlersMap.entrySet();
            for (Map.Entry<Integer, TimeoutDeviceExtendJsonResultHandler> entry : set) {
                Log.d("timeoutchecke", "entry alive time =  " + (System.currentTimeMillis() - entry.getValue().getCreateTime()));
                // Whoever removes the handler first, this sweep or handerData, gives its one
                // callback.
                if (entry.getValue().isTimeout(TIME_OUT_THRESHOLD, System.currentTimeMillis())
                        && mExplicitHandlersMap.remove(entry.getKey(), entry.getValue())) {
                    // This failure callback runs on the scheduler thread, not where handerData
                    // delivers replies, and gets a null result.
                    entry.getValue().onFailure(null, -100);
                    Log.d("timeoutchecke", "entry onFailure: timeout requsetId = " + entry.getKey());
                    // Cleared here only when this sweep won the removal; otherwise handerData
                    // clears it.
                    mSaveClassMap.remove(entry.getKey());
                }
            }
        }
    }

}
