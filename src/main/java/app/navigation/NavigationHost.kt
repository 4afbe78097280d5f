package app.navigation

/**
 * Whatever owns a [NavigationController] (an activity or a fragment hosting child tabs).
 */
interface NavigationHost
