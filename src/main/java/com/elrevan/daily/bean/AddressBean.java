/*
 * Maps a JSON object with a "default" and a "backup" entry, each holding the same three host-keyed
 * string values, onto two nested beans through Gson's @SerializedName. The outer class only stores
 * and returns the two nested objects. Values stay exactly as received, and an entry missing from
 * the JSON leaves its field null.
 */
package com.elrevan.daily.bean;

import com.google.gson.annotations.SerializedName;

public class AddressBean {

    /**
     * The annotation is needed because "default" is a Java keyword and cannot be a field name, so
     * Gson is given the JSON key explicitly.
     */
    @SerializedName("default")
    private DefaultBean defaultAddressBean;
    @SerializedName("backup")
    private BackupBean backupAddressBean;

    public DefaultBean getDefaultAddressBean() {
        return defaultAddressBean;
    }

    public void setDefaultAddressBean(DefaultBean defaultAddressBean) {
        this.defaultAddressBean = defaultAddressBean;
    }

    public BackupBean getBackupAddressBean() {
        return backupAddressBean;
    }

    public void setBackupAddressBean(BackupBean backupAddressBean) {
        this.backupAddressBean = backupAddressBean;
    }

    public static class DefaultBean {

        @SerializedName("appapis.81.cn")
        private String defaultAppapis81Cn;
        @SerializedName("appapi.81.cn")
        private String defaultAppapi81Cn;
        @SerializedName("appimg.81.cn")
        private String defaultAppimg81Cn;

        public String getDefaultAppapis81Cn() {
            return defaultAppapis81Cn;
        }

        public void setDefaultAppapis81Cn(String defaultAppapis81Cn) {
            this.defaultAppapis81Cn = defaultAppapis81Cn;
        }

        public String getDefaultAppapi81Cn() {
            return defaultAppapi81Cn;
        }

        public void setDefaultAppapi81Cn(String defaultAppapi81Cn) {
            this.defaultAppapi81Cn = defaultAppapi81Cn;
        }

        public String getDefaultAppimg81Cn() {
            return defaultAppimg81Cn;
        }

        public void setDefaultAppimg81Cn(String defaultAppimg81Cn) {
            this.defaultAppimg81Cn = defaultAppimg81Cn;
        }
    }

    /**
     * Has the same three keys as DefaultBean but sits under the "backup" entry. It is a separate
     * type, so the two cannot be assigned to each other.
     */
    public static class BackupBean {

        @SerializedName("appapis.81.cn")
        private String backupAppapis81Cn;
        @SerializedName("appapi.81.cn")
        private String backupAppapi81Cn;
        @SerializedName("appimg.81.cn")
        private String backupAppimg81Cn;

        public String getBackupAppapis81Cn() {
            return backupAppapis81Cn;
        }

        public void setBackupAppapis81Cn(String backupAppapis81Cn) {
            this.backupAppapis81Cn = backupAppapis81Cn;
        }

        public String getBackupAppapi81Cn() {
            return backupAppapi81Cn;
        }

        public void setBackupAppapi81Cn(String backupAppapi81Cn) {
            this.backupAppapi81Cn = backupAppapi81Cn;
        }

        public String getBackupAppimg81Cn() {
            return backupAppimg81Cn;
        }

        public void setBackupAppimg81Cn(String backupAppimg81Cn) {
            this.backupAppimg81Cn = backupAppimg81Cn;
        }
    }
}
