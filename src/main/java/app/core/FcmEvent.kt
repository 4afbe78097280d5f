package app.core

/**
 * An event from Firebase Cloud Messaging that FcmTokenManager reacts to (TokenHandler); a new
 * registration token arrives as FcmTokenUpdate.
 */
abstract class FcmEvent
