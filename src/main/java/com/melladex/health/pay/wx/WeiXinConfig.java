/*
 * Holds WeChat payment identifiers and key as static string constants.
 */
package com.melladex.health.pay.wx;

public class WeiXinConfig {
	// 应用ID
	public static final String APP_ID = "";
	// 商户号
	public static final String MCH_ID = "";
	// API安全
	public static final String API_KEY = "YOUR_API_KEY";
}
