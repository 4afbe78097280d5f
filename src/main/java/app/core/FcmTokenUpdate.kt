package app.core

/**
 * Carries a new FCM token as an FcmUpdateBase update.
 */
data class FcmTokenUpdate(
    val fcmToken: String
) : FcmUpdateBase()
