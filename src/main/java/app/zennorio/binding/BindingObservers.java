/*
 * Dispatcher typed to BindingObserver, through which BindingPresenter reaches its views.
 */
package app.zennorio.binding;

import app.mvp.Dispatcher;

public class BindingObservers extends Dispatcher<BindingObserver> {

}
