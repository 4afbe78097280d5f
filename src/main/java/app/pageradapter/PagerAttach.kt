package app.pageradapter

/** A page shown inside a pager's frame. */
interface ChildView

/** A pager that puts a page into its frame once the frame is attached and laid out. */
interface ContainerHost {
    fun attach(child: ChildView)
}
