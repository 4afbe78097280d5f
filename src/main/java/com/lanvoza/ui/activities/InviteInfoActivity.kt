/*
 * Shows an invite information screen. inflateBinding inflates the layout and checks three required
 * children in order: description1, description2 and the app bar include. If one is missing, it
 * fails with that view's resource name. initView installs the toolbar as the action bar, sets the
 * invite_info title, and fills the second description from two integer intent extras. The home
 * item triggers back navigation.
 */
package com.lanvoza.ui.activities

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import android.widget.LinearLayout

import androidx.appcompat.widget.Toolbar

import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R

import mh.AppBarBinding
import mh.InviteInfoBinding

import o5.BindingUtils
import o5.LayoutBinding

import yg.BaseActivity

class InviteInfoActivity : BaseActivity(24) {
  override fun inflateBinding(): LayoutBinding {
    val view: View = layoutInflater.inflate(R.layout.activity_invite_info, null, false)
    // id of the first required child view that could not be found
    var missingId = R.id.activity_invite_info_text_view_description1
    // description1 is checked only for presence. The binding below is built from description2 and
    // the app bar.
    if (BindingUtils.findChildView(view, R.id.activity_invite_info_text_view_description1) as MaterialTextView? != null) {
      missingId = R.id.activity_invite_info_text_view_description2
      val description2View =
        BindingUtils.findChildView(view, R.id.activity_invite_info_text_view_description2) as MaterialTextView?
      if (description2View != null) {
        missingId = R.id.appbar_container_appbar_layout
        val appBarView = BindingUtils.findChildView(view, R.id.appbar_container_appbar_layout) as View?
        if (appBarView != null) {
          // The included app bar is bound separately, and its toolbar becomes the support action
          // bar in initView.
          val appBarBinding = AppBarBinding.bind(appBarView)
          // The root is cast to LinearLayout, so the layout's root must be one.
          return InviteInfoBinding(view as LinearLayout, description2View, appBarBinding)
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun initView(binding: LayoutBinding, savedInstanceState: Bundle?) {
    (binding as InviteInfoBinding).also { mainBinding ->
      setSupportActionBar(mainBinding.appbarContainerAppbarLayout.toolbar as Toolbar)
      supportActionBar?.run {
        o(true)
        m(true)
        t(getString(R.string.invite_info))
      }

      // Missing extras default to 0, so the text is still formatted. With no extras, both
      // arguments are 0.
      val discountContent = intent.getIntExtra("discountContent", 0)
      val discountQuantity = intent.getIntExtra("discountQuantity", 0)
      // discountContent and discountQuantity are passed as the first and second format arguments,
      // in that order.
      val description2 =
        getString(R.string.invite_info_description2, discountContent, discountQuantity)

      mainBinding.activityInviteInfoTextViewDescription2.text = description2
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // Home calls super.onBackPressed. Every item, home included, still falls through to
      // super.onOptionsItemSelected, whose result is returned.
      android.R.id.home -> super.onBackPressed()
    }
    return super.onOptionsItemSelected(item)
  }
}
