package image

/** The app's image loader under the name the camera screens keep it by (AppComponent2.createImageLoader). */
typealias ImageLoader = com.lanvoza.model.ImageLoaderImpl
