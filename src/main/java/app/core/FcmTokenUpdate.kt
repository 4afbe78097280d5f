package app.core

/**
 * Carries a new FCM token as an FcmEvent.
 */
data class FcmTokenUpdate(
    val fcmToken: String
) : FcmEvent()
