/*
 * IOException that carries the response Error for callers to inspect; its message embeds the
 * error's type and message, and the second constructor also keeps the underlying cause.
 */
package com.lanvoza.model.network

import com.lanvoza.model.domain.Error
import java.io.IOException

class ApiException : IOException {
    @JvmField
    val error: Error

    constructor(error: Error) : super("Response error = type is ${error.type}, message is ${error.message}") {
        this.error = error
    }

    constructor(error: Error, e: Exception) : super("Response error = type is ${error.type}, message is ${error.message}", e) {
        this.error = error
    }
}
