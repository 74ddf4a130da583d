/*
 * Carries a message code to the view, which must be a MessageCenterView, and passes it to
 * showCode.
 */
package app.message;

import app.mvp.Dispatcher;

public final class CodeCallback implements Dispatcher.Action {
    private final String code;

    public CodeCallback(String code) {
        this.code = code;
    }

    @Override
    public final void run(Object view) {
        ((MessageCenterView) view).showCode(code);
    }
}
