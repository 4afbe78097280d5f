/*
 * Reacts to image-loader events by toggling a progress bar on whichever screen is showing the
 * image. The listener type picks the host: EVENT_PREVIEWER means the host is a
 * PhotoPreviewerActivity, and any other value means an ImagePreviewFragment. Each callback
 * switches on that type and casts the host, so a host that does not match its type fails with a
 * cast exception on the first callback that touches it. Only start, finish, success and failure do
 * anything; cache hits, cache misses and progress are ignored for both types.
 */
package photo

import android.view.View
import android.widget.Toast
import app.dialog3.ImagePreviewFragment
import com.lanvoza.R
import com.lanvoza.feedbacks.PhotoPreviewerActivity
import java.io.File
import com.github.piasy.biv.loader.ImageLoader.Callback

/**
 * host is kept untyped and cast on each use, so it must match listenerType for the whole life of
 * the callback.
 */
class CacheCallback(val host: Any?,
                    val listenerType: Int) : Callback {

    override fun onCacheHit(step: Int,
                            cacheFile: File?) {
        when (this.listenerType) {
            EVENT_PREVIEWER    -> {
                // ignore
            }
            else          -> {
            }
        }
    }

    override fun onCacheMiss(step: Int,
                             originFile: File?) {
        when (this.listenerType) {
            EVENT_PREVIEWER    -> {
                // ignore
            }
            else          -> {
            }
        }
    }

    /**
     * Only the fragment reacts to a failure: it hides its spinner and shows a long toast with the
     * connection alert text.
     */
    override fun onFail(ex: Exception?) {
        when (this.listenerType) {
            EVENT_PREVIEWER    -> {
                // ignore
            }
            else          -> {
                (this.host as ImagePreviewFragment).progressBar?.visibility = View.GONE
                // host is smart-cast to ImagePreviewFragment by the cast on the line above, which
                // is why .context resolves here.
                Toast.makeText(this.host.context,
                               R.string.alert_internet_connection,
                               Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Both host types hide their progress bar once loading ends.
     */
    override fun onFinish() {
        when (this.listenerType) {
            EVENT_PREVIEWER    -> {
                (this.host as PhotoPreviewerActivity).progressBar.visibility = View.GONE
            }
            else          -> {
                (this.host as ImagePreviewFragment).progressBar?.visibility = View.GONE
            }
        }
    }

    override fun onProgress(progress: Int) {
        when (this.listenerType) {
            EVENT_PREVIEWER    -> {
                // ignore
            }
            else          -> {
            }
        }
    }

    /**
     * Only the fragment shows a spinner at start; the previewer activity is left unchanged.
     */
    override fun onStart() {
        when (this.listenerType) {
            EVENT_PREVIEWER    -> {
                // ignore
            }
            else          -> {
                (this.host as ImagePreviewFragment).progressBar?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * On success the progress bar is hidden for both hosts, the same as in onFinish.
     */
    override fun onSuccess(file: File?) {
        when (this.listenerType) {
            EVENT_PREVIEWER    -> {
                (this.host as PhotoPreviewerActivity).progressBar.visibility = View.GONE
            }
            else          -> {
                (this.host as ImagePreviewFragment).progressBar?.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Any other value selects the fragment branch.
         */
        const val EVENT_PREVIEWER = 0
    }
}
