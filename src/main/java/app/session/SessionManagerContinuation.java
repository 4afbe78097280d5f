package app.session;

/**
 * Resumption state for SessionManager2.process, kept across suspension points.
 */
public final class SessionManagerContinuation extends ie.c_2 {
    public SessionManager2 manager;
    public Object result;
    public int label;
    public final SessionManager2 owner;

    public SessionManagerContinuation(SessionManager2 sessionManager2, ie.c_2 completion) {
        super(completion);
        owner = sessionManager2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        // process is static, so the owner is passed explicitly; the flagged label makes it resume
        // instead of restarting.
        return SessionManager2.process(this.owner, this);
    }
}
