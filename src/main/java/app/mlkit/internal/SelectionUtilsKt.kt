/*
 * Extension helpers that slice a text field's annotated text around its selection, and turn a
 * file-scheme Uri into a File. The slices use selection.min and selection.max, so a selection made
 * backwards gives the same pieces as one made forwards.
 */
package app.mlkit.internal

import android.net.Uri
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.AnnotatedString
import java.io.File

public fun TextFieldValue.getSelectedText(): AnnotatedString {
    return annotatedString.subSequence(selection.min, selection.max)
}

public fun TextFieldValue.getTextAfterSelection(maxChars: Int): AnnotatedString {
    // The end is clamped to the text length: for text of length 10, a selection ending at 7 and
    // maxChars 5, the slice is 7 to 10.
    return annotatedString.subSequence(selection.max, Math.min(selection.max + maxChars, annotatedString.text.length))
}

public fun TextFieldValue.getTextBeforeSelection(maxChars: Int): AnnotatedString {
    // The start is clamped at 0, so a selection starting at 2 with maxChars 5 yields characters 0
    // to 2.
    return annotatedString.subSequence(Math.max(0, selection.min - maxChars), selection.min)
}

public fun Uri.toFile(): File {
    // Only "file" Uris map to a local path. Any other scheme, including a null one, throws
    // IllegalArgumentException.
    if (getScheme() != "file") {
        throw IllegalArgumentException(("Uri lacks 'file' scheme: " + this).toString())
    }
    val path = getPath()
    if (path == null) {
        throw IllegalArgumentException(("Uri path is null: " + this).toString())
    }
    return File(path)
}
