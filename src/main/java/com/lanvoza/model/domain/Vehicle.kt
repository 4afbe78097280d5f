/*
 * Vehicle kinds, parcelled by name, so renaming a constant breaks reading.
 */
package com.lanvoza.model.domain

enum class Vehicle {
    bike, scooter, car
}
