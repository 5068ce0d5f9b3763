/*
 * Client side of a binder call that asks a remote device ID service for an OUID string. The proxy
 * writes an interface token and three strings into a Parcel, sends the first call transaction, and
 * reads back a string.
 */
package com.tapsdk.tapad;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

//Oplus设备获取OUID
public interface IStdId extends IDeviceIdService {

    abstract class Stub extends IDeviceIdService.Stub {
        public static final int TRANSACT_FAILED = 0;

        //Proxy实现
        public static final class StdIdProxy implements IStdId {
            /**
             * Binder for the remote service; asBinder hands back this same object.
             */
            public final IBinder remote;

            public StdIdProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final String getOuid(String packageName, String guid) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    // The remote side checks this token against its descriptor before reading the
                    // arguments.
                    _data.writeInterfaceToken("com.oplus.stdid.IStdID");
                    _data.writeString(packageName);
                    _data.writeString(guid);
                    // Constant third argument that follows the caller's package name and guid.
                    _data.writeString("OUID");
                    if (!remote.transact(IBinder.FIRST_CALL_TRANSACTION, _data, _reply, 0)) {
                        int failedCode = Stub.TRANSACT_FAILED;
                    }
                    // Rethrows any exception the remote wrote into the reply before the result
                    // string is read.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Both parcels return to the pool even when readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public final IBinder asBinder() {
                return remote;
            }
        }
    }
}
