package com.lanvoza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.network.ServerConfig;
import com.lanvoza.authentication.Launcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import stubs.backend.BackendStandIn;

/**
 * The README's start command (not a test of its own: its name keeps it out of `mvn test`).
 * Starts the backend stand-in on loopback and points the app at it, then starts the manifest's
 * launcher activity as Android would, lets the main looper run for a few
 * seconds, and writes the texts that the first screen shows to target/start/screen.txt and a
 * drawing of it to target/start/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // the app talks to the backend stand-in on loopback, seeded with a small demo city
        BackendStandIn backend = BackendStandIn.start().seedDemo();
        ServerConfig.INSTANCE.useServer(backend.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            throw new AssertionError("the manifest names no launcher activity");
        }
        Class<? extends Activity> type =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity shown = Robolectric.buildActivity(type, launch).setup().get();
        Launcher.windowShown(shown);
        // the splash runs the startup checks against the stand-in, then hands on
        Activity launcher = shown;
        Launcher.waitFor(() -> launcher.isFinishing()
                || !(Launcher.screen(launcher) instanceof com.lanvoza.authentication.splash.SplashScreenFragment));
        // a splash that hands on to the next screen: follow it, as Android would
        for (int i = 0; i < 3; i++) {
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(type, next).setup().get();
            Launcher.windowShown(shown);
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        View root = shown.getWindow().getDecorView();

        File out = new File(System.getProperty("start.dir", "target/start"));
        out.mkdirs();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        try (PrintWriter writer = new PrintWriter(new File(out, "screen.txt"), "UTF-8")) {
            writer.println("activity: " + shown.getClass().getName());
            for (String text : texts) {
                writer.println(text);
            }
        }
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        backend.close();
        System.out.println("first screen: " + shown.getClass().getName() + " " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewRootForTest) {
            collectSemantics(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    /** The texts of a Compose screen, from its semantics. */
    private static void collectSemantics(SemanticsNode node, List<String> texts) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectSemantics(child, texts);
        }
    }
}
