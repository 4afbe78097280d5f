/*
 * Runs a problem-report screen where tags, a free-text description and up to four photos are
 * gathered, and the submit button is enabled once any of them is present. Camera photos go to a
 * fixed temporary file in the app's "customer_report" external files directory. onActivityResult
 * downscales that file, rotates it by its EXIF orientation, re-encodes it in place and renames it
 * to a timestamped name, and refreshPhotoList then rebuilds the photo list from that directory.
 * onViewCreated wires the views and starts collectors on the view model's uiState, each tied to
 * the view lifecycle. The directory is deleted in onDestroy unless the activity is only being
 * recreated.
 */
package com.lanvoza.report.problems

import actions.ActionFlow
import app.dialog3.LoadingDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.ShapeDrawable
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import report.problems.ui.ReportProblemsBindingFactory
import app.base.GeneratedFragmentBase
import callbacks.PhotoResultCallback
import cleanup.DefaultBindingCleanup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.lanvoza.R
import com.lanvoza.model.ImageLoaderImpl
import com.lanvoza.view.widget.RoundedRectangleImageButton
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import databinding.ReportProblemsFragmentBinding
import decorations.FlexboxDividerDecoration
import app.dialog2.DialogDismissListener
import dividers.SpacingDecoration
import exif.ExifReader
import files.ImageFileFilter
import flows.TransformedFlow
import flows.distinctValues
import flows.startCollecting
import handlers.ImageButtonCallback
import listeners.FragmentButtonCallback
import listeners.IndexedButtonCallback
import logging.Logger
import history.ProblemsPagerAdapter
import report.problems.ui.FinishActivityAction
import report.problems.ui.IssueItemAdapter
import report.problems.ui.IssueItemDiffCallback
import report.problems.ui.ProgressDialogAction
import report.problems.ui.PhotoAdapter
import report.problems.ui.SecondaryCountUpdate
import report.problems.ui.PrimaryCountUpdate
import report.problems.ui.ReportClickListener
import report.problems.ui.ReportIssueViewModel
import report.problems.ui.ReportProblemsCallback
import report.problems.ui.ShowMessageAction
import report.problems.ui.TertiaryCountUpdate
import report.problems.ui.UpdateTagsTask
import problems.ViewModelProducer
import selectors.UiStateSelector
import tint.DrawableTints
import app.util.DensityUtils
import app.util.FragmentViewBindingDelegate
import app.history.ScooterKind
import androidx.lifecycle.ViewModelLazy
import app.parkinglot.ReportDescriptionWatcher
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Arrays
import javax.inject.Inject
import kotlin.math.max

/**
 * Fragment hosting the report form; the binding and view model below are resolved lazily, so they
 * must not be touched before the view exists.
 */
class ReportProblemsFragment : GeneratedFragmentBase(19) {
    /**
     * View binding created through a delegate with a cleanup policy, so binding is only valid
     * between view creation and view destruction.
     */
    val binding: ReportProblemsFragmentBinding by FragmentViewBindingDelegate.fragmentViewBinding(
        this,
        ReportProblemsBindingFactory(1, 29),
        DefaultBindingCleanup
    )

    /**
     * Shared report state; its savedStateHandle must hold "key-vehicle-model-id", or onViewCreated
     * throws.
     */
    val viewModel: ReportIssueViewModel by ViewModelLazy(
        ReportIssueViewModel::class,
        ViewModelProducer(this, 0),
        ViewModelProducer(this, 2),
        ViewModelProducer(this, 1)
    )

    /**
     * The system photo picker, limited to four items, which matches the four-file cap that
     * refreshPhotoList applies to the directory listing.
     */
    val pickPhotoLauncher = registerForActivityResult(PickMultipleVisualMedia(4), PhotoResultCallback(this, 10))

    lateinit var tagsAdapter: IssueItemAdapter
    lateinit var photoAdapter: PhotoAdapter

    @Inject
    lateinit var imageLoader: ImageLoaderImpl

    /**
     * Matched in onActivityResult to recognise the camera result; other request codes are ignored
     * there.
     */
    val takePhotoRequestCode = 1003
    /**
     * Matched in onRequestPermissionsResult and exposed through cameraPermissionRequestCode for
     * code that asks for the camera permission.
     */
    val permissionRequestCode = 1001

    /**
     * Remembers the highlighted tab button so the next switch can clear its selected state first.
     */
    var selectedButton: RoundedRectangleImageButton? = null

    /**
     * Dismissed and cleared in onDestroyView so a dialog never outlives the view it was shown
     * over.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Clears the previous highlight before marking the default tab, so only one tab button is
     * shown as selected, and jumps the pager to page 0 without animation.
     */
    fun selectDefaultPhotoSlot() {
        selectedButton?.setIsSelected(false)
        binding.viewPager.setCurrentItem(0, false)
        binding.defaultTabButton.setIsSelected(true)
        selectedButton = binding.defaultTabButton
    }

    // kamerayı açıyor
    fun takePhotoByExternalApp() {
        // The camera app writes the full-size image to the URI in EXTRA_OUTPUT, so the result
        // Intent's data is never read; onActivityResult reopens the same temporary file instead.
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val path = requireContext().getExternalFilesDir("customer_report")
        val file = File(path, "temp_customer_report.jpg")
        // FileProvider only grants a URI when this authority matches a provider declared in the
        // app manifest that covers the customer_report directory.
        val uri = FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider_authority), file)
        Logger.info("takePhotoByExternalApp: temp file path = %s", file.absolutePath)
        Logger.info("takePhotoByExternalApp: temp file uri = %s", uri)
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        try {
            // The result comes back to onActivityResult under takePhotoRequestCode; with no camera
            // app installed the error is only logged and nothing else happens.
            startActivityForResult(intent, takePhotoRequestCode)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Runs on every view creation, so a recreated view always starts on the default tab.
        selectDefaultPhotoSlot()

        binding.apply {

            toolbar.setNavigationOnClickListener(ReportClickListener(this@ReportProblemsFragment, 0))
            // text değişiklerini izler
            descriptionInput.addTextChangedListener(ReportDescriptionWatcher(this@ReportProblemsFragment, 1))
            // error() throws IllegalStateException when the key is absent, so the screen cannot
            // open without a vehicle model.
            val vehicleModelId = viewModel.savedStateHandle.get<ScooterKind>("key-vehicle-model-id")
                ?: error("Missing vehicle_model_id")
            viewPager.setAdapter(ProblemsPagerAdapter(this@ReportProblemsFragment, vehicleModelId))
            // Swiping is turned off, so pages change only through code such as
            // selectDefaultPhotoSlot.
            viewPager.setUserInputEnabled(false)

            defaultTabButton.callback = IndexedButtonCallback(this@ReportProblemsFragment, 4)
            frontTabButton.callback = ImageButtonCallback(this@ReportProblemsFragment)
            rearTabButton.callback = FragmentButtonCallback(this@ReportProblemsFragment)

            firstExtraButton.setOnClickListener(ReportClickListener(this@ReportProblemsFragment, 2))
            secondExtraButton.setOnClickListener(ReportClickListener(this@ReportProblemsFragment, 3))

            submitButton.setOnClickListener(ReportClickListener(this@ReportProblemsFragment, 1))

            // Tags are laid out in rows that wrap onto the next line when full.
            tagsRecyclerView.layoutManager = FlexboxLayoutManager(requireContext(), FlexDirection.ROW)
            tagsRecyclerView.addItemDecoration(
                FlexboxDividerDecoration(requireContext()).apply {
                    setDrawable(ShapeDrawable().apply { DrawableTints.setTint(this, 0) })
                }
            )

            // AsyncDifferConfig makes submitted tag lists diff off the main thread using
            // IssueItemDiffCallback.
            tagsAdapter = IssueItemAdapter(androidx.recyclerview.widget.AsyncDifferConfig.Builder(IssueItemDiffCallback).build()).apply {
                onItemRemoved = ReportProblemsCallback(this@ReportProblemsFragment, 0)
                onItemsChanged = ReportProblemsCallback(this@ReportProblemsFragment, 1)
            }
            tagsRecyclerView.adapter = tagsAdapter
            photosRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            photosRecyclerView.addItemDecoration(
                SpacingDecoration(requireContext(), RecyclerView.HORIZONTAL).apply {
                    setDividerColor(0)
                    // The 8dp gap between photos is converted to pixels for the current screen
                    // density.
                    spacing = DensityUtils.dpToPx(requireContext(), 8f).toInt()
                }
            )

            photoAdapter = PhotoAdapter(imageLoader).apply {
                onSelectionChanged = ReportProblemsCallback(this@ReportProblemsFragment, 2)
            }
            photosRecyclerView.adapter = photoAdapter
            // A recreated screen lists again the photos kept on disk for the report.
            if (savedInstanceState != null) refreshPhotoList()
        }

        binding.apply {
            val vehicleModelId = viewModel.savedStateHandle.get<ScooterKind>("key-vehicle-model-id")
                ?: error("Missing vehicle_model_id")
            // Only the front and rear tab images vary by model; UNKNOWN keeps whatever images the
            // layout sets.
            when (vehicleModelId) {
                ScooterKind.I_ONE_FLY -> {
                    frontTabButton.setImageResource(R.drawable.ic_i_one_fly_front)
                    rearTabButton.setImageResource(R.drawable.ic_i_one_fly_rear_gray)
                }

                ScooterKind.CANDY -> {
                    frontTabButton.setImageResource(R.drawable.ic_candy_front)
                    rearTabButton.setImageResource(R.drawable.ic_candy_rear_gray)
                }

                ScooterKind.UNKNOWN -> {
                }
            }
        }

        // arayüz durumunun seçilen alanları görünüm yaşam döngüsü boyunca izlenir
        ActionFlow(UiStateSelector(viewModel.uiState, 23).distinctValues(), ProgressDialogAction(this, null), 6)
            .startCollecting(viewLifecycleOwner.lifecycleScope)

        ActionFlow(TransformedFlow(UiStateSelector(viewModel.uiState, 24).distinctValues(), 4), UpdateTagsTask(this, null), 6)
            .startCollecting(viewLifecycleOwner.lifecycleScope)

        // Unlike the collectors above, these three pass the selected values on without
        // distinctValues.
        ActionFlow(UiStateSelector(viewModel.uiState, 25), SecondaryCountUpdate(this, null), 6)
            .startCollecting(viewLifecycleOwner.lifecycleScope)

        ActionFlow(UiStateSelector(viewModel.uiState, 26), TertiaryCountUpdate(this, null), 6)
            .startCollecting(viewLifecycleOwner.lifecycleScope)

        ActionFlow(UiStateSelector(viewModel.uiState, 27), PrimaryCountUpdate(this, null), 6)
            .startCollecting(viewLifecycleOwner.lifecycleScope)

        ActionFlow(TransformedFlow(UiStateSelector(viewModel.uiState, 28).distinctValues(), 0), FinishActivityAction(this, null), 6)
            .startCollecting(viewLifecycleOwner.lifecycleScope)

        // Messages come from configStore rather than uiState, but are collected in the same
        // view-lifecycle scope.
        ActionFlow(viewModel.configStore.messages, ShowMessageAction(this, null), 6)
            .startCollecting(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Rebuilds the photo list from disk, so the directory, not the adapter, is the source of truth
     * for which photos are attached.
     */
    fun refreshPhotoList() {
        val fileList = mutableListOf<File>()
        // A null directory, for example when external storage is unavailable, leaves the current
        // list unchanged.
        val path = requireContext().getExternalFilesDir("customer_report")
            ?: run {
                Logger.debug("get directory failed")
                return
            }
        val names = path.list(ImageFileFilter())
        // Sorting by name keeps the order stable; saved photos are named report_<millis>.jpg, so
        // lexical order follows capture time while the millisecond values have the same number of
        // digits.
        Arrays.sort(names)
        names.forEach {
            // Only the first four names in sorted order are kept; any later files stay on disk but
            // are not shown.
            if (fileList.size < 4) {
                fileList += File(path, it)
            }
        }
        photoAdapter.submitList(fileList)
    }


    // fotoğraf çekildi ise sonucu işler
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled captures and other request codes are ignored, leaving any previous temporary
        // file as it is.
        if (requestCode == takePhotoRequestCode && resultCode == Activity.RESULT_OK) {
            val path = requireContext().getExternalFilesDir("customer_report")

            val file = File(path, "temp_customer_report.jpg")
            var bitmap: Bitmap?
            val imagePath = file.absolutePath
            Logger.info("handleCameraResult: create ${file.name}, length = ${file.length()}")
            // görüntü 1280x720 sınırına göre küçültülür
            run {
                val options = BitmapFactory.Options()
                // The first decode only fills outWidth and outHeight and allocates no pixels.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(imagePath, options)
                val outWidth = options.outWidth.toFloat()
                val outHeight = options.outHeight.toFloat()
                val width: Int
                val height: Int
                // A taller-than-wide image gets a 720x1280 bound; square or wider images get
                // 1280x720.
                if (options.outHeight > options.outWidth) {
                    height = 1280
                    width = 720
                } else {
                    width = 1280
                    height = 720
                }

                // Example: a 4000x3000 photo gives max(4000/1280, 3000/720) = max(3.125, 4.17) =
                // 4.17.
                val scale = max(outWidth / width, outHeight / height)
                options.run {
                    // 4.17 truncates to 4, so the decoder returns 1000x750; the decoder also
                    // rounds other values down to a power of two.
                    inSampleSize = scale.toInt()
                    // RGB_565 uses two bytes per pixel instead of four and has no alpha, which a
                    // camera photo does not need.
                    inPreferredConfig = Bitmap.Config.RGB_565
                    inJustDecodeBounds = false
                }
                // If decoding fails, the whole method returns, so the temporary file is neither
                // rotated nor renamed and the list is not refreshed.
                bitmap = BitmapFactory.decodeFile(imagePath, options) ?: run {
                    Logger.info("handleCameraResult: decode failed for ${file.name}")
                    return
                }

                bitmap!!.width
                bitmap!!.height
                bitmap!!.byteCount

                // Continuing the example, 750 is greater than 720, so the image is cropped and
                // scaled to 4000/4.17 by 3000/4.17 = 960x720; OPTIONS_RECYCLE_INPUT frees the
                // 1000x750 bitmap.
                if (bitmap!!.width > width || bitmap!!.height > height) {
                    bitmap = ThumbnailUtils.extractThumbnail(
                        bitmap,
                        (outWidth / scale).toInt(),
                        (outHeight / scale).toInt(),
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT
                    )

                    bitmap!!.width
                    bitmap!!.height
                    bitmap!!.byteCount
                }
            }

            // EXIF yönüne göre bitmap döndürülür
            run {
                // The orientation is read from the camera's original file, which is why this runs
                // before the file is overwritten with the re-encoded JPEG below.
                val orientation = ExifReader(file.path)
                    .readInt(0, ExifInterface.TAG_ORIENTATION)

                val matrix = Matrix()
                // Each case builds the transform that turns the stored pixels upright; unlisted
                // values such as normal or undefined leave the bitmap untouched.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.setRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.setRotate(180f)
                    // A rotation of -90 degrees is the same as 270 degrees clockwise.
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.setRotate(-90f)
                    ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.setScale(-1f, 1f)
                    ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                        matrix.setRotate(180f)
                        matrix.postScale(-1f, 1f)
                    }

                    ExifInterface.ORIENTATION_TRANSPOSE -> {
                        matrix.setRotate(90f)
                        matrix.postScale(-1f, 1f)
                    }

                    ExifInterface.ORIENTATION_TRANSVERSE -> {
                        matrix.setRotate(-90f)
                        matrix.postScale(-1f, 1f)
                    }

                    else -> return@run
                }

                try {
                    // The rotated copy is a new bitmap, so the source is recycled only after the
                    // copy exists.
                    val rotatedBitmap = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
                    bitmap!!.recycle()
                    bitmap = rotatedBitmap
                } catch (err: OutOfMemoryError) {
                    // With bitmap null, the bitmap!! in the compress step throws inside its try,
                    // the error is logged and no photo is added.
                    bitmap = null
                }
            }

            try {
                ByteArrayOutputStream().use { baos ->
                    bitmap!!.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                    FileOutputStream(file).use { fos ->
                        fos.write(baos.toByteArray())
                        fos.flush()
                    }
                }
            } catch (e: Throwable) {
                Logger.error(e)
                // Marks the capture as failed so the rename and refresh below are skipped.
                bitmap = null
            }

            // Only a successful capture is moved to a unique timestamped name, which frees the
            // temporary name for the next photo before the list is rebuilt.
            bitmap?.apply {
                val outputFile = File(path, "report_${System.currentTimeMillis()}.jpg")
                file.renameTo(outputFile)
                refreshPhotoList()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            val path = requireContext().getExternalFilesDir("customer_report")


            // Photos last only as long as the report screen: unless the activity is being
            // recreated, the whole directory is removed, and any error is logged rather than thrown.
            if (activity?.isChangingConfigurations != true) {
                path?.takeIf(File::exists)?.deleteRecursively()
            }

        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is cancelled with the view, and the reference is dropped so a later view does
        // not reach the old dialog.
        loadingDialog?.cancelAndDismiss()
        loadingDialog = null
    }

    /**
     * Shown when the camera permission is refused; it cannot be cancelled by tapping outside, so
     * the user must press OK.
     */
    private fun showRequestPermissionDialog() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setCancelable(false)
            setMessage(R.string.camera_access_permission_message)
            setNegativeButton(android.R.string.ok, DialogDismissListener(2))
            show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            permissionRequestCode -> {
                when {
                    // An empty result array, as when the request is interrupted, is handled the
                    // same way as a denial.
                    grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED -> showRequestPermissionDialog()

                    else -> {
                        takePhotoByExternalApp()
                    }
                }
            }
        }
    }

    // Names the report helpers use for this screen's members.
    val pickMediaLauncher
        get() = pickPhotoLauncher

    /**
     * Read-only alias for permissionRequestCode, which is 1001.
     */
    val cameraPermissionRequestCode: Int
        get() = permissionRequestCode

    /**
     * Alias that starts the same camera flow as takePhotoByExternalApp.
     */
    fun openCamera() = takePhotoByExternalApp()

    /**
     * Any change to a list reported through this alias recomputes whether submitting is allowed.
     */
    fun onListChanged() = updateSubmitState()

    /**
     * Reads the adapters' current item counts, so it reflects only lists that have already been
     * submitted to them.
     */
    fun updateSubmitState() {
        val isTagsSelected = tagsAdapter.itemCount > 0

        // Example: no tags, no photos and a description of only spaces count as blank, so the
        // button stays disabled; a single photo enables it.
        binding.submitButton.isEnabled = isTagsSelected ||
            photoAdapter.itemCount > 0 ||
            !binding.descriptionInput.text.isNullOrBlank()
    }
}
