/*
 * Holds a certificate detail payload: a domain plus a list of certificate file entries, each with
 * an expiry timestamp, a last-update timestamp and a file string. Gson fills the fields, reading
 * the JSON keys given in @SerializedName where they differ from the field names.
 */
package com.jalnoren.plugin.cer.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CerDetailBean {
    private String domain;
    /**
     * Read from the "cert_list" key; Gson leaves it null when the key is absent, so callers must
     * check before iterating.
     */
    @SerializedName("cert_list")
    private List<CerFileBean> cerList;

    /**
     * Static so Gson can create entries without an enclosing instance.
     */
    public static class CerFileBean {
        /**
         * 证书到期时间 时间戳
         */
        @SerializedName("expiretime")
        private long expireTime;
        /**
         * 最后一次更新时间
         */
        @SerializedName("updatetime")
        private long updateTime;
        private String file;

        public long getExpireTime() {
            return expireTime;
        }

        public String getFile() {
            return file;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    public List<CerFileBean> getCerList() {
        return cerList;
    }

    public String getDomain() {
        return domain;
    }

    public void setCerList(List<CerFileBean> cerList) {
        this.cerList = cerList;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
