package parkinglot

/**
 * Tap on the marketing ad banner (MktAdView): its background or its image.
 */
interface AdCallback {
    fun onAdClick()
}
