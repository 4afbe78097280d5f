package app.map

/**
 * The view side of [MapPresenter]: the presenter's view is cast to it (and to [MapFragment],
 * which implements it) before use. It declares nothing beyond [NavigationTarget].
 */
interface MapView : NavigationTarget

/**
 * Same contract as [MapView] under the name the map listeners cast the presenter's view to.
 */
interface MapCallbacks : MapView
