/*
 * Holds one shared wrapper around PromotionScreenComponents.defaultText, built once when the class
 * loads.
 */
package app.promotion;

import app.composable.ComposableLambda;

public abstract class FallbackComposables {
  public static final ComposableLambda defaultTextLambda;

  static {
    defaultTextLambda = new ComposableLambda(PromotionScreenComponents.defaultText, false, -422179061);
  }
}
