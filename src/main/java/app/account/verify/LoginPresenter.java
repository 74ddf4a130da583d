package app.account.verify;

import app.mvp.Dispatcher;

/** Presenter dispatching results to the LoginView. */
public class LoginPresenter extends Dispatcher<LoginView> {


}
