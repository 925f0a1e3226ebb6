/*
 * Eight constants with no fields, compared by identity.
 */
package com.velravik.video.sdk.platform.constant;

/**
 * Kind of device, as the player, its renderers and LanDevice compare it.
 */
public enum DeviceType {
  IPC,
  DOOR_BELL,
  DVR,
  NVR,
  DVR_2,
  NVR_2,
  DVR_IRREGULAR,
  NVR_IRREGULAR
}
