package app.zennorio.binding;

import app.client.cloudgame.dispatch.Dispatcher;

public class ItemObservers extends Dispatcher<ItemObserver> {

}
