package exif

import androidx.exifinterface.media.ExifInterface

/** Reads EXIF tags of an image file. */
class ExifReader(path: String) {
    private val exif = ExifInterface(path)

    /** The integer value of [tag], or [defaultValue] when it is missing. */
    fun readInt(defaultValue: Int, tag: String): Int = exif.getAttributeInt(tag, defaultValue)
}
