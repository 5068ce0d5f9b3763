/*
 * Stand-in for the OAID library (not served): the binder interface of a vendor's device id service.
 */
package com.tapsdk.tapad;

import android.os.Binder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IDeviceIdService extends IInterface {
    String getOuid(String packageName, String guid) throws RemoteException;

    abstract class Stub extends Binder implements IDeviceIdService {
    }
}
