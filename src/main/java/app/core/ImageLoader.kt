package app.core

/**
 * The app's image loader, as screens are handed it (ImageLoaderImpl is the one implementation).
 */
interface ImageLoader
