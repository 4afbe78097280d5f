/*
 * Small content lambdas whose look depends on one enabled flag. The kind chooses among a line of
 * text, a battery station icon, a hint tooltip and a trunk icon. invoke switches on kind and,
 * unless the composer can skip, uses enabled to choose between two string or drawable resources.
 * Both fields are fixed at construction, so showing a different state needs a new instance.
 */
package app.promotion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.graphics.ColorHolder;
import app.map.MapComposables;
import app.material.IconComposable;
import app.material.SnackbarHost;
import app.text.StringUtils;
import app.util.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusIconContent implements Function2 {
  /**
   * 0 selects text, 1 the battery station icon, and 2 the tooltip. Any other value selects the
   * trunk icon.
   */
  public final int kind;
  public final boolean enabled;

  public StatusIconContent(int kind, boolean enabled) {
    this.kind = kind;
    this.enabled = enabled;
  }

  @Override
  public final Object invoke(Object o, Object o_1) {
    switch (this.kind) {
      case 0:
        {
          Composer $composer = (Composer) o;
          int $changed = ((Number) o_1).intValue();
          String str;
          // When the low two bits of the flags equal 2 and the composer is skipping, nothing is
          // read or drawn. Otherwise the branch below runs.
          if (($changed & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            // The two strings are looked up under different group keys, so switching enabled also
            // switches the group that holds the lookup.
            if (this.enabled) {
              ComposerImpl composerImpl = (ComposerImpl) $composer;
              str = StringUtils.getString(composerImpl, -33674245, 2131953039, composerImpl, false);
            } else {
              ComposerImpl composerImpl = (ComposerImpl) $composer;
              str = StringUtils.getString(composerImpl, -33589584, 2131953029, composerImpl, false);
            }
            SnackbarHost.text(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
          }
          return Unit.INSTANCE;
        }
      case 1:
        {
          Composer $composer = (Composer) o;
          int $changed = ((Number) o_1).intValue();
          if (($changed & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            // The enabled flag picks one of two drawables. The tint and content description are
            // the same for both.
            IconComposable.icon(DrawableResources.load(this.enabled ? 2131231485 : 2131231486, $composer, 0), "Battery Station Icon", null, ColorHolder.defaultTint, $composer, 3120, 4);
          }
          return Unit.INSTANCE;
        }
      case 2:
        {
          Composer $composer = (Composer) o;
          int $changed = ((Number) o_1).intValue();
          if (($changed & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            // The enabled flag is passed straight to HintTooltip with no flags of its own, and all
            // other behavior lives in that call.
            MapComposables.HintTooltip(this.enabled, $composer, 0);
          }
          return Unit.INSTANCE;
        }
      // Reached for kind 3 and for any other value outside 0 to 2.
      default:
        {
          Composer $composer = (Composer) o;
          int $changed = ((Number) o_1).intValue();
          if (($changed & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            IconComposable.icon(DrawableResources.load(this.enabled ? 2131231538 : 2131231539, $composer, 0), "Open Trunk", null, ColorHolder.defaultTint, $composer, 3120, 4);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
