package com.lanvoza.maincontainer

import app.core.BadgeStateHolder
import app.core.SessionManager2
import app.dialog3.BadgeType
import io.reactivex.rxjava3.core.Observable

/**
 * The session questions the main screen asks, on the app's session manager.
 */
fun SessionManager2.isLoggedIn(): Boolean = isLoggedIn

/** Signed in, but the session can no longer be renewed (no refresh token left). */
fun SessionManager2.isSessionExpired(): Boolean =
    isLoggedIn && tokenStorage.sharedPreferences.getString("refresh-token-key", "").isNullOrEmpty()

/** Signs out: tokens, user state and rent state are cleared. */
fun SessionManager2.clearSession() = logout()

/** Reloads the user's status (the profile the screens show). */
fun SessionManager2.syncProfile(): Observable<*> = fetchProfile()

/** The user's profile, once loaded. */
fun SessionManager2.fetchCurrentUser(): Observable<*> = userStatusStream

fun BadgeStateHolder.setBadgeVisible(type: BadgeType, visible: Boolean) = setBadgeState(type, visible)
