package app.di;

/**
 * The view side of a presenter (BasePresenter.attachView takes one). A marker: each screen's own
 * contract that extends it declares what its presenter calls.
 */
public interface HostContract {
}
