package app.account;

import J0.b_2;

public abstract class ComposeLambdas {

    public static final b_2 moreVertComposable;
    public static final b_2 contentComposable;

    static {
        ComposeLambda moreVertIcon = ComposeLambda.moreVertIcon;
        // Each holder wraps one shared lambda instance with its own fixed int key, which keeps the
        // two apart.
        moreVertComposable = new b_2(moreVertIcon, false, -797006797);
        ComposeLambda contentLambda = ComposeLambda.contentLambda;
        contentComposable = new b_2(contentLambda, false, 1955398971);
    }
}
