package app.personal.comment;

import app.cloud.game.event.Dispatcher;

/**
 * 回调分发器
 */
public class CallbackDispatcher extends Dispatcher<ResultListener> {
}
