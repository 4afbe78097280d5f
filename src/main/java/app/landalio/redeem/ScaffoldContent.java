/*
 * Four singleton Compose content lambdas chosen by kind: text with the back string, a close icon
 * with a fixed description, text with the connection-failure string, and full-width text with the
 * info-and-policy string, each passed to SnackbarHost.show or IconComposable.show. Every branch
 * checks the caller's changed int and skips to the group end when nothing changed and the composer
 * allows skipping; otherwise it emits its content.
 */
package app.landalio.redeem;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.text.LetterSpacing;

import app.util.DeviceIdProvider;
import app.util.DrawableResources;

import app.ui.material.IconComposable;
import app.ui.material.SnackbarHost;

import com.lanvoza.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    public static final ScaffoldContent ERROR_CONTENT;
    public static final ScaffoldContent FULL_SCREEN;
    public static final ScaffoldContent NAV_ICON;
    public static final ScaffoldContent SCAFFOLD;
    /**
     * 0 to 3 via the static instances; any other value behaves as 3.
     */
    public final int kind;

    static {
        // Each instance is created once here; ComposableSingletons wraps each in one lambda.
        SCAFFOLD = new ScaffoldContent(0);
        NAV_ICON = new ScaffoldContent(1);
        ERROR_CONTENT = new ScaffoldContent(2);
        FULL_SCREEN = new ScaffoldContent(3);
    }

    public ScaffoldContent(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Object result;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                // Omits content only when (changed & 3) == 2 and the composer is skipping; e.g.
                // changed 2 with skipping true skips, while changed 0, 1 or 3 always composes.
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer).skipping()) {
                    SnackbarHost.show(DeviceIdProvider.getString(composer, R.string.back), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer).skipping()) {
                    IconComposable.show(DrawableResources.getPainter(R.drawable.ic_close, composer, 0), "Navigation Icon", null, 0L, composer, 48, 12);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer).skipping()) {
                    // Same text call as kind 0 but with LetterSpacing(3) in the slot kind 0 leaves
                    // null.
                    SnackbarHost.show(DeviceIdProvider.getString(composer, R.string.text_connect_fail), null, 0L, 0L, null, null, null, 0L, null, new LetterSpacing(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !((ComposerImpl) composer).skipping()) {
                    // The only branch passing a modifier, built from SizeKt.c with
                    // Modifier.Companion and 1.0f.
                    Modifier modifier = androidx.compose.foundation.layout.SizeKt.c(Modifier.Companion, 1.0f);
                    SnackbarHost.show(DeviceIdProvider.getString(composer, R.string.info_and_policy), modifier, 0L, 0L, null, null, null, 0L, null, new LetterSpacing(3), 0L, 0, false, 0, 0, null, null, composer, 48, 0, 130556);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
