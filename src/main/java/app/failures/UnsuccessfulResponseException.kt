package app.failures

/**
 * The backend answered with a non-2xx status where a result was required.
 */
class UnsuccessfulResponseException(message: String? = "Unsuccessful response") : Exception(message)
