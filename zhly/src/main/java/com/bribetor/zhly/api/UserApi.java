/*
 * Sends account requests: SMS codes, password and code login, registration, avatar upload and
 * profile edits. Credential fields are Base64-encoded and converted to strings before sending,
 * while the other fields go as plain text. All calls except the upload use the cached post;
 * uploadImage uses the file overload, which sets no cache.
 */
package com.bribetor.zhly.api;

import android.content.Context;

import com.bribetor.zhly.utils.Base64Encode;
import com.bribetor.zhly.utils.JsonCallback;
import com.bribetor.zhly.utils.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserApi extends BaseApi {
    /**
     * 获取验证码
     *
     * @param phoneNumber 手机号码
     * @param context     页面对象
     * @param callback    回调
     */
    public static void sendCaptcha(String phoneNumber, Context context, JsonCallback<Map<String, String>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", phoneNumber);
        // The phone number goes unencoded here, unlike in captchaLogin.
        post(context, "mobile/login/asynGetSmsCode", params, callback);
    }

    /**
     * 密码登录
     *
     * @param account  用户名
     * @param password 密码
     * @param context  页面对象
     * @param callback 回调
     */
    public static void passwordLogin(String account, String password, Context context, JsonCallback<Map<String, Object>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Both login kinds share one endpoint and are told apart by loginType: "0" here, "1" in
        // captchaLogin.
        params.put("account", StringUtils.convertToString(Base64Encode.base64Encode(account)));
        params.put("password", StringUtils.convertToString(Base64Encode.base64Encode(password)));
        params.put("loginType", "0");
        post(context, "mobile/login/login", params, callback);
    }

    /**
     * 验证码登录
     *
     * @param phoneNumber 登录号码
     * @param authCode    验证码
     * @param context     页面对象
     * @param callback    回调
     */
    public static void captchaLogin(String phoneNumber, String authCode, Context context, JsonCallback<Map<String, Object>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", StringUtils.convertToString(Base64Encode.base64Encode(phoneNumber)));
        params.put("authCode", StringUtils.convertToString(Base64Encode.base64Encode(authCode)));
        params.put("loginType", "1");
        post(context, "mobile/login/login", params, callback);
    }


    /**
     * Same parameters as sendCaptcha, sent to a different endpoint.
     */
    public static void registerSendCaptcha(String phoneNumber, Context context, JsonCallback<Map<String, String>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNumber", phoneNumber);
        post(context, "mobile/login/isHavePhone", params, callback);
    }

    public static void register(String phoneNumber, String authCode, String password, String nickName, Context context, JsonCallback<Map<String, String>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("password", StringUtils.convertToString(Base64Encode.base64Encode(password)));
        params.put("authCode", StringUtils.convertToString(Base64Encode.base64Encode(authCode)));
        // Only password and auth code are encoded; the phone number and nickname go as plain text.
        params.put("phoneNumber", phoneNumber);
        params.put("nickName", nickName);
        post(context, "mobile/login/toRegister", params, callback);
    }

    public static void uploadImage(String userId, String filePath, Context context, JsonCallback<Map<String, Object>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", userId);
        // The user id travels both in the URL query and as a form field, with the image added as
        // the "file" field.
        post(context, String.format("mobile/upload/upload?id=%s", userId), params, new File(filePath), callback);
    }

    public static void saveInfo(String id, String name, int sex, String nickName, String photoPath, String idCard, String eMail, String qq, Context context, JsonCallback<Map<String, Object>> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("name", name);
        params.put("QQ", qq);
        params.put("email", eMail);
        params.put("nickName", nickName);
        params.put("idCard", idCard);
        // The int sex is sent as its decimal string, so 1 becomes "1".
        params.put("sex", String.valueOf(sex));
        post(context, "mobile/modifyUser/edit", params, callback);
    }
}
