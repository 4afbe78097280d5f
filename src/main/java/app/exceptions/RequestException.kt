package app.exceptions

import java.io.IOException

/**
 * A request the client refuses to repeat (ResponseMapper's retry handler passes it on instead of
 * retrying like other I/O failures).
 */
class RequestException(message: String? = null, cause: Throwable? = null) : IOException(message, cause)
