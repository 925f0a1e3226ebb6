/*
 * Public fields pairing a domain name with its list of IP strings.
 */
package com.velravik.video.sdk.platform.response;

import java.util.List;

public class QueryAResponse {
    public String domain_name;
    public List<String> ip_addr;
}
