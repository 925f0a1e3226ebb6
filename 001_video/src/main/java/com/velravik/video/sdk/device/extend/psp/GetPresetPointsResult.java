/*
 * Carries the preset point entries of a reply as raw PspInfo records and converts them into
 * PresetPoint objects. setBody stores the entries and records their count. getPresetPointList
 * turns the 0/1 flags into booleans.
 */
package com.velravik.video.sdk.device.extend.psp;

import com.velravik.video.sdk.device.extend.DeviceExtendJsonResult;

import java.util.ArrayList;
import java.util.List;

public class GetPresetPointsResult extends DeviceExtendJsonResult {
    class Body {
        List<PspInfo> psp_info;
    }

    /**
     * Raw form of one preset point, with integer flags for default and set; the getters and
     * setters expose the fields unchanged.
     */
    public static class PspInfo {
        int psp_id;
        String psp_name;
        int psp_default;
        int is_set;

        public int getPsp_id() {
            return psp_id;
        }

        public void setPsp_id(int psp_id) {
            this.psp_id = psp_id;
        }

        public String getPsp_name() {
            return psp_name;
        }

        public void setPsp_name(String psp_name) {
            this.psp_name = psp_name;
        }

        public int getPsp_default() {
            return psp_default;
        }

        public void setPsp_default(int psp_default) {
            this.psp_default = psp_default;
        }

        public int getIs_set() {
            return is_set;
        }

        public void setIs_set(int is_set) {
            this.is_set = is_set;
        }
    }

    /**
     * Stays null until setBody receives a non-null list.
     */
    private Body body;
    int count;

    /**
     * Passing null leaves the body and count unchanged. Otherwise the caller's list is stored as
     * given, and count becomes its size, for example 3 for three entries.
     */
    public void setBody(List<PspInfo> psp_info) {
        if (null != psp_info) {
            this.body = new Body();

            this.body.psp_info = psp_info;

            this.count = psp_info.size();
        }
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns a fresh list on every call, empty when no body is set. A flag counts as true only
     * when it equals 1, so a psp_default of 2 gives isDefault false.
     */
    public List<PresetPoint> getPresetPointList() {
        List<PresetPoint> list = new ArrayList<>();
        if (body != null && body.psp_info != null) {
            for (PspInfo info : body.psp_info) {
                PresetPoint p = new PresetPoint();

                p.setId(info.psp_id);
                p.setName(info.psp_name);
                p.setDefault(info.psp_default == 1);
                p.setValid(info.is_set == 1);

                list.add(p);
            }
        }

        return list;
    }
}
