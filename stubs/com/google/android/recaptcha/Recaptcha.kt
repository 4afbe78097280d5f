/*
 * Stand-in for Google's reCAPTCHA Enterprise SDK entry point (com.google.android.recaptcha), which
 * the registry here does not serve. Nothing leaves the device: the client hands out a token made
 * from the site key, the action and a running number, and keeps the actions it was asked for so
 * that tests can read them (and a backend stand-in can check the token's form).
 */
package com.google.android.recaptcha

import android.app.Application
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

object Recaptcha {
    /** Every action a token was requested for, oldest first. */
    @JvmField
    val executedActions: MutableList<String> = Collections.synchronizedList(ArrayList())

    private val counter = AtomicInteger()

    suspend fun fetchClient(application: Application, siteKey: String, timeout: Long = 10000L): RecaptchaClient =
        StandInClient(siteKey)

    private class StandInClient(private val siteKey: String) : RecaptchaClient {
        override suspend fun execute(recaptchaAction: RecaptchaAction, timeout: Long): Result<String> {
            executedActions.add(recaptchaAction.action)
            return Result.success("recaptcha-" + siteKey + "-" + recaptchaAction.action + "-" + counter.incrementAndGet())
        }
    }
}
