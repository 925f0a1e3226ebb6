/*
 * Holds one entry of a device's message list and turns it into a PushMsg through restorePushMsg.
 * The method copies each field into a new PushMsg and converts the int message id to a string. It
 * maps the message type, save site and alarm level codes through their lookup methods, treats
 * nonzero attachment and record flags as true, and also sets the channel number. Each call returns
 * a new object.
 */
package com.velravik.video.sdk.platform.response;

import com.velravik.video.comm.constant.AlarmLevel;
import com.velravik.video.comm.constant.PushMsgType;
import com.velravik.video.sdk.cloud.storage.constant.RecordStoreSite;
import com.velravik.video.comm.entity.PushMsg;

public class GetDevMsgListResponse {

    public String device_id;
    public String push_id;
    public int msg_id;


    public String reporter_name;//发送报警消息的猫眼绑定账号，单接口时该字段可能为空
    public String reporter_like_name;//发送报警消息的猫眼绑定账号like name，单接口时该字段可能为空
    public String reporter_remark;//发送报警消息的猫眼绑定账号remark，单接口时该字段可能为空
    public int state;//报警权限状态值

    public int msg_type;
/**
     * 推送消息标题（多为空）
     */
    public String msg_title;

    /**
     * 推送消息正文：
     * 即将展示给用户的通知栏消息提示内容，服务器根据消息类型、语言类型、用户设置的报警级别等条件按照指定格式拼装而成，
     * 服务器会根据不同的报警类型，对不同的位置（距离和方位）信息进行转换，转换为当前语言支持的字符串
     */
    public String msg_body;

    public int att_flag;
    public int record_flag;
    public String att_type;
    public String att_path;
    public long start_time;
    public int time_len;
    public int save_site;
    public String save_path;
    //创建时间精确到秒，端上请乘以1000L
    public long create_time;
    public long alarm_time;
    public int alarm_level;

    /**
     * 原始报警设备SN或原始触发设备ID，根据该字段决定是否展示原始报警设备标示信息，如无，则不展示
     */
    public String alarm_raw_deviceid;
    public int chan_no;

    public PushMsg restorePushMsg() {
        PushMsg pushMsg = new PushMsg();
        // For example, a msg_id of 305 becomes "305".
        pushMsg.setMsgId(String.valueOf(msg_id));
        pushMsg.setPushId(push_id);
        pushMsg.setDeviceId(device_id);
        pushMsg.setReporterAcc(reporter_name);
        pushMsg.setReporterAccLikeName(reporter_like_name);
        pushMsg.setReporterAccRemark(reporter_remark);
        // The alarm permission state fills the door bell action slot unchanged.
        pushMsg.setDoorBellAction(state);
        pushMsg.setMsgType(PushMsgType.getMsgType(msg_type));
        pushMsg.setMsgTitle(msg_title);
        pushMsg.setMsgBody(msg_body);
        // A flag of 0 gives false, and any other value, such as 1 or 2, gives true.
        pushMsg.setHasAttachment(att_flag != 0);// 0-否 1-是
        pushMsg.setAttType(att_type);
        pushMsg.setAttPath(att_path);
        pushMsg.setHasRecord(record_flag != 0);// 0-否 1-是
        pushMsg.setRecordStartTime(start_time);
        pushMsg.setRecordTimeLen(time_len);
        pushMsg.setRecordSite(RecordStoreSite.getRecordStoreSite(save_site));
        pushMsg.setRecordPath(save_path);
        // create_time goes in as seconds, unchanged; the multiplication by 1000L noted at the
        // field is not applied here.
        pushMsg.setCreateTime(create_time);
        pushMsg.setAlarmTime(alarm_time);
        pushMsg.setAlarmLevel(AlarmLevel.getAlarmLevel(alarm_level));
        pushMsg.setAlarmDeviceId(alarm_raw_deviceid);
        // chan_no is the one value this method copies that the abstract reply's version does not.
        pushMsg.setChannel(chan_no);
        return pushMsg;
    }

}
