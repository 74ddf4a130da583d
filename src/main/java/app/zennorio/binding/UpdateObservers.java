package app.zennorio.binding;

import app.client.cloudgame.dispatch.Dispatcher;

public class UpdateObservers extends Dispatcher<UpdateObserver> {

}
