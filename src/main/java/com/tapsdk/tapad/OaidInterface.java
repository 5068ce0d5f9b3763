/*
 * Declares a Binder interface with one call that returns an id string, plus a client-side proxy
 * that makes that call across processes. The proxy writes the interface token, sends transaction
 * code 3 through the remote binder and reads a string from the reply.
 */
package com.tapsdk.tapad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OaidInterface extends IInterface {
    String getOaid() throws RemoteException;

    abstract class OaidBinderStub extends Binder implements OaidInterface {
        private static final int TRANSACTION_CODE = 3;
        public static final int DEFAULT_IMPL;

        static {
            DEFAULT_IMPL = 0;
        }

        public static final class OaidBinderProxy implements OaidInterface {
            public final IBinder remote;

            public OaidBinderProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.qiku.id.IOAIDInterface");
                    if (!this.remote.transact(TRANSACTION_CODE, data, reply, 0)) {
                        int defaultImpl = OaidBinderStub.DEFAULT_IMPL;
                    }
                    // readException rethrows any exception the other side wrote into the reply,
                    // before the string is read.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels go back to the pool even when the call throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
