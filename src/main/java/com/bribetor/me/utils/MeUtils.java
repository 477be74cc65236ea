/*
 * Turns a user type code into a label: "5" yields the member label, and any other code yields the
 * login prompt.
 */
package com.bribetor.me.utils;

public class MeUtils {

    public static String getUserType(String userTypeCode) {

        String userTypeStr;
        switch (userTypeCode) {
            case "5":
                userTypeStr = "会员";
                break;
            default:
                userTypeStr = "登录更精彩";
                break;
        }
        return userTypeStr;
    }
}
