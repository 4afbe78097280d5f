/*
 * View model holding a SparseStore. After its size check, j nulls each value slot below count so
 * those references are released, then resets count to zero and clears needsCompaction.
 */
package app.viewmodel;

import collection.SparseStore;

import androidx.lifecycle.q0_2;

import com.google.android.gms.internal.measurement.J2_2;

public final class CleanupViewModel extends q0_2 {
    public static final ErrorDialogState FACTORY = new ErrorDialogState(0);
    public final SparseStore entries = new SparseStore(0);

    @Override
    public final void j() {
        SparseStore store = this.entries;
        if (store.size() > 0) {
            J2_2.M(store.valueAt(0));
            throw null;
        }
        Object[] values = store.values;
        for (int i = 0; i < store.count; i++) {
            values[i] = null;
        }
        store.count = 0;
        store.needsCompaction = false;
    }
}
