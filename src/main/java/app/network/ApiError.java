/*
 * Error value handed to ApiCallback.onError: a numeric code and a display message.
 */
package app.network;

public class ApiError {
    public int code;
    public String message = "";

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
