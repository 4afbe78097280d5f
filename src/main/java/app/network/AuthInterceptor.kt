package app.network

import app.core.TokenState
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs every request with the current access token ("Authorization: Vela <token>"). A request
 * that already carries an Authorization header, or a session without a token, goes out unchanged.
 */
class AuthInterceptor(
    @JvmField val tokenState: TokenState
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = tokenState.accessToken
        if (token.isNullOrEmpty() || request.header(HEADER_AUTHORIZATION) != null) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder()
                .header(HEADER_AUTHORIZATION, authorizationValue(token))
                .build()
        )
    }

    companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
        const val AUTH_SCHEME = "Vela"

        @JvmStatic
        fun authorizationValue(token: String): String = "$AUTH_SCHEME $token"
    }
}
