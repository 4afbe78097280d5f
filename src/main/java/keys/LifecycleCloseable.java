/*
 * Closeable that also observes a lifecycle: close is marked to run on ON_DESTROY, so once
 * registered it is closed when its owner is destroyed.
 */
package keys;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.common.api.j_2;

import java.io.Closeable;

public interface LifecycleCloseable extends Closeable, LifecycleObserver, j_2 {
    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void close();
}
