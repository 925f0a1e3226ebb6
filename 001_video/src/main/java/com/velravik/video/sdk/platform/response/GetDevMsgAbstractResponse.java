/*
 * Summarises one device's messages as the last message, the time the user last read them and the
 * unread count. restorePushMsg copies the last message field by field into a new PushMsg. It maps
 * the numeric type, save site and alarm level codes through the lookup methods of PushMsgType,
 * RecordStoreSite and AlarmLevel, and turns the two flag ints into booleans. Each call builds a
 * fresh PushMsg and leaves this response unchanged.
 */
package com.velravik.video.sdk.platform.response;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.sdk.cloud.storage.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;

public class GetDevMsgAbstractResponse {

    public String device_id;
    /**
     * Must be non-null before restorePushMsg is called, since that method reads its fields without
     * a check and would throw NullPointerException.
     */
    public MsgInfo last_msg;

    /**
     * 用户最近一次已阅读设备消息时间，精确到秒
     */
    public long read_time;

    /**
     * 未读消息数量
     */
    public int unread_count;

    /**
     * 由最后一条消息生成PushMsg
     */
    public PushMsg restorePushMsg() {
        PushMsg pushMsg = new PushMsg();
        // msg_id is an int here but PushMsg takes a string, so for example 1057 becomes "1057".
        pushMsg.setMsgId(String.valueOf(last_msg.msg_id));
        pushMsg.setPushId(last_msg.push_id);
        pushMsg.setDeviceId(last_msg.device_id);
        pushMsg.setReporterAcc(last_msg.reporter_name);
        pushMsg.setReporterAccLikeName(last_msg.reporter_like_name);
        pushMsg.setReporterAccRemark(last_msg.reporter_remark);
        // The alarm permission state is passed on unchanged as the door bell action value.
        pushMsg.setDoorBellAction(last_msg.state);
        pushMsg.setMsgType(PushMsgType.getMsgType(last_msg.msg_type));
        pushMsg.setMsgTitle(last_msg.msg_title);
        pushMsg.setMsgBody(last_msg.msg_body);
        // Any nonzero flag counts as true, so 2 gives true just as 1 does; only 0 gives false.
        pushMsg.setHasAttachment(last_msg.att_flag != 0);// 0-否 1-是
        pushMsg.setAttType(last_msg.att_type);
        pushMsg.setAttPath(last_msg.att_path);
        pushMsg.setHasRecord(last_msg.record_flag != 0);// 0-否 1-是
        pushMsg.setRecordStartTime(last_msg.start_time);
        pushMsg.setRecordTimeLen(last_msg.time_len);
        // The numeric save site, type and level codes become constants through their own lookup
        // methods, which decide what an unknown code maps to.
        pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(last_msg.save_site));
        pushMsg.setRecordPath(last_msg.save_path);
        // Times are copied as stored, with no unit conversion; alarm_time is in seconds according
        // to its field comment.
        pushMsg.setCreateTime(last_msg.create_time);
        pushMsg.setAlarmTime(last_msg.alarm_time);
        pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(last_msg.alarm_level));
        // Unlike the list reply, no channel is set, because this message type holds no channel
        // number.
        pushMsg.setAlarmDeviceId(last_msg.alarm_raw_deviceid);
        return pushMsg;
    }

    /**
     * Non-static inner class with package-private fields; restorePushMsg reads its fields to build
     * the PushMsg.
     */
    class MsgInfo {

        int msg_id;
        String device_id;
        String push_id;
        String reporter_name;//发送报警消息的猫眼绑定账号，单接口时该字段可能为空
        String reporter_like_name;//发送报警消息的猫眼绑定账号like name，单接口时该字段可能为空
        String reporter_remark;//发送报警消息的猫眼绑定账号remark，单接口时该字段可能为空
        int state;//报警权限状态值
        int msg_type;

        /**
         * 推送消息标题（多为空）
         */
        String msg_title;

        /**
         * 推送消息正文：
         * 即将展示给用户的通知栏消息提示内容，服务器根据消息类型、语言类型、用户设置的报警级别等条件按照指定格式拼装而成，
         * 服务器会根据不同的报警类型，对不同的位置（距离和方位）信息进行转换，转换为当前语言支持的字符串
         */
        String msg_body;

        int att_flag;
        String att_type;
        String att_path;
        int record_flag;
        long start_time;
        /**
         * time_len is a long here, while GetDevMsgListResponse holds it as an int.
         */
        long time_len;
        int save_site;
        String save_path;
        long create_time;

        /**
         * 报警时间，精确到秒
         */
        long alarm_time;
        int alarm_level;

        /**
         * 原始报警设备SN或原始触发设备ID，根据该字段决定是否展示原始报警设备标示信息，如无，则不展示
         */
        String alarm_raw_deviceid;

    }

}
