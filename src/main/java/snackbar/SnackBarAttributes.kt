package snackbar

import com.lanvoza.R

/**
 * Styled attributes of the top snackbar banner, in index order: 0 close icon visible, 1 dark theme,
 * 2 text, 3 text colour.
 */
object SnackBarAttributes {
    @JvmField
    val attributes: IntArray = R.styleable.TopSnackBarBanner
}
