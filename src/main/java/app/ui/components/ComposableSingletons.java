/*
 * Holds three shared b_2 instances, each built once during class initialisation around one of the
 * NavIconLambda singletons, with the flag false and a fixed integer key. Callers reuse these
 * objects instead of creating new wrappers.
 */
package app.ui.components;

import J0.b_2;

public abstract class ComposableSingletons {
    public static final b_2 closeIconComposable;
    public static final b_2 backIconComposable;
    public static final b_2 infoIconComposable;

    static {
        // NavIconLambda's static instances are created when that class initialises, so they exist
        // before they are wrapped here.
        NavIconLambda navIconLambda = NavIconLambda.closeIcon;
        closeIconComposable = new b_2(navIconLambda, false, -103179593);
        NavIconLambda navIconLambda2 = NavIconLambda.backIcon;
        backIconComposable = new b_2(navIconLambda2, false, 427444832);
        NavIconLambda navIconLambda3 = NavIconLambda.infoIcon;
        infoIconComposable = new b_2(navIconLambda3, false, -331691449);
    }
}
