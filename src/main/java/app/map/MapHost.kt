package app.map

/**
 * What the force-return sheet (app.dialog3.ForceReturnDialog) reaches the map through: the map
 * fragment hosting it.
 */
interface MapHost {
    val mapFragment: MapFragment
}

/** The map fragment as the force-return sheet's host. */
class ForceReturnHost(override val mapFragment: MapFragment) : MapHost

/** The map's view as the force-return sheet casts the presenter's view to it. */
typealias MapScreen = MapFragment
