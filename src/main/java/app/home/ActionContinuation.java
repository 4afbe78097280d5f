package app.home;

public final class ActionContinuation extends ie.c_2 {
    public Object result;
    public final HomeViewModel owner;
    public int label;
    public HomeViewModel stateHolder;

    /**
     * Holds the resumed result and state so HomeViewModel.loadActiveNews can continue where it
     * left off.
     */
    public ActionContinuation(HomeViewModel homeViewModel, ie.c_2 continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumed call so loadActiveNews continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadActiveNews(this);
    }
}
