/*
 * SELF_PATH stays null until App.onCreate runs.
 */
package com.jalnoren.app;

/**
 * Stand-in for the host app's SDK, which is not this project's: the host's constants.
 */
public final class C {
    public static final class Path {
        /**
         * Folder of the certificates, under the assets and under {@link #SELF_PATH}.
         */
        public static final String CER_PATH = "cer/";
        /**
         * The app's private files dir, set by {@link App#onCreate()}.
         */
        public static String SELF_PATH;
    }
}
