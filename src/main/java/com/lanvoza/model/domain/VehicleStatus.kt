/*
 * Per-vehicle review states, parcelled by name, so renames break reading.
 */
package com.lanvoza.model.domain

enum class VehicleStatus {
    NO_LICENSE,
    FINISHED_ALLOW,
    FINISHED_DENY,
    REVIEW_DENY,
    SYSTEM_ERROR,
    UNPASSED
}
