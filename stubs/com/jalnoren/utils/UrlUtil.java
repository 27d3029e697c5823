package com.jalnoren.utils;

/**
 * Stand-in for the host app's SDK, which is not this project's: the server addresses. They come from the system property "cer.server", the
 * certificate server stand-in on this machine, http://127.0.0.1:8080/ when it is not set.
 */
public class UrlUtil {
    private static String server() {
        return System.getProperty("cer.server", "http://127.0.0.1:8080/");
    }

    public static String getCerUrl() {
        return server() + "cer/list";
    }

    public static String getUrl4ResourceUrl() {
        return server() + "res/";
    }
}
