/*
 * Holds the version-check reply: a status code and one data object with the new version's name and
 * number, the forced-upgrade flag and the package download URL that DownLoadAppService can fetch.
 */
package com.bribetor.shellapp.bean;

/**
 * 版本信息
 */
public class VersionBean {

    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String versionName;
        /**
         * An int flag rather than a boolean; it stays 0 when never filled.
         */
        private int ifForcedToUpgrade;
        private String apkDownloadUrl;
        private String versionNumber;

        public String getVersionName() {
            return versionName;
        }

        public int getIfForcedToUpgrade() {
            return ifForcedToUpgrade;
        }

        public String getApkDownloadUrl() {
            return apkDownloadUrl;
        }

        public String getVersionNumber() {
            return versionNumber;
        }
    }
}
