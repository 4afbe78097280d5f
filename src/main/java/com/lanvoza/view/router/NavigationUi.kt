/*
 * Holds a bottom navigation view for a lifecycle owner and exposes item selection and badge
 * updates on it. The instance registers itself as the owner's lifecycle observer on construction.
 * On destroy it detaches the item listener and drops the view reference, so every later call does
 * nothing.
 */
package com.lanvoza.view.router

import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanvoza.R

abstract class NavigationUi(owner: LifecycleOwner) : DefaultLifecycleObserver {

    var bottomNavigationView: BottomNavigationView? = null

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    fun selectMenuItem(@IdRes id: Int) {
        bottomNavigationView?.let { v ->
            val menuItem = v.menu.findItem(id)
            menuItem.isChecked = true
        }
    }

    /**
     * Hiding a badge that was never created returns early instead of creating one. Any other call
     * gets or creates the badge, sets its visibility and applies the danger colour, so hiding an
     * existing badge keeps it but makes it invisible.
     */
    fun updateBadge(@IdRes id: Int, showBadge: Boolean) {
        var badge = bottomNavigationView?.getBadge(id)
        if (showBadge.not() && badge == null) return

        bottomNavigationView?.run {
            badge = getOrCreateBadge(id)
        }
        bottomNavigationView?.let {
            badge?.run {
                isVisible = showBadge
                backgroundColor = ContextCompat.getColor(it.context, R.color.particular_danger_500)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        bottomNavigationView?.setOnItemSelectedListener(null)
        bottomNavigationView = null
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
