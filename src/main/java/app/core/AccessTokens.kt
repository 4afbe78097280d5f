package app.core

import android.util.Base64
import org.json.JSONObject

/**
 * Reads the claims of the backend's access token (a JWT: header.payload.signature, each part
 * base64url). The token is not verified here; the backend does that.
 */
object AccessTokens {
    /** The "sub" claim (the user id), or null when the token is not a readable JWT. */
    @JvmStatic
    fun subject(token: String): String? {
        val parts = token.split('.')
        if (parts.size < 2) return null
        return try {
            val payload = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
            JSONObject(payload).optString("sub").ifEmpty { null }
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: org.json.JSONException) {
            null
        }
    }
}
