/*
 * Stand-in for Google's reCAPTCHA Enterprise SDK (com.google.android.recaptcha:recaptcha), which
 * the registry here does not serve: the action a token is requested for.
 */
package com.google.android.recaptcha

class RecaptchaAction private constructor(val action: String) {
    override fun toString(): String = action

    companion object {
        @JvmField
        val LOGIN = RecaptchaAction("login")

        @JvmField
        val SIGNUP = RecaptchaAction("signup")

        @JvmStatic
        fun custom(customAction: String): RecaptchaAction = RecaptchaAction(customAction)
    }
}
