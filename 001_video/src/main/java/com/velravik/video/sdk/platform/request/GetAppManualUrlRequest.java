/*
 * Builds the "GetAppManualUrl" command from the app type and version plus SDK-wide values:
 * manufacturer code, API type and device language.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.comm.entity.AppType;
import com.velravik.video.sdk.Velravik;

import java.util.Locale;

public class GetAppManualUrlRequest extends BaseVideoRequest {

    private Body body = new Body();

    class Body {
        String core_code;
        int app_core;
        String app_version;
        int app_type;
        String app_lang;
    }

    public GetAppManualUrlRequest(int request_id, AppType app_type, String app_version) {
        // Paging is fixed to page 1 with page size 1.
        super("GetAppManualUrl", request_id, 1, 1);
        this.body.core_code = Velravik.getManufactureCode();
        this.body.app_type = app_type.getNum();
        this.body.app_core = Velravik.getApiType().getNum();
        this.body.app_version = app_version;
        // The language comes from the default Locale at construction time, for example "en".
        this.body.app_lang = Locale.getDefault().getLanguage();
    }
}
