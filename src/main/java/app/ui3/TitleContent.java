/*
 * Composable title content, shared through the single instance. It draws one Text whose string is
 * read with DeviceIdProvider.getString from a fixed resource id, and leaves every other Text
 * parameter at its default.
 */
package app.ui3;

import app.compose.Composer;
import app.compose.ComposerImpl;

import app.util.DeviceIdProvider;

import functions.ComposableContent;

import kotlin.Unit;

import material.TextKt;

public final class TitleContent implements ComposableContent {
    public static final TitleContent instance = new TitleContent();

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ComposerImpl composerImpl;
        // Skips only when changed & 17 equals 16 and the composer is skipping. For example, 16 may
        // skip, while 17 always draws.
        if ((((Number) changedArg).intValue() & 17) == 16 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            TextKt.Text(DeviceIdProvider.getString(composer, 2131953437), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
