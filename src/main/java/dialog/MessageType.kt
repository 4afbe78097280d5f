package dialog

/** The kind of a result banner (components.ResultBanner): a done command or a refused one. */
enum class MessageType {
    SUCCESS,
    WARNING,
}
