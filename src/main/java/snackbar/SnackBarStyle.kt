package snackbar

/**
 * Look of the top snackbar banner (com.lanvoza.topsnackbar.TopSnackBar.setInfoType): each style
 * picks the banner background and text colour.
 */
enum class SnackBarStyle {
    NORMAL,
    INFO,
    POSITIVE,
    WARNING,
    ERROR,
    CONVERSATION
}
