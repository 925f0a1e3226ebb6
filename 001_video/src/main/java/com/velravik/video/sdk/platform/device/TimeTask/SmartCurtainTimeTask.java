/*
 * Encodes a curtain schedule entry as a fixed 6-byte record and decodes it back. Bytes 0–1 hold
 * the start minute, big-endian. Byte 2 holds the enable bit plus Monday–Sunday bits. Bytes 3–5
 * hold the curtain track's state, number and state value. Instances come from the Builder or from
 * parsing. The list methods cut or join the records in BYTE_LENGTH steps.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.smartcurtain.CurtainTrack;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartCurtainTimeTask extends AbstractTimeTask<SmartCurtainTimeTask> {
    /** data byte长度 */
    public final static int BYTE_LENGTH = 6;
    private static final String TAG = "SmartCurtainTimeTask";
    private CurtainTrack curtainTrack;

    /**
     * Protected, so outside code gets instances through Builder or parseByteDataToTimeTask.
     */
    protected SmartCurtainTimeTask() {
    }

    /**
     * Defaults: run once and enabled, minute 0, and a null week list and track unless set.
     */
    public static class Builder {
        private List<Week> weekList;
        private int minutesOfDay;
        private boolean isExecuteOnce = true;
        private boolean enable = true;
        private CurtainTrack curtainTrack;

        public Builder setWeekList(List<Week> weekList) {
            this.weekList = weekList;
            return this;
        }

        public Builder setMinutesOfDay(int minutesOfDay) {
            this.minutesOfDay = minutesOfDay;
            return this;
        }

        public Builder setIsExecuteOnce(boolean isExecuteOnce) {
            this.isExecuteOnce = isExecuteOnce;
            return this;
        }

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }


        public Builder setCurtainTrack(CurtainTrack curtainTrack) {
            this.curtainTrack = curtainTrack;
            return this;
        }


        /**
         * Copies every builder field onto a fresh task; the week list is passed by reference.
         */
        public SmartCurtainTimeTask build() {
            SmartCurtainTimeTask task = new SmartCurtainTimeTask();
            task.setIsExecuteOnce(isExecuteOnce);
            task.setMinutesOfDay(minutesOfDay);
            task.setWeekList(weekList);
            task.setEnable(enable);

            task.setCurtainTrack(curtainTrack);

            return task;
        }
    }

    public void setCurtainTrack(CurtainTrack curtainTrack) {
        this.curtainTrack = curtainTrack;
    }

    public CurtainTrack getCurtainTrack() {
        return curtainTrack;
    }

    @Override
    public byte[] parseTimeTaskToByteData() {
        byte[] data = new byte[BYTE_LENGTH];
        int minutesOfDay = getMinutesOfDay();
        List<Week> weekList = getWeekList();
        DanaLog.d(TAG, "parseTimeTaskToByteData: data = "+ Arrays.toString(data));

        // 定时开始时间
        data[1] = (byte) ((minutesOfDay) & 0xFF);
        // Big-endian split, for example 510 minutes gives data[0] = 0x01 and data[1] = 0xFE.
        // Values above 65535 lose their high bits.
        data[0] = (byte) ((minutesOfDay >> 8) & 0xFF);

        // 是否执行一次,周一到周天
        if (isExecuteOnce()) {
            // A run-once task stores only the enable bit; the weekday bits stay 0 even if a week
            // list is set.
            data[2] = (byte) ((isEnable() ? 1 : 0) & 0xFF);
        } else {
            // Bit 0 holds enable and bits 1–7 hold Monday through Sunday. For example, an enabled
            // task on Monday and Friday gives 0x01 | 0x02 | 0x20 = 0x23.
            data[2] = (byte) ((isEnable() ? 1 : 0) & 0xFF
                    | ((weekList.contains(Week.MONDAY) ? 1 : 0) << 1) & 0xFF
                    | ((weekList.contains(Week.TUESDAY) ? 1 : 0) << 2) & 0xFF
                    | ((weekList.contains(Week.WEDNESDAY) ? 1 : 0) << 3) & 0xFF
                    | ((weekList.contains(Week.THURSDAY) ? 1 : 0) << 4) & 0xFF
                    | ((weekList.contains(Week.FRIDAY) ? 1 : 0) << 5) & 0xFF
                    | ((weekList.contains(Week.SATURDAY) ? 1 : 0) << 6) & 0xFF
                    | ((weekList.contains(Week.SUNDAY) ? 1 : 0) << 7) & 0xFF);
        }

        //窗帘
        CurtainTrack track = getCurtainTrack();
        // Only OPEN keeps its own state code; every other track state is written as CLOSE's code.
        data[3] = (byte) ((track.getTrackState()== CurtainTrack.TrackState.OPEN? CurtainTrack.TrackState.OPEN.getState():CurtainTrack.TrackState.CLOSE.getState())&0xFF);
        data[4] = (byte) (track.getTrackNo()& 0xFF);
        data[5] = (byte) (track.getTrackStateValue()&0xFF);
        return data;
    }

    @Override
    public SmartCurtainTimeTask parseByteDataToTimeTask(byte[] data) {
        if (data.length != BYTE_LENGTH) {
            throw new IllegalArgumentException("data length is not match");
        }
        DanaLog.d(TAG, "parseByteDataToTimeTask: data = " + Arrays.toString(data));
        Builder builder = new Builder();

        //窗帘
        CurtainTrack track = new CurtainTrack();
        track.setTrackStateValue(data[5]&0xFF);
        track.setTrackNo(data[4]&0xFF);
        // Only a byte value of exactly 1 is read back as OPEN; anything else becomes CLOSE.
        track.setTrackState((data[3]&0xFF)==1? CurtainTrack.TrackState.OPEN: CurtainTrack.TrackState.CLOSE);
        builder.setCurtainTrack(track);

        // 是否启用
        builder.setEnable(((data[2] & 0x01) == 1));

        // 是否执行一次,周一到周天
        List<Week> weekList = new ArrayList<>();
        if (((data[2] >> 1) & 0x01) == 1) {
            weekList.add(Week.MONDAY);
        }

        if (((data[2] >> 2) & 0x01) == 1) {
            weekList.add(Week.TUESDAY);
        }

        if (((data[2] >> 3) & 0x01) == 1) {
            weekList.add(Week.WEDNESDAY);
        }

        if (((data[2] >> 4) & 0x01) == 1) {
            weekList.add(Week.THURSDAY);
        }

        if (((data[2] >> 5) & 0x01) == 1) {
            weekList.add(Week.FRIDAY);
        }

        if (((data[2] >> 6) & 0x01) == 1) {
            weekList.add(Week.SATURDAY);
        }

        if (((data[2] >> 7) & 0x01) == 1) {
            weekList.add(Week.SUNDAY);
        }

        // 定时开始时间
        int minutesOfDay = (((data[0] << 8 ) & 0XFF00)|((data[1]) & 0xFF));

        builder.setMinutesOfDay(minutesOfDay);
        // Run-once is derived, not stored: a task with no weekday bits decodes as run-once. An
        // encoded repeating task with an empty week list therefore comes back as run-once.
        builder.setIsExecuteOnce(weekList.size() == 0);
        builder.setWeekList(weekList);
        return builder.build();
    }

    @Override
    protected List<SmartCurtainTimeTask> handleDatasToTimeTasks(byte[] datas) {
        if (datas != null) {
            List<SmartCurtainTimeTask> taskList = new ArrayList<>();
            SmartCurtainTimeTask task;
            int num = datas.length / BYTE_LENGTH;
            for (int i = 0; i < num; i++) {
                byte[] data = new byte[BYTE_LENGTH];
                for (int j = 0; j < BYTE_LENGTH; j++) {
                    data[j] = datas[i * BYTE_LENGTH + j];
                }
                task = parseByteDataToTimeTask(data);
                taskList.add(task);
            }
            return taskList;
        }
        return null;
    }

    @Override
    protected byte[] handleTimeTasksToDatas(List<SmartCurtainTimeTask> tasks) {
        if (tasks != null) {
            byte[] datas = new byte[tasks.size() * BYTE_LENGTH];
            for (int i = 0; i < tasks.size(); i++) {
                SmartCurtainTimeTask task = tasks.get(i);
                byte[] data = task.parseTimeTaskToByteData();
                System.arraycopy(data, 0, datas, i * BYTE_LENGTH, BYTE_LENGTH);
            }
            return datas;
        }
        return null;
    }


    @Override
    public SupportControlCmd getSupportControlCmd() {
        return SupportControlCmd.CONTROL_SMARTCURTAIN_DEFINITE_TIME;
    }

}
