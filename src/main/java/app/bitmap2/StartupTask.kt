/*
 * Runnable whose taskId picks one startup job. 0 logs a message and runs PushWorkTask(context, 1).
 * 1 hands task 2 to a new single-worker executor. 2 calls e_2.s with a MeasurementCallback. 3
 * brings the app locale setup in line on API 33 and above and then sets m_2.f. Every other id logs
 * "flush" and calls AnalyticsTracker.trackSession(true, context).
 */
package app.bitmap2

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.analytics3.AnalyticsTracker
import app.analytics3.SdkUtils
import app.minevel.push.PushWorkTask
import app.lifecycle.Logger2
import app.measurement.MeasurementCallback
import j.k
import j.l_2
import j.m_2
import j.w_2
import X.WebViewIterator
import f3.e_2
import h2.j_2
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class StartupTask(@JvmField val context: Context, @JvmField val taskId: Int) : Runnable {
    override fun run() {
        when (taskId) {
            0 -> {
                Logger2.log("start logging fcm token after main preferences recovered")
                val shared = SdkUtils.shared
                PushWorkTask(context, 1).execute()
            }

            1 -> {
                // Core size 0, maximum 1, keep-alive 0 ms and an unbounded queue: at most one
                // worker thread runs task 2 off the calling thread, and that thread is not kept
                // alive once it is idle.
                val executor = ThreadPoolExecutor(
                    0, 1, 0, TimeUnit.MILLISECONDS,
                    LinkedBlockingQueue()
                )
                executor.execute(StartupTask(context, 2))
            }

            2 -> {
                e_2.s(
                    context, MeasurementCallback(0), e_2.a,
                    false
                )
            }

            3 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // Below API 33 the whole locale step is skipped, but m_2.f is still set.
                if (sdkInt >= 33) {
                    val cn = ComponentName(
                        context,
                        "androidx.appcompat.app.AppLocalesMetadataHolderService"
                    )
                    val pm = context.packageManager
                    // The block runs only while the metadata service is not explicitly enabled.
                    // Enabling it at the end makes later runs skip straight to m_2.f, so the
                    // stored locales are applied at most once per install state.
                    if (pm.getComponentEnabledSetting(cn)
                        != PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                    ) {
                        // Locales currently set for the app, read through the first delegate
                        // that still has a context
                        val localeOverrides = if (sdkInt >= 33) {
                            var localeManager: Any? = null
                            val iterator = WebViewIterator(m_2.g)
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as m_2? ?: continue
                                val delegateContext = (delegate as w_2).k ?: continue
                                localeManager = delegateContext.getSystemService(Context.LOCALE_SERVICE)
                                break
                            }
                            // If no delegate yielded a locale service, j_2.b is used, and its list
                            // then decides whether the stored locales are applied.
                            if (localeManager != null) {
                                j_2(h2.m_2(l_2.a(localeManager)))
                            } else {
                                j_2.b
                            }
                        } else {
                            m_2.c ?: j_2.b
                        }
                        // Apply the stored locales when none are set for the app
                        if (localeOverrides.a.isEmpty()) {
                            // Locales already set for the app win, so the stored ones from
                            // Y1.m_2.e(context) are only written when that list is empty. A null
                            // locale service skips the write.
                            val currentAppLocales = Y1.m_2.e(context)
                            val localeManager = context.getSystemService(Context.LOCALE_SERVICE)
                            if (localeManager != null) {
                                l_2.b(
                                    localeManager,
                                    k.a(currentAppLocales)
                                )
                            }
                        }
                        // Enable the locales metadata service
                        pm.setComponentEnabledSetting(
                            cn,
                            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                }
                // This is set for every taskId 3 run, whatever the API level and whether or not
                // the service was already enabled.
                m_2.f = true
            }

            else -> {
                Logger2.log("flush")
                val session = AnalyticsTracker.tag
                AnalyticsTracker.trackSession(true, context)
            }
        }
    }
}
