/*
 * Dispatcher bound to the bridge view type, adding no behavior of its own.
 */
package app.bridge;

import app.mvp.Dispatcher;

public class FeatureBaseController extends Dispatcher<BridgeHandler> {
}
