package app.tutorial

/**
 * One page of the first-run tutorial: its image, title and description (resource ids). The last
 * page (isLast) also shows the "more" and "ride now" buttons.
 */
class TutorialPage {
    @JvmField var imageRes: Int = 0
    @JvmField var titleRes: Int = 0
    @JvmField var descriptionRes: Int = 0
    @JvmField var isLast: Boolean = false
}
