/*
 * Lists the capture flows that the identity camera host can be started with.
 */
package com.lanvoza.camera.registration

import androidx.annotation.Keep

@Keep
enum class IdentityCameraFlow {
    BASIC,
    ONLY_ID_CARD,
    ONLY_SELFIE,
    ONLY_SELFIE_AND_DEFAULT_LICENSE,
    ONLY_LICENSE,
}
