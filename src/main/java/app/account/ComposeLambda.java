/*
 * Supplies two composable content bodies through one Function2 class, chosen by kind. Kind 0 shows
 * a filled three-dot vertical icon. It builds that ImageVector once into the static MoreVertKt.a
 * and reuses it on later calls. Every other kind shows a string resource as text with
 * TextAlign(3). Both branches take the composer from p0 and the change flags from p1, either call
 * P() on the composer or emit their content, and return Unit.
 */
package app.account;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.graphics.SolidColor;
import androidx.compose.ui.graphics.Color;

import a1.I_2;
import androidx.compose.ui.graphics.vector.ImageVector.Builder;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathBuilder;
import a1.k;
import androidx.compose.ui.graphics.vector.PathNode.MoveTo;

import kotlin.collections.EmptyList;

import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.material.icons.filled.MoreVertKt;

import androidx.compose.material3.TextKt;
import androidx.compose.material3.IconKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class ComposeLambda implements Function2 {

    /**
     * Shared instance for the icon branch; ComposeLambdas wraps it once in its static initializer
     * instead of building one per call.
     */
    public static final ComposeLambda moreVertIcon = new ComposeLambda(0);
    /**
     * Kind 1 has no case of its own, so it falls to the default branch, which shows the text.
     */
    public static final ComposeLambda contentLambda = new ComposeLambda(1);

    /**
     * Set once at construction: 0 selects the icon branch and any other value selects the text
     * branch.
     */
    public final int kind;

    public ComposeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer;
        androidx.compose.runtime.ComposerImpl $composer2;
        int $changed;
        switch (kind) {
            case 0:
                $composer = (Composer) p0;
                $changed = ((Number) p1).intValue();
                // When the low two bits of $changed equal 2 and z() on the ComposerImpl returns
                // true, only P() is called and nothing is drawn. Because && short-circuits, the
                // cast to ComposerImpl runs only after the bit test passes.
                if (($changed & 3) == 2 && ($composer2 = (androidx.compose.runtime.ComposerImpl) $composer).z()) {
                    $composer2.P();
                } else {
                    // The icon is built on first use and cached afterwards
                    ImageVector cached = MoreVertKt.a;
                    if (cached == null) {
                        // Named Filled.MoreVert, with 24 for each of the four size and viewport
                        // values.
                        Builder imageBuilder = new Builder("Filled.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        EmptyList parent = I_2.a;
                        SolidColor brush = new SolidColor(Color.b);
                        PathBuilder builder = new PathBuilder();
                        ArrayList paths = builder.a;
                        k close = k.c;
                        // Three closed subpaths follow, starting at x 12 and y 8, 10 and 16. The
                        // first relative curve moves by (2, -2), so it ends at (14, 6).
                        paths.add(new MoveTo(12.0f, 8.0f));
                        paths.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f));
                        builder.b(-0.9f, -2.0f, -2.0f, -2.0f);
                        builder.b(-2.0f, 0.9f, -2.0f, 2.0f);
                        builder.b(0.9f, 2.0f, 2.0f, 2.0f);
                        paths.add(close);
                        paths.add(new MoveTo(12.0f, 10.0f));
                        paths.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f));
                        builder.b(0.9f, 2.0f, 2.0f, 2.0f);
                        builder.b(2.0f, -0.9f, 2.0f, -2.0f);
                        builder.b(-0.9f, -2.0f, -2.0f, -2.0f);
                        paths.add(close);
                        paths.add(new MoveTo(12.0f, 16.0f));
                        paths.add(new androidx.compose.ui.graphics.vector.PathNode.RelativeCurveTo(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f));
                        builder.b(0.9f, 2.0f, 2.0f, 2.0f);
                        builder.b(2.0f, -0.9f, 2.0f, -2.0f);
                        builder.b(-0.9f, -2.0f, -2.0f, -2.0f);
                        paths.add(close);
                        Builder.a(imageBuilder, paths, brush);
                        cached = imageBuilder.b();
                        MoreVertKt.a = cached;
                    }
                    // Passes the cached vector, the description text "Personal info more", and the
                    // ints 48 and 12.
                    IconKt.b(cached, "Personal info more", null, 0L, $composer, 48, 12);
                }
                return Unit.INSTANCE;
            default:
                $composer = (Composer) p0;
                $changed = ((Number) p1).intValue();
                if (($changed & 3) == 2 && ($composer2 = (androidx.compose.runtime.ComposerImpl) $composer).z()) {
                    $composer2.P();
                } else {
                    // The resource id goes unchanged to c. The returned string goes to TextKt.b
                    // with TextAlign(3), and most of the other arguments there are null, zero or
                    // false.
                    String contentForMenuSmoke = StringResources_androidKt.c($composer, 2131951945);
                    TextKt.b(contentForMenuSmoke, null, 0L, 0L, null, null, null, 0L, null, new TextAlign(3), 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 130558);
                }
                return Unit.INSTANCE;
        }
    }
}
