/*
 * Base for payment methods; it keeps the Activity that subclasses use in pay(consumeType).
 */
package app.pay;

import android.app.Activity;

public abstract class PayAction {

    public Activity activity;

    public PayAction(Activity activity) {
        this.activity = activity;
    }

    public abstract void pay(int consumeType);
}
