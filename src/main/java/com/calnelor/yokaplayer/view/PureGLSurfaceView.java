/*
 * GLSurfaceView that acts as its own renderer and passes each GL-thread callback (surface created,
 * changed, draw frame) to the player together with its holder. Render work the player asks for is
 * queued onto the GL thread, and surface teardown is queued there too. setRender may run only once
 * per view, because GLSurfaceView.setRenderer throws if a renderer is already set.
 */
package com.calnelor.yokaplayer.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.calnelor.yokaplayer.YokaCapturePlayer;

import lib.player.core.log.Logger;
import lib.capture.player.view.RenderViewEventListener;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PureGLSurfaceView extends GLSurfaceView implements RenderViewEventListener, GLSurfaceView.Renderer {
    public YokaCapturePlayer player;

    public PureGLSurfaceView(Context context) {
        super(context);
    }

    public PureGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void queueRenderEvent(Runnable r) {
        // Null runnables are ignored; others run later on the GL thread.
        if (null != r) {
            queueEvent(r);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // Nothing is drawn while no player is set.
        if (player != null) {
            player.onDrawFrame(getHolder());
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        Logger.log("pure glsurface view on surface changed: width:" + width + " height：" + height);
        if (player != null) {
            player.onSurfaceChanged(getHolder(), width, height);
        }
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        Logger.log("pure glsurface view on surface created");
        if (player != null) {
            player.onSurfaceCreated(getHolder());
        }
    }

    public void setRender(YokaCapturePlayer player) {
        this.player = player;
        // The renderer is installed before registration, and it is installed even when the player
        // is null.
        setRenderer(this);
        if (this.player != null) {
            this.player.setRenderViewEventListener(this);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.log("pure glsurface view on surface destroy");
        // The cleanup is queued before super.surfaceDestroyed so that the player releases its
        // surface on the GL thread, ahead of the GL thread handling the loss of the surface.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    player.onSurfaceDestroyed(getHolder());
                }
            }
        });
        super.surfaceDestroyed(holder);
    }
}
