/*
 * Uses LocalStore over a PreferenceStore as a poll timer. start runs the callback once right away.
 * The last poll time is saved, so a new LocalStore over the same preferences reads it back, and
 * reset clears it for later instances.
 */
package app.storage

import android.app.Application
import app.core.PreferenceStore
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ride poll timer: polls at once, keeps the poll time across a new store, and sign-out (reset) forgets it. */
@RunWith(RobolectricTestRunner::class)
class LocalStoreTest {

    @Test
    fun pollTimeSurvivesNewStoreAndResetForgetsIt() {
        val app: Application = RuntimeEnvironment.getApplication()
        val gson = Gson()
        val timer = LocalStore(PreferenceStore(app, gson), gson)
        var polls = 0
        timer.start(60_000L) { polls++ }
        // With a 60,000 ms period, a second poll cannot arrive within this 300 ms wait, so polls
        // must be exactly 1.
        Thread.sleep(300)
        assertTrue(timer.isRunning)
        assertEquals(1, polls)
        timer.cancel()
        assertFalse(timer.isRunning)

        // A fresh instance proves lastPollTime comes from stored preferences, not from the first
        // object's memory.
        val again = LocalStore(PreferenceStore(app, gson), gson)
        assertNotNull(again.lastPollTime)
        again.reset()
        assertNull(LocalStore(PreferenceStore(app, gson), gson).lastPollTime)
    }
}
