/*
 * Pairs a phone area code and its language label with a country code, a check flag and a row id.
 */
package com.velravik.video.sdk.platform.response;

public class GetCountryCodesResponse {
	public String phone_code;
	public String phone_code_lan;
	public String country_code;
	public int is_check;
	public int id;
}
