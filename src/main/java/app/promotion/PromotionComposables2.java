package app.promotion;

import app.composable.ComposableLambda;

/**
 * Builds one shared ComposableLambda per promotion content piece when the class loads. Callers
 * read these static fields and reuse the same wrapper objects instead of making new ones. Each
 * wrapper pairs a content instance with a false flag and a fixed integer key.
 */
public abstract class PromotionComposables2 {
  public static final ComposableLambda clearTextIconLambda;
  public static final ComposableLambda defaultTextLambda;
  public static final ComposableLambda emptyLambda;
  public static final ComposableLambda errorTextLambda;
  public static final ComposableLambda headerTextLambda;
  public static final ComposableLambda navigationIconLambda;
  public static final ComposableLambda scanIconLambda;
  public static final ComposableLambda titleLambda;
  public static final ComposableLambda voucherTitleLambda;
  public static final ComposableLambda warningTextLambda;

  static {
    headerTextLambda = new ComposableLambda(PromotionScreenComponents.headerText, false, -993353196);
    navigationIconLambda = new ComposableLambda(PromotionScreenComponents.navigationIcon, false, 1421858389);
    // Wraps the kind 0 tab content from TabPageContent, not a PromotionScreenComponents instance.
    voucherTitleLambda = new ComposableLambda(TabPageContent.voucherTabContent, false, 1908231174);
    emptyLambda = new ComposableLambda(PromotionScreenComponents.emptyContent, false, -1386652186);
    clearTextIconLambda = new ComposableLambda(PromotionScreenComponents.clearTextIcon, false, 1033374053);
    scanIconLambda = new ComposableLambda(PromotionScreenComponents.scanIcon, false, 1772823520);
    // Despite its name, this field wraps TabPageContent.rentalTabContent, which is kind 1. It does
    // not wrap PromotionScreenComponents.defaultText.
    defaultTextLambda = new ComposableLambda(TabPageContent.rentalTabContent, false, 4714093);
    errorTextLambda = new ComposableLambda(PromotionScreenComponents.errorText, false, 645617741);
    warningTextLambda = new ComposableLambda(PromotionScreenComponents.warningText, false, 1777978645);
    // titleLambda wraps the subtitleText instance, which is index 1.
    titleLambda = new ComposableLambda(PromotionScreenComponents.subtitleText, false, 349124068);
  }
}
