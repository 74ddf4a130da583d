/*
 * Handles the banner image reply for a PC fragment. A successful reply holding at least one top
 * loop image is handed to the fragment's banner setup, and an error shows its message as a short
 * toast.
 */
package app.pc;

import android.widget.Toast;

import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.ContentServiceListModel;
import com.calnelor.zennorio.main.pc.PCFragment;

import app.network.ApiCallback;
import app.network.ApiError;

public class LoopImageCallback extends ApiCallback {
    // fragment
    public final PCFragment fragment;

    public LoopImageCallback(PCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseModel model) {
        // The cast throws ClassCastException if the reply is any other model type.
        final ContentServiceListModel m = (ContentServiceListModel) model;
        if (m.mData != null && m.mData.loopImages != null && m.mData.loopImages.topLoopImage 
                != null && 0 < m.mData.loopImages.topLoopImage.size()) {
            PCFragment.setupBanner(fragment, m.mData.loopImages.topLoopImage);
        }
    }

    @Override
    public void onError(final ApiError error) {
        Toast.makeText(fragment.activity, error.message, Toast.LENGTH_SHORT).show();
    }
}
