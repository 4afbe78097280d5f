/*
 * Logger whose default tag is the simple name of the calling class, found from the stack trace.
 * Its write sends ASSERT-priority text to Log.wtf. Messages of 4000 characters or more are cut at
 * line breaks and into pieces of at most 4000 characters.
 */
package app.lifecycle

import android.os.Build
import android.util.Log
import java.util.NoSuchElementException
import java.util.regex.Pattern
import kotlin.text.substringAfterLast

open class LogcatLogger @JvmOverloads constructor() : AbstractLogger() {

    /**
     * Frames from these logging classes are skipped, so the tag names the first class outside the
     * logging code.
     */
    @JvmField
    val ignoredClassNames: List<String> = listOf<String>(
        Logger2::class.java.name,
        CompositeLogger::class.java.name,
        AbstractLogger::class.java.name,
        LogcatLogger::class.java.name
    )

    override fun onReset() {
    }

    /**
     * An explicit thread tag wins; otherwise the first frame outside ignoredClassNames is used, so
     * a.b.MainActivity$1$2 becomes MainActivity. If every frame is ignored, log catches the
     * exception and drops the line.
     */
    final override fun popTag(): String {
        var tag = super.popTag()
        if (tag == null) {
            val stackTraceElements = Throwable().stackTrace
            var targetIndex = 0
            val size = stackTraceElements.size
            while (true) {
                if (targetIndex >= size) {
                    throw NoSuchElementException("Array contains no element matching the predicate.")
                }
                if (!this.ignoredClassNames.contains(stackTraceElements[targetIndex].className)) {
                    tag = stackTraceElements[targetIndex].className
                    val className = tag.substringAfterLast('.', tag)
                    tag = className
                    val matcher = Companion.ANONYMOUS_SUFFIX_PATTERN.matcher(className)
                    if (matcher.find()) {
                        tag = matcher.replaceAll("")
                    }
                    // Android releases before N limit log tags to 23 characters, so longer names
                    // are cut there.
                    if (tag.length > 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        tag = tag.substring(0, 23)
                    }
                    return tag
                }
                targetIndex++
            }
        }
        return tag
    }

    override fun write(tag: String?, priority: Int, message: String, throwable: Throwable?) {
        if (message.length < 4000) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message)
            }
            return
        }
        // Each line is written separately without its newline, and a longer line is split: a
        // 9000-character line gives pieces of 4000, 4000 and 1000.
        val length = message.length
        var start = 0
        while (start < length) {
            var index = message.indexOf('\n', start)
            if (index == -1) {
                index = length
            }
            while (true) {
                val end = Math.min(index, start + 4000)
                val part = message.substring(start, end)
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part)
                }
                if (end >= index) {
                    // Skips the newline that ended the line; at the end of the text this moves
                    // start past length and ends the loop.
                    start = end + 1
                    break
                }
                start = end
            }
        }
    }

    companion object {
        @JvmField
        val ANONYMOUS_SUFFIX_PATTERN: Pattern =
            Pattern.compile("(\\$\\d+)+$")
    }
}
