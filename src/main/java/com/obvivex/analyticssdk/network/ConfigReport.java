/*
 * Uploads a serialized SdkPacket as the raw request body to HttpClient.dataUrl, with request mode
 * 2 and a response handler that does nothing.
 */
package com.obvivex.analyticssdk.network;

import android.content.Context;

import java.io.IOException;

import org.json.JSONObject;

import com.obvivex.analyticssdk.collect.SdkPacket;

/**
 * 异步请求，向服务器上报数据包
 */
public class ConfigReport extends BaseAction {
	public ConfigReport(Context context) {
		super(context, 1);
		requestMode = 2;
	}


	@Override
	public void setParams(Object... params) {
		SdkPacket packet = (SdkPacket) params[0];
		try {
			// If serialization fails, the stack trace is printed and body keeps whatever it held
			// before.
			this.body = packet.toBytes();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void handleData(JSONObject data) throws Exception {

	}

	@Override
	public String getUrl() {
		String url = HttpClient.dataUrl;
		return url;
	}
}
