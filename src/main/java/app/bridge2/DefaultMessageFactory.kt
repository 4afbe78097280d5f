package app.bridge2

import com.google.gson.Gson as ErrorMessageMapper

object DefaultMessageFactory : Function0<ErrorMessageMapper> {
    /**
     * Each call builds a new mapper, so callers never share one instance.
     */
    override fun invoke(): ErrorMessageMapper = ErrorMessageMapper()
}
