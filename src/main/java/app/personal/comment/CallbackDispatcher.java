package app.personal.comment;

import app.mvp.Dispatcher;

/**
 * 回调分发器
 */
public class CallbackDispatcher extends Dispatcher<ResultListener> {
}
