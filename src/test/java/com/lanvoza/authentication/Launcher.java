package com.lanvoza.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import app.core.SessionManager2;
import app.network.ServerConfig;
import com.google.gson.JsonObject;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import maps.standin.StandInMapSurface;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendStandIn;

/** Starts the app from its launcher as Android would, and reads what it shows (shared by the sign-in job tests). */
public final class Launcher {
    private Launcher() {
    }

    /** Runs the main looper (animation clock included) while the app's background calls answer: at most ~30 s, so a loaded machine still gets its answers. */
    public static boolean waitFor(BooleanSupplier done) {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /**
     * The app pointed at [standIn] (and the map at its stand-in surface), and the rider with this ID
     * number and phone signed in on this device as the sign-in's token exchange
     * (app.authentication.TokenExchanger) leaves it. Returns the access token.
     */
    public static String signedIn(BackendStandIn standIn, String idCard, String phone) {
        ServerConfig.useServer(standIn.url());
        StandInMapSurface.install();
        SessionManager2 session = ((WemoApplication) RuntimeEnvironment.getApplication()).sessionManager;
        JsonObject issued = standIn.signIn(idCard, phone);
        String access = issued.get("accessToken").getAsString();
        String refresh = issued.get("refreshToken").getAsString();
        session.getTokenStorage().preferences.edit()
                .putString("token", access)
                .putString("refresh-token-key", refresh)
                .commit();
        session.bindAccessToken(access);
        session.getCredentials().accessToken = access;
        session.getCredentials().refreshToken = refresh;
        return access;
    }

    /** [view] stands inside [root]'s view tree (or is [root]). */
    public static void assertInside(View root, View view) {
        View v = view;
        while (v != null && v != root) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertSame(root, v);
    }

    /** The launcher activity of the manifest, started as Android would. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", intent);
        assertEquals(AuthenticationActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        windowShown(activity);
        // The splash animation's composition loads on a background thread; setting it puts the
        // animation's drawable on the view again, which Robolectric leaves invisible. Once it is set,
        // the call is made again (else the animation, and the splash with it, may never end).
        View animation = activity.findViewById(R.id.animation_view);
        if (animation instanceof com.airbnb.lottie.LottieAnimationView) {
            waitFor(() -> ((com.airbnb.lottie.LottieAnimationView) animation).getComposition() != null);
            windowShown(activity);
        }
        return activity;
    }

    /**
     * Robolectric attaches the views before the window counts as visible and does not tell them when
     * it becomes visible (Android does, through ViewRootImpl); a Lottie view would keep its autoplay
     * parked. This is the call Android makes then.
     */
    public static void windowShown(Activity activity) {
        try {
            java.lang.reflect.Method dispatch = android.view.View.class.getDeclaredMethod("dispatchVisibilityAggregated", boolean.class);
            dispatch.setAccessible(true);
            dispatch.invoke(activity.getWindow().getDecorView(), true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The destination the authentication activity's navigation graph shows. */
    public static NavDestination shown(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((AuthenticationActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        NavController nav = host.getNavController();
        return nav.getCurrentDestination();
    }

    /** The fragment the authentication activity's navigation graph shows. */
    public static androidx.fragment.app.Fragment screen(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((AuthenticationActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** What the screen, the latest dialog and the stand-in show, for assertion messages. */
    public static String state(Activity activity, BackendStandIn standIn) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return "screen=" + shown(activity) + " dialog=" + (dialog == null ? null : dialog.getClass().getName()
                + (dialog instanceof AlertDialog ? " " + Shadows.shadowOf(dialog) : "")) + " calls=" + standIn.received();
    }

    /** A finger drags [wheel] up by [rows] rows, slowly enough not to fling it. */
    public static void dragWheel(android.widget.NumberPicker wheel, int rows) {
        // A wheel of no size can't be turned (and a drag on it never ends).
        org.junit.Assert.assertTrue("wheel " + wheel.getWidth() + "x" + wheel.getHeight(), wheel.getWidth() > 0 && wheel.getHeight() > 0);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float slop = android.view.ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() + 1;
        float moved = slop + rows * wheel.getHeight() / 3f;
        long down = android.os.SystemClock.uptimeMillis();
        long[] at = {0, 50, 100, 400, 700};
        int[] action = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_MOVE,
            android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        float[] dy = {0, slop, moved, moved, moved};
        for (int i = 0; i < at.length; i++) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(down, down + at[i], action[i], x, y - dy[i], 0);
            wheel.dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper();
    }
}
