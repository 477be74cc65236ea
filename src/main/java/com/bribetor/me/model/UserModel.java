/*
 * Models the token-login reply and, nested inside it, the current user with an org whose type
 * classifies the account. All fields are read-only. The token from getAccess_token is what
 * MeServer.current needs.
 */
package com.bribetor.me.model;

/**
 * 登录结果（access_token，失败时 error）
 */
public class UserModel {

    private String access_token;
    private String error;

    public String getAccess_token() {
        return access_token;
    }

    public String getError() {
        return error;
    }

    /**
     * 当前用户
     */
    public static class UserBean {

        private String username;
        private String name;
        private String headImage;
        private OrgBean org;

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getHeadImage() {
            return headImage;
        }

        public OrgBean getOrg() {
            return org;
        }

        /**
         * 用户所属类型，"5" 为会员
         */
        public static class OrgBean {

            /**
             * The type is a String, so compare it with equals against "5", not ==.
             */
            private String type;

            public String getType() {
                return type;
            }
        }
    }
}
