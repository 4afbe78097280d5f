package app.login2

/**
 * What the sign-in choice screen (LoginFragment) is asked to open. Noop means nothing.
 */
sealed class PublicViewEvent {
    object Noop : PublicViewEvent()

    sealed class Navigation : PublicViewEvent() {
        /** Sign in with phone number and SMS code. */
        object ToPhoneLogin : Navigation()

        /** Sign in with e-mail and e-mail code. */
        object ToEmailLogin : Navigation()

        data class ToWebView(val url: String, val title: String?) : Navigation()

        object ToGoogleMap : Navigation()
    }
}
