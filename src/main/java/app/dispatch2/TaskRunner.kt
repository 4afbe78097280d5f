/*
 * Runs one of thirty small jobs, picked by kind, on the target and arg supplied at construction.
 * Both values are untyped and each branch casts them itself, so a wrong pair fails with
 * ClassCastException only when run() is called. Kinds 12 to 15 act on a capture request and,
 * unless its g flag is set, post a new TaskRunner of kind 17 to 20 onto the callback's executor,
 * which then delivers to the capture callbacks. Other branches hand a provider over once, set up
 * the thread before a wrapped Runnable, complete a future from a Callable, handle click-event JSON
 * and attach surfaces to a frame processor.
 */
package app.dispatch2

import A8.s_2
import A8.u_2
import C.S_2
import C.d0_2
import C.h0_2
import C.m0_2
import C.v0
import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.StrictMode
import android.view.Surface
import android.view.View
import android.webkit.WebView
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.impl.Z_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.lanvoza.camera.ReturnScooterCameraActivity
import app.util.b5_2
import app.util.q0_2
import java.util.Locale
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONObject
import returncamera.CapturedImageContext
import returncamera.CapturedImageTask

// One shared Runnable for several small tasks; `kind` selects the behaviour.
class TaskRunner(
    @JvmField
    val kind: Int,
    @JvmField
    val target: Any?,
    @JvmField
    val arg: Any?
): Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val provider = target as u_2
                val newProvider = arg as a9.b_2
                // The hand-off works once: it proceeds only while provider.b still holds u_2.d,
                // and a second call finds the new provider there and throws.
                if (provider.b !== u_2.d) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // Under the provider's lock, the pending handler is taken out and cleared and the
                // new provider is stored, so no other code locking the provider sees a half-done
                // swap. The handler is notified after the lock is released.
                val handler = synchronized(provider) {
                    val pending = provider.a
                    provider.a = null
                    provider.b = newProvider
                    pending
                }
                handler.b(newProvider)
            }

            1 -> {
                // Locking on the set keeps the null check of set.b and the following add together
                // for all code that locks the same set.
                val set = target as s_2
                val provider = arg as a9.b_2
                synchronized(set) {
                    // Queue the provider until the set is resolved, otherwise resolve it right away.
                    if (set.b == null) {
                        set.a.add(provider)
                    } else {
                        set.b.add(provider.get())
                    }
                }
            }

            2 -> {
                ((target as Map.Entry<*, *>).key as W8.b_2).a(arg as W8.a_2?)
            }

            // The factory's priority and, when present, its StrictMode thread policy are applied
            // to the current thread first, so the wrapped Runnable runs under those settings.
            3 -> {
                val factory = target as B8.a_2
                android.os.Process.setThreadPriority(factory.c)
                val policy = factory.d
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy)
                }
                (arg as Runnable).run()
            }

            4 -> {
                val callable = target as Callable<*>
                val future: O1.g_2 = (arg as q4.c_2).b as B8.i_2
                // The callable's result goes to future.j, and any Exception it throws goes to
                // future.k instead; throwables that are not Exceptions propagate out of run().
                try {
                    future.j(callable.call())
                } catch (ex: Exception) {
                    future.k(ex)
                }
            }

            5 -> {
                val observer = target as C5.w_2
                (arg as Z_2).d(observer)
            }

            6 -> {
                (target as m0_2).d()
                (arg as m0_2?)?.d()
            }

            7 -> {
                val observer = target as d0_2
                (arg as Z_2).d(observer)
            }

            8 -> {
                (target as h0_2).n(arg as v0?)
            }

            9 -> {
                val processor = target as C3.e_2
                val workId = arg as K3.j_2?
                synchronized(processor.k) {
                    for (listener in processor.j as ArrayList<*>) {
                        (listener as C3.c_2).a(workId, false)
                    }
                }
            }

            10 -> {
                val worker = target as C3.t_2
                val future: M3.i_2 = arg as M3.k
                // The future is cancelled with interruption only when worker.B.a is an M3.a_2;
                // otherwise nothing happens.
                if (worker.B.a is M3.a_2) {
                    future.cancel(true)
                }
            }

            11 -> {
                val webView = target as WebView
                val script = arg as String
                // Passing null as the callback discards whatever the script returns.
                webView.evaluateJavascript(script, null)
            }

            12 -> {
                val request = (target as D.o_2).g
                q0_2.b()
                // When request.g is set, the image is closed here and nothing is delivered.
                // Otherwise b5_2.f is given the message and whether request.c.b is done, and the
                // image goes on to kind 18.
                val resolved = request.g
                val image = arg as C.Z_2?
                if (resolved) {
                    // The request is already done, so the image is not needed any more.
                    image!!.close()
                } else {
                    b5_2.f("onImageCaptured() must be called before onFinalResult()", request.c.b.isDone)
                    request.a()
                    val callback = request.a
                    // Delivery runs on the executor callback.b, not on the current thread.
                    callback.b.execute(TaskRunner(18, callback, image))
                }
            }

            13 -> {
                val request = (target as D.o_2).g
                q0_2.b()
                // Does nothing once request.g is set; otherwise the result goes to kind 20, which
                // requires both callback.d and the result to be non-null.
                if (!request.g) {
                    b5_2.f("onImageCaptured() must be called before onFinalResult()", request.c.b.isDone)
                    request.a()
                    val callback = request.a
                    val result = arg as S_2?
                    callback.b.execute(TaskRunner(20, callback, result))
                }
            }

            14 -> {
                val request = (target as D.o_2).g
                q0_2.b()
                // Unlike kinds 12, 13 and 15, this branch neither checks request.c.b nor calls
                // request.a() before posting the bitmap to kind 19.
                if (!request.g) {
                    val callback = request.a
                    val bitmap = arg as Bitmap?
                    callback.b.execute(TaskRunner(19, callback, bitmap))
                }
            }

            15 -> {
                val request = (target as D.o_2).g
                q0_2.b()
                if (!request.g) {
                    b5_2.f("onImageCaptured() must be called before onFinalResult()", request.c.b.isDone)
                    request.a()
                    val exception = arg as ImageCaptureException?
                    q0_2.b()
                    val callback = request.a
                    callback.b.execute(TaskRunner(17, callback, exception))
                }
            }

            16 -> {
                (target as D.s_2).e.remove(arg as D.q_2?)
            }

            17 -> {
                val callback = target as D.f_2
                val capturedCallback = callback.c
                val hasCapturedCallback = capturedCallback != null
                val savedCallback = callback.d
                val hasSavedCallback = savedCallback != null
                // Exactly one of c and d may be non-null. With only d present, the exception goes
                // to its e method; with both or neither, IllegalStateException is thrown.
                if (hasCapturedCallback && !hasSavedCallback) {
                    Objects.requireNonNull(capturedCallback)
                } else {
                    if (!hasSavedCallback || hasCapturedCallback) {
                        throw IllegalStateException("One and only one callback is allowed.")
                    }
                    Objects.requireNonNull(savedCallback)
                    savedCallback.e(arg as ImageCaptureException?)
                }
            }

            18 -> {
                // Both the captured callback and the image must be non-null, or requireNonNull
                // throws NullPointerException.
                val capturedCallback = Objects.requireNonNull((target as D.f_2).c)
                val image = Objects.requireNonNull(arg) as C.Z_2
                // The callback's b must be a ReturnScooterCameraActivity. Its viewModel and the
                // image format build the context, and Hf.K_2.v is started with the viewModel's
                // scope, that context and the task.
                val viewModel = (capturedCallback.b as ReturnScooterCameraActivity).viewModel
                val imageFormat = image.e()
                val context = CapturedImageContext(viewModel, imageFormat)
                val task = CapturedImageTask(image, viewModel, null)
                Hf.K_2.v(viewModel.scope, context, null, task, 2)
            }

            19 -> {
                val savedCallback = (target as D.f_2).d
                // A missing saved callback is skipped here, while kinds 17 and 20 throw when it is
                // absent.
                if (savedCallback != null) {
                    savedCallback.c(arg as Bitmap?)
                }
            }

            20 -> {
                val savedCallback = Objects.requireNonNull((target as D.f_2).d)
                val result = Objects.requireNonNull(arg) as S_2
                savedCallback.b(result)
            }

            21 -> {
                val scheduler = target as D3.d_2
                val token = arg as C3.j_2
                (scheduler.c as K3.e_2).w(token, 3)
            }

            22 -> {
                val event = target as JSONObject
                val webView = arg as F4.t_2
                try {
                    // Actions are tried in order, and the first one whose non-empty targetUrl
                    // parses and whose lowercased type passes de.u_2.p against F4.t_2.H is
                    // handled. For example, if the first action has an empty targetUrl, it is
                    // skipped and the second is tried.
                    val actions: JSONArray? = event.optJSONArray("urlActions")
                    if (actions != null && actions.length() > 0) {
                        val length = actions.length()
                        for (i in 0 until length) {
                            val action: JSONObject? = actions.optJSONObject(i)
                            // Locale.ROOT keeps the lowercasing the same whatever the device
                            // locale is.
                            val type: String? = action?.optString("type")?.lowercase(Locale.ROOT)
                            val uri: Uri? = if (action != null) {
                                try {
                                    val targetUrl: String? = action.optString("targetUrl")
                                    // An empty targetUrl, which optString also returns for a
                                    // missing key, gives a null uri without parsing.
                                    if (targetUrl != null && targetUrl.length != 0) Uri.parse(targetUrl) else null
                                } catch (e: Throwable) {
                                    // A parse failure is logged and treated as having no uri, so
                                    // the loop moves on to the next action.
                                    M4.e_2.a.b(e, "parse target url failed: %s", action)
                                    null
                                }
                            } else {
                                null
                            }
                            if (uri != null && de.u_2.p(type, F4.t_2.H)) {
                                M4.e_2.a.a("giosg click: %d, %s, %s, %s", webView.e, uri, action, event)
                                try {
                                    // On success, the click is passed to y4.Q_2.k and a
                                    // qg_inapp_clicked event carrying elementLabel as
                                    // callToActionText is sent. The return then skips the
                                    // not-handled log below.
                                    y4.Q_2.k(webView.context, webView.e)
                                    val label = event.optString("elementLabel")
                                    webView.c("qg_inapp_clicked", de.P_2.b(Pair("callToActionText", label)))
                                    return
                                } catch (e: Throwable) {
                                    // A failure while handling is logged, and later actions are
                                    // still tried.
                                    M4.e_2.a.b(e, "handle url override failed: %s", uri)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    M4.e_2.a.b(e, "handle click event failed: %s", event)
                }
                // Reached when no action was handled or the whole block threw.
                M4.e_2.a.a("giosg click (not handle): %s", event)
            }

            23 -> {
                val webView = target as F4.B_2
                val container = arg as F4.y_2
                webView.visibility = View.GONE
                container.e.visibility = View.GONE
                container.d.visibility = View.VISIBLE
            }

            // Passing false tells JobScheduler not to reschedule the job.
            24 -> {
                (target as JobInfoSchedulerService).jobFinished(arg as JobParameters?, false)
            }

            25 -> {
                (target as O1.h_2).a(null)
                (arg as O1.k).cancel(true)
            }

            26 -> {
                val listeners = target as List<*>
                val tracker = arg as I3.f_2
                // The tracker's state e is re-read for each controller. A constraint that passes
                // c(state) yields a G3.b_2 wrapping constraint.a(), and otherwise the shared
                // G3.a_2.a is used. The status then goes to controller.b.h().j.
                for (item in listeners) {
                    val controller = item as H3.b_2
                    val state = tracker.e
                    val constraint = controller.a
                    val status: G3.c_2 = if (constraint.c(state)) {
                        G3.b_2(constraint.a())
                    } else {
                        G3.a_2.a
                    }
                    controller.b.h().j(status)
                }
            }

            27 -> {
                (target as L.e_2).k.add(arg as L.a_2?)
            }

            28 -> {
                val processor = target as L.e_2
                val executor = processor.c
                val output = arg as L.o_2
                // output.g receives the processor's executor and H.d_2(1, processor, output), and
                // returns the surface used below.
                val surface = output.g(executor, H.d_2(1, processor, output))
                // Register the output's surface and keep track of it.
                processor.a.p(surface)
                processor.h.put(output, surface)
            }

            else -> {
                // Every kind not listed, 29 and above or negative, runs here: it increments
                // processor.i and builds a SurfaceTexture on renderer.a. That texture is wrapped
                // in a Surface and handed to the request.
                val processor = target as L.e_2
                processor.i++
                val renderer = processor.a
                N.i_2.d(renderer.c as AtomicBoolean, true)
                N.i_2.c(renderer.e as Thread)
                val surfaceTexture = SurfaceTexture(renderer.a)
                val request = arg as v0
                val size = request.b
                // The buffer takes the request's size, so a 1920 by 1080 request gets a 1920 by
                // 1080 buffer.
                surfaceTexture.setDefaultBufferSize(size.width, size.height)
                val surface = Surface(surfaceTexture)
                val transformListener = DispatchCallback(12, processor, request)
                val executor = processor.c
                // The transform listener and the surface provider share the processor's executor,
                // and L.d_2 receives the texture and surface.
                request.b(executor, transformListener)
                request.a(surface, executor, L.d_2(processor, request, surfaceTexture, surface))
                // The processor itself is the frame listener, called on the handler processor.d.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.d)
            }
        }
    }
}
