/*
 * Resume state for BottomItemResetChecker.resetIfDateChanged. invokeSuspend stores the resumed
 * value, sets the sign bit of label and re-enters that method with this object. Its stage and tag
 * fields are available to the method there.
 */
package app.deeplink;

import coroutines.impl.Continuation3;

public final class SessionStepContinuation extends Continuation3 {
    public final BottomItemResetChecker owner;
    public Object result;
    public int label;
    public BottomItemResetChecker stage;
    public String tag;

    public SessionStepContinuation(BottomItemResetChecker bottomItemResetChecker, Continuation3 continuation3) {
        super(continuation3);
        this.owner = bottomItemResetChecker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resetIfDateChanged(this);
    }
}
