/*
 * Keeps the app-private certificate directory current in asynchronous stages. fetchCerList
 * requests an encrypted list, decrypts it with AES/CBC and parses it as a JSON array of
 * CerDetailBean. saveValidCerList keeps only unexpired entries. filterNewCerFiles and
 * downloadCerFiles then drop entries already recorded locally and download the rest. Each
 * completed download is appended to a JSON list of CerFileBean stored through SpUtil under SP_KEY,
 * and both filters read that record. Files land in the directory CerTrustManager scans, so they
 * take effect the next time trust managers are built.
 */
package com.jalnoren.plugin.cer.trust;

import android.text.TextUtils;

import com.jalnoren.analytics.AiolosAnalytics;
import com.jalnoren.app.C;
import com.jalnoren.bean.BaseDownloadInfo;
import com.jalnoren.listeners.DownloadListener;
import com.jalnoren.plugin.cer.api.CerApi;
import com.jalnoren.plugin.cer.model.CerBean;
import com.jalnoren.plugin.cer.model.CerDetailBean;
import com.jalnoren.plugins.pao.BaseDownloadManagerPao;
import com.jalnoren.utils.AESUtils;
import com.jalnoren.utils.LogUtil;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.StringUtil;
import com.jalnoren.utils.UrlUtil;
import com.jalnoren.utils.downloadutils.ApiManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Describe: 更新证书管理
 */
public class CerUpdater {

    private static volatile CerUpdater instance = null;
    private static final String CER_DIR = C.Path.CER_PATH;
    /**
     * Preference key for the JSON array of CerFileBean records of completed downloads.
     */
    private static final String SP_KEY = CerUpdater.class.getSimpleName() + ">" + "SP_KEY";
    private final String AES_KEY = "YOUR_AES_KEY_16B";
    private final String AES_IV = "YOUR_AES_IV_0016";
    /**
     * Transformation passed with the key and IV to AESUtils.decrypt for the response's data field.
     */
    private final String AES_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private CerUpdater() {
    }

    /**
     * Double-checked locking; the volatile field publishes the instance safely to other threads.
     */
    public static CerUpdater getInstance() {
        if (instance == null) {
            synchronized (CerUpdater.class) {
                if (instance == null) {
                    instance = new CerUpdater();
                }
            }
        }
        return instance;
    }

    /**
     * 开始下载证书文件
     *
     * @param cerFileBeans 需要下载的证书信息
     */
    private void downloadCerFiles(HashMap<String, CerDetailBean.CerFileBean> cerFileBeans) {
        // Same directory that CerTrustManager lists when building its KeyStore.
        String cerPath = C.Path.SELF_PATH + File.separator + CER_DIR;
        if (cerFileBeans.isEmpty()) {
            LogUtil.e("需要更新的证书为空");
            return;
        }
        LogUtil.e("Robin", new Gson().toJson(cerFileBeans));
        // One download per remaining entry. Keys are domain + ">" + file, so the same file listed
        // under two domains yields two entries.
        for (String key : cerFileBeans.keySet()) {
            CerDetailBean.CerFileBean cerFileBean = cerFileBeans.get(key);
            // getLocalCerList rereads preferences on each iteration and compares with CerFileBean
            // equals, so a record saved by a download that completed meanwhile is also skipped.
            if (cerFileBean == null) continue;
            // 如果本地已经缓存了，那么就不下载了
            if (getLocalCerList().contains(cerFileBean)) continue;
            // An analytics event carrying the file path is recorded for each download started.
            AiolosAnalytics.get().recordEvent("W8076DE76_B927_A027_AD91_C93E1654E91F", cerFileBean.getFile());
            // Downloads the resource base URL plus the file path to the certificate directory,
            // under the file name taken from that path. Only onCompleted acts: a failed or paused
            // download leaves no record, so it is requested again on a later fetch while still
            // unexpired.
            BaseDownloadManagerPao.startSimpleDownload(UrlUtil.getUrl4ResourceUrl() + cerFileBean.getFile(), cerPath + StringUtil.getFileName(cerFileBean.getFile()), true, new DownloadListener() {
                @Override
                public void onStart(BaseDownloadInfo baseDownloadInfo) {

                }

                @Override
                public void onDownloading(BaseDownloadInfo baseDownloadInfo) {

                }

                @Override
                public void onCompleted(BaseDownloadInfo baseDownloadInfo) {
                    LogUtil.e("Robin", "下载成功，保存至" + baseDownloadInfo.getFilePath());
                    // Records are written only on completion, so the stored list names only
                    // finished downloads.
                    saveCerToLocal(cerFileBean);
                }

                @Override
                public void onPause(BaseDownloadInfo baseDownloadInfo) {

                }

                @Override
                public void onFailed(BaseDownloadInfo baseDownloadInfo, int code, String reason) {

                }
            });
        }
    }

    /**
     * 获取证书列表
     */
    public void fetchCerList() {
        // enqueue is asynchronous, so fetchCerList returns at once and the callbacks run later.
        Call<CerBean> call = ApiManager.get().create(CerApi.class).fetchCerInfo(UrlUtil.getCerUrl());
        call.enqueue(new Callback<CerBean>() {
            @Override
            public void onResponse(Call<CerBean> call, Response<CerBean> response) {
                CerBean cerBean = response.body();
                // Requires a non-null body with status 1; anything else ends the update without
                // touching local state.
                if (cerBean == null || cerBean.getStatus() != 1)
                    return;
                String decryptString = AESUtils.decrypt(cerBean.getData(), AES_TRANSFORMATION, AES_KEY, AES_IV);
                // A null or empty decryption result stops the update here.
                if (TextUtils.isEmpty(decryptString)) return;
                assert decryptString != null;
                // 首先使用JsonParser校验下
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(decryptString);
                // Only a JSON array is accepted; an object or primitive is ignored.
                if (jsonElement.isJsonArray()) {
                    Gson gson = new Gson();
                    // The TypeToken keeps the List element type through erasure, so the tree maps
                    // to CerDetailBean objects.
                    List<CerDetailBean> cerDetailBeans = gson.fromJson(jsonElement, new TypeToken<List<CerDetailBean>>() {
                    }.getType());
                    // 筛选未过期的证书并下载
                    saveValidCerList(cerDetailBeans);
                }
            }

            @Override
            public void onFailure(Call<CerBean> call, Throwable throwable) {
                // A failure is only logged; the next attempt happens on the next main-process
                // application start.
                LogUtil.e("获取证书信息失败");
            }
        });
    }

    /**
     * 筛选未过期的证书并下载
     */
    private void saveValidCerList(final List<CerDetailBean> cerDetailBeans) {
        if (cerDetailBeans != null && !cerDetailBeans.isEmpty()) {
            // 获取当前时间戳
            long currentTimeStamp = System.currentTimeMillis() / 1000;
            // Keyed by domain + ">" + file; a key that repeats in the response keeps the last bean
            // seen.
            HashMap<String, CerDetailBean.CerFileBean> cerFileBeans = new HashMap<>(2);
            for (int i = 0; i < cerDetailBeans.size(); i++) {
                List<CerDetailBean.CerFileBean> cerList = cerDetailBeans.get(i).getCerList();
                // Domains with a null or empty certificate list contribute nothing.
                if (cerList == null || cerList.isEmpty()) continue;
                String domain = cerDetailBeans.get(i).getDomain();
                // 遍历证书列表，保留过期时间晚于当前时间的
                for (int k = 0; k < cerList.size(); k++) {
                    CerDetailBean.CerFileBean cerFileBean = cerList.get(k);
                    // Expiry is compared in seconds and must be strictly later than now: with the
                    // clock at 999 s, an expireTime of 1000 is kept and 999 is dropped.
                    if (cerFileBean.getExpireTime() > currentTimeStamp) {
                        cerFileBeans.put(domain + ">" + cerFileBean.getFile(), cerFileBean);
                    }
                }
            }
            // Entries already recorded, or not newer than a record of the same file, are removed
            // before downloading.
            HashMap<String, CerDetailBean.CerFileBean> requiredFetchCer = filterNewCerFiles(cerFileBeans);
            // 开始下载
            downloadCerFiles(requiredFetchCer);
        }
    }

    /**
     * 获取本地存储的证书列表
     */
    public List<CerDetailBean.CerFileBean> getLocalCerList() {
        String cerFilesString = SpUtil.getString(SP_KEY, "");
        // A new mutable list is returned when nothing is stored, so saveCerToLocal can append to
        // it.
        if (TextUtils.isEmpty(cerFilesString)) return new ArrayList<>(0);
        List<CerDetailBean.CerFileBean> cerFileBeanList = new Gson().fromJson(cerFilesString, new TypeToken<ArrayList<CerDetailBean.CerFileBean>>() {
        }.getType());
        return cerFileBeanList == null ? new ArrayList<>(0) : cerFileBeanList;
    }

    /**
     * 存储证书信息至本地
     */
    private synchronized void saveCerToLocal(final CerDetailBean.CerFileBean cerFileBean) {
        // synchronized on the singleton, so two downloads completing together cannot both read the
        // old list and each write back a list missing the other's record.
        LogUtil.e("Robin", "将证书信息写入本地");
        List<CerDetailBean.CerFileBean> cerFileBeanList = getLocalCerList();
        // Duplicates by equals are not added twice.
        if (!cerFileBeanList.contains(cerFileBean)) {
            cerFileBeanList.add(cerFileBean);
        }
        SpUtil.putString(SP_KEY, new Gson().toJson(cerFileBeanList));
    }

    /**
     * 过滤出来和本地存储的证书信息中的新的证书
     */
    public HashMap<String, CerDetailBean.CerFileBean> filterNewCerFiles(final HashMap<String, CerDetailBean.CerFileBean> cerFileBeans) {
        // With nothing stored, the input map itself is returned, not a copy, so every valid entry
        // is downloaded.
        String cerFilesString = SpUtil.getString(SP_KEY, "");
        if (TextUtils.isEmpty(cerFilesString))
            return cerFileBeans;
        List<CerDetailBean.CerFileBean> localCerBeanList = new Gson().fromJson(cerFilesString, new TypeToken<ArrayList<CerDetailBean.CerFileBean>>() {
        }.getType());
        HashMap<String, CerDetailBean.CerFileBean> requiredList = new HashMap<>(2);
        for (String key : cerFileBeans.keySet()) {
            CerDetailBean.CerFileBean needBean = cerFileBeans.get(key);
            LogUtil.e("Robin", new Gson().toJson(needBean));
            if (needBean == null) continue;
            // 如果不包含，或者更新过,则加入列表
            if (!localCerBeanList.contains(needBean)) {
                // 本地已有同名且不旧的证书时不需要下载
                boolean changeCerFile = true;
                for (CerDetailBean.CerFileBean localCerBean : localCerBeanList) {
                    // A bean that equals no record is still skipped when a record has the same
                    // file and an equal or later updateTime. For example, a.cer at updateTime 5
                    // against a stored a.cer at 7 is skipped, while against a stored a.cer at 3 it
                    // is downloaded.
                    if (needBean.getFile().equals(localCerBean.getFile()) && needBean.getUpdateTime() <= localCerBean.getUpdateTime()) {
                        changeCerFile = false;
                        break;
                    }
                }
                if (changeCerFile) {
                    // The original domain-based key is kept, so downloadCerFiles sees the same
                    // keys as saveValidCerList built.
                    requiredList.put(key, needBean);
                }
            }
        }
        return requiredList;
    }
}
