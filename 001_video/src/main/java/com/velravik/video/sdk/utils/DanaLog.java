/*
 * Offers static logging overloads shaped like android.util.Log: message, object, tag, tag with
 * varargs, tag with Throwable, and object tag. Every one returns -1 and produces no output, so a
 * call has no effect beyond evaluating its arguments.
 */
package com.velravik.video.sdk.utils;

public final class DanaLog {

    private DanaLog(){
	}

	/**
	 * A static final boolean set from a literal is a compile-time constant, so callers that test
	 * isPrint get the value inlined into their own code and must be recompiled if it changes.
	 */
	public static final boolean isPrint = false;

	// Simple name of the class that called the public log method
	private static String getRunClassName() {
		StackTraceElement[] stackTraceElements = Thread.currentThread()
				.getStackTrace();
		String className = stackTraceElements[4].getClassName();
		int index = className.lastIndexOf('.') + 1;
		className = className.substring(index);
		return className;
	}

	/**
	 * msg is never read, so null is accepted, but the caller still builds the argument, so string
	 * concatenation at a call site costs time even though nothing is printed.
	 */
	public static int v(String msg) {
		return -1;
	}

	public static int d(String msg) {
		return -1;
	}

	public static int i(String msg) {
		return -1;
	}

	public static int w(String msg) {
		return -1;
	}

	public static int e(String msg) {
		return -1;
	}

	// =========Object输出
	public static int v(Object obj) {
		return -1;
	}

	public static int d(Object obj) {
		return -1;
	}

	public static int i(Object obj) {
		return -1;
	}

	public static int w(Object obj) {
		return -1;
	}

	public static int e(Object obj) {
		return -1;
	}

	// =========log tag===========
	public static int v(String tag, String msg) {
		return -1;
	}

	public static int d(String tag, String msg) {
		return -1;
	}

	public static int i(String tag, String msg) {
		return -1;
	}

	public static int w(String tag, String msg) {
		return -1;
	}

	public static int e(String tag, String msg) {
		return -1;
	}

	// =========log tag, Object===========
	public static int v(String tag, Object... msg) {
		return -1;
	}

	/**
	 * The varargs array is created at the call site on every call; d("t", 5) resolves here because
	 * no fixed-arity overload takes a String and an Integer.
	 */
	public static int d(String tag, Object... msg) {
		return -1;
	}

	public static int i(String tag, Object... msg) {
		return -1;
	}

	public static int w(String tag, Object... msg) {
		return -1;
	}

	public static int e(String tag, Object... msg) {
		return -1;
	}

	private static String getLogMessage(Object... msg) {
		String result = "";
		if (msg != null && msg.length > 0) {
			StringBuilder sb = new StringBuilder();
			for (Object s : msg) {
				if (msg != null && s != null) {
					sb.append(s.toString()).append(' ');
				}
			}
			result = sb.toString();
		}
		return result;
	}

	// =========log tag, Throwable===========

	public static int v(String tag, String msg, Throwable tr) {
		return -1;
	}

	public static int d(String tag, String msg, Throwable tr) {
		return -1;
	}

	public static int i(String tag, String msg, Throwable tr) {
		return -1;
	}

	public static int w(String tag, String msg, Throwable tr) {
		return -1;
	}

	public static int e(String tag, String msg, Throwable tr) {
		return -1;
	}

	// =========log tag, Object===========
	public static int v(Object tag, String msg) {
		return -1;
	}

	/**
	 * With a String tag and a String message, overload resolution picks d(String, String) as more
	 * specific, so this overload is reached only when the tag's static type is not String.
	 */
	public static int d(Object tag, String msg) {
		return -1;
	}

	public static int i(Object tag, String msg) {
		return -1;
	}

	public static int w(Object tag, String msg) {
		return -1;
	}

	public static int e(Object tag, String msg) {
		return -1;
	}

	public static int printMethodStack(String tag, String catalog) {
		return -1;
	}

}
