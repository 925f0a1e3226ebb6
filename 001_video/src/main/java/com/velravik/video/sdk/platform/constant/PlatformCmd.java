/*
 * Names each platform operation; a result stores one as reqCmd, as GetAuthUserInfoListResult does
 * with getAuthUserInfoList. Constant names keep their exact case, such as ControlColors beside
 * login, so name() and valueOf use that spelling.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * 平台请求命令, 即 PlatformResult.getRequestCommand() 的取值
 */
public enum PlatformCmd {
    login,
    loginWithTokenAuth,
    loginWithDevAuth,
    getAuthUserInfoList,
    getDeviceList,
    getPublicDeviceList,
    getDeviceShareList,
    getCentralSubDeviceList,
    getHomeLifeDeviceInfo,
    queryDeviceState,
    iotRunCmd,
    getDeviceReportData,
    getDeviceCmd,
    getDeviceConfig,
    getPrivateDeviceConfig,
    setDeviceConfig,
    setPrivateDeviceConfig,
    getUserCloudToken,
    getUserDeviceCloudToken,
    getDownLoadObjectInfo,
    getUploadObjectInfo,
    getCloudRecordPlayInfo,
    getDeviceServers,
    ControlColors,
    setTime,
    setTimeSeason,
    setTimeZone,
    controlAutoModeTemperature,
    controlLockMode,
    controlTemperature,
    setHighProtectTemperature,
    setLowProtectTemperature,
    timeFunction,
    controlMotorInit,
    obtainCurtainState,
    controlCurtainState,
    obtainSmartSwitchState
}
