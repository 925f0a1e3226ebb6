/*
 * Defines the log level, log type and read action enums, each with a lookup from its stored code,
 * and a LogMsg record that pairs a type code with a tag and a message. A lazily created singleton
 * declares the native methods for init, cache size, write, read, freeing a log and uninit. The
 * lookups never return null: an unknown code falls back to a fixed constant, so callers always get
 * a usable value.
 */
package com.velravik.video.jni;

public class DanaLogSave { 
	
	/**
	 * 3 * 1024 * 1024 = 3,145,728 bytes.
	 */
	private static final int CACHE_DEFAULT_SIZE = 3 * 1024 * 1024;

	/**
	 * Each level keeps a lowercase name, and getLogLevel maps that name back to the constant.
	 */
	public enum LogLevel {
		
		LOG_TRACE("trace"),
		
		LOG_DEBUG("debug"),
		
		LOG_INFO("info"),
		
		LOG_WARN("warn"),
		
		LOG_ERROR("error"),
		
		LOG_FATAL("fatal");
		
		private String level;
		
		private LogLevel(String level) {
			this.level = level;
		}
		
		public String getLevel() {
			return level;
		}
		
		/**
		 * String comparison runs from the constant side, so a null argument is safe. Both null and
		 * unknown names such as "verbose" return LOG_ERROR.
		 */
		public static LogLevel getLogLevel(String level) {
			
			if (LOG_TRACE.level.equals(level)) {
				
				return LOG_TRACE;
			} else if (LOG_DEBUG.level.equals(level)) {
				
				return LOG_DEBUG;
			} else if (LOG_INFO.level.equals(level)) {
				
				return LOG_INFO;
			} else if (LOG_WARN.level.equals(level)) {
				
				return LOG_WARN;
			} else if (LOG_ERROR.level.equals(level)) {
				
				return LOG_ERROR;
			} else if (LOG_FATAL.level.equals(level)) {
				
				return LOG_FATAL;
			}
			
			return LOG_ERROR;
		}
		
	}
	
	/**
	 * Each type carries an int code from 0 to 4 and a tag that is empty for every constant.
	 */
	public enum LogType {
		
		LOG_COMM(0x00, ""),

		LOG_CONN(0x01, ""),

		LOG_VIDEO(0x02, ""),
		
		LOG_APP_INFO(0x03, ""),
		
		LOG_APP_ERR(0x04, "");
		
		private int type;
		
		private String tag;
		
		private LogType(int type, String tag) {
			this.type = type;
			this.tag = tag;
		}
		
		public int getType() {
			return type;
		}
		
		public String getTag() {
			return tag;
		}
		
		/**
		 * Any code outside 0 to 4, for example 7, maps to LOG_APP_ERR.
		 */
		public static LogType getLogType(int type) {
			
			if (LOG_COMM.type == type) {
				
				return LOG_COMM;
			} else if (LOG_CONN.type == type) {
				
				return LOG_CONN;
			} else if (LOG_VIDEO.type == type) {
				
				return LOG_VIDEO;
			} else if (LOG_APP_INFO.type == type) {
				
				return LOG_APP_INFO;
			} else if (LOG_APP_ERR.type == type) {
				
				return LOG_APP_ERR;
			}
			
			return LOG_APP_ERR;
		}
		
	}
	
	public enum ReadAction {
		
		READ_RETAIN(0),
		
		READ_ERASE(1);
		
		private int action;
		
		private ReadAction(int action) {
			
			this.action = action;
		}
		
		public int getAction() {
			return action;
		}
		
		/**
		 * Only 1 maps to READ_ERASE. Every other value, including unknown ones, gives READ_RETAIN.
		 */
		public static ReadAction getReadAction(int action) {
			if (READ_RETAIN.action == action) {
				
				return READ_RETAIN;
			} else if (READ_ERASE.action == action) {
				
				return READ_ERASE;
			}
			
			return READ_RETAIN;
		}
	}
	
	/**
	 * Stores the type as its int code, and getLogType converts it back, so an unknown code reads
	 * as LOG_APP_ERR.
	 */
	public static class LogMsg {
		
		private int logType;
		
		private String logTag;
		
		private String logMsg;
		
		private long logHandler;
		
		private LogMsg() {
			super();
		}
		
		/**
		 * logType must not be null, because its code is read immediately.
		 */
		public LogMsg(LogType logType, String logTag, String logMsg) {
			this.logType = logType.getType();
			this.logTag = logTag;
			this.logMsg = logMsg;
		}
		
		public String getMsg() {
			return logMsg;
		}
		
		public LogType getLogType() {
			return LogType.getLogType(logType);
		}
		
		public String getTag() {
			return logTag;
		}
	}	
	
	private static volatile DanaLogSave mInstance;
	
	private int mCahceSize;
	
	private boolean mHasInit;
	
	private DanaLogSave() {
	}
	
	/**
	 * Double-checked locking on the volatile field creates at most one instance.
	 */
	public static DanaLogSave getInstance() {
		
		if (mInstance == null) {
			synchronized(DanaLogSave.class){
				if (mInstance == null) {
					mInstance = new DanaLogSave();
				}
			}
		}
		
		return mInstance;
	}
	
	private native boolean nativeLogInit();
	
	private native void nativeLogCacheSize(int cacheSize);
	
	private native boolean nativeLogWrite(int logType, String logTag, String logMsg);
	
	private native LogMsg nativeLogRead(int logType, String logTag, int action);
	
	private native void nativeFreeLog(long logHandler);
	
	private native boolean nativeLogUninit();
}
