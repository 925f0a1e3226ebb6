/*
 * Reads and writes a device's timed tasks by turning a typed callback into a platform request.
 * Each static method works out the concrete task class from the handler's generic type argument
 * and builds a throwaway instance of it through its no-argument constructor. That instance
 * supplies the command code and does the byte conversion. getTimeTasks fetches report data and
 * decodes it, while controlTimeTasks encodes the given list into one byte array and runs it as a
 * command. In both, a wrapping PlatformResultHandler turns the platform reply into a task list and
 * forwards failures with the caller's request id.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:时间任务控制器 用于其子类获取定时任务 以及发送到设备 其子类会定义此泛型并且创建自定义handler
 */
public class TimeTaskController {

    /**
     * Description: 返回接口的回调函数
     */
    public static interface TimeTaskResultHandler<T extends AbstractTimeTask> {

        /**
         * Description: 获取或者发送成功 返回定时任务list
         */
        public void onSuccess(int requestID, List<T> taskList);

        /**
         * Description: http请求错误（例如网络问题）
         */
        public void onOtherFailure(int requestID, HttpException e);

        /**
         * Description: 指令操作错误 （例如设备命令错误，设备执行不成功）
         */
        public void onCommandExecFailure(int requestID, int platformErrorCode);
    }

    /**
     * Description: 返回所有定时任务
     * 
     * @param requestID
     *            请求id
     * @param devcieID
     *            设备id
     * @param handler
     *            TimeTaskResultHandler<?>类型 泛型为具体定时任务的类
     * @return
     */
    public static <T extends AbstractTimeTask<T>> boolean getTimeTasks(final int requestID,
            String devcieID, final TimeTaskResultHandler<T> handler) {
        // 由于java的泛型机制
        @SuppressWarnings("unchecked")
        final Class<T> tcls = (Class<T>) ((ParameterizedType) handler.getClass()
                .getGenericInterfaces()[0]).getActualTypeArguments()[0];
        // The wrapper runs when the report request completes, and it builds its own prototype
        // instance because the one made below is declared later in the outer method and cannot be
        // captured here.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {

            @Override
            public void onSuccess(PlatformResult result) {
                // Assumes the session answers this request with a GetDeviceReportDataResult; any
                // other result type fails the cast with a ClassCastException.
                List<byte[]> byteDatas = ((GetDeviceReportDataResult) result).getByteDatas();
                T tIns = null;
                try {
                    // getDeclaredConstructor with setAccessible lets a task class keep a private
                    // no-argument constructor; a class without one lands in the
                    // NoSuchMethodException branch.
                    Constructor<T> tConstr = tcls.getDeclaredConstructor();
                    tConstr.setAccessible(true);
                    tIns = tConstr.newInstance();
                } catch (NoSuchMethodException e1) {
                    e1.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                // Every reflection failure above is only printed, so this check turns it into an
                // exception thrown from inside the callback, and the caller's handler is not
                // notified.
                if (tIns == null) {
                    throw new NullPointerException("T instance is null");
                }
                List<T> list = new ArrayList<T>();
                // Only the first byte array is decoded; a null or empty payload gives the handler
                // an empty list rather than null.
                if (tIns != null && byteDatas != null && !byteDatas.isEmpty()) {
                    list = tIns.handleDatasToTimeTasks(byteDatas.get(0));
                }
                if (handler != null)
                    handler.onSuccess(requestID, list);
            }

            // Both failure kinds pass straight through, with the caller's request id in place of
            // the platform result.
            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null)
                    handler.onOtherFailure(requestID, exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int platformCode) {
                if (handler != null)
                    handler.onCommandExecFailure(requestID, platformCode);
            }
        };
        // This instance only supplies the command code for the request; decoding happens later in
        // the wrapper.
        T tIns = null;
        try {
            Constructor<T> tConstr = tcls.getDeclaredConstructor();
            tConstr.setAccessible(true);
            tIns = tConstr.newInstance();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (tIns == null) {
            throw new NullPointerException("T instance is null");
        }
        // Returns whatever the session reports for issuing the request; the handler is called
        // later through tempHandler.
        return Session.getSession().getDeviceReportDataV4(requestID, devcieID,
                tIns.getSupportControlCmd().getCmd(), tempHandler);
    }

    /**
     * Description: 发送定时任务
     * 
     * @param requestID
     *            请求id
     * @param devcieID
     *            设备id
     * @param taskList
     *            定时任务的列表
     * @param handler
     *            TimeTaskResultHandler<?>类型 泛型为具体定时任务的类
     * @return
     */
    public static <T extends AbstractTimeTask<T>> boolean controlTimeTasks(final int requestID,
            String devcieID, List<T> taskList, final TimeTaskResultHandler<T> handler) {
        // Takes the first interface of the handler's runtime class and its first type argument.
        // The handler must therefore be non-null and be a class, such as an anonymous one, that
        // directly implements TimeTaskResultHandler with a concrete task type. A class whose first
        // interface carries no type argument fails the ParameterizedType cast before any request
        // is sent.
        @SuppressWarnings("unchecked")
        final Class<T> tcls = (Class<T>) ((ParameterizedType) handler.getClass()
                .getGenericInterfaces()[0]).getActualTypeArguments()[0];
        // The command reply is decoded with the same conversion as fetched data.
        PlatformResultHandler tempHandler = new PlatformResultHandler() {

            @Override
            public void onSuccess(PlatformResult result) {
                // The handler receives whatever task list the reply's byte arguments decode to,
                // not the list that was sent.
                List<byte[]> byteDatas = ((IotRunCmdResult) result).getByteArgs();
                T tIns = null;
                try {
                    Constructor<T> tConstr = tcls.getDeclaredConstructor();
                    tConstr.setAccessible(true);
                    tIns = tConstr.newInstance();
                } catch (NoSuchMethodException e1) {
                    e1.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                if (tIns == null) {
                    throw new NullPointerException("T instance is null");
                }
                List<T> list = new ArrayList<T>();
                if (tIns != null && byteDatas != null && !byteDatas.isEmpty()) {
                    list = tIns.handleDatasToTimeTasks(byteDatas.get(0));
                }
                if (handler != null)
                    handler.onSuccess(requestID, list);
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException exception) {
                if (handler != null)
                    handler.onOtherFailure(requestID, exception);
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int platformCode) {
                if (handler != null)
                    handler.onCommandExecFailure(requestID, platformCode);
            }
        };
        // Here the prototype supplies both the command code and the encoding of taskList.
        T tIns = null;
        try {
            Constructor<T> tConstr = tcls.getDeclaredConstructor();
            tConstr.setAccessible(true);
            tIns = tConstr.newInstance();
        } catch (NoSuchMethodException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        if (tIns == null) {
            throw new NullPointerException("T instance is null");
        }
        // The whole task list becomes a single byte array, sent as the only element of the byte
        // argument list.
        byte[] data = tIns.handleTimeTasksToDatas(taskList);
        ArrayList<byte[]> dataList = new ArrayList<byte[]>();
        dataList.add(data);
        // Where SmartCurtain passes its hub id and sub id, this call passes the device id in both
        // positions, with the byte list as the only argument list filled.
        return Session.getSession().iotRunCmdV4(requestID, devcieID,
                tIns.getSupportControlCmd().getCmd(), devcieID, null, null, null, dataList,
                tempHandler);
    }
}
