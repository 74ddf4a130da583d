package app.account.verify;

import app.mvp.Dispatcher;

/** Presenter dispatching results to the RealInfoView. */
public class RealInfoPresenter extends Dispatcher<RealInfoView> {

}
