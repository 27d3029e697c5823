/*
 * Declares a Retrofit GET call whose full address is passed in per call and whose body is a
 * CerBean.
 */
package com.jalnoren.plugin.cer.api;

import com.jalnoren.plugin.cer.model.CerBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Describe:获取证书的网络接口定义
 */
public interface CerApi {

    @GET
    Call<CerBean> fetchCerInfo(@Url String url);
}
