/*
 * SurfaceTexture that registers itself as its own frame listener and forwards each new-frame
 * notification to native code, passing along the pointer stored at construction.
 */
package com.calnelor.yokaplayer.video;

import android.graphics.SurfaceTexture;

public class NativeSurfaceTexture extends SurfaceTexture implements SurfaceTexture.OnFrameAvailableListener {

    public long mNativePtr;

    public NativeSurfaceTexture(int texName, boolean singleBufferMode, long mNativePtr) {
        super(texName, singleBufferMode);
        setOnFrameAvailableListener(this);
        this.mNativePtr = mNativePtr;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // A zero pointer means there is no native receiver, so the notification is dropped.
        if (mNativePtr != 0) {
            _onFrameAvailable(mNativePtr);
        }
    }

    private native void _onFrameAvailable(long mSurfaceTexturePtr);
}
