/*
 * Submits user feedback. submitFeedback uploads each attached image, joins the returned URLs,
 * builds a log file name and sends everything in one request, whose result reaches the
 * FeedbackView through dispatched actions. It then starts the log upload step. If any image upload
 * returns no URL, no request is sent and the view gets an error message.
 */
package app.feedback;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.mvp.Dispatcher;
import app.network.ApiCallback;
import app.network.ApiClient;
import app.network.ApiError;
import app.network.LogUploadConfig;
import app.util.log.PlayerCallbacks;
import app.util.log.VideoPathConfig;

import com.calnelor.zennorio.application.ZennoRioApplication;
import com.calnelor.zennorio.bean.BaseModel;
import com.calnelor.zennorio.http.model.FeedBackModel;

import app.util.AppUtils;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter extends Dispatcher<FeedbackView> {

    public void submitFeedback(String text, List<String> paths, List<Integer> ids, int type) {
        List<String> picUrls = new ArrayList<>();
        boolean allSuccess = true;
        // Blank paths are skipped, and the first empty URL stops the loop, so later images are not
        // uploaded.
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                String url = AppUtils.uploadImage("feedback", path);
                if (TextUtils.isEmpty(url)) {
                    allSuccess = false;
                    break;
                }
                picUrls.add(url);

            }
        }
        if (allSuccess) {
            // URLs are joined with commas and no trailing comma, so a and b become "a,b"; with no
            // images the result is an empty string.
            StringBuilder sb = new StringBuilder();
            for (int idx = 0; idx < picUrls.size(); idx++) {
                sb.append(picUrls.get(idx));
                if (idx < picUrls.size() - 1) {
                    sb.append(",");
                }
            }
            // The log name is the resolved prefix, an underscore, the stored user code (default
            // "000000"), "_1_", the current time in milliseconds and the suffix. It is stored in
            // the static LogUploadConfig.placeholder and also sent as the log field.
            LogUploadConfig.placeholder = new StringBuilder("").append(AppUtils.resolve("")).append("_")
                    .append(AppUtils.getStringPref(ZennoRioApplication.context, "user_code", "000000")).append("_1_")
                    .append(System.currentTimeMillis()).append(VideoPathConfig.suffix).toString();

            String fileUrl = LogUploadConfig.placeholder;
            FeedBackModel.FeedBackParam feedBackReq = new FeedBackModel.FeedBackParam();
            feedBackReq.content = text;
            feedBackReq.pic = sb.toString();
            feedBackReq.typeList = ids.toArray(new Integer[ids.size()]);
            feedBackReq.log = fileUrl;
            feedBackReq.kind = type;
            Call<BaseModel> call = ApiClient.ApiClientHolder.instance.getService().submitFeedback(feedBackReq);
            // The call is enqueued, so success and failure arrive later and reach the view through
            // dispatch.
            call.enqueue(new ApiCallback<BaseModel>() {
                @Override
                public void onSuccess(BaseModel baseModel) {
                    FeedbackPresenter.this.dispatch(new Action() {
                        @Override
                        public void run(@NonNull Object target) {
                            ((FeedbackView) target).onSubmitSuccess();
                        }
                    });
                }

                @Override
                public void onError(ApiError error) {
                    FeedbackPresenter.this.dispatch(new Action() {
                        @Override
                        public void run(@NonNull Object target) {
                            ((FeedbackView) target).showLoadFailure(error);
                        }
                    });
                }
            });
            // Runs right after enqueueing, without waiting for the submit result.
            PlayerCallbacks.upload();
        } else {
            // The error is shown only when a view is attached; otherwise it is dropped.
            FeedbackView view = viewRef == null ? null : viewRef.get();
            if (view != null) {
                view.showError("图片上传失败");
            }
        }
    }
}
