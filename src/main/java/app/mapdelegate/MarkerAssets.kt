package app.mapdelegate

import app.share.AppCallbacks
import com.lanvoza.model.ImageLoaderImpl
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the map's pin animator and icon helper share (the asset role of the merged MarkerController, built
 * by the DI graph): [holder] reaches the application (its target), [imageLoader] loads pin images and
 * [dispatcher] is where icon files are read and written.
 */
class MarkerAssets(
    @JvmField val holder: AppCallbacks,
    @JvmField val imageLoader: ImageLoaderImpl,
    @JvmField val dispatcher: CoroutineDispatcher
)
