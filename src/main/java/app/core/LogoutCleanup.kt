package app.core

import androidx.datastore.preferences.core.edit
import app.tracking.passDataStore

/**
 * What signing out clears besides the tokens: the per-user pass promotion flags, so that the
 * next user is offered the promotions again.
 */
class LogoutCleanup(private val session: SessionManager2) {
    suspend fun run() {
        session.application.passDataStore.edit { it.clear() }
    }
}
