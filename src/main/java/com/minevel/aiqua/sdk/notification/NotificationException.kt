/*
 * Exception that carries either a message or a wrapped cause.
 */
package com.minevel.aiqua.sdk.notification

public class NotificationException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
