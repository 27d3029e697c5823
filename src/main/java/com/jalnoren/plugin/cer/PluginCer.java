/*
 * Supplies the host with a certificate-backed TrustManager and keeps its certificates current.
 * getTrustManager builds a fresh array from CerTrustManager on every call. onApplicationCreate
 * starts an asynchronous certificate-list fetch through CerUpdater, only in the main process, so
 * other processes just read what is already on disk.
 */
package com.jalnoren.plugin.cer;

import com.jalnoren.app.App;
import com.jalnoren.base.BasePlugin;
import com.jalnoren.plugin.cer.trust.CerTrustManager;
import com.jalnoren.plugin.cer.trust.CerUpdater;
import com.jalnoren.plugins.interfaces.ICerManager;

import javax.net.ssl.TrustManager;

/**
 * 证书管理
 * 提供基于证书生成的 TrustManager，并在主进程启动时更新证书
 */
public class PluginCer extends BasePlugin implements ICerManager {

    @Override
    public TrustManager[] getTrustManager() {
        return CerTrustManager.getInstance().createTrustManagers();
    }

    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();
        if (App.get().isMainProcess()) {
            // 获取证书列表
            CerUpdater.getInstance().fetchCerList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
