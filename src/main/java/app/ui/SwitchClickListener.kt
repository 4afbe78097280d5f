/*
 * Serves as one click listener for many unrelated views: type picks the branch and target is cast
 * to the class that branch expects, so a target paired with the wrong type throws
 * ClassCastException only when clicked. Types 0 to 11 have their own branches, and any other value
 * treats target as a BigImageView.
 */
package app.ui

import android.os.Message
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ClosablePanel
import app.list.ScrollController
import app.listeners.ContainerClickListener
import app.notificationcenter.NotificationCenterFragment
import app.parkinglot.AdAnimationListener
import app.tasks.PostedTask
import app.widget.ItemClickHost
import com.github.piasy.biv.view.BigImageView
import com.hbb20.CountryCodePicker
import com.lanvoza.R
import com.lanvoza.topsnackbar.TopSnackBar
import com.lanvoza.view.widget.MktAdView
import zendesk.classic.messaging.MessagingActivity

class SwitchClickListener(private val target: Any, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            // Only the ALL category's adapter has an analytics dispatcher, so only that list's
            // click refreshes the parent presenter; the dispatcher target must be a
            // NotificationListFragment, and a parent that is not a NotificationCenterFragment
            // means nothing is refreshed.
            0 -> (target as InformationAdapter).analytics?.also { tdt ->
                ((tdt.target as NotificationListFragment)
                    .requireParentFragment() as? NotificationCenterFragment)
                    ?.presenter?.refresh()
            }
            1 -> run {
                (target as MktAdView).also {
                    // Both ad branches clear adLoaded first, so a second tap during the exit
                    // animation is ignored; only a tap on the ad root calls onAdClick.
                    if (v?.id == R.id.adClose && it.adLoaded) {
                        it.adLoaded = false
                        // The background fades from opaque to transparent over 500 ms at a
                        // constant rate, and fillAfter keeps it transparent after the fade ends,
                        // while the foreground plays ad_out with an AdAnimationListener.
                        val backgroundAlphaOut: Animation =
                            AlphaAnimation(1.0f, 0.0f)
                        backgroundAlphaOut.fillAfter = true
                        backgroundAlphaOut.interpolator = LinearInterpolator()
                        backgroundAlphaOut.duration = 500
                        (it.backgroundView).startAnimation(backgroundAlphaOut)

                        val animation = AnimationUtils.loadAnimation(it.context, R.anim.ad_out)
                        animation.setAnimationListener(
                            AdAnimationListener(
                                it,
                                0
                            )
                        )
                        (it.foregroundImageView).startAnimation(animation)
                        // currentAd is cleared as soon as the exit animations start, not when they
                        // end.
                        it.currentAd = null
                        it.callback
                    } else if (v?.id == R.id.mkt_root && it.adLoaded) {
                        it.adLoaded = false
                        val backgroundAlphaOut: Animation =
                            AlphaAnimation(1.0f, 0.0f)
                        backgroundAlphaOut.fillAfter = true
                        backgroundAlphaOut.interpolator = LinearInterpolator()
                        backgroundAlphaOut.duration = 500
                        (it.backgroundView).startAnimation(backgroundAlphaOut)

                        val animation = AnimationUtils.loadAnimation(it.context, R.anim.ad_out)
                        animation.setAnimationListener(
                            AdAnimationListener(
                                it,
                                0
                            )
                        )
                        (it.foregroundImageView).startAnimation(animation)
                        it.currentAd = null
                        it.callback?.onAdClick()
                    }
                }
            }
            2 -> run {
                val itemData = (v as U7.c_2).itemData
                (target as E7.b_2).let {
                    if (!it.C0.q(itemData, it.B0, 0)) {
                        itemData.setChecked(true)
                    }
                }
            }
            3 -> run {
                (target as com.google.android.material.datepicker.n_2).apply {
                    // Flips between the YEAR and DAY values; any other value is left unchanged.
                    when (f) {
                        com.google.android.material.datepicker.m_2.YEAR -> q(com.google.android.material.datepicker.m_2.DAY)
                        com.google.android.material.datepicker.m_2.DAY -> q(com.google.android.material.datepicker.m_2.YEAR)
                        else -> {
                        }
                    }
                }
            }
            4 -> (target as com.hbb20.g_2).f.setText("")
            5 -> run {
                CountryCodePicker.B1
                (target as CountryCodePicker).also {
                    if (it.d1) {
                        if (it.J0) {
                            it.e(it.getSelectedCountryNameCode())
                        } else {
                            it.e(null)
                        }
                    }
                }
            }
            6 -> run {
                (target as j.f_2).let {
                    // At most one stored message is sent, the one paired with the clicked view and
                    // only if it is set; Message.obtain sends a copy, so the stored message is
                    // still there for the next click. The last message is sent on every click,
                    // whichever view was tapped.
                    var message: Message? = null
                    val selectButtonMsg: Message? = it.k
                    if (v === it.i_3 && selectButtonMsg != null) {
                        message = Message.obtain(selectButtonMsg)
                    } else {
                        val clearButtonMsg: Message? = it.n
                        if (v === it.l && clearButtonMsg != null) {
                            message = Message.obtain(clearButtonMsg)
                        } else if (v === it.o) {
                            val previewButtonMsg: Message? = it.q
                            if (previewButtonMsg != null) {
                                message = Message.obtain(previewButtonMsg)
                            }
                        }
                    }
                    message?.sendToTarget()
                    it.E.obtainMessage(1, it.b).sendToTarget()
                }
            }
            7 -> (target as TopSnackBar).hide()
            8 -> (target as ClosablePanel).run {
                // A panel that is not closable ignores the click.
                if (isClosable) close()
            }
            9 -> (target as MessagingActivity).finish()
            10 -> run {
                ((target as ItemClickHost).parentContainer as ContainerClickListener?)
                    ?.onClick(v)
            }
            11 -> run {
                val controller = target as ScrollController
                // Posting puts the task on the RecyclerView's message queue, so it runs on the UI
                // thread after this click returns.
                val task = PostedTask(1, 5, controller)
                (controller.recyclerView as RecyclerView).post(task)
            }
            else -> {
                (target as BigImageView).also {
                    // In tap-to-retry mode a click reloads the thumbnail and image URI; otherwise
                    // it goes to the listener set on the view, if any.
                    if (it.mTapToRetry) {
                        it.showImage(it.mThumbnail, it.mUri)
                    } else if (it.mOnClickListener != null) {
                        it.mOnClickListener.onClick(v)
                    }
                }
            }
        }
    }
}
