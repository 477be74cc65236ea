/*
 * Holds static string constants that other code reads as application and mini-program identifiers.
 */
package com.bribetor.home.utils;

public class AppConfig {
    // 微信开发平台应用ID
    public static final String WEIXIN_APP_ID = "WEIXIN_APP_ID_PLACEHOLDER";
    // 小程序id
    public static final String WEIXIN_XIAOCHENGXU_ID = "WEIXIN_MINI_PROGRAM_ID_PLACEHOLDER";
}
