package app.bridge;

import app.base.BaseView;

public interface BridgeHandler extends BaseView {
}
