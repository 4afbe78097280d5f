/*
 * Holds a scooter list together with its radius and optional custom-radius details.
 */
package app.data.continuations

import com.lanvoza.model.domain.Scooter

data class ScooterListResult(
    val scooters: List<Scooter>,
    val radius: Int,
    val hasScooterWithinCustomRadius: Boolean?,
    val customRadius: Int?
)
