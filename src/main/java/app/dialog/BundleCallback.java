/*
 * Callback that receives one Bundle result through onResult.
 */
package app.dialog;

import android.os.Bundle;

public interface BundleCallback {
    void onResult(Bundle result);
}
