/*
 * Draws the notification icon as three-argument content that runs in a row scope;
 * ComposableSingletons wraps the shared instance in mapComposable.
 */
package app.map;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.compose.functions.ComposableContent;
import app.graphics.ColorHolder;
import app.layout.RowScope;
import app.material.IconComposable;
import app.util.DrawableResources;
import kotlin.Unit;

public final class NotificationIconComposable implements ComposableContent {
    /**
     * Stateless, so one shared instance serves every composition.
     */
    public static final NotificationIconComposable INSTANCE = new NotificationIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        RowScope BottomAppBar = (RowScope) obj;
        Composer composer = (Composer) obj2;
        ComposerImpl composerImpl;
        // Uses the same skip test as the two-argument renderers, with mask 17 and expected value
        // 16 for this three-argument form. The row scope is received but not used.
        if ((((Number) obj3).intValue() & 17) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            IconComposable.icon(DrawableResources.painterResource(2131231534, composer, 0), "Notification Icon", null, ColorHolder.defaultColor, composer, 3120, 4);
        }
        return Unit.INSTANCE;
    }
}
