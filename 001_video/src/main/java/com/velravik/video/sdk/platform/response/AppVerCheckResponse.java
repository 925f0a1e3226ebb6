/*
 * Carries an app version check reply: the new version name and numeric id, its change log,
 * download link, file MD5 and update time.
 */
package com.velravik.video.sdk.platform.response;

public class AppVerCheckResponse
{
    public String soft_ver;
    public String update_log;
    public String downurl;
    public String file_md5;
    public String update_time;
    public int soft_verid;
}
