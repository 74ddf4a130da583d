package app.personal.comment;

import app.network.ImageUploadTarget;

/**
 * Immutable request description. It holds the dispatcher that receives results, plus url, retry
 * count and payload, all fixed at construction.
 */
public class SessionRequest implements ImageUploadTarget {
    /**
     * 回调分发器
     */
    public final CallbackDispatcher owner;

    /**
     * 连接地址
     */
    public final String url;

    /**
     * 重试次数
     */
    public final int retryCount;

    /**
     * Payload
     */
    public final String payload;

    /**
     * 构造函数
     *
     * @param owner      回调分发器
     * @param url        连接地址
     * @param retryCount 重试次数
     * @param payload    Payload
     */
    public SessionRequest(CallbackDispatcher owner, String url, int retryCount, String payload) {
        this.owner = owner;
        this.url = url;
        this.retryCount = retryCount;
        this.payload = payload;
    }
}
