/*
 * Builds TrustManagers from a KeyStore filled with X.509 certificates from two sources: the names
 * listed under the assets directory "cer", and every file in the app-private certificate directory
 * that CerUpdater downloads into. A lazily created singleton holds both locations.
 * createTrustManagers rebuilds the KeyStore from scratch on every call, so certificates downloaded
 * since the last call are picked up on the next one. loadCertificate opens one source, parses
 * every certificate in it and stores each under an alias made of its path and index. Any of the
 * caught checked exceptions makes createTrustManagers return null.
 */
package com.jalnoren.plugin.cer.trust;

import android.text.TextUtils;

import com.jalnoren.app.App;
import com.jalnoren.app.C;
import com.jalnoren.plugins.pao.DebugSystemPao;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Collection;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * Describe:TrustManager有关的类
 */
public class CerTrustManager {

    // region 变量 & 获取实例
    private static volatile CerTrustManager instance = null;
    // 本地assets目录下读取证书的目录
    private String[] assetCerFiles;
    // APP 私有目录下读取证书的目录
    private String localCerDir;

    // 应用内默认的证书放置路径
    private static final String CER_PATH = C.Path.CER_PATH;
    // assets 下存放证书的目录
    private static final String CER_DIR = "cer";
    private static final String CERT_TYPE = "X.509";
    private static final String KEYSTORE_NAME = "AndroidCAStore";
    private static final String TAG = CerTrustManager.class.getSimpleName();

    /**
     * The asset names are listed once, when the singleton is first created, so assets added later
     * are not seen by this instance.
     */
    private CerTrustManager() {
        try {
            assetCerFiles = App.get().getAssets().list(CER_DIR);
            localCerDir = C.Path.SELF_PATH + File.separator + CER_PATH;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * other threads.
     */
    public static CerTrustManager getInstance() {
        if (instance == null) {
            synchronized (CerTrustManager.class) {
                if (instance == null) {
                    instance = new CerTrustManager();
                }
            }
        }
        return instance;
    }
    // endregion

    /**
     * 根据证书生成对应的TrustManager
     */
    public TrustManager[] createTrustManagers() {
        TrustManagerFactory trustManagerFactory;
        try {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // 获取与Certificate有关类的语义帮助类 X.509 是加密证书的一种格式
            CertificateFactory certificateFactory = CertificateFactory.getInstance(CERT_TYPE);
            // Whichever store type is chosen, load(null) must run before setCertificateEntry,
            // which otherwise throws KeyStoreException.
            KeyStore keyStore;
            // 若是debug模式，则使用系统的CA证书仓库，否则创建默认类型的证书仓库
            if (LogUtil.isDebug() || App.get().debug) {
                // The system CA store comes with the device's installed CAs, so in debug the
                // certificates loaded below are trusted alongside them.
                keyStore = KeyStore.getInstance(KEYSTORE_NAME);
            } else {
                // A default-type store is empty after load(null), so in this branch only the asset
                // and cached certificates end up trusted.
                keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            }
            // 加载此 KeyStore，不读取输入流
            keyStore.load(null);
            // 加载assets目录下的证书
            for (final String assetCerFile : assetCerFiles) {
                // Type 0 opens the name through the asset manager, prefixed with CER_PATH.
                loadCertificate(keyStore, certificateFactory, 0, CER_PATH + assetCerFile);
            }
            // 本地缓存的证书列表
            List<File> cerLocalList = BBFileUtil.getFiles(new File(localCerDir));
            // A null or empty listing just means nothing has been downloaded yet; the asset
            // certificates are still used.
            if (cerLocalList != null && !cerLocalList.isEmpty()) {
                for (final File file : cerLocalList) {
                    // 记录证书信息
                    DebugSystemPao.sendSDKLog("证书文件:" + file.getAbsolutePath(), "8.4.8.0", "1");
                    // Type 1 reads the cached file by absolute path, and that path becomes the
                    // alias prefix.
                    loadCertificate(keyStore, certificateFactory, 1, file.getAbsolutePath());
                }
            }
            // 初始化TrustManagerFactory
            trustManagerFactory.init(keyStore);
            // 返回TrustManager数组
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        // Reached only after one of the four caught exceptions, so callers receive null instead of
        // an array.
        return null;
    }

    /**
     * 装载证书
     *
     * @param certificateType 证书的类型
     *                        certificateType == 0，从assets目录下取证书
     *                        certificateType == 1，从文件路径读取缓存证书
     * @param certName        证书的路径
     */
    private void loadCertificate(KeyStore keyStore, CertificateFactory certificateFactory, final int certificateType, final String certName) {
        // Any type other than 0 or 1, or an empty name, is ignored and leaves the KeyStore
        // unchanged.
        if (certificateType != 0 && certificateType != 1) return;
        if (TextUtils.isEmpty(certName)) return;
        InputStream inputStream = null;
        try {
            // The stream is opened here and closed in the finally block whether or not parsing
            // succeeds.
            inputStream = certificateType == 0 ? App.get().getAssets().open(certName) : new FileInputStream(new File(certName));
            // 获取生成的证书
            Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(inputStream);
            // The index suffix keeps aliases distinct when one source holds several certificates:
            // a bundle of two at path p is stored as p0 and p1. Setting an alias that already
            // exists replaces the earlier entry.
            int i = 0;
            for (final Certificate certificate : certificates) {
                // 将信任证书添加到证书库中
                keyStore.setCertificateEntry(certName + i++, certificate);
            }
        } catch (Exception e) {
            // Every exception is caught, so one unreadable or malformed source is skipped and the
            // remaining sources still load. Entries already set from this source stay in the
            // store.
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

}
