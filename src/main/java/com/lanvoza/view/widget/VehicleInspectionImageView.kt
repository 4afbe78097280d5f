/*
 * Inspection photo tile showing a part label, the taken photo, a loading overlay and a retake
 * button. Property setters push their values straight into the bound views, so binding must exist
 * before any setter runs. That is why init builds the binding before reading the styled text
 * attribute. The retake button's visibility is computed only when imageUri is assigned, using
 * showLoading at that moment. Clicking either the tile or the retake button fires the same
 * onItemClickListener.
 */
package com.lanvoza.view.widget

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import base.BaseConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView
import com.lanvoza.R
import com.lanvoza.model.ImageLoaderImpl
import app.core.ImageLoader
import databinding.VehicleInspectionImageViewBinding
import styleable.Styleables
import androidx.viewbinding.ViewBindings

class VehicleInspectionImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : BaseConstraintLayout(context, attrs) {

    private val binding: VehicleInspectionImageViewBinding

    var text: String? = null
        set(value) {
            binding.tvCheckPart.text = value
            field = value
        }
    /**
     * A non-null uri loads the image with Glide and shows the retake button unless loading is on.
     * Null clears the image through imageLoader's context, so imageLoader must already be set and
     * be an ImageLoaderImpl.
     */
    var imageUri: Uri? = null
        set(value) {
            if (value != null) {
                Glide.with(context).load(value).into(binding.ivCheckImage)
                binding.btnRetakePhoto.visibility = if (!showLoading) View.VISIBLE else View.GONE
            } else {
                Glide.with((imageLoader as ImageLoaderImpl).context).clear(binding.ivCheckImage)
                binding.btnRetakePhoto.visibility = View.GONE
            }
            field = value
        }
    lateinit var imageLoader: ImageLoader
    /**
     * Only toggles the overlay; it does not recompute the retake button, so for the button to hide
     * during loading, set this before imageUri.
     */
    var showLoading: Boolean = false
        set(value) {
            binding.loadingView.visibility = if (value) View.VISIBLE else View.GONE
            field = value
        }
    var onItemClickListener: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.vehicle_inspection_image_view, this, false)
        addView(view)
        // Fails with the resource name of a view the inflated layout lacks.
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val retakePhoto = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btn_retake_photo)
                ?: missingView(R.id.btn_retake_photo)
        val checkImage = ViewBindings.findChildViewById<ShapeableImageView>(view, R.id.iv_check_image)
                ?: missingView(R.id.iv_check_image)
        val imagePlaceholder = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_image_placeholder)
                ?: missingView(R.id.iv_image_placeholder)
        val loadingView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.loading_view)
                ?: missingView(R.id.loading_view)
        val checkPart = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.tv_check_part)
                ?: missingView(R.id.tv_check_part)
        binding = VehicleInspectionImageViewBinding(view as ConstraintLayout, retakePhoto, checkImage, imagePlaceholder, loadingView, checkPart)
        // Reads index 0 of the styleable as the initial label and assigns it through the text
        // setter. The typed array is then recycled.
        val styleableTypedArray = context.obtainStyledAttributes(attrs, Styleables.VEHICLE_INSPECTION_IMAGE_VIEW, 0, 0)
        text = styleableTypedArray.getString(0)
        styleableTypedArray.recycle()
        binding.root.setOnClickListener { onItemClickListener?.invoke() }
        retakePhoto.setOnClickListener { onItemClickListener?.invoke() }
    }
}
