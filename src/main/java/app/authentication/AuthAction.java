package app.authentication;

/**
 * One navigation action of the authentication screen: a FlowEvent (open the main screen, the
 * binding-success screen or the terms screen) or a NaviToLoginEvent (toast, then back to login).
 */
public abstract class AuthAction {
}
