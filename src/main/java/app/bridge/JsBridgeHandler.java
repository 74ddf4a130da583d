/*
 * Receives JSON messages from the web page through the JS bridge, parses each into a JSModel with
 * Gson and acts on the named method, either showing a short toast or opening the login screen.
 */
package app.bridge;

import android.text.TextUtils;
import android.widget.Toast;

import com.calnelor.zennorio.exchangetime.ExchangeTimeActivity;
import com.calnelor.zennorio.http.model.JSModel;
import com.calnelor.zennorio.login.LoginActivity;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;

public class JsBridgeHandler implements BridgeHandler {
    public final ExchangeTimeActivity activity;

    public JsBridgeHandler(ExchangeTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String jsonText, CallBackFunction callback) {
        Gson serializer = new Gson();
        JSModel jsModel = serializer.fromJson(jsonText, JSModel.class);
        String method = jsModel.getMethod();
        // Method names other than these two fall through with no action.
        switch (method) {
            case "showMessage": {
                // A null or empty message shows no toast.
                if (TextUtils.isEmpty(jsModel.getParam().message)) {
                    return;
                }
                Toast.makeText(this.activity, jsModel.getParam().message, Toast.LENGTH_SHORT).show();
                break;
            }
            case "startLogin": {
                LoginActivity.start(this.activity);
                break;
            }
        }
    }
}
