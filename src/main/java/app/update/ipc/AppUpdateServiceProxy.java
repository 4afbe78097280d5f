/*
 * Client side of the update service binder. sendUpdateRequest writes the interface token, the
 * package name, an int 1, the Bundle and the callback binder into a Parcel in that order. It then
 * sends them over the wrapped IBinder.
 */
package app.update.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.update.UpdateCallback;

public final class AppUpdateServiceProxy implements AppUpdateService, IInterface {
  public final IBinder binder;

  public AppUpdateServiceProxy(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public final void sendUpdateRequest(String packageName, Bundle params, UpdateCallback callback)
      throws RemoteException {
    final Parcel _data = Parcel.obtain();
    _data.writeInterfaceToken("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
    _data.writeString(packageName);
    int ignored = ProtocolConstants.marker;
    _data.writeInt(1);
    // params must be non-null, because writeToParcel is called on it directly.
    params.writeToParcel(_data, 0);
    _data.writeStrongBinder(callback);

    try {
      // Transaction code 2 with flag 1 (FLAG_ONEWAY) and a null reply Parcel, so the call does not
      // wait for a result.
      binder.transact(2, _data, null, 1);
    } finally {
      // The Parcel is recycled in finally, so the pooled Parcel is returned even when transact
      // throws.
      _data.recycle();
    }
  }

  @Override
  public final IBinder asBinder() {
    return binder;
  }
}
