/*
 * Firmware (ROM) update states, each paired with an integer. getValue gives a state's number, and
 * getType turns a number back into its state.
 */
package com.velravik.video.sdk.platform.constant.v4;

public enum RomStatus {
  /** Rom状态:无需更新 */
  NO_NEED_UPDATE(0),
  /** Rom状态:需要更新 */
  NEED_UPDATE(1),
  /** Rom状态:下载更新包中 */
  LOADING_FOR_UPDATE(3),
  /** Rom状态:升级中 */
  UPDATING(4),
  /** Rom状态:升级失败 */
  UPDATE_FAIL(5);

  private int num;

  RomStatus(int num) {
    this.num = num;
  }

  public int getValue() {
    return num;
  }

  /**
   * The numbers 0, 1, 3, 4 and 5 have states. Any other number, 2 included, falls through and
   * returns null.
   */
  public static RomStatus getType(int num) {
    if (NO_NEED_UPDATE.num == num) {
      return NO_NEED_UPDATE;
    } else if (NEED_UPDATE.num == num) {
      return NEED_UPDATE;
    } else if (LOADING_FOR_UPDATE.num == num) {
      return LOADING_FOR_UPDATE;
    } else if (UPDATING.num == num) {
      return UPDATING;
    } else if (UPDATE_FAIL.num == num) {
      return UPDATE_FAIL;
    }
    return null;
  }

}
