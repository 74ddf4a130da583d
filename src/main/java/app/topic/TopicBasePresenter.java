/*
 * Dispatcher for TopicBaseView listeners; TopicRefreshCallback dispatches through it.
 */
package app.topic;

import app.mvp.Dispatcher;

public class TopicBasePresenter extends Dispatcher<TopicBaseView> {

}
