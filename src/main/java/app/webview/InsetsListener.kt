/*
 * Applies window insets in one of two modes chosen by kind. With kind 0 the target is a
 * CreativeStudioView: the listener shrinks the cached web view so it fits above a visible
 * keyboard, restores full height once the keyboard is gone, and then passes the insets to the root
 * view. Any other kind treats the target as an array of InsetSide values, sets the view's padding
 * on each listed side from the matching system bar, cutout or keyboard inset, and returns the
 * insets unchanged.
 */
package app.webview

import android.view.View
import android.view.WindowInsets
import app.insets.InsetSide
import app.lifecycle.Logger2

class InsetsListener(
    val target: Any,
    private val kind: Int
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        when (kind) {
            0 -> {
                val creativeStudioView = target as CreativeStudioView
                // When there is no cached web view, nothing is resized and the insets are only
                // forwarded.
                val localWebView = CreativeStudioView.cachedWebView?.get()
                val targetWebView = localWebView

                if (targetWebView != null) {
                    if (insets.isVisible(WindowInsets.Type.ime())) {
                        val imeInsets = insets.getInsets(WindowInsets.Type.ime())
                        // Each height is the absolute difference between the inset's bottom and
                        // top values, so an inset only on one edge yields that edge's size.
                        val imeHeight = Math.abs(imeInsets.bottom - imeInsets.top)

                        val statusBarHeight = if (insets.isVisible(WindowInsets.Type.statusBars())) {
                            val statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars())
                            Math.abs(statusBarInsets.bottom - statusBarInsets.top)
                        } else {
                            0
                        }

                        val navigationBarHeight = if (insets.isVisible(WindowInsets.Type.navigationBars())) {
                            val navInsets = insets.getInsets(WindowInsets.Type.navigationBars())
                            Math.abs(navInsets.bottom - navInsets.top)
                        } else {
                            0
                        }

                        val windowHeight = creativeStudioView.getRootView().getMeasuredHeight()
                        // Example: root height 2400, status bar 80 and navigation bar 120 leave
                        // 2200; a 900 px keyboard then sets the web view height to 2200 - 900 =
                        // 1300.
                        val availableHeight = ((windowHeight - statusBarHeight) - navigationBarHeight)

                        // If the keyboard is at least as tall as the space left, the layout height
                        // is left as it was.
                        if (availableHeight > imeHeight) {
                            val layoutParams = targetWebView.getLayoutParams()
                            Logger2.logger.log(
                                "ime visible: %d, %d, %d, %d",
                                availableHeight,
                                statusBarHeight,
                                navigationBarHeight,
                                imeHeight
                            )
                            layoutParams.height = availableHeight - imeHeight
                            targetWebView.setLayoutParams(layoutParams)
                        } else {
                            Logger2.logger.log(
                                "ime visible (not enough space): %d, %d, %d, %d",
                                availableHeight,
                                statusBarHeight,
                                navigationBarHeight,
                                imeHeight
                            )
                        }
                    } else {
                        Logger2.logger.log("ime invisible")
                        val layoutParams = targetWebView.getLayoutParams()
                        // -1 is MATCH_PARENT, so the web view fills its parent again once the
                        // keyboard hides.
                        layoutParams.height = -1
                        targetWebView.setLayoutParams(layoutParams)
                    }
                }
                // Falls back to returning the insets unchanged when the root view call yields
                // null.
                return creativeStudioView.getRootView()?.onApplyWindowInsets(insets) ?: insets
            }

            else -> {
                // Any kind other than 0 requires target to be an Array<InsetSide>; a different
                // type fails this cast.
                val sides = target as Array<InsetSide>
                val isImeVisible = insets.isVisible(WindowInsets.Type.ime())
                for (side in sides) {
                    when (side) {
                        InsetSide.HORIZONTAL -> {
                            val systemBarsInsets = insets.getInsets(WindowInsets.Type.systemBars())
                            val cutoutInsets = insets.getInsets(WindowInsets.Type.displayCutout())
                            // One value, the largest of the left and right system bar and cutout
                            // insets, pads both sides. Example: a 90 px left cutout with no right
                            // inset pads 90 on each side.
                            val padding = maxOf(
                                systemBarsInsets.right,
                                cutoutInsets.right,
                                systemBarsInsets.left,
                                cutoutInsets.left
                            )
                            view.setPadding(
                                padding,
                                view.paddingTop,
                                padding,
                                view.paddingBottom
                            )
                        }

                        // Padding is replaced instead of added, here and in the other branches, so
                        // repeated inset dispatches do not pile up.
                        InsetSide.TOP -> {
                            val newTop = insets.getInsets(WindowInsets.Type.statusBars()).top
                            view.setPadding(view.paddingLeft, newTop, view.paddingRight, view.paddingBottom)
                        }

                        InsetSide.BOTTOM -> {
                            // While the keyboard is visible its inset takes the place of the
                            // system bars inset for the bottom padding.
                            val systemWindowInsets = if (isImeVisible) {
                                insets.getInsets(WindowInsets.Type.ime())
                            } else {
                                insets.getInsets(WindowInsets.Type.systemBars())
                            }
                            val newBottom = systemWindowInsets.bottom
                            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, newBottom)
                        }
                    }
                }
                return insets
            }
        }
    }
}
