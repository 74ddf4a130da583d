package app.mvp;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/** The view side of a Dispatcher presenter. */
public interface FeedbackView extends MvpView {
}
