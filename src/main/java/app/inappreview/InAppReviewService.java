/*
 * Binder interface for one remote call that starts a review flow; IPC failures surface as
 * RemoteException.
 */
package app.inappreview;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface InAppReviewService extends IInterface {
    void launchReviewFlow(String packageName, Bundle bundle, com.google.android.play.core.review.c_2 binderCallback)
            throws RemoteException;
}
