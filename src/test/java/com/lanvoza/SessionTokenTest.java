package com.lanvoza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import app.core.PreferenceStore;
import app.core.SessionManager2;
import app.core.TokenRefreshedEvent;
import app.di.AppComponent2;
import com.lanvoza.model.domain.ExchangeAccessTokenResult;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3: the session stores the signed-in user's token, a restarted Application (a new graph over
 * the same storage) finds it again, and signing out clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTokenTest {

    // A JWT whose payload is {"sub":"11"}.
    private static final String ACCESS_TOKEN = "eyJhbGciOiJIUzI1NiJ9.eyJzdWIiOiIxMSJ9.c2lnbmF0dXJl";

    @Test
    public void tokenIsStoredSurvivesRestartAndIsClearedOnSignOut() {
        WemoApplication app = (WemoApplication) RuntimeEnvironment.getApplication();
        SessionManager2 session = app.sessionManager;
        assertFalse(session.isLoggedIn());

        // The token pair from the backend reaches the session (TokenRefreshedEvent on its bus).
        EventBus.getDefault().post(new TokenRefreshedEvent(new ExchangeAccessTokenResult(ACCESS_TOKEN, "refresh-1")));
        assertTrue(session.isLoggedIn());
        assertEquals(ACCESS_TOKEN, session.getTokenStorage().getToken());
        assertEquals("11", session.getUserId());

        // A restart builds a new graph over the same application storage.
        AppComponent2 restarted = new AppComponent2(new ApplicationContextModule(app));
        SessionManager2 restoredSession = (SessionManager2) restarted.bookingRepo.get();
        assertNotSame(session, restoredSession);
        assertTrue(restoredSession.isLoggedIn());
        assertEquals(ACCESS_TOKEN, restoredSession.getCredentials().accessToken);
        assertEquals("refresh-1", restoredSession.getCredentials().refreshToken);

        // Signing out clears the stored token; a later start is signed out.
        restoredSession.logout();
        assertFalse(restoredSession.isLoggedIn());
        PreferenceStore store = AppComponent2.createPreferenceStore(restarted);
        assertEquals("", store.getToken());
        SessionManager2 afterSignOut = (SessionManager2) new AppComponent2(new ApplicationContextModule(app)).bookingRepo.get();
        assertFalse(afterSignOut.isLoggedIn());
        assertEquals("", afterSignOut.getCredentials().accessToken);
    }
}
