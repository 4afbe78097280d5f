/*
 * Client-side Binder proxy. launchReviewFlow packs the package name, bundle and callback binder
 * into a Parcel and sends it to the remote object held here.
 */
package app.inappreview;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceProxy implements InAppReviewService, IInterface {
    public final IBinder remote;

    public InAppReviewServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void launchReviewFlow(String packageName, Bundle launchReviewFlowBundle, com.google.android.play.core.review.c_2 callbackBinder) throws RemoteException {
        Parcel data = Parcel.obtain();
        // The receiving side checks this descriptor before reading the rest of the parcel, so it
        // must match exactly.
        data.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        data.writeString(packageName);
        // Non-null parcelable marker followed by the bundle
        data.writeInt(1);
        // The bundle must be non-null, since writeToParcel is called on it directly.
        launchReviewFlowBundle.writeToParcel(data, 0);
        data.writeStrongBinder(callbackBinder);
        try {
            // Transaction code 2 with flag 1 (FLAG_ONEWAY) and no reply parcel, so the call
            // returns without waiting; results come back only through the callback binder.
            remote.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}
