/*
 * Content for RedeemPromotionActivity, in two kinds. Any kind other than 0 is the outer layer: it
 * wraps a kind 0 instance and renders it inside AppTheme.Theme. Kind 0 remembers a
 * FinishActivityAction for the activity and passes it to PromotionScreen. Both kinds share only
 * the activity reference given at construction.
 */
package app.promotion;

import com.lanvoza.redeemcode.RedeemPromotionActivity;

import app.base.FinishActivityAction;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.theme.AppTheme;
import app.util.PromotionListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RedeemActivityContent implements Function2 {
  /**
   * 0 selects the inner screen body, and every other value selects the themed outer wrapper.
   */
  public final int kind;
  public final RedeemPromotionActivity activity;

  public RedeemActivityContent(RedeemPromotionActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke(Object o, Object o_1) {
    switch (this.kind) {
      case 0:
        {
          Composer $composer = (Composer) o;
          int $changed = ((Number) o_1).intValue();
          if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
          } else {
            Composer composerImpl = $composer;
            // The remember below runs inside its own replace group. startReplaceGroup and
            // endReplaceGroup must stay paired around it, so that the remembered slot keeps its
            // place between compositions.
            composerImpl.startReplaceGroup(-1312316236);
            RedeemPromotionActivity $this$RedeemPromotionActivityContent_u24lambda_u241 = this.activity;
            boolean changed = composerImpl.changed($this$RedeemPromotionActivityContent_u24lambda_u241);
            Object rememberedValue = composerImpl.rememberedValue();
            // The FinishActivityAction is rebuilt only when the activity reference has changed or
            // nothing has been stored yet. Otherwise the stored instance is reused, so
            // PromotionScreen sees the same callback object.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
              rememberedValue = new FinishActivityAction($this$RedeemPromotionActivityContent_u24lambda_u241);
              composerImpl.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0) rememberedValue;
            composerImpl.endReplaceGroup();
            // The remembered action goes in as PromotionScreen's second argument, and null is
            // passed as the first.
            PromotionListKt.PromotionScreen(null, function0, composerImpl, 0, 1);
          }
          return Unit.INSTANCE;
        }
      default:
        {
          Composer $composer = (Composer) o;
          int $changed = ((Number) o_1).intValue();
          if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
          } else {
            // Wraps a fresh kind 0 instance for the same activity. This is why the outer and inner
            // layers can share this one class.
            ComposableLambda composableLambdaInstance = ComposableLambdaKt.rememberComposableLambda(119657674, true, new RedeemActivityContent(this.activity, 0), $composer, 54);
            AppTheme.Theme(false, (Function2) composableLambdaInstance, $composer, 48, 1);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
