/*
 * Builds a CreateHome request on the V4 base class with a home name and a location string.
 */
package com.velravik.video.sdk.platform.request.v4;

import com.velravik.video.sdk.platform.base.V4BaseRequest;
import com.velravik.video.sdk.platform.entity.v4.Point;

public class CreateHomeRequest extends V4BaseRequest {

    public Body body = new Body();

    public class Body {
        String home_name;
        String home_location;
    }

    public CreateHomeRequest(int request_id, String homeName, Point point) {
        super("CreateHome", request_id);
        body.home_name = homeName;
        // Joins latitude, then longitude, with a comma; a null point throws a NullPointerException
        // here.
        body.home_location = point.latitude+","+point.longitude;
    }
}
