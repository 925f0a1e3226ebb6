/*
 * Holds one device message as a plain bean, filled through its setters and read back through its
 * getters after it has crossed an Intent. Alarm details, the attachment and the cloud-record
 * fields sit side by side. pushStyle tells a device alarm from other messages such as a share,
 * whose details hang in the inner PushMsgShareSub. Every field reachable from it, including the
 * enums and the inner share object with its ShareMessage, has to be serializable for the whole
 * message to pass as one extra.
 */
package com.velravik.video.comm.entity;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.sdk.cloud.storage.constant.RecordStoreSite;
import com.velravik.video.sdk.platform.entity.ShareMessage;

import java.io.Serializable;

/**
 * A device message, from the push channel (VelravikService) or a platform message list. Sent to
 * the app as a Serializable Intent extra.
 */
public class PushMsg implements Serializable {
    /**
     * Kept fixed at 1L, so a serialized message still reads after compatible changes such as an
     * added field; changing a field's type still breaks reading of old forms.
     */
    private static final long serialVersionUID = 1L;

    private String msgId;
    private String pushId;
    private String deviceId;
    private String reporterAcc;
    private String reporterAccLikeName;
    private String reporterAccRemark;
    /**
     * A bare int rather than a DoorbellAction, so any number passes through unchanged.
     */
    private int doorBellAction;
    /**
     * Enums serialize by constant name, so renaming a PushMsgType constant breaks reading of an
     * already serialized message.
     */
    private PushMsgType msgType;
    private String msgTitle;
    private String msgBody;
    private boolean hasAttachment;
    private String attType;
    private String attPath;
    private boolean hasRecord;
    /**
     * Start and length of the record that goes with the message, held apart from the alarm time
     * and the create time.
     */
    private long recordStartTime;
    private long recordTimeLen;
    private RecordStoreSite recordSite;
    private String recordPath;
    /**
     * Seconds from the platform lists; the push channel's occurrenceTime as delivered.
     */
    private long createTime;
    /**
     * Held apart from createTime; nothing in this class relates the two.
     */
    private long alarmTime;
    /**
     * Null until set; AlarmLevel.getAlarmLevel also returns null for a number it does not know, so
     * readers have to allow for null.
     */
    private AlarmLevel alarmLevel;
    private String alarmDeviceId;
    /**
     * Device channel number, 0 unless set.
     */
    private int channel;
    /**
     * The push channel's msgType (2 = other message such as a share; else a device alarm).
     */
    private int pushStyle;
    /**
     * Null unless set. Because it is an inner-class instance, it is made from an existing PushMsg
     * (msg.new PushMsgShareSub()) and carries a hidden reference back to that PushMsg.
     */
    private PushMsgShareSub pushShareMsg;

    /**
     * A share message from the push channel.
     */
    public class PushMsgShareSub implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * A String here, unlike the outer long createTime, so no time conversion happens for share
         * messages.
         */
        private String create_time;
        private String msg_id;
        private int msg_type;
        private String receiver_id;
        private ShareMessage shareMsgEntity;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getMsg_id() {
            return msg_id;
        }

        public void setMsg_id(String msg_id) {
            this.msg_id = msg_id;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public String getReceiver_id() {
            return receiver_id;
        }

        public void setReceiver_id(String receiver_id) {
            this.receiver_id = receiver_id;
        }

        public ShareMessage getShareMsgEntity() {
            return shareMsgEntity;
        }

        public void setShareMsgEntity(ShareMessage shareMsgEntity) {
            this.shareMsgEntity = shareMsgEntity;
        }
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setReporterAcc(String reporterAcc) {
        this.reporterAcc = reporterAcc;
    }

    public void setReporterAccLikeName(String reporterAccLikeName) {
        this.reporterAccLikeName = reporterAccLikeName;
    }

    public void setReporterAccRemark(String reporterAccRemark) {
        this.reporterAccRemark = reporterAccRemark;
    }

    public void setDoorBellAction(int doorBellAction) {
        this.doorBellAction = doorBellAction;
    }

    public PushMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(PushMsgType msgType) {
        this.msgType = msgType;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setHasAttachment(boolean hasAttachment) {
        this.hasAttachment = hasAttachment;
    }

    public String getAttType() {
        return attType;
    }

    public void setAttType(String attType) {
        this.attType = attType;
    }

    public String getAttPath() {
        return attPath;
    }

    public void setAttPath(String attPath) {
        this.attPath = attPath;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }

    public long getRecordStartTime() {
        return recordStartTime;
    }

    public void setRecordStartTime(long recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setRecordTimeLen(long recordTimeLen) {
        this.recordTimeLen = recordTimeLen;
    }

    public void setRecordSite(RecordStoreSite recordSite) {
        this.recordSite = recordSite;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public AlarmLevel getAlarmLevel() {
        return alarmLevel;
    }

    public void setAlarmLevel(AlarmLevel alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public String getAlarmDeviceId() {
        return alarmDeviceId;
    }

    public void setAlarmDeviceId(String alarmDeviceId) {
        this.alarmDeviceId = alarmDeviceId;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getPushStyle() {
        return pushStyle;
    }

    public void setPushStyle(int pushStyle) {
        this.pushStyle = pushStyle;
    }

    public PushMsgShareSub getPushShareMsg() {
        return pushShareMsg;
    }

    public void setPushShareMsg(PushMsgShareSub pushShareMsg) {
        this.pushShareMsg = pushShareMsg;
    }
}
