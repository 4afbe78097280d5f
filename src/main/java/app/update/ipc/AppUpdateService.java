/*
 * Binder interface with one call that sends a package name, a Bundle and a callback to a remote
 * service.
 */
package app.update.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import app.update.UpdateCallback;

public interface AppUpdateService extends IInterface {
  void sendUpdateRequest(String packageName, Bundle params, UpdateCallback callback) throws RemoteException;
}
