/*
 * Abstract base whose subclasses must supply launchReviewFlow; DEFAULT_VALUE is fixed at 0.
 */
package app.inappreview;

public abstract class InAppReviewServiceStub extends d7.a_2 implements InAppReviewService {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected InAppReviewServiceStub() {
        super(0);
    }

}
