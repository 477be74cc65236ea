/*
 * Mutable bean in which every field has a setter and most have getters; no field is checked or
 * derived, so whatever values the caller passes are stored unchanged.
 */
package com.bribetor.zhly.model;

import java.io.Serializable;

/**
 * The logged-in user, filled from the server's userInfo map and kept (Java-serialised) in the
 * settings store.
 */
public class User implements Serializable {

    /**
     * Fixed at 1 so copies saved in the settings store keep deserialising as long as field changes
     * stay compatible; a different value makes the old copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until setId is called; nothing in this class requires it to be set.
     */
    private String id;
    private String account;
    private String email;
    private String headImage;
    private String idCard;
    private String mobile;
    private String nickName;
    private String realName;
    private String qq;
    private String platform;
    /**
     * An int, not a String: it is 0 when setSex is never called, and no range is checked.
     */
    private int sex;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
