/*
 * Represents a scheduled smart-light action (time of day, repeat days, switch state, brightness
 * and RGB colour) and converts it to and from a fixed 8-byte record. Byte 0-1 hold the minute of
 * day big-endian, byte 2 packs the enable flag in bit 0 and Monday to Sunday in bits 1 to 7, byte
 * 3 the switch state, byte 4 brightness and bytes 5-7 red, green and blue. Lists of tasks become
 * one flat byte array by laying these records end to end, and a flat array is split back into
 * 8-byte slices that are decoded one by one.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartLightTimeTask extends AbstractTimeTask<SmartLightTimeTask> {
    private static final String TAG = SmartLightTimeTask.class.getSimpleName();

    /**
     * Protected, so outside callers obtain instances through the Builder or by decoding a record.
     */
    protected SmartLightTimeTask() {
    }

    /**
     * Size of one encoded task; it fixes the offset of task i in a flat array at i * 8.
     */
    public static final int BYTE_LENGTH = 8;

    /**
     * Held as an int but only the low 8 bits are encoded, so 300 is written as 44.
     */
    private int brightness = 0;

    private int r = 0;

    private int g = 0;

    private int b = 0;

    private Switch mSwitch;

    /**
     * Defaults are a one-shot, enabled task at minute 0 with black colour, zero brightness and no
     * switch or week list set.
     */
    public static class Builder {
        private List<Week> weekList;
        private int minutesOfDay;
        private boolean isExecuteOnce = true;
        private boolean enable = true;
        private int brightness = 0;
        private int r = 0;
        private int g = 0;
        private int b = 0;
        private Switch mSwitch;

        public Builder() {
        }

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

        public Builder setBrightness(int brightness) {
            this.brightness = brightness;
            return this;
        }

        public Builder setRGBColor(int r, int g, int b) {
            this.r = r;
            this.g = g;
            this.b = b;
            return this;
        }

        public Builder setSwitch(Switch mSwitch) {
            this.mSwitch = mSwitch;
            return this;
        }

        /**
         * Copies every collected value onto a fresh task, so one Builder can produce several
         * tasks.
         */
        public SmartLightTimeTask build() {
            SmartLightTimeTask smartLightTimeTask = new SmartLightTimeTask();
            smartLightTimeTask.setIsExecuteOnce(isExecuteOnce);
            smartLightTimeTask.setMinutesOfDay(minutesOfDay);
            smartLightTimeTask.setWeekList(weekList);
            smartLightTimeTask.setEnable(enable);
            smartLightTimeTask.setRGBColor(r, g, b);
            smartLightTimeTask.setSwitch(mSwitch);
            smartLightTimeTask.setBrightness(brightness);
            return smartLightTimeTask;
        }
    }

    public void setRGBColor(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * Writes red, green and blue into the first three slots of the caller's array rather than
     * returning a new one; arrays shorter than 3 are rejected.
     */
    public void getRGBColor(int[] color) {
        if (color.length < 3) {
            throw new IllegalArgumentException("colors length is too small");
        }
        color[0] = r;
        color[1] = g;
        color[2] = b;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setSwitch(Switch mSwitch) {
        this.mSwitch = mSwitch;
    }

    public Switch getSwitch() {
        return mSwitch;
    }

    /**
     * Encoding dereferences the switch, and for repeating tasks the week list, so both must be set
     * beforehand.
     */
    @Override
    public byte[] parseTimeTaskToByteData() {
        byte[] data = new byte[BYTE_LENGTH];
        int mask = 0xff;
        int minutesOfDay = getMinutesOfDay();
        List<Week> weekList = getWeekList();
        // Splits the minute of day big-endian: 450 gives 450 >> 8 = 1 in byte 0 and 450 & 0xff =
        // 194 in byte 1.
        byte firstByte = (byte) ((minutesOfDay >> 8) & mask);
        byte secondByte = (byte) ((minutesOfDay) & mask);
        data[0] = firstByte;
        data[1] = secondByte;
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[0] and data[1]");
        byte thirdByte;
        // One-shot tasks carry only the enable bit, so any days in the week list are not written.
        if (isExecuteOnce()) {
            thirdByte = (byte) (((isEnable() ? 1 : 0)) & mask);
        } else {
            // Each day sets one bit above the enable bit; enabled on Monday and Friday gives 1 | 2
            // | 32 = 35.
            thirdByte = (byte) (
                    ((isEnable() ? 1 : 0)) |
                            (((weekList.contains(Week.MONDAY) ? 1 : 0) << 1) & mask) |
                            (((weekList.contains(Week.TUESDAY) ? 1 : 0) << 2) & mask) |
                            (((weekList.contains(Week.WEDNESDAY) ? 1 : 0) << 3) & mask) |
                            (((weekList.contains(Week.THURSDAY) ? 1 : 0) << 4) & mask) |
                            (((weekList.contains(Week.FRIDAY) ? 1 : 0) << 5) & mask) |
                            (((weekList.contains(Week.SATURDAY) ? 1 : 0) << 6) & mask) |
                            (((weekList.contains(Week.SUNDAY) ? 1 : 0) << 7) & mask)
            );
        }
        data[2] = thirdByte;
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[2]");
        // Only the low 8 bits of the switch state fit in the byte.
        byte fourByte = (byte) (getSwitch().getState() & mask);
        data[3] = fourByte;
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[3]");
        byte fiveByte = (byte) (getBrightness() & mask);
        data[4] = fiveByte;
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[4]");
        int[] colors = new int[3];
        getRGBColor(colors);
        // Each colour channel is truncated to 8 bits, so values are meant to lie in 0 to 255.
        byte sixByte = (byte) (colors[0] & mask);
        byte sevenByte = (byte) (colors[1] & mask);
        byte eightByte = (byte) (colors[2] & mask);
        data[5] = sixByte;
        data[6] = sevenByte;
        data[7] = eightByte;
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[5] , data[6] and data[7]");
        return data;
    }

    /**
     * Builds a new task from the record and leaves this instance untouched; anything other than
     * exactly 8 bytes is rejected.
     */
    @Override
    public SmartLightTimeTask parseByteDataToTimeTask(byte[] data) {
        if (data.length != BYTE_LENGTH) throw new IllegalArgumentException("data length is not match");
        int mask = 0xff;
        Builder smartLightTimeTaskBuilder = new Builder();
        // Java bytes are signed, so & 0xff turns a stored 200 (read back as -56) into 200 again.
        smartLightTimeTaskBuilder.setRGBColor(data[5] & mask, data[6] & mask, data[7] & mask);
        smartLightTimeTaskBuilder.setBrightness(data[4] & mask);
        smartLightTimeTaskBuilder.setSwitch(Switch.getSwitch(data[3] & mask));
        smartLightTimeTaskBuilder.setEnable(((data[2]) & 1) == 1);
        List<Week> weekList = new ArrayList<>();
        // The sign extension of data[2] does not disturb these tests, because each shifted value
        // is masked to its lowest bit.
        if (((data[2] >> 1) & 1) == 1) weekList.add(Week.MONDAY);
        if (((data[2] >> 2) & 1) == 1) weekList.add(Week.TUESDAY);
        if (((data[2] >> 3) & 1) == 1) weekList.add(Week.WEDNESDAY);
        if (((data[2] >> 4) & 1) == 1) weekList.add(Week.THURSDAY);
        if (((data[2] >> 5) & 1) == 1) weekList.add(Week.FRIDAY);
        if (((data[2] >> 6) & 1) == 1) weekList.add(Week.SATURDAY);
        if (((data[2] >> 7) & 1) == 1) weekList.add(Week.SUNDAY);
        // Reassembles the minute of day: bytes 1 and 194 give 256 | 194 = 450.
        int minutesOfDay = ((data[0] << 8) & 0xff00) | (data[1] & mask);
        smartLightTimeTaskBuilder.setMinutesOfDay(minutesOfDay);
        // A one-shot task is inferred from an empty day set; a repeating task encoded with no days
        // therefore decodes as one-shot.
        smartLightTimeTaskBuilder.setIsExecuteOnce(weekList.size() == 0);
        smartLightTimeTaskBuilder.setWeekList(weekList);
        return smartLightTimeTaskBuilder.build();
    }

    /**
     * A null input yields null and an empty array yields an empty list.
     */
    @Override
    protected List<SmartLightTimeTask> handleDatasToTimeTasks(byte[] datas) {
        if (datas != null) {
            List<SmartLightTimeTask> tasks = new ArrayList<>();
            // Integer division drops a trailing partial record: 20 bytes give 2 tasks and the last
            // 4 bytes are ignored.
            int tasksNum = datas.length / BYTE_LENGTH;
            DanaLog.d(TAG, "handleDatasToTimeTasks: tasks num = " + tasksNum);
            for (int i = 0; i < tasksNum; i++) {
                byte[] eachData = new byte[BYTE_LENGTH];
                for (int j = 0; j < BYTE_LENGTH; j++) {
                    eachData[j] = datas[i * BYTE_LENGTH + j];
                }
                DanaLog.d(TAG, "handleDatasToTimeTasks: tasks i = " + i + "; data = " + Arrays.toString(eachData));
                SmartLightTimeTask task = parseByteDataToTimeTask(eachData);
                tasks.add(task);
                DanaLog.d(TAG, "handleDatasToTimeTasks: tasks add data");
            }
            return tasks;
        } else {
            return null;
        }
    }

    /**
     * A null list yields null; an empty list yields a zero-length array.
     */
    @Override
    protected byte[] handleTimeTasksToDatas(List<SmartLightTimeTask> tasks) {
        if (tasks != null) {
            DanaLog.d(TAG, "handleTimeTasksToDatas: tasks != null");
            byte[] datas = new byte[tasks.size() * BYTE_LENGTH];
            for (int i = 0; i < tasks.size(); i++) {
                DanaLog.d(TAG, "handleTimeTasksToDatas: tasks i = " + i);
                SmartLightTimeTask task = tasks.get(i);
                byte[] eachData = task.parseTimeTaskToByteData();
                DanaLog.d(TAG, "handleTimeTasksToDatas: parseToByteData");
                // Places task i at offset i * 8, keeping list order as record order.
                System.arraycopy(eachData, 0, datas, i * BYTE_LENGTH, BYTE_LENGTH);
                DanaLog.d(TAG, "handleTimeTasksToDatas: arrayCopy");
            }
            return datas;
        } else {
            return null;
        }
    }

    /**
     * Identifies the control command that scheduled smart-light tasks belong to.
     */
    @Override
    public SupportControlCmd getSupportControlCmd() {
        return SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME;
    }
}
