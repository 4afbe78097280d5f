package app.session;

/**
 * Resumption state for CoroutineBodies.e: label records where the body suspended, result holds the
 * resumed value.
 */
public final class RegistrationStepContinuation extends ie.c_2 {
    public Object result;
    public int label;
    public final CoroutineBodies owner;

    public RegistrationStepContinuation(CoroutineBodies coroutineBodies, ge.a_2 completion) {
        super(completion);
        this.owner = coroutineBodies;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-enters owner.e with null input; the flagged label makes it resume from this saved
        // state.
        return this.owner.e(null, this);
    }
}
