/*
 * Represents a scheduled temperature-controller action (time of day, repeat days, switch, mode,
 * wind speed and two temperatures) and converts it to and from a fixed 10-byte record. Bytes 0-2
 * use the same layout as the other timed tasks: minute of day big-endian, then the enable bit plus
 * one bit per weekday. Byte 3 holds the switch state, byte 4 the mode, byte 5 the wind speed, and
 * bytes 6-7 and 8-9 each hold a temperature as a whole part and a single tenths digit. Flat arrays
 * are split into 10-byte slices for decoding, and lists are concatenated the same way for
 * encoding.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.Mode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TemperatureTimeTask extends AbstractTimeTask<TemperatureTimeTask> {
    private static final String TAG = TemperatureTimeTask.class.getSimpleName();

    /**
     * Size of one encoded task; task i starts at offset i * 10 in a flat array.
     */
    public static final int BYTE_LENGTH = 10;

    private Switch mSwitch;
    private Mode mMode;
    private WindSpeed mSpeed;
    /**
     * Encoded as a whole byte plus a tenths byte, so only one decimal place survives a round trip.
     */
    private float mFirstTemperature;
    private float mSecondTemperature;

    /**
     * Protected, so outside callers obtain instances through the Builder or by decoding a record.
     */
    protected TemperatureTimeTask() {
    }

    /**
     * Defaults are a one-shot, enabled task at minute 0 with both temperatures 0 and no switch,
     * mode, wind speed or week list.
     */
    public static class Builder {
        private List<Week> weekList;
        private int minutesOfDay;
        private boolean isExecuteOnce = true;
        private boolean enable = true;
        private Switch mSwitch;
        private Mode mode;
        private WindSpeed speed;
        private float firstTemperature;
        private float secondTemperature;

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

        public Builder setSwitch(Switch mSwitch) {
            this.mSwitch = mSwitch;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setWindSpeed(WindSpeed speed) {
            this.speed = speed;
            return this;
        }

        public Builder setFirstTemperature(float firstTemperature) {
            this.firstTemperature = firstTemperature;
            return this;
        }

        public Builder setSecondTemperature(float secondTemperature) {
            this.secondTemperature = secondTemperature;
            return this;
        }

        /**
         * Copies every collected value onto a fresh task, so one Builder can produce several
         * tasks.
         */
        public TemperatureTimeTask build() {
            TemperatureTimeTask task = new TemperatureTimeTask();
            task.setIsExecuteOnce(isExecuteOnce);
            task.setMinutesOfDay(minutesOfDay);
            task.setWeekList(weekList);
            task.setEnable(enable);
            task.setSwitch(mSwitch);
            task.setMode(mode);
            task.setWindSpeed(speed);
            task.setFirstTemperature(firstTemperature);
            task.setSecondTemperature(secondTemperature);
            return task;
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setWindSpeed(WindSpeed speed) {
        mSpeed = speed;
    }

    public WindSpeed getWindSpeed() {
        return mSpeed;
    }

    public void setFirstTemperature(float firstTemperature) {
        mFirstTemperature = firstTemperature;
    }

    public float getFirstTemperature() {
        return mFirstTemperature;
    }

    public void setSecondTemperature(float secondTemperature) {
        mSecondTemperature = secondTemperature;
    }

    public float getSecondTemperature() {
        return mSecondTemperature;
    }

    public void setSwitch(Switch mSwitch) {
        this.mSwitch = mSwitch;
    }

    public Switch getSwitch() {
        return mSwitch;
    }

    /**
     * Encoding dereferences the switch, mode and wind speed, and for repeating tasks the week
     * list, so all of them must be set beforehand.
     */
    @Override
    public byte[] parseTimeTaskToByteData() {
        byte[] data = new byte[BYTE_LENGTH];
        int mask = 0xff;
        int minutesOfDay = getMinutesOfDay();
        List<Week> weekList = getWeekList();
        // Splits the minute of day big-endian: 450 gives 1 in byte 0 and 194 in byte 1.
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
        // Switch, mode and wind speed are each written as the low 8 bits of their numeric value.
        byte fourByte = (byte) (getSwitch().getState() & mask);
        data[3] = fourByte;
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[3]");
        byte fiveByte = (byte) (getMode().getValue() & mask);
        data[4] = fiveByte;
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[4]");
        byte sixByte = (byte) (getWindSpeed().getValue() & mask);
        data[5] = sixByte;
        // For 25.5 the whole part is floor(25.5) = 25 and only its low 8 bits are kept.
        byte sevenByte = (byte) ((int) Math.floor(getFirstTemperature()) & mask);
        data[6] = sevenByte;
        // The tenths digit is floor(25.5 * 10) % 10 = 255 % 10 = 5; for 25.56 it is floor(255.6) %
        // 10 = 5, so further digits are dropped, not rounded.
        byte eightByte = (byte) ((int) (Math.floor(getFirstTemperature() * 10) % 10) & mask);
        data[7] = eightByte;
        byte nineByte = (byte) ((int) Math.floor(getSecondTemperature()) & mask);
        data[8] = nineByte;
        byte tenByte = (byte) ((int) (Math.floor(getSecondTemperature() * 10) % 10) & mask);
        data[9] = tenByte;
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[5] , data[6] and data[7]");
        return data;
    }

    /**
     * Builds a new task from the record and leaves this instance untouched; anything other than
     * exactly 10 bytes is rejected.
     */
    @Override
    public TemperatureTimeTask parseByteDataToTimeTask(byte[] data) {
        if (data.length != BYTE_LENGTH) {
            throw new IllegalArgumentException("data length is not match");
        }
        Builder builder = new Builder();
        // Rebuilds each temperature as whole part plus tenths: bytes 25 and 5 give 25 + 5 / 10f =
        // 25.5.
        builder.setSecondTemperature((data[8] & 0xff) + (data[9] & 0xff) / 10f);
        builder.setFirstTemperature((data[6] & 0xff) + (data[7] & 0xff) / 10f);
        // Each enum is looked up from its byte masked to 0 to 255, undoing Java's signed byte
        // reading.
        builder.setWindSpeed(WindSpeed.getWindSpeed(data[5] & 0xff));
        builder.setMode(Mode.getMode(data[4] & 0xff));
        builder.setSwitch(Switch.getSwitch(data[3] & 0xff));
        builder.setEnable((data[2] & 1) == 1);
        List<Week> weeks = new ArrayList<>();
        // The sign extension of data[2] does not disturb these tests, because each shifted value
        // is masked to its lowest bit.
        if (((data[2] >> 1) & 1) == 1) weeks.add(Week.MONDAY);
        if (((data[2] >> 2) & 1) == 1) weeks.add(Week.TUESDAY);
        if (((data[2] >> 3) & 1) == 1) weeks.add(Week.WEDNESDAY);
        if (((data[2] >> 4) & 1) == 1) weeks.add(Week.THURSDAY);
        if (((data[2] >> 5) & 1) == 1) weeks.add(Week.FRIDAY);
        if (((data[2] >> 6) & 1) == 1) weeks.add(Week.SATURDAY);
        if (((data[2] >> 7) & 1) == 1) weeks.add(Week.SUNDAY);
        // Reassembles the minute of day: bytes 1 and 194 give 256 | 194 = 450.
        int minutesOfDay = ((data[0] << 8) & 0xff00) | (data[1] & 0xff);
        builder.setMinutesOfDay(minutesOfDay);
        // A one-shot task is inferred from an empty day set; a repeating task encoded with no days
        // therefore decodes as one-shot.
        builder.setIsExecuteOnce(weeks.size() == 0);
        builder.setWeekList(weeks);
        return builder.build();
    }

    /**
     * A null input yields null and an empty array yields an empty list.
     */
    @Override
    protected List<TemperatureTimeTask> handleDatasToTimeTasks(byte[] datas) {
        if (datas != null) {
            List<TemperatureTimeTask> tasks = new ArrayList<>();
            // Integer division drops a trailing partial record: 25 bytes give 2 tasks and the last
            // 5 bytes are ignored.
            int tasksNum = datas.length / BYTE_LENGTH;
            DanaLog.d(TAG, "handleDatasToTimeTasks: tasks num = " + tasksNum);
            for (int i = 0; i < tasksNum; i++) {
                byte[] eachData = new byte[BYTE_LENGTH];
                for (int j = 0; j < BYTE_LENGTH; j++) {
                    eachData[j] = datas[i * BYTE_LENGTH + j];
                }
                DanaLog.d(TAG, "handleDatasToTimeTasks: tasks i = " + i + "; data = " + Arrays.toString(eachData));
                TemperatureTimeTask task = parseByteDataToTimeTask(eachData);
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
    protected byte[] handleTimeTasksToDatas(List<TemperatureTimeTask> tasks) {
        if (tasks != null) {
            DanaLog.d(TAG, "handleTimeTasksToDatas: tasks != null");
            byte[] datas = new byte[tasks.size() * BYTE_LENGTH];
            for (int i = 0; i < tasks.size(); i++) {
                DanaLog.d(TAG, "handleTimeTasksToDatas: tasks i = " + i);
                TemperatureTimeTask task = tasks.get(i);
                byte[] eachData = task.parseTimeTaskToByteData();
                DanaLog.d(TAG, "handleTimeTasksToDatas: parseToByteData");
                // Places task i at offset i * 10, keeping list order as record order.
                System.arraycopy(eachData, 0, datas, i * BYTE_LENGTH, BYTE_LENGTH);
                DanaLog.d(TAG, "handleTimeTasksToDatas: arrayCopy");
            }
            return datas;
        } else {
            return null;
        }
    }

    /**
     * Identifies the control command that scheduled temperature tasks belong to.
     */
    @Override
    public SupportControlCmd getSupportControlCmd() {
        return SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME;
    }
}
