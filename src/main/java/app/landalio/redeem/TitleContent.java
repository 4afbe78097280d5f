/*
 * Two singleton three-argument Compose contents: kind 0 shows the scooter consent title string at
 * a font size read from a dimension resource, any other kind shows the bike consent message
 * string. Both skip to the group end when the caller reports no change and the composer is
 * skipping.
 */
package app.landalio.redeem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import app.ui.ComposableContent;
import app.ui.material.SnackbarHost;

import app.ui.theme.ComposeState;

import app.util.DeviceIdProvider;
import app.util.LookupTrackerUtils;

import com.lanvoza.R;

import kotlin.Unit;

public final class TitleContent implements ComposableContent {
    public static final TitleContent BODY;
    public static final TitleContent TITLE;
    public final int kind;

    static {
        // Kinds 0 and 1 come from these instances; ComposableSingletons wraps each once.
        TITLE = new TitleContent(0);
        BODY = new TitleContent(1);
    }

    public TitleContent(int kind) {
        this.kind = kind;
    }

    @Override // app.ui.ComposableContent
    public final Object invoke(Object scopeObj, Object composerObj, Object changedObj) {
        Object result;
        switch (this.kind) {
            case 0: {
                ComposeState composeState = (ComposeState) scopeObj;
                Composer composer = (Composer) composerObj;
                // Skips only when (changed & 17) == 16 and the composer is skipping; e.g. 16 or 18
                // skips, while 0 or 17 composes.
                if ((((Number) changedObj).intValue() & 17) != 16 || !((ComposerImpl) composer).skipping()) {
                    // Only this branch passes a font size, resolved through the composer from
                    // R.dimen.font_size16.
                    SnackbarHost.show(DeviceIdProvider.getString(composer, R.string.userconsent_title_scooter), null, LookupTrackerUtils.getDimensionFromContext(composer, R.dimen.font_size16), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                } else {
                    ((ComposerImpl) composer).skipToGroupEnd();
                }
                result = Unit.INSTANCE;
                break;
            }
            default: {
                ComposeState composeState = (ComposeState) scopeObj;
                Composer composer = (Composer) composerObj;
                // Same skip test as kind 0; the text uses the callee's default size.
                if ((((Number) changedObj).intValue() & 17) != 16 || !((ComposerImpl) composer).skipping()) {
                    SnackbarHost.show(DeviceIdProvider.getString(composer, R.string.userconsent_msg_ubike), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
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
