/*
 * Sends binder calls through a wrapped IBinder: transact sends a request parcel under a call code,
 * waits for the reply, and returns it after rethrowing any exception the remote side wrote into
 * it.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteProxy implements RemoteService, IInterface {

    public final IBinder binder;

    public RemoteProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    /**
     * Flags 0 make the call synchronous. The request p is recycled on every path, so callers must
     * not reuse it; the reply is recycled only on failure and otherwise belongs to the caller.
     */
    public final Parcel transact(Parcel p, int code) throws RemoteException {
        final Parcel parcel = Parcel.obtain();
        try {
            binder.transact(code, p, parcel, 0);
            parcel.readException();

        } catch (RemoteException | RuntimeException e) {
            parcel.recycle();
            throw e;

        } finally {
            p.recycle();
        }
        return parcel;
    }
}
