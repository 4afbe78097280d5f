/*
 * Top bar content. Given the bar's ColorScheme receiver, it draws a PromotionButton on a pale
 * neutral background, padded by the receiver's top inset. The leading and trailing sources, the
 * status and the action callback are only passed on to a new ActionBarContent, which becomes the
 * button's inner content. actionLabel goes to the button as its first argument.
 */
package app.promotion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import app.composable.ComposableLambda;
import app.composable.ComposableLambdaFactory;
import app.content.ComposableContent;
import app.graphics.ColorOps;
import app.layout.ColorScheme;
import app.layout.PaddingValues;
import app.pager.PagerState;
import app.state.StateSource;
import app.theme.ColorPalette;
import app.ui.Modifier;
import app.util.PromotionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PromotionPageContent implements ComposableContent {
  public final PromotionStatus status;
  public final Function2 onAction;
  public final StateSource leadingContent;
  public final StateSource trailingContent;
  public final PagerState actionLabel;

  public PromotionPageContent(PagerState actionLabel, StateSource leadingContent, StateSource trailingContent, PromotionStatus status, Function2 onAction) {
    this.actionLabel = actionLabel;
    this.leadingContent = leadingContent;
    this.trailingContent = trailingContent;
    this.status = status;
    this.onAction = onAction;
  }

  @Override
  public final Object invoke(Object o_1, Object o_2, Object o) {
    ColorScheme $this$TopAppBar = (ColorScheme) o_1;
    Composer $composer = (Composer) o_2;
    int $changed = ((Number) o).intValue();
    // If the caller has not already flagged the receiver, asks the composer whether it changed. It
    // records 4 if it changed and 2 if it is unchanged.
    if (($changed & 6) == 0) $changed |= ((ComposerImpl) $composer).changed($this$TopAppBar) ? 4 : 2;
    // Example: with incoming flags 16 and an unchanged receiver, the flags become 18, and 18 & 19
    // = 18, so the group is skipped if the composer allows it. If the receiver changed, the flags
    // become 20, and 20 & 19 = 16, so the bar is drawn again.
    if (($changed & 19) == 18 && ((ComposerImpl) $composer).getSkipping()) {
      ((ComposerImpl) $composer).skipToGroupEnd();
    } else {
      Modifier modifier = androidx.compose.foundation.BackgroundKt.b(androidx.compose.foundation.layout.SizeKt.c, ColorPalette.neutralPaleLight, ColorOps.defaultShape);
      // Passes the receiver's top inset as the second of four float values, with the other three
      // at zero, to build the insets handed to the button.
      PaddingValues windowInsets = androidx.compose.foundation.layout.PaddingKt.c(0.0F, $this$TopAppBar.topInset(), 0.0F, 0.0F, 13);
      // A new ActionBarContent is built on every pass that is not skipped. It is wrapped under a
      // fixed integer key together with the current composer.
      ComposableLambda promotionBarContent = ComposableLambdaFactory.rememberLambda(-2122520053, $composer, new ActionBarContent(leadingContent, trailingContent, status, onAction));
      PromotionButton.render(actionLabel, modifier, windowInsets, null, 1, 0.0F, null, null, false, false, null, null, null, promotionBarContent, $composer, 24624, 3072, 8168);
    }
    return Unit.INSTANCE;
  }
}
