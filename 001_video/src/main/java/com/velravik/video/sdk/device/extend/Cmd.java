/*
 * String constants naming device commands, grouped by device kind. Only the string values are
 * matched against messages, so renaming a field is harmless but changing a value is not.
 */
package com.velravik.video.sdk.device.extend;

public class Cmd {
    // GarageDoorControl

    public final static String GARAGE_DOOR_CONTROL = "GarageDoorControl";
    public final static String GET_GARAGE_DOOR_STATE = "GetGarageDoorState";


    // SportDV
    public final static String SPORTDV_GET_SDSTORAGE_INFO = "SdGetInfo";
    /**
     * The SportDV values are short forms that differ from the constant names, so search by value
     * when tracing a message.
     */
    public final static String SPORTDV_GET_SDRECORD_LIST = "SdListFile";
    public final static String SPORTDV_DELETE_SDRECORD = "SdDelFile";
    public final static String SPORTDV_GET_CONFIG = "ConfGet";
    public final static String SPORTDV_SET_CONFIG = "ConfSet";
    public final static String SPORTDV_GET_DEV_SPECIFICATION = "DevSpecGet";

    //DV
    public final static String DV_GET_BATTERY_STATUS = "GetBatteryStatus";
    public final static String DV_GET_SIGNAL_STATUS = "GetSignalStatus";
    public final static String DV_GET_SD_STATUS = "GetSdStatus";
    public final static String DV_SNAPSHOT = "Snapshot";
    public final static String DV_GET_RECORD_STATUS = "GetRecordStatus";
    public final static String DV_CONTROL_RECORD = "ControlRecord";
    /**
     * The one constant the dispatcher checks. A message whose "cmd" equals this is parsed as
     * DvNotifyRecordStatusChangeRequest and broadcast, in addition to normal handling.
     */
    public final static String DV_NOTIFY_RECORD_STATUS_CHANGE = "NotifyRecordStatusChange";


    //FloorLamp
    public final static String FLOORLAMP_CONTROL_LINKSWITCH = "ControlFloorLampLinkSwitch";
    public final static String FLOORLAMP_OBTAIN_LINKSWITCH_STATE = "ObtainFloorLampLinkSwitchState";

    //PSP cmd
    public final static String CALL_PSP = "CallPsp";
    public final static String GET_PSP = "GetPsp";
    public final static String SET_PSP = "SetPsp";
    public final static String SET_PSP_DEF = "SetPspDef";
    public final static String GET_PSP_IMAGE = "GetPspImage";
}
