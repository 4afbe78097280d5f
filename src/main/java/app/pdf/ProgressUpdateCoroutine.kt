/*
 * Turns the shared byte counter into a percentage of pageCount and sets it on the holder
 * activity's progress bar.
 */
package app.pdf

import java.io.BufferedInputStream
import kotlin.jvm.internal.Ref

class ProgressUpdateCoroutine(
    private val stream: BufferedInputStream,
    private val owner: DownloadPdfCoroutine,
    private val totalPages: Int,
    private val pageCount: Int,
    private val bytesRead: Ref.IntRef
) {
    fun update() {
        // Float division keeps the fraction before scaling, so 4096 of 16384 gives 25.
        val progress = ((bytesRead.element.toFloat() / pageCount) * 100).toInt()
        val myActivity = owner.request.holder.activity
        myActivity.progressBar.setProgress(progress)
    }

}
