/*
 * Dispatcher typed to ChargerView that the charger listeners send their actions through; it adds
 * nothing of its own.
 */
package app.charger;

import app.mvp.Dispatcher;

public class ChargerPresenter extends Dispatcher<ChargerView>{
}
