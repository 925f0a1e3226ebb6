package com.velravik.video.sdk.platform.device.TimeTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.device.IotTestBase;
import com.velravik.video.sdk.platform.device.TimeTask.TimeTaskController.TimeTaskResultHandler;
import com.velravik.video.sdk.platform.device.smartcurtain.CurtainTrack;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.Mode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed;
import com.velravik.video.stubs.Waiter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeTaskControllerTest extends IotTestBase {

    /** Records the answer; each subclass names its task type, as TimeTaskController requires. */
    abstract static class Recorded<T> {
        /**
         * Null until onSuccess stores the answer list.
         */
        volatile List<T> tasks;
        /**
         * -1 while no failure arrived; 0 marks a non-platform failure, anything else is the
         * platform error code.
         */
        volatile int code = -1;

        public void onSuccess(int requestID, List<T> taskList) {
            tasks = taskList;
        }

        public void onOtherFailure(int requestID, HttpException e) {
            code = 0;
        }

        public void onCommandExecFailure(int requestID, int platformErrorCode) {
            code = platformErrorCode;
        }

        /**
         * Returns null on a failure or when 5 seconds pass without an answer.
         */
        List<T> await() {
            Waiter.waitFor(() -> tasks != null || code != -1, 5000);
            return tasks;
        }
    }

    /**
     * Each subclass fixes T, so an instance is a TimeTaskResultHandler for that one task type.
     */
    static class LightTasks extends Recorded<SmartLightTimeTask> implements TimeTaskResultHandler<SmartLightTimeTask> {
    }

    static class CurtainTasks extends Recorded<SmartCurtainTimeTask> implements TimeTaskResultHandler<SmartCurtainTimeTask> {
    }

    static class TemperatureTasks extends Recorded<TemperatureTimeTask> implements TimeTaskResultHandler<TemperatureTimeTask> {
    }

    /** Writes the list, reads it back through a new request and checks both answers hold the same tasks. */
    private <T extends AbstractTimeTask<T>> List<T> writeAndRead(String deviceId, SupportControlCmd cmd, List<T> tasks,
                                                                 Recorded<T> written, Recorded<T> read) {
        // The device gets product type 60608 and supports only the one timer command under test.
        iot.addDevice(deviceId, "60608", null).cmds(cmd);
        // The cast is needed because Recorded itself does not implement TimeTaskResultHandler; the
        // call must return true, and the answer comes later.
        assertTrue(TimeTaskController.controlTimeTasks(1, deviceId, tasks, (TimeTaskResultHandler<T>) written));
        // Tasks are compared through parseTimeTaskToByteData, so every field that encoding holds
        // must survive both the write answer and the read.
        assertEquals(bytes(tasks), bytes(written.await()));
        assertTrue(TimeTaskController.getTimeTasks(2, deviceId, (TimeTaskResultHandler<T>) read));
        assertEquals(bytes(tasks), bytes(read.await()));
        // Returns the read answer so the caller can check single fields that the byte comparison
        // does not name.
        return read.tasks;
    }

    /**
     * Arrays.toString turns each byte array into a string, so two lists compare element by element
     * with equals.
     */
    private static List<String> bytes(List<? extends AbstractTimeTask<?>> tasks) {
        List<String> list = new ArrayList<>();
        for (AbstractTimeTask<?> task : tasks) list.add(Arrays.toString(task.parseTimeTaskToByteData()));
        return list;
    }

    @Test
    public void lightTimersReadBackEqual() {
        List<SmartLightTimeTask> read = writeAndRead("light-1", SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME,
                Arrays.asList(new SmartLightTimeTask.Builder().setMinutesOfDay(450).setIsExecuteOnce(false)
                                .setWeekList(Arrays.asList(Week.MONDAY, Week.SUNDAY)).setSwitch(Switch.OPEN)
                                .setBrightness(80).setRGBColor(255, 128, 0).build(),
                        new SmartLightTimeTask.Builder().setMinutesOfDay(1380).setEnable(false)
                                .setSwitch(Switch.CLOSE).build()),
                new LightTasks(), new LightTasks());
        SmartLightTimeTask first = read.get(0);
        // 450 minutes of the day is 7 * 60 + 30, that is 07:30.
        assertEquals(450, first.getMinutesOfDay());
        assertEquals(Arrays.asList(Week.MONDAY, Week.SUNDAY), first.getWeekList());
        int[] rgb = new int[3];
        first.getRGBColor(rgb);
        assertEquals("[255, 128, 0]", Arrays.toString(rgb));
        // The second task never called setIsExecuteOnce, yet it reads back as execute-once, and
        // its setEnable(false) is kept.
        assertTrue(read.get(1).isExecuteOnce() && !read.get(1).isEnable());
    }

    @Test
    public void curtainTimersReadBackEqual() {
        // Track 2, state OPEN and value 75 must all come back in the read list.
        CurtainTrack track = new CurtainTrack();
        track.setTrackNo(2);
        track.setTrackState(CurtainTrack.TrackState.OPEN);
        track.setTrackStateValue(75);
        List<SmartCurtainTimeTask> read = writeAndRead("curtain-1", SupportControlCmd.CONTROL_SMARTCURTAIN_DEFINITE_TIME,
                Arrays.asList(new SmartCurtainTimeTask.Builder().setMinutesOfDay(420).setIsExecuteOnce(false)
                        .setWeekList(Arrays.asList(Week.SATURDAY)).setCurtainTrack(track).build()),
                new CurtainTasks(), new CurtainTasks());
        assertEquals(75, read.get(0).getCurtainTrack().getTrackStateValue());
        assertEquals(Arrays.asList(Week.SATURDAY), read.get(0).getWeekList());
    }

    @Test
    public void temperatureTimersReadBackEqual() {
        // 1200 minutes is 20:00; the task gets a switch, a mode, a wind speed and two
        // temperatures.
        List<TemperatureTimeTask> read = writeAndRead("thermo-1", SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME,
                Arrays.asList(new TemperatureTimeTask.Builder().setMinutesOfDay(1200).setSwitch(Switch.OPEN)
                        .setMode(Mode.HEATING).setWindSpeed(WindSpeed.LOW).setFirstTemperature(23.5f)
                        .setSecondTemperature(18f).build()),
                new TemperatureTasks(), new TemperatureTasks());
        TemperatureTimeTask task = read.get(0);
        assertEquals(Mode.HEATING, task.getMode());
        // 23.5 must come back to within 0.001, so the half degree is kept.
        assertEquals(23.5f, task.getFirstTemperature(), 0.001f);
        // No setIsExecuteOnce was called on this builder either, and the task reads back as
        // execute-once.
        assertTrue(task.isExecuteOnce());
    }
}
