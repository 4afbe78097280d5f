package util;

/**
 * One update for the verification state of the user category screen; plans.ActionEvent,
 * ActivityEvent and CodeEvent are its kinds.
 */
public abstract class UiEvent {
}
