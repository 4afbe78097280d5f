package com.lanvoza.model

/**
 * Third-party accounts a user can sign in with.
 */
enum class OAuthProvider(val rawValue: String) {
    GOOGLE("google"),
    FACEBOOK("facebook")
}
