package app.zennorio.binding;

import app.client.cloudgame.dispatch.Dispatcher;

public class BindingObservers extends Dispatcher<BindingObserver> {

}
