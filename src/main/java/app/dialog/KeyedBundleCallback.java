/*
 * Callback that receives a Bundle result together with the String key it belongs to.
 */
package app.dialog;

import android.os.Bundle;

public interface KeyedBundleCallback {
    void onKeyedResult(String key, Bundle result);
}
