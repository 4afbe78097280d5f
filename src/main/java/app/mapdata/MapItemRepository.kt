package app.mapdata

import app.core.ScooterRepository
import app.share.AppCallbacks
import com.lanvoza.model.ImageLoaderImpl

/**
 * Where the map's items come from: the vehicles' backend [repository], the [callbacks] the map
 * items report to, and the [imageLoader] their pin images are loaded with.
 */
class MapItemRepository(
    val repository: ScooterRepository,
    val callbacks: AppCallbacks,
    val imageLoader: ImageLoaderImpl,
)
