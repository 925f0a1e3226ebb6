/*
 * Holds a parsed platform reply and turns its code_msg and body JSON trees into typed objects
 * through the shared Json helper. The single-object getters return null when the field is absent.
 * The list getters always return a new list, which is empty when the field is missing or is not a
 * JSON array.
 */
package com.velravik.video.sdk.platform.base;

import com.velravik.video.sdk.http.data.Json;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

public class BaseResponse {

    public int request_id;
    public int code;
    public int count;
    public JsonElement code_msg;
    public JsonElement body;

    /**
     * 获取response中的code_msg字段，json格式转为java bean，可以是簇类型的实体
     *
     * @param claxx code_msg json 转成的java bean的 类型
     * @return java bean
     */
    public <T> T getCodeMsg(Class<T> claxx) {
        // Re-serialises the JsonElement to text and parses it again into claxx. A parse failure is
        // not caught here.
        return code_msg != null ? Json.get().toObject(code_msg.toString(), claxx) : null;
    }

    /**
     * 获取response中的code_msg字段，json格式转为java bean list，可以是簇类型的实体
     *
     * @param claxx code_msg json 转成的java bean的 类型
     * @return JavaBean List
     */
    public <T> List<T> getCodeMsgAsList(Class<T> claxx) {
        List<T> list = new ArrayList<T>();

        if (code_msg != null && code_msg.isJsonArray()) {
            JsonArray array = code_msg.getAsJsonArray();
            for (JsonElement e : array) {
                try {
                    // Empty objects are skipped, so the list can be shorter than the array.
                    // Example: [{}, {"a":1}] yields one element.
                    if ("{}".equals(e.toString())) {
                        continue; //跳过空对象
                    }
                    list.add(Json.get().toObject(e.toString(), claxx));
                } catch (Exception ex) {
                    // A failing element is logged and skipped rather than aborting the loop, so
                    // the remaining elements are still converted.
                    ex.printStackTrace();
                }
            }
        }

        return list;
    }

    /**
     * 获取response中的body字段，json格式转为java bean，可以是簇类型的实体
     *
     * @param claxx body 转成的java bean的 类型
     * @return java bean
     */
    public <T> T getBody(Class<T> claxx) {
        return body != null ? Json.get().toObject(body.toString(), claxx) : null;
    }

    /**
     * 获取response中的body字段，json格式转为java bean list，可以是簇类型的实体
     *
     * @param claxx body 转成的java bean的 类型
     * @return JavaBean List
     */
    public <T> List<T> getBodyAsList(Class<T> claxx) {
        List<T> list = new ArrayList<T>();

        if (body != null && body.isJsonArray()) {
            JsonArray array = body.getAsJsonArray();
            for (JsonElement e : array) {
                try {
                    if ("{}".equals(e.toString())) {
                        continue;                       //跳过空对象
                    }
                    list.add(Json.get().toObject(e.toString(), claxx));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        return list;
    }

    /**
     * 获取response的body字段，json对象数据
     *
     * @return json String
     */
    public String getBody() {
        // Returns the body as JSON text without conversion, or null when absent.
        return body != null ? body.toString() : null;
    }
}
