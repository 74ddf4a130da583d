/*
 * Dispatcher typed to UpdateObserver, used by UpdatePresenter to reach its views.
 */
package app.zennorio.binding;

import app.mvp.Dispatcher;

public class UpdateObservers extends Dispatcher<UpdateObserver> {

}
