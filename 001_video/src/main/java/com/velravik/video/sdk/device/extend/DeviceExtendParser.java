/*
 * Turns raw device message bytes into objects. The bytes are decoded to a String with the platform
 * default charset, then parsed with Gson into a caller-given class, or with org.json to read only
 * the "cmd" field. Each method catches its parse errors, prints the stack trace and returns null,
 * so callers must null-check.
 */
package com.velravik.video.sdk.device.extend;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceExtendParser {

    public DeviceExtendJsonResult parseResultToBaseResult(byte[] data) {
        Gson gson = new Gson();
        DeviceExtendJsonResult result;
        try {
            // Reads only the common fields; Gson ignores the extra fields of the full reply.
            result = gson.fromJson(new String(data), DeviceExtendJsonResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Behaves the same as parseRequest; a new Gson is built on every call.
     */
    public <T> T parseResult(byte[] data, Class<T> cls) {
        Gson gson = new Gson();

        T result;
        try {
            result = gson.fromJson(new String(data), cls);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public <T> T parseRequest(byte[] data, Class<T> cls){
        Gson gson = new Gson();

        T result;
        try {
            result = gson.fromJson(new String(data), cls);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Returns null when the bytes are not a JSON object or have no "cmd" field.
     */
    public String parseRequestCmd(byte[] data) {
        String cmd = null;
        try {
            String str = new String(data);
            JSONObject jsonObj = new JSONObject(str);
            cmd = jsonObj.getString("cmd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

}
