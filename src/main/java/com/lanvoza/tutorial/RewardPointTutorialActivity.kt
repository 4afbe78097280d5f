/*
 * Shows a one-screen reward tutorial. inflateBinding inflates the layout and builds a
 * RewardPointTutorialBinding after checking four required child views in a fixed order. initView
 * then copies those views into fields, reads the tutorial type from the launch intent and fills
 * the screen. Without a type the activity finishes at once. For "RewardMain" it shows the first
 * reward image and texts, and records in shared preferences that the main mission tutorial was
 * shown. preferenceManager must be assigned before initView reaches that branch.
 */
package com.lanvoza.tutorial

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import android.os.Bundle
import android.view.View

import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R

import app.core.PreferenceStore as PreferenceManager
import mh.RewardPointTutorialBinding

import o5.BindingUtils
import o5.LayoutBinding

import yg.BaseActivity

class RewardPointTutorialActivity : BaseActivity(22) {
  companion object {
    const val DEFAULT_TYPE = 0
  }

  //region view
  private lateinit var closeButton: AppCompatImageView
  private lateinit var image: AppCompatImageView
  private lateinit var title: MaterialTextView
  private lateinit var content: MaterialTextView
  //endregion

  //region dependency
  lateinit var preferenceManager: PreferenceManager
  //endregion

  override fun inflateBinding(): LayoutBinding {
    // The layout is inflated without a parent and not attached, so the returned view is the
    // layout's own root.
    val view: View = layoutInflater.inflate(R.layout.activity_reward_tutorial, null, false)
    // id of the first required child view that could not be found
    var missingId = R.id.activity_reward_tutorial_close
    val closeView =
      BindingUtils.findChildView(view, R.id.activity_reward_tutorial_close) as AppCompatImageView?
    if (closeView != null) {
      // missingId is advanced before each lookup, so a failed lookup reports the view just
      // searched. For example, if close and content are found but image is not, the error names
      // activity_reward_tutorial_image.
      missingId = R.id.activity_reward_tutorial_content
      val contentView =
        BindingUtils.findChildView(view, R.id.activity_reward_tutorial_content) as MaterialTextView?
      if (contentView != null) {
        missingId = R.id.activity_reward_tutorial_image
        val imageView =
          BindingUtils.findChildView(view, R.id.activity_reward_tutorial_image) as AppCompatImageView?
        if (imageView != null) {
          missingId = R.id.activity_reward_tutorial_title
          val titleView =
            BindingUtils.findChildView(view, R.id.activity_reward_tutorial_title) as MaterialTextView?
          if (titleView != null) {
            // The root is cast to ConstraintLayout, so the layout's root must be one. The children
            // are passed in the order close, content, image, title.
            return RewardPointTutorialBinding(
              view as ConstraintLayout,
              closeView,
              contentView,
              imageView,
              titleView
            )
          }
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the numeric id into its
    // resource name for the message.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  /**
   * The binding must come from inflateBinding above, because it is cast to
   * RewardPointTutorialBinding.
   */
  override fun initView(binding: LayoutBinding, savedInstanceState: Bundle?) {
    (binding as RewardPointTutorialBinding).also {
      closeButton = it.activityRewardTutorialClose
      image = it.activityRewardTutorialImage
      title = it.activityRewardTutorialTitle
      content = it.activityRewardTutorialContent
    }
    val bundle = intent.extras

    // type is null when the intent has no extras or no string stored under this key.
    val type = bundle?.run {
      getString("KEY_REWARD_TUTORIAL_TYPE")
    }

    if (type == null) {
      finish()
    } else {
      // The close button is wired only when a type is present.
      closeButton.setOnClickListener { finish() }

      // Any other non-null type leaves the image and texts as the layout defines them, but the
      // screen can still be closed.
      type.takeIf {
        it == "RewardMain"
      }?.let {
        image.setBackgroundResource(R.drawable.img_tutorial_reward_1)
        title.text = getString(R.string.mission_title_first_into_reward_tutorial)
        content.text = getString(R.string.mission_text_first_into_reward_tutorial)
        // preferenceManager is lateinit, so reading it before assignment throws
        // UninitializedPropertyAccessException.
        val editor = preferenceManager.sharedPreferences.edit()
        editor.putBoolean("mission-main-shown", true)
        // SharedPreferences.apply commits in memory at once and writes to disk in the background.
        editor.apply()
      }
    }
  }
}
