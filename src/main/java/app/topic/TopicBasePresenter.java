package app.topic;

import app.presenter.Dispatcher;

/**
 * Dispatcher typed to TopicBaseView, so TopicRefreshCallback can cast its listener.
 */
public class TopicBasePresenter extends Dispatcher<TopicBaseView> {

}
