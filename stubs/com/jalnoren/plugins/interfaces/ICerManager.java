/*
 * Tests cast element 0 to X509TrustManager.
 */
package com.jalnoren.plugins.interfaces;

import javax.net.ssl.TrustManager;

/**
 * Stand-in for the host app's SDK, which is not this project's: what the host calls on the certificate plug-in.
 */
public interface ICerManager {
    TrustManager[] getTrustManager();
}
