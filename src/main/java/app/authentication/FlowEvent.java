/*
 * Three shared FlowEvent constants that carry no state of their own.
 */
package app.authentication;

public final class FlowEvent extends AuthAction {
    public static final FlowEvent FIRST = new FlowEvent();
    public static final FlowEvent SECOND = new FlowEvent();
    public static final FlowEvent THIRD = new FlowEvent();
}
