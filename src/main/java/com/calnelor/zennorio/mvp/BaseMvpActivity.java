/*
 * Base activity that passes each lifecycle callback, after the superclass has run, to a Mosby
 * ActivityMvpDelegate that getMvpDelegate creates lazily. The activity is both its own MVP view
 * and the delegate's callback, so the delegate reads and stores the presenter through getPresenter
 * and setPresenter. onCreate, onDestroy and onSaveInstanceState cast the delegate to
 * MvpDelegateImpl to reach its onCreate and onDestroy and its keepPresenterInstance and viewId
 * fields, so any delegate put into mvpDelegate must be of that type.
 */
package com.calnelor.zennorio.mvp;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.calnelor.core.base.BaseActivity;

import com.hannesdorfmann.mosby3.mvp.delegate.ActivityMvpDelegate;
import app.mvp.MvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;
import app.mvp.FeedbackView;

/**
 * 带mvp功能的activity基类
 * 所以继承此类的类都包含mvp功能
 */

public abstract class BaseMvpActivity<V extends FeedbackView, P extends
        MvpPresenter<V>> extends BaseActivity implements FeedbackView, MvpDelegateCallback<V, P> {
    /**
     * mvp逻辑持有类
     */
    public ActivityMvpDelegate<V, P> mvpDelegate;
    /**
     * 实现mvp逻辑的presenter
     */
    public P presenter;

    @Override
    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onContentChanged() {
        // Because the getter is lazy, whichever lifecycle callback reaches the delegate first
        // creates it, even if content is set before onCreate's delegate call.
        super.onContentChanged();
        getMvpDelegate().onContentChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MvpDelegateImpl<V, P>) getMvpDelegate()).onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MvpDelegateImpl<V, P>) getMvpDelegate()).onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getMvpDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        getMvpDelegate().onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MvpDelegateImpl<V, P> delegate = (MvpDelegateImpl<V, P>) getMvpDelegate();
        // The view id is written only when the delegate keeps its presenter instance and a bundle
        // is given; the string is the fixed Mosby activity id key.
        if (delegate.keepPresenterInstance && outState != null) {
            outState.putString("com.hannesdorfmann.mosby3.activity.mvp.id", delegate.viewId);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    /**
     * 获取presenter
     *
     * @return presenter
     */
    @NonNull
    @Override
    public P getPresenter() {
        // Returns whatever setPresenter last stored, which is null until the delegate has set one.
        return presenter;
    }

    /**
     * 获取mvp逻辑管理类
     */
    @NonNull
    public ActivityMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            // Built once and then reused; this activity is passed as both the host and the
            // callback.
            mvpDelegate = new MvpDelegateImpl<>(this, this, true);
        }
        return mvpDelegate;
    }

    @Override
    @NonNull
    public V getMvpView() {
        // An unchecked cast, so a subclass must itself implement its view type V or callers will
        // hit a ClassCastException.
        return (V) this;
    }
}
