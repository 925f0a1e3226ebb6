package com.velravik.video.sdk.platform.response;

/**
 * device_feature may be null or empty; check both before reading characters from it.
 */
public class GetDeviceFeatureResponse {

    public String device_id;//Device id(XXX-XXXXX-XXXXX)
    public String device_feature;//Five characters, said only one,other character may be an additional function.
                                 // On behalf of the five systems：ucos/linux/winCE/WebServer/wifisniffer. Feature is empty or returns an error indicating that the equipment is not added to the Velravik
}
