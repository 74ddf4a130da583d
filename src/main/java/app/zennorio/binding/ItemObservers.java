/*
 * Dispatcher typed to ItemObserver, used by ItemPresenter to reach its views.
 */
package app.zennorio.binding;

import app.mvp.Dispatcher;

public class ItemObservers extends Dispatcher<ItemObserver> {

}
