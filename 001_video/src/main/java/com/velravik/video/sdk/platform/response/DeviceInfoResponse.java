/*
 * Describes a device by id and product code, with a media flag, its maker's name, phone, website,
 * shop site and logo path, and a photo path.
 */
package com.velravik.video.sdk.platform.response;

public class DeviceInfoResponse {
    public String device_id;
    public String product_code;
    public int is_media;
    public String fac_name;
    public String fac_phone;
    public String fac_website;
    public String fac_mallsite;
    public String fac_logopath;
    public String photo_path;
}
