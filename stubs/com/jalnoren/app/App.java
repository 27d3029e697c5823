/*
 * onCreate publishes the instance and SELF_PATH; isMainProcess is false when no listed process has
 * this pid.
 */
package com.jalnoren.app;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Process;

/**
 * Stand-in for the host app's SDK, which is not this project's: the host Application that loads the plug-ins.
 */
public class App extends Application {
    private static App instance;
    public boolean debug;

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        C.Path.SELF_PATH = getFilesDir().getAbsolutePath();
    }

    /**
     * Whether this process is the app's main one, named as the package.
     */
    public boolean isMainProcess() {
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
