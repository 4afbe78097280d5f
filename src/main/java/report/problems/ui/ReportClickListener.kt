/*
 * Click handler for the report-problems screen, where index picks the action. 0 closes the
 * activity, 1 submits the chosen tags, photos and description through the view model, and 2 shows
 * a hint when no tag is chosen. Any other index opens a bottom dialog whose camera and gallery
 * buttons run ReportProblemsAction through DialogChoiceClick.
 */
package report.problems.ui

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.lifecycle.viewModelScope
import app.clicks.DialogChoiceClick
import app.dialog3.DismissClickListener
import app.support2.UiUtils
import com.lanvoza.R
import com.lanvoza.report.problems.ReportProblemsFragment
import kotlinx.coroutines.launch

class ReportClickListener(private val fragment: ReportProblemsFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment.requireActivity().finish()
            }
            1 -> run {
                val vm = fragment.viewModel
                // The lists are read before launching, so the coroutine submits what they held at
                // click time.
                val tags = fragment.tagsAdapter.currentList
                val images = fragment.photoAdapter.currentList
                // A blank or empty description is sent as null rather than as whitespace.
                val description = fragment.binding.descriptionInput.text
                    ?.takeIf { it.isNotBlank() }
                    ?.toString()
                vm.viewModelScope.launch {
                    // Only Issue.Item tags and File images reach submitReport; elements of any
                    // other type are dropped.
                    vm.submitReport(tags.filterIsInstance<com.lanvoza.model.domain.Issue.Item>(), images.filterIsInstance<java.io.File>(), description)
                }
            }
            2 -> {
                if (fragment.tagsAdapter.itemCount == 0) {
                    UiUtils.showMessage(fragment, R.string.dialog_voice_not_given_tag_hint)
                }
            }
            else -> {
                // Photos are capped at four: with 4 or more already added, the click does nothing.
                if (fragment.photoAdapter.itemCount < 4) {
                    val context = fragment.requireContext()
                    // In ReportProblemsAction, index 1 takes the camera path and index 0 opens the
                    // photo picker.
                    val cameraAction = ReportProblemsAction(fragment, 1)
                    val galleryAction = ReportProblemsAction(fragment, 0)
                    // Bottom sheet style dialog to choose between camera and gallery.
                    val dialog = Dialog(context)
                    // requestFeature has to run before setContentView below, or the window throws.
                    dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
                    dialog.window?.setGravity(Gravity.BOTTOM)
                    dialog.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    dialog.setContentView(R.layout.dialog_select_image)
                    dialog.findViewById<View>(R.id.select_image_camera)?.setOnClickListener(DialogChoiceClick(dialog, cameraAction))
                    dialog.findViewById<View>(R.id.select_image_gallery)?.setOnClickListener(DialogChoiceClick(dialog, galleryAction))
                    dialog.findViewById<View>(R.id.select_image_cancel)?.setOnClickListener(DismissClickListener(dialog, 0))
                    val height: Int? = dialog.window?.attributes?.height
                    // The dialog spans the full screen width and keeps its attribute height; it is
                    // shown only when a window exists.
                    val width = (context.resources.displayMetrics.widthPixels * 1.0).toInt()
                    if (height != null) {
                        dialog.window?.setLayout(width, height)
                        dialog.show()
                    }
                }
            }
        }
    }
}
