/*
 * Maps country abbreviations to CHINA or USA.
 */
package com.velravik.video.sdk.cloud.storage.constant;

public enum Country {
    /**
     * 中国
     */
    CHINA("CN"),
    /**
     * 美国
     */
    USA("EN");
    private String country;

    Country(String country) {
        this.country = country;
    }

    public String getAbbr() {
        return country;
    }

    /**
     * Returns USA for every input other than "CN", including null, "US" and "EN"; getAbbr on USA
     * gives "EN", not "US".
     */
    public static Country getCountry(String country) {
        if (CHINA.country.equals(country)) {
            return CHINA;
        } else if (USA.country.equals(country) || "US".equals(country)) {
            return USA;
        } else {
            return USA;
        }
    }
}
