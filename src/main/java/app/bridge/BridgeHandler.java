/*
 * View contract for the bridge layer; it extends MvpView and adds no methods.
 */
package app.bridge;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface BridgeHandler extends MvpView {
}
