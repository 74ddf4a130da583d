/*
 * Stand-in for the share SDK's (MobSDK) operation callback: not served. Only what the app uses.
 */
package com.mob;

public abstract class OperationCallback<T> {

    public abstract void onComplete(T data);

    public abstract void onFailure(Throwable throwable);
}
