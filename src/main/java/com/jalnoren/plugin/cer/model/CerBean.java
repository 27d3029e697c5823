/*
 * Gson sets both fields from the answer; an absent status stays 0 and an absent data stays null.
 */
package com.jalnoren.plugin.cer.model;

/**
 * Gson model for the certificate list answer. status 1 means the request succeeded, and data holds
 * the AES-encrypted, Base64 JSON array of {@link CerDetailBean}.
 */
public class CerBean {
    private int status;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
