package app.session;

public final class SessionRepositoryContinuation extends ie.c_2 {
    public final SessionRepository owner;
    public Object result;
    public Object value;
    public int label;

    public SessionRepositoryContinuation(SessionRepository sessionRepository, ie.c_2 completion) {
        super(completion);
        this.owner = sessionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // Re-enters load with null input; the flagged label and saved value let it resume where it
        // suspended.
        return this.owner.load(null, this);
    }
}
