/*
 * Runs CloudPCHelper.setPingTime on a background thread for a list of PC beans, then hands that
 * list to an optional listener on the main thread.
 */
package app.webview;

import android.os.AsyncTask;

import com.calnelor.zennorio.CloudPCHelper;
import com.calnelor.zennorio.http.bean.PCBean;

import java.util.List;

public class PingTimeTask extends AsyncTask<List<PCBean>, Integer, List<PCBean>> {
    public PingTimeListener listener = null;

    @Override
    public List<PCBean> doInBackground(List<PCBean>... params) {
        // Only the first argument is read; the same list object passed to setPingTime is returned.
        List<PCBean> pc = params[0];
        CloudPCHelper.INSTANCE.setPingTime(pc);
        return pc;
    }

    @Override
    public void onPostExecute(List<PCBean> integer) {
        super.onPostExecute(integer);
        // With no listener set before execute, the result is dropped.
        if (listener != null) {
            listener.onResult(integer);
        }
    }


    public interface PingTimeListener {
        void onResult(List<PCBean> pid);
    }
}
