/*
 * Stand-in for Google's reCAPTCHA Enterprise SDK (RecaptchaClient): gives a token per action.
 */
package com.google.android.recaptcha

interface RecaptchaClient {
    suspend fun execute(recaptchaAction: RecaptchaAction, timeout: Long = 10000L): Result<String>
}
