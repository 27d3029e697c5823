/*
 * Both life-cycle methods do nothing.
 */
package com.jalnoren.base;

/**
 * Stand-in for the host app's SDK, which is not this project's: the life cycle that the host calls on each plug-in.
 */
public class BasePlugin {
    public void onApplicationCreate() {
    }

    public void onDestroy() {
    }
}
