package app.bridge;

import app.base.Dispatcher;

public class FeatureBaseController extends Dispatcher<BridgeHandler> {
}
