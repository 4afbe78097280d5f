/*
 * Nine shared content lambdas for the promotion screen, told apart by an index. invoke switches on
 * that index to draw a line of text from a string resource, a drawable icon, or nothing. Every
 * branch first checks the change flags and skips its group when the composer allows it. The
 * instances are created once in the static block and reused through their static fields.
 */
package app.promotion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.graphics.ColorHolder;
import app.material.IconComposable;
import app.material.SnackbarHost;
import app.style.LetterSpacing;
import app.theme.ColorPalette;
import app.util.DeviceIdProvider;
import app.util.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PromotionScreenComponents implements Function2 {
  public static final PromotionScreenComponents headerText;
  public static final PromotionScreenComponents subtitleText;
  public static final PromotionScreenComponents navigationIcon;
  public static final PromotionScreenComponents emptyContent;
  public static final PromotionScreenComponents clearTextIcon;
  public static final PromotionScreenComponents scanIcon;
  public static final PromotionScreenComponents errorText;
  public static final PromotionScreenComponents warningText;
  public static final PromotionScreenComponents defaultText;
  /**
   * Selects the branch in invoke. The values 0 through 7 have their own cases, and every other
   * value falls to default. That includes 8, which defaultText uses.
   */
  public final int index;

  static {
    // The creation order differs from the index order. Each instance is independent, so only the
    // index passed in matters.
    emptyContent = new PromotionScreenComponents(3);
    clearTextIcon = new PromotionScreenComponents(4);
    scanIcon = new PromotionScreenComponents(5);
    headerText = new PromotionScreenComponents(0);
    subtitleText = new PromotionScreenComponents(1);
    navigationIcon = new PromotionScreenComponents(2);
    errorText = new PromotionScreenComponents(6);
    warningText = new PromotionScreenComponents(7);
    defaultText = new PromotionScreenComponents(8);
  }

  public PromotionScreenComponents(int i) {
    this.index = i;
  }

  @Override
  public final Object invoke(Object o, Object o_1) {
    switch (this.index) {
      case 6:
        {
          Composer $composer = (Composer) o;
          // If the flags' low two bits equal 2 (for example 2 & 3 = 2) and the composer is
          // skipping, the previous output is kept. Flags such as 3 or 0 fail the test, and the
          // text is drawn again.
          if ((((Number) o_1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            // Index 6 (errorText) looks up its string through the composer and draws it with
            // LetterSpacing(3). All other text parameters are left at their defaults.
            SnackbarHost.text(DeviceIdProvider.getString2($composer, 2131952981), null, 0L, 0L, null, null, null, 0L, null, new LetterSpacing(
                3), 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 130558);
          }
          return Unit.INSTANCE;
        }
      case 7:
        {
          Composer $composer = (Composer) o;
          if ((((Number) o_1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            // Index 7 (warningText) uses the same text call and spacing as index 6, with a
            // different string resource.
            SnackbarHost.text(DeviceIdProvider.getString2($composer, 2131951714), null, 0L, 0L, null, null, null, 0L, null, new LetterSpacing(
                3), 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 130558);
          }
          return Unit.INSTANCE;
        }
      case 0:
        {
          Composer $composer = (Composer) o;
          if ((((Number) o_1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            // Index 0 (headerText) passes null where the spaced cases pass a LetterSpacing. It
            // also passes 131070 as the last argument, where those cases pass 130558.
            SnackbarHost.text(DeviceIdProvider.getString2($composer, 2131952511), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                null, $composer, 0, 0, 131070);
          }
          return Unit.INSTANCE;
        }
      case 1:
        {
          Composer $composer = (Composer) o;
          if ((((Number) o_1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            // Index 1 (subtitleText) draws its string with the same LetterSpacing(3) call as
            // indexes 6 and 7.
            SnackbarHost.text(DeviceIdProvider.getString2($composer, 2131953054), null, 0L, 0L, null, null, null, 0L, null, new LetterSpacing(
                3), 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 130558);
          }
          return Unit.INSTANCE;
        }
      case 2:
        {
          Composer it = (Composer) o;
          if ((((Number) o_1).intValue() & 3) == 2 && ((ComposerImpl) it).getSkipping()) {
            ((ComposerImpl) it).skipToGroupEnd();
          } else {
            // Index 2 draws the navigation drawable with a content description. It passes 0L where
            // the other icons pass a tint color.
            IconComposable.icon(DrawableResources.load(2131231522, it, 0), "Navigation Icon", null, 0L, it, 48, 12);
          }
          return Unit.INSTANCE;
        }
      case 3:
        {
          Composer $composer = (Composer) o;
          // Index 3 (emptyContent) draws nothing in either branch. It only calls skipToGroupEnd
          // when skipping is allowed.
          if ((((Number) o_1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          }
          return Unit.INSTANCE;
        }
      case 4:
        {
          Composer $composer = (Composer) o;
          if ((((Number) o_1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            // Index 4 draws the clear-text drawable tinted with ColorHolder.defaultTint.
            IconComposable.icon(DrawableResources.load(2131231630, $composer, 0), "Clear Text Icon", null, ColorHolder.defaultTint, $composer, 3120, 4);
          }
          return Unit.INSTANCE;
        }
      case 5:
        {
          Composer $composer = (Composer) o;
          if ((((Number) o_1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            // Index 5 draws the scan drawable tinted with ColorPalette.neutralDark instead of the
            // default tint.
            IconComposable.icon(DrawableResources.load(2131231529, $composer, 0), "Scan Icon", null, ColorPalette.neutralDark, $composer, 3120, 4);
          }
          return Unit.INSTANCE;
        }
      default:
        {
          Composer $composer = (Composer) o;
          if ((((Number) o_1).intValue() & 3) == 2 && ((ComposerImpl) $composer).getSkipping()) {
            ((ComposerImpl) $composer).skipToGroupEnd();
          } else {
            // Reached by index 8 (defaultText) and by any index outside 0 to 7. It draws an
            // unspaced string.
            SnackbarHost.text(DeviceIdProvider.getString2($composer, 2131951925), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, null, null, $composer, 0, 0, 131070);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
