/*
 * Lazily reads a stored user id string from the app's default SharedPreferences into a static
 * field, once per process. The volatile flag gives a lock-free fast path, and the write lock with
 * a recheck lets only one thread do the read.
 */
package app.analytics;

import android.preference.PreferenceManager;

import app.sdk.SdkContext;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class UserIdStore {
    public static volatile boolean initialized;
    public static String userId;
    public static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public static void loadUserId() {
        ReentrantReadWriteLock reentrantReadWriteLock;
        // Fast path: after the first load no lock is taken.
        if (initialized) {
            return;
        }
        reentrantReadWriteLock = lock;
        reentrantReadWriteLock.writeLock().lock();
        try {
            // Checked again under the lock because another thread may have finished loading while
            // this one waited.
            if (!initialized) {
                // A missing key yields null, and the store is still marked initialized, so the
                // read is not retried.
                userId = PreferenceManager.getDefaultSharedPreferences(SdkContext.getApplicationContext()).getString("com.facebook.appevents.AnalyticsUserIDStore.userID", null);
                // Written after userId, so a thread that reads true from the volatile flag also
                // sees the id.
                initialized = true;
            }
            reentrantReadWriteLock.writeLock().unlock();
        } catch (Throwable th) {
            reentrantReadWriteLock.writeLock().unlock();
            throw th;
        }
    }
}
