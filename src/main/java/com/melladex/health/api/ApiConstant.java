/*
 * Declares one shared base URL string. Interface fields are implicitly public, static and final.
 */
package com.melladex.health.api;

public interface ApiConstant {
	public static String BASE_URL = "http://203.0.113.10/";
}
