/*
 * Wraps the server's ISP lookup: getIspCode() sends one asynchronous request and hands the
 * response's mData to the caller's callback, or forwards the ApiError on failure. INSTANCE is the
 * one shared helper, and currentISPBean is its public slot for a provider.
 */
package com.calnelor.zennorio;

import com.calnelor.zennorio.http.model.ISPModel;

import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;

/**
 * The caller's network provider (ISP), looked up once from the server and kept for the game and PC
 * pages, which pick their servers by it.
 */
public final class ISPCodeHelper {
    public static final ISPCodeHelper INSTANCE = new ISPCodeHelper();

    public ISPModel.ISPBean currentISPBean;

    public interface IspCodeCallback {
        void onSuccess(ISPModel.ISPBean ispBean);

        void onError(ApiError error);
    }

    public void getIspCode(final IspCodeCallback callback) {
        // Each call sends a fresh request; nothing here reads currentISPBean first.
        ApiClient.ApiClientHolder.instance.getService().getIspInfo().enqueue(new ApiCallback<ISPModel>() {
            @Override
            public void onSuccess(ISPModel response) {
                callback.onSuccess(response.mData);
            }

            @Override
            public void onError(ApiError error) {
                callback.onError(error);
            }
        });
    }
}
