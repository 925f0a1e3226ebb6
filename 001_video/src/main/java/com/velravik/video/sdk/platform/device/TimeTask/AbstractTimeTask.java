/*
 * Base for scheduled tasks. It holds the shared schedule fields: time of day, weekday list,
 * run-once flag and enabled flag. Subclasses supply the byte codec for one task and for a list of
 * tasks, plus the control command the task belongs to. The type parameter T lets each subclass's
 * parse methods return its own type.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;

import java.util.List;

/**
 * 定时任务
 */

public abstract class AbstractTimeTask<T extends AbstractTimeTask> {
    /**
     * SmartCurtainTimeTask encodes only the low 16 bits of this value.
     */
    private int mMinutesOfDay;

    /**
     * Stored as the given reference, not a copy, so later changes to the caller's list show up
     * here.
     */
    private List<Week> mWeekList;

    private boolean mIsExecuteOnce;

    private boolean mEnable;

    public void setMinutesOfDay(int minutesOfDay) {
        this.mMinutesOfDay = minutesOfDay;
    }

    public int getMinutesOfDay() {
        return mMinutesOfDay;
    }

    public void setWeekList(List<Week> weekList) {
        this.mWeekList = weekList;
    }

    public List<Week> getWeekList() {
        return mWeekList;
    }

    public void setIsExecuteOnce(boolean isExecuteOnce) {
        this.mIsExecuteOnce = isExecuteOnce;
    }

    public boolean isExecuteOnce() {
        return mIsExecuteOnce;
    }

    public void setEnable(boolean enable) {
        this.mEnable = enable;
    }

    public boolean isEnable() {
        return mEnable;
    }

    /**
     * Builds a new task from one encoded record; the receiver's own fields are not read in
     * SmartCurtainTimeTask's version.
     */
    public abstract T parseByteDataToTimeTask(byte[] data);

    public abstract byte[] parseTimeTaskToByteData();

    protected abstract List<T> handleDatasToTimeTasks(byte[] datas);

    protected abstract byte[] handleTimeTasksToDatas(List<T> tasks);

    public abstract SupportControlCmd getSupportControlCmd();


}
