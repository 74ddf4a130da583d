/*
 * Follow-up to an image upload: on success it sends the returned image URL with the
 * SessionRequest's url, retryCount and payload through editUserInfo, and ModelCallback reports
 * that result to the request's dispatcher. On error it dispatches a FollowResultRunner with the
 * request and the error. The target must be a SessionRequest.
 */
package app.network;

import com.calnelor.zennorio.http.model.ImageUploadModel;

import app.personal.comment.CallbackDispatcher;
import app.personal.comment.FollowResultRunner;
import app.personal.comment.ModelCallback;
import app.personal.comment.SessionRequest;

public final class ImageUploadCallback extends ApiCallback<ImageUploadModel> {

    public final ImageUploadTarget target;

    public ImageUploadCallback(ImageUploadTarget target) {
        this.target = target;
    }

    @Override
    public void onSuccess(ImageUploadModel response) {
        final SessionRequest request = (SessionRequest) this.target;
        ImageUploadModel.ImageUploadBean data = response.data;
        // When the upload returns no data nothing is sent and the dispatcher is not notified.
        if (data != null) {
            final CallbackDispatcher dispatcher = request.owner;
            final String imgUrl = data.url;

            ApiClient.ApiClientHolder.instance.getService()
                    .editUserInfo(imgUrl, request.url, request.retryCount, request.payload)
                    .enqueue(new ModelCallback(dispatcher));
        }
    }

    @Override
    public void onError(ApiError error) {
        SessionRequest request = (SessionRequest) target;
        request.owner.dispatch(new FollowResultRunner(request, error));
    }
}
