/*
 * Models a multi-outlet smart socket built on a hub device. It loads the device's command info and
 * builds jack and USB socket items from the product config. It then keeps their names, on/off
 * states and timer tasks in step with the platform through Session requests. Setting the device id
 * or calling activate fetches the command info first, which rebuilds the items and their public
 * names; the on/off state and the timer list are then fetched side by side, and a Counter latch
 * reports success once both replies have arrived. Timer tasks travel as packed five-byte records
 * that are decoded into TimeTask objects, and the full list is re-encoded on every add, update or
 * remove. The socket items, the main-socket flag and the timer list are shared state that each
 * reply overwrites.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.GetPrivateDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.utils.DanaLog;
import com.velravik.video.sdk.utils.PlatfromArgUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备能力为：智能插座（智能插线板）
 * <p/>
 * 类详细描述： 继承{@link HubDevice}。
 */
@SuppressLint("NewApi")
public class SmartSocket extends HubDevice {

    private static final long serialVersionUID = -6955793955600464508L;
    /**
     * Socket items built from the product config, jacks first and USB ports after. Stays null
     * until a command info carrying a product config has been handled; on/off control refuses to
     * run and name replies change nothing while it is null.
     */
    private List<SocketItem> socketItems;

    /**
     * One outlet of the strip. Items are created only by handleDeviceConfig; their names come from
     * the device config, and isOn comes from on/off replies.
     */
    public class SocketItem implements Serializable {

        private static final long serialVersionUID = -8992347767102194506L;
        /**
         * Number used on the wire. Jacks are 1 to jackNumber and USB ports continue from
         * jackNumber + 1, so the number is unique across both types.
         */
        private int socketNumber;
        /**
         * Name read from or written to the private device config store.
         */
        private String privateSocketName;
        /**
         * Name read from or written to the public device config store; empty text when the config
         * has no entry for this number.
         */
        private String socketName;
        private String socketPrdfix;
        private SocketType socketType;
        private boolean isOn;
        /**
         * Prefix plus the ordinal within its own type. The second USB port gets the USB prefix
         * plus 2, while its socketNumber is jackNumber + 2.
         */
        private String socketInitName;

        public String getSocketInitName() {
            return socketInitName;
        }

        public void setSocketInitName(String socketInitName) {
            this.socketInitName = socketInitName;
        }

        public String getPrivateSocketName() {
            return privateSocketName;
        }

        public void setPrivateSocketName(String socketName) {
            this.privateSocketName = socketName;
        }

        public int getSocketNumber() {
            return socketNumber;
        }

        public void setSocketNumber(int socketNumber) {
            this.socketNumber = socketNumber;
        }

        public String getSocketName() {
            return socketName;
        }

        public void setSocketName(String socketName) {
            this.socketName = socketName;
        }

        public String getSocketPrdfix() {
            return socketPrdfix;
        }

        public void setSocketPrdfix(String socketPrdfix) {
            this.socketPrdfix = socketPrdfix;
        }

        public SocketType getSocketType() {
            return socketType;
        }

        public void setSocketType(SocketType socketType) {
            this.socketType = socketType;
        }

        public boolean isOn() {
            return isOn;
        }

        public void setOn(boolean isOn) {
            this.isOn = isOn;
        }

        @Override
        public String toString() {
            return "SocketItem [socketNumber=" + socketNumber + ", privateSocketName=" + privateSocketName + ", socketName=" + socketName
                    + ", socketPrdfix=" + socketPrdfix + ", socketType=" + socketType + ", isOn=" + isOn + "]";
        }

    }

    /**
     * Decides which name object, jack or USB, a socket's name is read from and written to.
     */
    public static enum SocketType {
        JACK, USB;
    }

    /**
     * True when the command info carried no product config, so only the main switch is known.
     * Reset to false each time a product config is handled.
     */
    private boolean isOnlyMainSocket = false;
    /**
     * Bit 0 of the latest on/off report or reply.
     */
    private boolean isMainSocketOn;
    private DeviceCmdInfo deviceCmdInfo;
    /**
     * Parsed product config that gives the jack and USB counts and their name prefixes.
     */
    private SmartSocktProductConfig smartSocketProductConfig;
    /**
     * Raw config JSON from the command info, kept as received.
     */
    private String deviceConfig;
    /**
     * Replaced as a whole by each definite-time reply. Task uuids are made fresh on every decode.
     */
    private List<TimeTask> timeTasks;

    public boolean isMainSocketOn() {
        return isMainSocketOn;
    }

    public void setMainSocketOn(boolean isMainSocketOn) {
        this.isMainSocketOn = isMainSocketOn;
    }

    public boolean isOnlyMainSocket() {
        return isOnlyMainSocket;
    }

    public void setOnlyMainSocket(boolean isOnlyMainSocket) {
        this.isOnlyMainSocket = isOnlyMainSocket;
    }

    public List<TimeTask> getTimeTasks() {
        return timeTasks;
    }

    public void setTimeTasks(List<TimeTask> timeTasks) {
        this.timeTasks = timeTasks;
    }

    /**
     * Base for the request callbacks below. It forwards both kinds of failure to the caller's
     * handler when that handler is not null, and each subclass decides what success updates and
     * reports.
     */
    private abstract class SmartSocketHandler implements PlatformResultHandler {

        private PlatformResultHandler mHandler;

        public SmartSocketHandler(PlatformResultHandler handler) {
            mHandler = handler;
        }

        @Override
        public void onCommandExecFailure(PlatformResult result, int platformErrorCode) {
            if (mHandler != null) {
                mHandler.onCommandExecFailure(result, platformErrorCode);
            }
        }

        @Override
        public void onOtherFailure(PlatformResult result, HttpException exception) {
            if (mHandler != null) {
                mHandler.onOtherFailure(result, exception);
            }
        }
    }

    /**
     * Runs the full refresh and reports success to handler with a null result once both the on/off
     * state and the timer list have loaded. Failures reach handler as they happen.
     */
    public void activate(final PlatformResultHandler handler) {
        SmartSocketHandler socketHandler = new SmartSocketHandler(handler) {

            @Override
            public void onSuccess(PlatformResult result) {
                if (handler != null) {
                    handler.onSuccess(null);
                }
            }
        };
        getSocketItemList(socketHandler);
    }

    /**
     * Every id change starts the same refresh as activate, with no caller to notify.
     */
    @Override
    public void setDeviceId(String deviceId) {
        super.setDeviceId(deviceId);
        getSocketItemList(null);
    }

    /**
     * The counter lives in a field that each call replaces, so callbacks always count down on the
     * counter of the latest call. The runnable reports success only when handler is not null.
     */
    private void getSocketItemList(final PlatformResultHandler handler) {
        mCounter = new Counter(new Runnable() {

            @Override
            public void run() {
                if (handler != null) {
                    handler.onSuccess(null);
                }
            }
        });

        // The command info comes first because its product config decides which socket items the
        // on/off reply is mapped onto.
        Session.getSession().getDeviceCmdV4(1001, Arrays.asList(deviceId), new SmartSocketHandler(handler) {

            @Override
            public void onSuccess(PlatformResult result) {

                GetDeviceCmdResult res = (GetDeviceCmdResult) result;
                // With no command info in the reply, the previous product config and socket items
                // stay as they were.
                if (res.getDeviceCmds() != null && res.getDeviceCmds().size() != 0) {
                    DeviceCmdInfo cmdInfo = res.getDeviceCmds().get(0);
                    setDeviceCmdInfo(cmdInfo);
                }
                // Both keys are counted before either request starts, so the latch cannot run
                // after only the first reply. If the second key were counted later, a fast first
                // reply would bring every count to zero and report success early.
                int reqNum1 = 20010;
                mCounter.count(reqNum1);
                int reqNum2 = 20020;
                mCounter.count(reqNum2);
                // The same numbers serve as request numbers and counter keys. A failure goes
                // straight to handler and never counts down, so that refresh never reports
                // success.
                obtainScoketItemOnOffState(20010, null, new PlatformResultHandler() {

                    @Override
                    public void onSuccess(PlatformResult result) {
                        mCounter.countDown(20010);
                    }

                    @Override
                    public void onOtherFailure(PlatformResult result, HttpException exception) {
                        if (handler != null) {
                            handler.onOtherFailure(result, exception);
                        }
                    }

                    @Override
                    public void onCommandExecFailure(PlatformResult result, int platformErrorCode) {
                        if (handler != null) {
                            handler.onCommandExecFailure(result, platformErrorCode);
                        }
                    }
                });

                // Runs alongside the state request; the latch does not depend on which reply
                // arrives first.
                obtainDefiniteTime(20020, new PlatformResultHandler() {

                    @Override
                    public void onSuccess(PlatformResult result) {
                        mCounter.countDown(20020);
                    }

                    @Override
                    public void onOtherFailure(PlatformResult result, HttpException exception) {
                        if (handler != null) {
                            handler.onOtherFailure(result, exception);
                        }
                    }

                    @Override
                    public void onCommandExecFailure(PlatformResult result, int platformErrorCode) {
                        if (handler != null) {
                            handler.onCommandExecFailure(result, platformErrorCode);
                        }
                    }
                });
            }

        });
    }

    /**
     * Setting the info rebuilds, in this order, the product config, the raw config and the socket
     * items.
     */
    public void setDeviceCmdInfo(DeviceCmdInfo cmdsInfo) {
        deviceCmdInfo = cmdsInfo;
        handleDeviceCmdInfo(deviceCmdInfo);
    }

    public DeviceCmdInfo getDeviceCmdInfo() {
        return deviceCmdInfo;
    }

    private void handleDeviceCmdInfo(DeviceCmdInfo cmdInfo) {
        // the socket config of the info's product config, also for the socket part of a mixed device
        PlatfromArgUtil.handleDeviceProductConfigArg(deviceCmdInfo, deviceCmdInfo.getProductConfigJson(), ProductType.SMART_SOCKET);
        // The cast expects the parsed product config to be a SmartSocktProductConfig or null. A
        // null leaves the device marked as main-socket only.
        SmartSocktProductConfig productConfig = (SmartSocktProductConfig) deviceCmdInfo.getProductConfig();
        // The product config must be stored before setDeviceConfig runs, because building the
        // socket items reads it.
        setSmartSocketProductConfig(productConfig);
        String deviceConfig = deviceCmdInfo.getDeviceConfig();
        setDeviceConfig(deviceConfig);
    }

    public SmartSocktProductConfig getSmartSocketProductConfig() {
        return smartSocketProductConfig;
    }

    private void setSmartSocketProductConfig(SmartSocktProductConfig smartSocketProductConfig) {
        this.smartSocketProductConfig = smartSocketProductConfig;
    }

    public String getDeviceConfig() {
        return deviceConfig;
    }

    private void setDeviceConfig(String deviceConfig) {
        this.deviceConfig = deviceConfig;
        // Each config change rebuilds socketItems from scratch. On/off states and private names
        // held by the previous items are not carried over.
        handleDeviceConfig(deviceConfig, true);

    }

    /**
     * Example: 3 jacks with prefix J and 2 USB ports with prefix U give items numbered 1 to 5,
     * with initial names J1, J2, J3, U1 and U2.
     */
    private void handleDeviceConfig(String deviceConfig, boolean isPublic) {
        List<SocketItem> sItems = new ArrayList<SmartSocket.SocketItem>();
        DanaLog.i("SmartSocket", "handleDeviceConfig_productconfig:" + smartSocketProductConfig);
        if (smartSocketProductConfig != null) {

            int jackNum = smartSocketProductConfig.getJackNumber();
            for (int i = 1; i <= jackNum; i++) {

                SocketItem item = new SocketItem();
                item.setSocketInitName(smartSocketProductConfig.getJackNamePrefix() + i);
                item.setSocketNumber(i);
                item.setSocketType(SocketType.JACK);
                item.setSocketPrdfix(smartSocketProductConfig.getJackNamePrefix());
                sItems.add(item);
            }

            int usbNum = smartSocketProductConfig.getUsbNumber();
            for (int i = 1; i <= usbNum; i++) {
                SocketItem item = new SocketItem();
                item.setSocketInitName(smartSocketProductConfig.getUsbNamePrefix() + i);
                // USB numbers continue after the last jack. With jackNum 3, the first USB port
                // gets number 4.
                item.setSocketNumber(jackNum + i);
                item.setSocketType(SocketType.USB);
                item.setSocketPrdfix(smartSocketProductConfig.getUsbNamePrefix());
                sItems.add(item);
            }

            isOnlyMainSocket = false;
            DanaLog.i("SmartSocket", "handleDeviceConfig_deviceConfig:" + deviceConfig + "  /isempty:"
                    + TextUtils.isEmpty(deviceConfig));
            // Names are applied before the list is published, so readers never see the new items
            // without their names. A JSON error stops the naming step, but the items are still
            // published.
            if (!TextUtils.isEmpty(deviceConfig)) {
                try {
                    handleUpdateSocketName(sItems, deviceConfig, isPublic);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            DanaLog.i("SmartSocket", "handleDeviceConfig_sItems:" + sItems);
            setSocketItems(sItems);
        } else {
            isOnlyMainSocket = true;
        }
    }

    /**
     * Looks names up by socket number in text form, so socket 5 reads the key "5". optString
     * yields empty text for a missing key, so a socket absent from the config ends up with an
     * empty name rather than keeping its old one. isPublic picks whether socketName or
     * privateSocketName is written.
     */
    private void handleUpdateSocketName(List<SocketItem> sItems, String deviceConfig, boolean isPublic)
            throws JSONException {
        JSONObject jackNames = handleDecodeSocketNameJson(deviceConfig, true);
        DanaLog.i("SmartSocket", "handleUpdateSocketName_jackNames:" + jackNames);
        if (jackNames != null) {

            for (SocketItem item : sItems) {

                if (SocketType.JACK.equals(item.getSocketType())) {
                    String socketItemName = jackNames.optString(item.getSocketNumber() + "");
                    DanaLog.i("SmartSocket", "handleUpdateSocketName_item.getSocketNumber():"
                            + item.getSocketNumber() + "  socketItemName:" + socketItemName);
                    if (isPublic) {
                        item.setSocketName(socketItemName);
                    } else {
                        item.setPrivateSocketName(socketItemName);
                    }
                }
            }
        }

        // When the jack key is absent, parsing its empty text above throws first. This point is
        // then never reached, and USB names stay as they were.
        JSONObject usbNames = handleDecodeSocketNameJson(deviceConfig, false);
        DanaLog.i("SmartSocket", "handleUpdateSocketName_usbNames:" + usbNames);
        if (usbNames != null) {
            for (SocketItem item : sItems) {
                if (SocketType.USB.equals(item.getSocketType())) {
                    String socketItemName = usbNames.optString(item.getSocketNumber() + "");
                    if (isPublic) {
                        item.setSocketName(socketItemName);
                    } else {
                        item.setPrivateSocketName(socketItemName);
                    }
                }
            }
        }

    }

    /**
     * Expects the root to hold an object under the smart socket type key, with each name set under
     * its own key. optString returns a nested object as its JSON text, so the name set parses
     * whether it was stored as an object or as a JSON string. Returns null only when the type key
     * is missing.
     */
    private JSONObject handleDecodeSocketNameJson(String deviceConfig, boolean isJack) throws JSONException {
        JSONObject obj = new JSONObject(deviceConfig);
        JSONObject customerObj = obj.optJSONObject(ProductType.SMART_SOCKET.getType());
        if (customerObj == null) {

            return null;
        }
        String objName;
        if (isJack) {
            objName = customerObj.optString("jack_customer_name");
        } else {
            objName = customerObj.optString("usb_customer_name");
        }
        return new JSONObject(objName);
    }

    /**
     * Writes a name for every cached socket, keyed by socket number and split into jack and USB
     * objects. The target socket gets newAlias, and the others keep their current public (or, for
     * the private store, private) name. Without socketItems, both objects are empty.
     */
    private String handleEncodeDeviceConfigJson(SocketItem socketItem, String newAlias, boolean isPublic) throws JSONException {
        JSONObject jackObj = new JSONObject();
        JSONObject usbObj = new JSONObject();
        // Walks the cached items rather than the caller's item, so the outgoing config lists every
        // known socket. A socketItem that is not in the cache gets no entry at all.
        for (int i = 0; socketItems != null && i < socketItems.size(); i++) {
            SocketItem item = socketItems.get(i);
            if (SocketType.JACK.equals(item.getSocketType())) {
                if (item.getSocketNumber() == socketItem.getSocketNumber()
                        && item.getSocketType() == socketItem.getSocketType()) {
                    jackObj.put(item.getSocketNumber() + "", newAlias);
                } else {
                    // Other sockets are written with their current name. A null name leaves that
                    // key out, because org.json's put removes the key for a null value.
                    jackObj.put(item.getSocketNumber() + "", isPublic ? item.getSocketName() : item.getPrivateSocketName());
                }
            } else if (SocketType.USB.equals(item.getSocketType())) {
                if (item.getSocketNumber() == socketItem.getSocketNumber()
                        && item.getSocketType() == socketItem.getSocketType()) {
                    usbObj.put(item.getSocketNumber() + "", newAlias);
                } else {
                    usbObj.put(item.getSocketNumber() + "", isPublic ? item.getSocketName() : item.getPrivateSocketName());
                }
            }
        }
        // This is the layout handleDecodeSocketNameJson reads back; the name objects are nested
        // here rather than stored as strings.
        JSONObject nameObj = new JSONObject();
        nameObj.put("jack_customer_name", jackObj);
        nameObj.put("usb_customer_name", usbObj);

        JSONObject rootObj = new JSONObject();
        rootObj.put(ProductType.SMART_SOCKET.getType(), nameObj);
        String deviceConfig = rootObj.toString();
        DanaLog.i("SmartSocket", "handleEncodeDeviceConfigJson_json_deviceConfig:" + deviceConfig);
        return deviceConfig;
    }

    /**
     * Returns the live list. The list is replaced, not edited, when the config is rebuilt.
     */
    public List<SocketItem> getSocketItems() {
        return socketItems;
    }

    private void setSocketItems(List<SocketItem> socketItems) {
        this.socketItems = socketItems;
    }

    /**
     * Latch for the current refresh. getSocketItemList sets it before any request is sent.
     */
    private Counter mCounter;

    /**
     * Keeps one count per key: count adds a pending request and countDown removes one.
     */
    private static class Counter {

        private Runnable latchRunnable;
        private Context context;
        private HashMap<Integer, Integer> intMap = new HashMap<Integer, Integer>();

        public Counter(Runnable runnable) {
            latchRunnable = runnable;
        }

        /**
         * Counting the same key several times needs the same number of countDowns.
         */
        public void count(int counterKey) {
            Integer counterValue = intMap.get(counterKey);
            if (counterValue == null) {
                counterValue = new Integer(0);
            }
            counterValue = counterValue + 1;
            intMap.put(counterKey, counterValue);
        }

        /**
         * Example: keys 20010 and 20020 each at 1. The first countDown leaves 20010 at 0 but 20020
         * at 1, so nothing runs; the second brings all keys to 0 and the runnable runs. A key that
         * was never counted is ignored.
         */
        public void countDown(int counterKey) {
            Integer counterValue = intMap.get(counterKey);
            if (counterValue == null) {
                onCountDownError();
                return;
            }
            counterValue = counterValue - 1;
            intMap.put(counterKey, counterValue);
            if (counterValue == 0) {
                checkMapLatch();
            }
        }

        private void onCountDownError() {
        }

        // Runs the latch only when no key has pending counts left
        private void checkMapLatch() {
            for (Integer key : intMap.keySet()) {
                if (intMap.get(key) > 0) {
                    return;
                }
            }
            onLatch();
        }

        private void onLatch() {
            if (latchRunnable != null) {
                latchRunnable.run();
            }
        }
    }

    /**
     * Asks for the hub's last report on the definite-time command. An empty reply keeps the cached
     * tasks. Returns true once the request is queued.
     */
    public boolean obtainDefiniteTime(int reqNum, final PlatformResultHandler handler) {
        Session.getSession().getDeviceReportDataV4(reqNum, getHubId(),
                SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(), new SmartSocketHandler(handler) {

                    @Override
                    public void onSuccess(PlatformResult result) {
                        GetDeviceReportDataResult res = (GetDeviceReportDataResult) result;
                        ArrayList<byte[]> byteDatas = res.getByteDatas();
                        if (byteDatas != null && byteDatas.size() != 0) {
                            timeTasks = doUpdateDefiniteTime(byteDatas.get(0));
                        }
                        if (handler != null) {
                            handler.onSuccess(null);
                        }
                    }

                });
        return true;
    }

    /**
     * Each task is five bytes: time high byte, time low byte, week byte, on flag and socket
     * number. Example: bytes 2, 238, 11, 1, 3 give time 750, the week byte that calWeekOne makes
     * for an open task on Monday and Wednesday, switch on, and socket 3.
     */
    private List<TimeTask> doUpdateDefiniteTime(byte[] byteDatas) {
        List<TimeTask> timeTasks = new ArrayList<TimeTask>();
        try {
            // Bytes beyond a multiple of five are dropped, so 12 bytes give two tasks.
            for (int j = 0; j < byteDatas.length / 5; j++) {

                // Masking with 0xff reads each byte as 0 to 255. Without the mask, the byte 238
                // would read as -18.
                int highTime = ((int) byteDatas[j * 5 + 0] & 0xff) * 256;
                int lowTime = (int) byteDatas[j * 5 + 1] & 0xff;
                int week = (int) byteDatas[j * 5 + 2] & 0xff;
                int isOn = (int) byteDatas[j * 5 + 3] & 0xff;
                int scoketNo = (int) byteDatas[j * 5 + 4] & 0xff;

                DanaLog.i("SmartSocket", "doUpdateDefiniteTime_byte_highTime=" + byteDatas[j * 5 + 0]);
                DanaLog.i("SmartSocket", "doUpdateDefiniteTime_highTime=" + highTime);
                DanaLog.i("SmartSocket", "doUpdateDefiniteTime_byte_lowTime=" + byteDatas[j * 5 + 1]);
                DanaLog.i("SmartSocket", "doUpdateDefiniteTime_lowTime=" + lowTime);
                DanaLog.i("SmartSocket", "doUpdateDefiniteTime_week=" + week);
                DanaLog.i("SmartSocket", "doUpdateDefiniteTime_isOn=" + isOn);
                DanaLog.i("SmartSocket", "doUpdateDefiniteTime_scoketNo=" + scoketNo);

                TimeTask timeTask = new TimeTask();
                // A fresh random uuid on every decode, so a task's uuid stays valid only until the
                // next reply replaces the list.
                String uuid = UUID.randomUUID().toString();
                timeTask.uuid = uuid;
                timeTask.time = highTime + lowTime;
                timeTask.isOn = isOn == 1;
                timeTask.socketItemNo = scoketNo;

                List<Integer> intArg = decodeIntArg(week);
                DanaLog.i("SmartSocket", "doUpdateDefiniteTime_time_task_intArg=" + intArg);
                List<Week> weeks = new ArrayList<Week>();
                // Bit 0 of the week byte is the open flag. Each bit index and its value go to
                // Week.getType, and the days it returns make up the week list.
                for (int i = 0; i < 8; i++) {
                    Integer bit = intArg.get(i);
                    if (i == 0) {
                        timeTask.isTaskOpen = bit == 1;
                    }

                    DanaLog.i("SmartSocket", "doUpdateDefiniteTime_time_task_j:" + i + "  doUpdateDefiniteTime_time_task_intArg:"
                            + bit);
                    Week type = Week.getType(i, bit);
                    if (type != null) {
                        weeks.add(type);
                    }
                }
                timeTask.week = weeks;
                // A task counts as one-off when no day comes back from the week byte; the
                // five-byte record has no separate flag for it.
                timeTask.isOnce = weeks == null || weeks.size() == 0;
                timeTasks.add(timeTask);
            }
            return timeTasks;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeTasks;
    }

    /**
     * Uses the item's socket number as the task's target.
     */
    public boolean addScoketTimeTask(int reqNum, SocketItem socketItem, int moment, List<Week> weeks, boolean isTaskOpen,
            boolean isOnce, boolean isOn, final PlatformResultHandler handler) {

        return addScoketTimeTask(reqNum, socketItem.socketNumber, moment, weeks, isTaskOpen, isOnce, isOn, handler);
    }

    /**
     * Targets socket number 0.
     */
    public boolean addScoketTimeTask(int reqNum, int moment, List<Week> weeks, boolean isTaskOpen, boolean isOnce,
            boolean isOn, final PlatformResultHandler handler) {

        return addScoketTimeTask(reqNum, 0, moment, weeks, isTaskOpen, isOnce, isOn, handler);
    }

    /**
     * A repeating task needs at least one day; otherwise handler gets a ParameterException and
     * false is returned with no request sent. The whole task list is sent at once, with the new
     * task first and every cached task after it.
     */
    public boolean addScoketTimeTask(int reqNum, int socketItemNo, int moment, List<Week> weeks, boolean isTaskOpen,
            boolean isOnce, boolean isOn, final PlatformResultHandler handler) {

        if (!isOnce) {
            if (weeks == null || weeks.size() == 0) {
                if (handler != null) {
                    handler.onOtherFailure(null,
                            new HttpClientException(HttpClientException.ClientException.ParameterException));
                }
                return false;
            }
        }

        List<byte[]> allTimeTasks = handleAllTimeTasks();
        byte[] byt = new byte[(allTimeTasks.size() + 1) * 5];

        // Time is split into a high and a low byte, so moment 750 gives 2 and 238. Values above
        // 65535 do not survive, because the high byte is cut to 8 bits: 70000 gives 273, which is
        // stored as 17.
        byt[0] = (byte) (moment / 256);
        byt[1] = (byte) (moment % 256);
        byt[2] = calWeekOne(weeks, isOnce, isTaskOpen);
        byt[3] = (byte) (isOn ? 1 : 0);
        byt[4] = (byte) socketItemNo;

        for (int i = 0; i < allTimeTasks.size(); i++) {
            byte[] bs = allTimeTasks.get(i);
            byt[(i + 1) * 5] = bs[0];
            byt[(i + 1) * 5 + 1] = bs[1];
            byt[(i + 1) * 5 + 2] = bs[2];
            byt[(i + 1) * 5 + 3] = bs[3];
            byt[(i + 1) * 5 + 4] = bs[4];
        }
        for (int i = 0; i < byt.length; i++) {
            DanaLog.i("SmartSocket", "addScoketTimeTask_byt[" + i + "]" + byt[i]);
        }

        ArrayList<byte[]> byteArgs = new ArrayList<byte[]>();
        byteArgs.add(byt);

        // The cache is not touched here; updateTimeTask replaces it from the device's reply.
        updateTimeTask(reqNum, byteArgs, handler);
        return true;
    }

    /**
     * Finds the cached task by uuid and copies the caller's fields onto it before the full list is
     * re-encoded, so the cache changes even if the request then fails. An unknown uuid leaves the
     * list unchanged and still sends it.
     */
    public boolean updateScoketTimeTaskState(int reqNum, TimeTask timeTask, final PlatformResultHandler handler) {
        for (int i = 0; timeTasks != null && i < timeTasks.size(); i++) {
            TimeTask task = timeTasks.get(i);
            if (TextUtils.equals(task.uuid, timeTask.uuid)) {
                task.isOn = timeTask.isOn;
                task.isOnce = timeTask.isOnce;
                task.isTaskOpen = timeTask.isTaskOpen;
                task.socketItemNo = timeTask.socketItemNo;
                task.time = timeTask.time;
                task.week = timeTask.week;
                break;
            }
        }

        List<byte[]> allTimeTasks = handleAllTimeTasks();

        byte[] byt = new byte[allTimeTasks.size() * 5];

        for (int i = 0; i < allTimeTasks.size(); i++) {
            byte[] bs = allTimeTasks.get(i);
            byt[i * 5] = bs[0];
            byt[i * 5 + 1] = bs[1];
            byt[i * 5 + 2] = bs[2];
            byt[i * 5 + 3] = bs[3];
            byt[i * 5 + 4] = bs[4];
        }
        for (int i = 0; i < byt.length; i++) {
            DanaLog.i("SmartSocket", "updateScoketTimeTaskState_byt[" + i + "]" + byt[i]);
        }
        ArrayList<byte[]> byteArgs = new ArrayList<byte[]>();
        byteArgs.add(byt);
        updateTimeTask(reqNum, byteArgs, handler);
        return true;
    }

    /**
     * An unknown uuid fails with a ParameterException and sends nothing. Otherwise the task leaves
     * the cache before sending and the rest of the list is sent; removing the last task sends zero
     * bytes.
     */
    public boolean removeSocketTimeTask(int reqNum, String timeTaskUuid, final PlatformResultHandler handler) {
        TimeTask removeTask = null;
        for (int i = 0; timeTasks != null && i < timeTasks.size(); i++) {
            TimeTask timeTask = timeTasks.get(i);
            DanaLog.i("SmartSocket", "removeSocketTimeTask_equlals_uuid:" + timeTask.uuid + "==" + timeTaskUuid);
            if (TextUtils.equals(timeTask.uuid, timeTaskUuid)) {
                removeTask = timeTask;
                break;
            }
        }
        DanaLog.i("SmartSocket", "removeSocketTimeTask_removeTask:" + removeTask);
        if (removeTask == null) {

            if (handler != null) {
                handler.onOtherFailure(null,
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        boolean removed = timeTasks.remove(removeTask);
        DanaLog.i("SmartSocket", "removeSocketTimeTask_removeTask:" + removed + "//size=" + timeTasks.size());

        List<byte[]> allTimeTasks = handleAllTimeTasks();

        byte[] byt = new byte[allTimeTasks.size() * 5];

        for (int i = 0; i < allTimeTasks.size(); i++) {
            byte[] bs = allTimeTasks.get(i);
            byt[i * 5] = bs[0];
            byt[i * 5 + 1] = bs[1];
            byt[i * 5 + 2] = bs[2];
            byt[i * 5 + 3] = bs[3];
            byt[i * 5 + 4] = bs[4];
        }
        for (int i = 0; i < byt.length; i++) {
            DanaLog.i("SmartSocket", "addScoketTimeTask_byt[" + i + "]" + byt[i]);
        }

        ArrayList<byte[]> byteArgs = new ArrayList<byte[]>();
        byteArgs.add(byt);

        updateTimeTask(reqNum, byteArgs, handler);
        return true;
    }

    /**
     * Sends the packed list as one byte argument to the hub's sub-device. The cached tasks are
     * then replaced from the bytes in the reply, which also gives them new uuids; an empty reply
     * keeps the local list.
     */
    private void updateTimeTask(int reqNum, ArrayList<byte[]> byteArgs, final PlatformResultHandler handler) {
        Session.getSession().iotRunCmdV4(reqNum, getHubId(), SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(),
                getSubId(), null, null, null, byteArgs, new SmartSocketHandler(handler) {

                    @Override
                    public void onSuccess(PlatformResult result) {
                        IotRunCmdResult res = (IotRunCmdResult) result;
                        List<byte[]> byteDatas = res.getByteArgs();

                        if (byteDatas != null && byteDatas.size() != 0) {
                            timeTasks = doUpdateDefiniteTime(byteDatas.get(0));
                        }
                        if (handler != null) {
                            handler.onSuccess(null);
                        }
                    }

                });
    }

    /**
     * Packs the cached tasks in list order, in the same five-byte layout that doUpdateDefiniteTime
     * reads, so decoding and re-encoding keep the order.
     */
    private List<byte[]> handleAllTimeTasks() {
        List<byte[]> list = new ArrayList<byte[]>();
        for (int i = 0; timeTasks != null && i < timeTasks.size(); i++) {
            TimeTask task = timeTasks.get(i);

            byte[] byt = new byte[5];

            byt[0] = (byte) (task.time / 256);
            byt[1] = (byte) (task.time % 256);
            byt[2] = calWeekOne(task.week, task.isOnce, task.isTaskOpen);
            byt[3] = (byte) (task.isOn ? 1 : 0);
            byt[4] = (byte) task.socketItemNo;
            list.add(byt);
        }
        return list;
    }

    /**
     * Bit 0 carries the open flag; Monday through Saturday take bits 1 to 6 (values 2 to 64), and
     * Sunday takes 128. Example: an open task on Monday and Wednesday gives 1 + 2 + 8 = 11. A
     * one-off task sends only the open flag, so weeks may be null in that case, but it must not be
     * null for a repeating task.
     */
    private byte calWeekOne(List<Week> weeks, boolean isOnce, boolean isTaskOpen) {

        if (isOnce) {
            return (byte) (isTaskOpen ? 1 : 0);
        }

        int count = 0 + (isTaskOpen ? 1 : 0);
        if (weeks.contains(Week.SUNDAY)) {
            count += 128;
            DanaLog.i("SmartSocket", "calWeekOne_weeks:" + Week.SUNDAY + "  " + 128 + " /count=" + count);
        }
        if (weeks.contains(Week.MONDAY)) {
            count += 2;
            DanaLog.i("SmartSocket", "calWeekOne_weeks:" + Week.MONDAY + "  " + 2 + " /count=" + count);
        }
        if (weeks.contains(Week.TUESDAY)) {
            count += 4;
            DanaLog.i("SmartSocket", "calWeekOne_weeks:" + Week.TUESDAY + "  " + 4 + " /count=" + count);
        }
        if (weeks.contains(Week.WEDNESDAY)) {
            count += 8;
            DanaLog.i("SmartSocket", "calWeekOne_weeks:" + Week.WEDNESDAY + "  " + 8 + " /count=" + count);
        }
        if (weeks.contains(Week.THURSDAY)) {
            count += 16;
            DanaLog.i("SmartSocket", "calWeekOne_weeks:" + Week.THURSDAY + "  " + 16 + " /count=" + count);
        }
        if (weeks.contains(Week.FRIDAY)) {
            count += 32;
            DanaLog.i("SmartSocket", "calWeekOne_weeks:" + Week.FRIDAY + "  " + 32 + " /count=" + count);
        }
        if (weeks.contains(Week.SATURDAY)) {
            count += 64;
            DanaLog.i("SmartSocket", "calWeekOne_weeks:" + Week.SATURDAY + "  " + 64 + " /count=" + count);
        }
        DanaLog.i("SmartSocket", "calWeekOne_weeks:" + weeks);
        DanaLog.i("SmartSocket", "calWeekOne_on_off_count:" + count);
        // Sunday's 128 becomes -128 as a signed byte, and the 0xff mask in doUpdateDefiniteTime
        // reads it back as 128.
        return (byte) count;
    }

    /**
     * Fails with a ParameterException before any request when the socket items were never built.
     * Otherwise sends the state (1 for on, 0 for off) followed by the item's socket number.
     */
    public boolean contrlScoketItemOnOff(int reqNum, SocketItem socketItem, boolean isOn, final PlatformResultHandler handler) {

        {
            if (socketItems == null) {
                if (handler != null) {
                    handler.onOtherFailure(null,
                            new HttpClientException(HttpClientException.ClientException.ParameterException));
                }
                return false;
            }
        }

        ArrayList<Integer> intArgs = new ArrayList<Integer>();
        intArgs.add(isOn ? 1 : 0);
        int itemNo = socketItem.getSocketNumber();
        intArgs.add(itemNo);

        doRunCmdOnOff(reqNum, handler, intArgs);
        return true;
    }

    /**
     * Runs the on/off command on the hub's sub-device, then decodes the state integers in the
     * reply so the cached states are current before handler is told.
     */
    private void doRunCmdOnOff(int reqNum, final PlatformResultHandler handler, ArrayList<Integer> intArgs) {
        Session.getSession().iotRunCmdV4(reqNum, getHubId(), SupportControlCmd.CONTROL_ON_OFF.getCmd(), getSubId(), intArgs,
                null, null, null, new SmartSocketHandler(handler) {

                    @Override
                    public void onSuccess(PlatformResult result) {
                        IotRunCmdResult res = (IotRunCmdResult) result;
                        List<Integer> intArgs = res.getIntArgs();

                        doDecodeOnOffState(intArgs);
                        if (handler != null) {
                            handler.onSuccess(null);
                        }
                    }

                });
    }

    /**
     * Sends the requested state with 0 as the socket number.
     */
    public boolean contrlAllScoketItemOnOff(int reqNum, boolean isAllOn, final PlatformResultHandler handler) {
        ArrayList<Integer> intArgs = new ArrayList<Integer>();
        intArgs.add(isAllOn ? 1 : 0);
        intArgs.add(0);

        doRunCmdOnOff(reqNum, handler, intArgs);
        return true;
    }

    /**
     * Reads the last reported on/off state from the hub and applies it to the main flag and the
     * cached items.
     */
    public boolean obtainScoketItemOnOffState(int reqNum, List<SocketItem> socketItems, final PlatformResultHandler handler) {

        Session.getSession().getDeviceReportDataV4(reqNum, getHubId(), SupportControlCmd.CONTROL_ON_OFF.getCmd(),
                new SmartSocketHandler(handler) {

                    @Override
                    public void onSuccess(PlatformResult result) {
                        GetDeviceReportDataResult res = (GetDeviceReportDataResult) result;
                        List<Integer> intDatas = res.getIntDatas();

                        doDecodeOnOffState(intDatas);
                        if (handler != null) {
                            handler.onSuccess(null);
                        }
                    }

                });
        return true;
    }

    // Bit 0 is the main socket state, bit n the state of the socket item numbered n
    private void doDecodeOnOffState(List<Integer> intArgs) {

        // Each integer adds 32 bits in order, so a second integer covers socket numbers 32 to 63.
        // Example: a single value 5 sets the main socket on, socket 1 off and socket 2 on; bits
        // for numbers that have no item are ignored.
        List<Integer> intList = new ArrayList<Integer>();

        for (int i = 0; intArgs != null && i < intArgs.size(); i++) {
            Integer value = intArgs.get(i);
            List<Integer> decodeIntArg = decodeIntArg(value);
            intList.addAll(decodeIntArg);
        }

        DanaLog.i("SmartSocket", "doDecodeOnOffState_intList = " + intList + " / size=" + intList.size());

        for (int i = 0; intList != null && i < intList.size(); i++) {
            Integer state = intList.get(i);

            try {
                boolean isOn = state == 1;
                if (i == 0) {
                    isMainSocketOn = isOn;
                } else {
                    // If socketItems is null, this loop throws. The catch keeps the decode going,
                    // so only the main flag is updated.
                    for (SocketItem socketItem : socketItems) {
                        if (socketItem.getSocketNumber() == i) {
                            socketItem.setOn(isOn);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Splits the value into its 32 bits, lowest bit first
    private LinkedList<Integer> decodeIntArg(int value) {
        // Example: 6 gives 0, 1, 1 followed by 29 zeros. Masking each shifted value with 1 keeps
        // every entry at 0 or 1, even for a negative value.
        LinkedList<Integer> list = new LinkedList<Integer>();
        for (int i = 31; i >= 0; i--) {
            int shifted = value >> i;
            int bit = shifted & 0x1;
            list.addFirst(bit);
        }

        return list;
    }

    // ---------------修改插座名称处理---------------------
    public boolean getSocketItemNames(int reqNum, boolean isPublic, final PlatformResultHandler handler) {

        // Reads names from the public or private store for this device and writes them onto the
        // existing items in place. Unlike the other calls, handler receives the platform result
        // itself. Without cached items the reply is still passed on, but no names change.
        if (isPublic) {
            Session.getSession().getDeviceConfig(reqNum, Arrays.asList(deviceId), new SmartSocketHandler(handler) {

                @Override
                public void onSuccess(PlatformResult result) {
                    GetDeviceConfigResult res = (GetDeviceConfigResult) result;
                    DeviceConfig config = null;
                    if (res.getDeviceConfigs() != null && !res.getDeviceConfigs().isEmpty()) {
                        config = res.getDeviceConfigs().get(0);
                    }
                    DanaLog.i("SmartSocket", "getSocketItemNames_DeviceConfig: " + config);
                    if (config != null && socketItems != null) {
                        try {
                            handleUpdateSocketName(socketItems, config.getDeviceConfig(), true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (handler != null) {
                        handler.onSuccess(result);
                    }
                }

            });
        } else {
            Session.getSession().getPrivateDeviceConfig(reqNum, Arrays.asList(deviceId), new SmartSocketHandler(handler) {

                @Override
                public void onSuccess(PlatformResult result) {
                    GetPrivateDeviceConfigResult res = (GetPrivateDeviceConfigResult) result;
                    DeviceConfig config = null;
                    if (res.getDeviceConfigs() != null && !res.getDeviceConfigs().isEmpty()) {
                        config = res.getDeviceConfigs().get(0);
                    }
                    if (config != null && socketItems != null) {
                        try {
                            handleUpdateSocketName(socketItems, config.getDeviceConfig(), false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (handler != null) {
                        handler.onSuccess(result);
                    }
                }

            });
        }
        return true;
    }

    /**
     * A null item fails with a ParameterException before any request. The config sent lists every
     * cached socket's name for the chosen store, so the other sockets keep theirs.
     */
    public boolean updateSocketItemName(int reqNum, final SocketItem socketItem, final String newAlias, final boolean isPublic,
            final PlatformResultHandler hanlder) {
        if (socketItem == null) {
            if (hanlder != null) {
                hanlder.onOtherFailure(null,
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
        try {
            String deviceConfig = handleEncodeDeviceConfigJson(socketItem, newAlias, isPublic);
            // The encoded config is sent to the public or the private store. Each branch updates
            // its name locally only after the platform accepts the change.
            if (isPublic) {
                Session.getSession().setDeviceConfig(reqNum, this.deviceId, deviceConfig, new SmartSocketHandler(hanlder) {

                    @Override
                    public void onSuccess(PlatformResult result) {
                        socketItem.setSocketName(newAlias);
                        if (hanlder != null) {
                            hanlder.onSuccess(null);
                        }
                    }
                });
            } else {
                Session.getSession().setPrivateDeviceConfig(reqNum, this.deviceId, deviceConfig, new SmartSocketHandler(hanlder) {

                    @Override
                    public void onSuccess(PlatformResult result) {
                        socketItem.setPrivateSocketName(newAlias);
                        if (hanlder != null) {
                            hanlder.onSuccess(null);
                        }
                    }
                });
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (hanlder != null) {
                hanlder.onOtherFailure(null,
                        new HttpClientException(HttpClientException.ClientException.ParameterException));
            }
            return false;
        }
    }

    @Override
    public String toString() {
        return "SmartSocket [socketItems=" + socketItems + ", deviceCmdInfo=" + deviceCmdInfo + ", smartSocketProductConfig="
                + smartSocketProductConfig + ", deviceConfig=" + deviceConfig + ", timeTasks=" + timeTasks + ", isMainSocketOn="
                + isMainSocketOn + "]";
    }

}
