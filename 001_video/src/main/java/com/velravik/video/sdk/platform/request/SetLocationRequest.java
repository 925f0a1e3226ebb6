/*
 * Builds a SetLocation request holding a location type code, a guid and a location string.
 */
package com.velravik.video.sdk.platform.request;

import com.velravik.video.sdk.platform.constant.LocationType;
import com.velravik.video.sdk.platform.entity.Location;

public class SetLocationRequest extends BaseVideoRequest {

    private Body body = new Body();

    class Body {
        int type;
        String guid;
        String location;
    }

    /**
     * The first argument is named msgId here but goes to the base class in the same slot as seq in
     * the other requests.
     */
    public SetLocationRequest(int msgId, LocationType type, String guid, Location location) {
        super("SetLocation", msgId);
        // type must not be null, because getValue is called on it.
        body.type = type.getValue();
        body.guid = guid;

        // A null location is sent as ",". Otherwise the text comes from Location.toString().
        if(location == null) {
            body.location = ",";
        }
        else {
            body.location = location.toString();
        }
    }
}
