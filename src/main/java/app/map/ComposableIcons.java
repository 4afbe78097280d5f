/*
 * Implements five Compose renderers in one two-argument function class. Each static instance
 * carries an id from 0 to 4, and invoke switches on that id to draw either a styled text or one of
 * four icons. The instances are wrapped in ComposableLambda objects held by
 * CloseSnackbarComposable, ComposableSingletons and TitleComposables, which supply the Composer
 * and change flags at composition. Every branch first checks whether the composer can skip the
 * group, and every branch returns Unit.
 */
package app.map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.core2.ErrorIcons;
import app.graphics.ColorHolder;
import app.material.IconComposable;
import app.material.TextComposable;
import app.text.LetterSpacing;
import app.util.CloseIcons;
import app.util.DrawableResources;
import app.util.StringResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableIcons implements Function2 {
    public static final ComposableIcons fourthIconLambda;
    public static final ComposableIcons historyIconLambda;
    public static final ComposableIcons mapIconLambda;
    public static final ComposableIcons settingsIconLambda;
    public static final ComposableIcons titleLambda;
    /**
     * Fixed at construction. 0 draws the text, 1 to 3 draw the map location, history and error
     * icons, and any other value, including 4, draws the close button.
     */
    public final int $r8$classId;

    static {
        int i = 0;
        int i2 = 2;
        int i3 = 4;
        titleLambda = new ComposableIcons(i);
        mapIconLambda = new ComposableIcons(1);
        historyIconLambda = new ComposableIcons(i2);
        settingsIconLambda = new ComposableIcons(3);
        fourthIconLambda = new ComposableIcons(i3);
    }

    public ComposableIcons(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // The usual Compose skip test: when the change flags report nothing changed and
                // the composer is skipping, the previous output is kept and nothing is emitted.
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Only the string resource and the LetterSpacing of 3 carry content here; the
                    // other arguments are passed as given.
                    TextComposable.text(StringResources.stringResource(composer, 2131953754), null, 0L, 0L, null, null, null, 0L, null, new LetterSpacing(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ComposerImpl composerImpl2;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl2 = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // The content description string is what accessibility services announce for
                    // this icon.
                    IconComposable.icon(DrawableResources.painterResource(2131231496, composer2, 0), "Map Location Icon", null, ColorHolder.defaultColor, composer2, 3120, 4);
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ComposerImpl composerImpl3;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl3 = (ComposerImpl) composer3).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    IconComposable.icon(DrawableResources.painterResource(2131231611, composer3, 0), "Landalio History Icon", null, ColorHolder.defaultColor, composer3, 3120, 4);
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ComposerImpl composerImpl4;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl4 = (ComposerImpl) composer4).getSkipping()) {
                    composerImpl4.skipToGroupEnd();
                } else {
                    // Although the instance is named settingsIconLambda, this branch draws
                    // ErrorIcons.ErrorIcon.
                    ErrorIcons.ErrorIcon(composer4, 0);
                }
                return Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ComposerImpl composerImpl5;
                if ((((Number) obj2).intValue() & 3) == 2 && (composerImpl5 = (ComposerImpl) composer5).getSkipping()) {
                    composerImpl5.skipToGroupEnd();
                } else {
                    // The close button takes its vector from CloseIcons.get() instead of a painter
                    // resource, and it uses closeColor rather than defaultColor.
                    IconComposable.iconCloseButton(CloseIcons.get(), "Close Snackbar", null, ColorHolder.closeColor, composer5, 3120, 4);
                }
                return Unit.INSTANCE;
        }
    }
}
