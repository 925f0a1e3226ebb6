/*
 * Receives device log lines through a native listener in the VelravikEucVideo library, loaded when
 * the class initializes. It can also search the LAN or the local host for a listening port. All
 * state is static, and start and stop are synchronized so the native listener is started once
 * until stopped. nativeOnReceiveDanaLog and nativeOnSearchPort are invoked from native code. The
 * first forwards reformatted log lines to mLoglistener. The second stores the found port in
 * searchedPort, which the synchronous search methods return.
 */
package com.velravik.video.jni;

import com.velravik.video.sdk.utils.DanaLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DanaLogTail {
	
	static {
		System.loadLibrary("VelravikEucVideo");
	}

	private static boolean isStarted = false;
	
	/**
	 * Action codes delivered with each log callback: 0 carries a line, and 1 (disconnect) is
	 * ignored.
	 */
	private static final int ACTION_TYPE_SUCCESS = 0;
	
	private static final int ACTION_TYPE_DISCONECT = 1;
	
	public static final String LOCAL_IP = "127.0.0.1";
	
	public static final int DEFAULT_PORT = 35102;
	
	/**
	 * 15 * 1000 * 1000 = 15,000,000, passed as the timeout to both native searches.
	 */
	public static final int TIME_OUT = 15 * 1000 *1000;
	
	/**
	 * The formatter and builder are used only in nativeOnReceiveDanaLog. The builder is emptied
	 * after each line, so it holds nothing between calls.
	 */
	private static final SimpleDateFormat format       = new SimpleDateFormat("HH:mm:ss.SSS");
	
	private static final StringBuilder    builder      = new StringBuilder();
	
	public static OnReceiveDanaLogListener mLoglistener;
	
	public static OnSearchPortListener mSearchPortListener;
	
	/**
	 * Holds -1 until nativeOnSearchPort reports a port. The single-port searches reset it to -1
	 * before every search.
	 */
	private static int searchedPort = -1;
	
	public static interface OnReceiveDanaLogListener {
		
		void onReceiveDanaLog(String log);
	}
	
	public static interface OnSearchPortListener {
		
		void onSearchPort(String listenIp, String identity, String listenPort);
	}
	
	public static void start() {
		start(LOCAL_IP, DEFAULT_PORT, null);
	}
	
	public static void start(OnReceiveDanaLogListener listener) {
		start(LOCAL_IP, DEFAULT_PORT, listener);
	}
	
	public static void start(int listenPort, OnReceiveDanaLogListener listener) {
		start(LOCAL_IP, listenPort, listener);
	}
	
	/**
	 * 接收设备上报日志
	 */
	public static synchronized void start(String accessIp, int listenPort, OnReceiveDanaLogListener listener) {
		// The listener is replaced on every call. Native start runs only once until stop, so a new
		// address or port passed while started is ignored. A failed native start is tried again
		// on the next call.
		mLoglistener = listener;
		if (!isStarted) {
			isStarted = nativeStart(accessIp, listenPort);
			DanaLog.d("nativeStart:" + isStarted + " " + accessIp + ":" + listenPort);
		}
	}
	
	/**
	 * 局域网搜索其他设备，列出可用的侦听端口(返回格式: 侦听ip+identity+侦听端口）
	 * 
	 * @param listener
	 */
	public static synchronized void searchports(OnSearchPortListener listener) {
		// Results are not returned here; each port found arrives through nativeOnSearchPort to
		// this listener.
		mSearchPortListener = listener;
		nativeSearchports(TIME_OUT);
	}
	
	/**
	 * 局域网搜索其他设备，查找一个可用的侦听端口(返回格式: 侦听端口）
	 * 
	 * @return resultPort
	 */
	public static synchronized int searchportBySpecifyInfo(String identity, String Ip) {
		int resultPort = -1;
		searchedPort = -1;
		// resultPort is passed by value, so the native call cannot change it. The port comes from
		// searchedPort instead. If the callback reported 35102 and native returns true, the result
		// is 35102; a false return gives -1.
		if (nativeSearchport(Ip, identity, TIME_OUT, resultPort)) resultPort = searchedPort;
		return resultPort;
	}
	
	/**
	 * 在本机上搜索一个可用的侦听端口(返回格式: 侦听端口）
	 * 
	 * @return resultPort
	 */
	public static synchronized int searchportByMyDev(String identity) {
		int resultPort = -1;
		searchedPort = -1;
		// Same as searchportBySpecifyInfo, but searches only the local host.
		if (nativeSearchport(LOCAL_IP, identity, TIME_OUT, resultPort)) resultPort = searchedPort;
		return resultPort;
	}
	
	public static void setOnReceiveDanaLogListener(OnReceiveDanaLogListener listener) {
		mLoglistener = listener;
	}
	
	public static void setOnSearchPortListener(OnSearchPortListener listener) {
		mSearchPortListener = listener;
	}
	
	/**
	 * Always clears the listener and the started flag, so the next start calls native start again.
	 * Native stop runs only if native start succeeded.
	 */
	public static synchronized void stop() {
		mLoglistener = null;
		if (isStarted) {
			nativeStop();
			DanaLog.d("nativeStop");
		}
		isStarted = false;
	}
	
	private native static boolean nativeStart(String accessIp, int listenPort);
	
	private native static void nativeStop();
	
	private native static boolean nativeSearchport(String IP, String identityStr, int timeout, int resultPorts);
	
	private native static boolean nativeSearchports(int timeout);
	
	private static void nativeOnReceiveDanaLog(int actionType, String log) {
		// Lines that arrive after stop, or before a successful start, are dropped.
		if (!isStarted) return;
		
		try {
			switch (actionType) {
	        case ACTION_TYPE_SUCCESS:
	        	// A line longer than 25 characters has its first 25 replaced by the local time as
	        	// HH:mm:ss.SSS and a space. A 30-character line keeps only its last 5 characters
	        	// after the time. Shorter lines pass unchanged.
	        	if (log.length() > 25) {
	        		builder.append(format.format(new Date())).append(' ').append(log.substring(25));
					log = builder.toString();
					builder.delete(0, builder.length());
	        	}
				if (mLoglistener != null) {
					mLoglistener.onReceiveDanaLog(log);
				}
	        	break ;
	        case ACTION_TYPE_DISCONECT:
	        	break ;
	        default:
	        	break ;
			}
		} catch (Exception e) {
			// Exceptions from formatting or the listener are printed and not passed back into the
			// native caller.
			e.printStackTrace();
		}
	}
	
	private static void nativeOnSearchPort(String listenIp, String identity, int listenPort) {
		DanaLog.d("VelravikLogTail:search_port------identity = " + identity + " ; listenIp = " + listenIp + " ; listenPort = " + listenPort);
		// Stored before notifying, so a synchronous search that is waiting sees the port even when
		// no listener is set. The listener receives the port as a string.
		searchedPort = listenPort;
		if (mSearchPortListener != null) {
			mSearchPortListener.onSearchPort(listenIp, identity, String.valueOf(listenPort));
		}
	}

}
