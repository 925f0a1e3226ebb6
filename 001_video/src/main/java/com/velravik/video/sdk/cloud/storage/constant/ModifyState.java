/*
 * Result codes of a file modification: 0 for success, 1 for a rename failure and 2 for a move
 * failure.
 */
package com.velravik.video.sdk.cloud.storage.constant;

/**
 * 文件修改状态码
 */
public enum ModifyState {
    /**
     * 成功
     */
    MODIFY_SUCCESS(0),
    /**
     * 重命名失败
     */
    RENAME_FAILED(1),
    /**
     * 移动文件失败
     */
    MOVE_FAILED(2);
    private int state;

    ModifyState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    /**
     * Any code outside 0 to 2 returns null, so a caller must not read a missing match as success.
     */
    public static ModifyState getModifyState(int state) {
        if (state == MODIFY_SUCCESS.state) {
            return MODIFY_SUCCESS;
        } else if (state == RENAME_FAILED.state) {
            return RENAME_FAILED;
        } else if (state == MOVE_FAILED.state) {
            return MOVE_FAILED;
        } else {
            return null;
        }
    }
}
