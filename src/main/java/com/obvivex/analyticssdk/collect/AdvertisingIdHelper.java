/*
 * Reads the advertising ID and a limit-tracking flag from a remote advertising-ID service through
 * a hand-written binder proxy. fetchAdInfo binds with a BinderConnection and blocks until
 * onServiceConnected hands over the IBinder. It then wraps the binder in AdvertisingIdService for
 * two transactions and returns both results in an AdInfo. The binding is released in a finally
 * block, so it ends whether the calls return or throw.
 */
package com.obvivex.analyticssdk.collect;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public final class AdvertisingIdHelper {
    public static AdInfo fetchAdInfo(Context context) throws Exception {
        // Must run off the main thread, because service-connection callbacks arrive on the main
        // thread and blocking there in takeBinder would wait forever.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        try {
            // Throws NameNotFoundException if the vending package is not installed, and that
            // exception propagates out before any bind is attempted.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            BinderConnection connection = new BinderConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            // Flag 1 is Context.BIND_AUTO_CREATE; a false return means the service could not be
            // bound.
            if (context.bindService(intent, connection, 1)) {
                try {
                    AdvertisingIdService service = new AdvertisingIdService(connection.takeBinder());
                    return new AdInfo(service.getAdvertisingId(), service.setLimitAdTracking(true));
                } catch (Exception exception) {
                    throw exception;
                } finally {
                    // Unbinds even when a transaction throws, so the connection never outlives the
                    // call.
                    context.unbindService(connection);
                }
            } else {
                throw new IOException("Google Play connection failed");
            }
        } catch (Exception exception) {
            throw exception;
        }
    }

    /**
     * Bridges the asynchronous connection callback to the blocking caller through a one-slot
     * queue; each instance serves a single takeBinder call.
     */
    public static final class BinderConnection implements ServiceConnection {
        public boolean connected = false;

        public final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue(1);

        public BinderConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                this.binderQueue.put(service);
            } catch (InterruptedException interruptedException) {

            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        /**
         * Blocks until onServiceConnected puts the binder; a second call on the same instance
         * throws IllegalStateException.
         */
        public IBinder takeBinder() throws InterruptedException {
            if (this.connected) {
                throw new IllegalStateException();
            }
            this.connected = true;
            return this.binderQueue.take();
        }
    }

    /**
     * Minimal client-side proxy: each call marshals an interface token and its arguments into a
     * Parcel and transacts on the remote binder.
     */
    public static final class AdvertisingIdService implements IInterface {
        public IBinder remote;

        public AdvertisingIdService(IBinder paramIBinder) {
            this.remote = paramIBinder;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        public String getAdvertisingId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                this.remote.transact(1, data, reply, 0);
                // Rethrows any exception the remote side wrote into the reply, before the result
                // is read.
                reply.readException();
                String id = reply.readString();
                return id;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

        public boolean setLimitAdTracking(boolean limitAdTrackingEnabled) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Booleans travel as ints, and the reply int is read back the same way, where
                // nonzero means true.
                data.writeInt(limitAdTrackingEnabled ? 1 : 0);
                this.remote.transact(2, data, reply, 0);
                reply.readException();
                boolean limited = reply.readInt() != 0;
                return limited;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }

    public static final class AdInfo {
        public final String id;

        public final boolean limitAdTracking;

        public AdInfo(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return this.id;
        }

        public boolean isLimitAdTracking() {
            return this.limitAdTracking;
        }
    }
}
