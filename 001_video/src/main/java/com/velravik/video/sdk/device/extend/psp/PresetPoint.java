/*
 * Plain mutable bean holding one preset's id, name and two flags; the name is null and both flags
 * are false until set.
 */
package com.velravik.video.sdk.device.extend.psp;

/**
 * One preset point of a channel, as read by GetPresetPointsResult and sent by
 * SetPresetPointsRequest.
 */
public class PresetPoint {
    private int id;
    private String name;
    private boolean isDefault;
    private boolean isValid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDefault() {
        return isDefault;
    }

    /**
     * Default Gson works on fields rather than accessors, so JSON it reads or writes uses the keys
     * isDefault and isValid.
     */
    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }
}
