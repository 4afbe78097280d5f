package app.history;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * The saved-state holders of an activity's component (Hilt): created in onCreate, cleared in
 * onDestroy by setting extras to null. Hilt hands the creation extras over itself, so
 * isAttached() is false and the caller assigns none.
 */
public final class SavedStateHolders {
    private final ActivityComponentManager manager;

    /** Unused: Hilt keeps the creation extras itself. */
    public Object extras;

    private SavedStateHolders(ActivityComponentManager manager) {
        this.manager = manager;
    }

    public static SavedStateHolders of(ActivityComponentManager manager) {
        manager.initSavedStateHandleHolders();
        return new SavedStateHolders(manager);
    }

    public boolean isAttached() {
        return false;
    }

    /** Only null is meaningful: it clears the holders (the activity is destroyed). */
    public void setExtras(Object extras) {
        if (extras == null) {
            manager.clearSavedStateHandleHolders();
        }
    }
}
