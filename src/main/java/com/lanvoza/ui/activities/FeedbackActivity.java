/*
 * Collects a text comment and up to three photos and submits them through the injected repository.
 * Photos live as compressed JPEG files named with the "feedback_" prefix in the app's external
 * "feedback" folder. refreshPhotos rebuilds photoFiles from that folder and redraws the slots, so
 * every add or remove path first writes or deletes files and then calls it. Photos arrive from the
 * camera (through a temporary file) or from PhotoPickerActivity, and each one passes through
 * saveCompressedPhoto. The comment draft is restored from preferences in onCreate and saved in
 * onDestroy, and a successful submit clears both the text and the photo files.
 */
package com.lanvoza.ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.lanvoza.BaseActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.model.ApiManager;
import com.lanvoza.model.domain.ApiError;
import com.lanvoza.model.domain.ErrorResponse;
import com.lanvoza.model.e.BitmapUtils;
import com.lanvoza.model.e.ImageFileSaver;
import com.lanvoza.model.e.PrefixFileFilter;

import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to checkPermissions; onRequestPermissionsResult matches them to resume
     * the camera or picker launch once the user answers.
     */
    private static final int PERMISSION_KEY_USE_CAMERA = 0;
    private static final int PERMISSION_KEY_PICK_FROM_STORAGE = 1;
    /**
     * Minimum gap in milliseconds between two handled clicks in onClick; taps that come sooner are
     * dropped.
     */
    private static final long CLICK_INTERVAL = 500L;

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult to pick the
     * result handler.
     */
    private static final int REQUEST_FROM_EXTERNAL_CAMERA = 0;
    private static final int REQUEST_FROM_LOCAL_PICKER = 1;

    /**
     * Preferences key for the unsent comment text, written in onDestroy and read back in onCreate.
     */
    private static final String KEY_FEEDBACK_COMMENT_DRAFT = "feedback_comment_draft";


    /**
     * Filled by the application component's inject call in onCreate; its sendFeedback drives the
     * submit, and its gson parses error bodies.
     */
    public ApiManager feedbackRepository;

    private SharedPreferences preferences;
    private Toolbar toolbar;
    EditText commentInput;
    private Button submitButton;
    TextView resultText;

    /**
     * Slot index i in photoFiles, photoViews and removeButtons refers to the same slot; photoFiles
     * never holds more entries than there are photo views and is rebuilt from disk by
     * refreshPhotos.
     */
    private ArrayList<File> photoFiles = new ArrayList<>();
    private ArrayList<ImageView> photoViews = new ArrayList<>();
    private ArrayList<ImageView> removeButtons = new ArrayList<>();
    private TextView photoAmountText;
    /**
     * Time of the last handled click, from SystemClock.elapsedRealtime, so wall-clock changes
     * don't affect the debounce.
     */
    private long lastClickTime = 0;

    /**
     * Edge length in pixels of each square slot, computed in onCreate and reused as the decode
     * bound for thumbnails.
     */
    private int photoSize;
    /**
     * Subscription of the running submit; it is disposed before a new submit and in onDestroy, so
     * an older response no longer updates the views.
     */
    private Disposable submitDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ((WemoApplication) getApplication()).appComponent.inject(this);
        preferences = getSharedPreferences("com.avisto.wemo.preferences", MODE_PRIVATE);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        ImageFileSaver.applyTextStyle(this, (TextView) findViewById(R.id.text_feedback_instruction));
        commentInput = (EditText) findViewById(R.id.edit_text_feedback);
        submitButton = (Button) findViewById(R.id.button_feedback_submit);
        resultText = (TextView) findViewById(R.id.text_feedback_result);
        // Restores text left from an earlier visit; an empty string is used when no draft was
        // stored.
        String commentDraft = preferences.getString(KEY_FEEDBACK_COMMENT_DRAFT, "");
        commentInput.setText(commentDraft);

        // Init views
        photoAmountText = (TextView) findViewById(R.id.text_feedback_photo_amount);
        ImageView photo1 = (ImageView) findViewById(R.id.image_feedback_photo_1);
        ImageView photo2 = (ImageView) findViewById(R.id.image_feedback_photo_2);
        ImageView photo3 = (ImageView) findViewById(R.id.image_feedback_photo_3);
        ImageView remove1 = (ImageView) findViewById(R.id.image_feedback_photo_1_remove);
        ImageView remove2 = (ImageView) findViewById(R.id.image_feedback_photo_2_remove);
        ImageView remove3 = (ImageView) findViewById(R.id.image_feedback_photo_3_remove);
        // Insertion order fixes the slot order that onClick hard-codes as indices 0 to 2.
        photoViews.add(photo1);
        photoViews.add(photo2);
        photoViews.add(photo3);
        removeButtons.add(remove1);
        removeButtons.add(remove2);
        removeButtons.add(remove3);
        for (ImageView photoView : photoViews) {
            photoView.setOnClickListener(this);
        }
        for (ImageView removeButton : removeButtons) {
            removeButton.setOnClickListener(this);
        }
        Resources resources = getResources();
        float screenWidth = resources.getDisplayMetrics().widthPixels;
        float layoutMargin = resources.getDimension(R.dimen.layout_margin_feedback);
        float imageGap = resources.getDimension(R.dimen.image_gap_feedback_photo);
        float textWidth = resources.getDimension(R.dimen.text_amount_feedback_photo);
        // Width left for the three slots after both outer margins, the two gaps between slots and
        // the amount text. Example: 1080 px screen, 48 px margin, 24 px gap, 120 px text gives
        // 1080 - (96 + 48 + 120) = 816.
        float availableWidth = screenWidth - (layoutMargin * 2 + imageGap * 2 + textWidth);
        float maxSize = resources.getDimension(R.dimen.image_max_size_feedback_photo);
        // Each slot gets an equal share capped at maxSize. With 816 px over 3 slots the share is
        // 272, so a 240 px maximum yields 240 and a 300 px maximum yields 272.
        photoSize = (int) ((availableWidth / photoViews.size() > maxSize) ? maxSize : availableWidth / photoViews.size());
        for (ImageView photoView : photoViews) {
            photoView.getLayoutParams().width = photoSize;
            photoView.getLayoutParams().height = photoSize;
        }

        // Runs only after photoSize is set, because the thumbnails are decoded at that size.
        refreshPhotos();

        commentInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clears an earlier result or error message once the user returns to editing.
                if (hasFocus) {
                    resultText.setVisibility(View.GONE);
                    resultText.setText("");
                }
            }
        });
        submitButton.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts as the back button.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // The debounce covers every clickable view, including submit. Example: taps at 1000 ms and
        // 1300 ms differ by 300, which is under 500, so the second tap is ignored.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < CLICK_INTERVAL) return;
        lastClickTime = SystemClock.elapsedRealtime();

        switch (v.getId()) {
            // A slot tap opens the source dialog when it is the add slot and the preview when it
            // already holds a photo.
            case R.id.image_feedback_photo_1:
                onPhotoSlotClick(0);
                break;
            case R.id.image_feedback_photo_1_remove:
                removePhoto(0);
                break;
            case R.id.image_feedback_photo_2:
                onPhotoSlotClick(1);
                break;
            case R.id.image_feedback_photo_2_remove:
                removePhoto(1);
                break;
            case R.id.image_feedback_photo_3:
                onPhotoSlotClick(2);
                break;
            case R.id.image_feedback_photo_3_remove:
                removePhoto(2);
                break;
            case R.id.button_feedback_submit:
                String comment = commentInput.getText().toString();
                ImageFileSaver.hideKeyboard(this);

                // An empty comment stops the submit even if photos are attached.
                if (comment.isEmpty()) {
                    resultText.setTextColor(ContextCompat.getColor(this, R.color.red));
                    resultText.setText(R.string.feedback_empty);
                    resultText.setVisibility(View.VISIBLE);
                    return;
                }

                List<String> photoPaths = new ArrayList<>();
                for (File photoFile : photoFiles) {
                    photoPaths.add(photoFile.getAbsolutePath());
                }

                showProgress();

                // Drops any earlier pending submit so that only the latest response reaches the
                // UI.
                if (submitDisposable != null && !submitDisposable.isDisposed()) {
                    submitDisposable.dispose();
                }

                submitDisposable = feedbackRepository
                        .sendFeedback(comment, photoPaths)
                        .subscribe(
                                response -> {
                                    // On success a borderless dialog is shown without a dim
                                    // background and dismissed by the handler after 1000 ms.
                                    // Cancelling it first removes the pending dismiss. The comment
                                    // and all photo files are then cleared.
                                    if (response.raw().isSuccessful()) {
                                        hideProgress();
                                        // Feedback sent successfully
                                        Handler handler = new Handler();
                                        Dialog dialog = new Dialog(this);
                                        Runnable dismissTask = dialog::dismiss;

                                        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                                        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                        dialog.setContentView(R.layout.alert_dialog_feedback_success);
                                        dialog.setOnCancelListener(dialogInterface -> handler.removeCallbacks(dismissTask));
                                        dialog.show();
                                        handler.postDelayed(dismissTask, 1000);

                                        commentInput.setText("");
                                        removeAllPhotos();
                                        return;
                                    }

                                    // Error bodies are parsed into ErrorResponse. A known error
                                    // with a message shows that message's string resource. An
                                    // unknown error only hides progress. A known error without a
                                    // message, or a missing body, falls through to the generic
                                    // system-failure text.
                                    ResponseBody errorBody = response.errorBody();
                                    if (errorBody != null) {
                                        // string() consumes the body, so the text is read once
                                        // here and reused for parsing.
                                        String error = errorBody.string();
                                        ErrorResponse errorResponse = ErrorResponse.jsonToErrorResponse(feedbackRepository.gson, error);
                                        ApiError apiError = errorResponse.getError();
                                        if (!apiError.isUnknown()) {
                                            if (apiError.hasMessage()) {
                                                hideProgress();
                                                resultText.setTextColor(ContextCompat.getColor(this, R.color.red));
                                                resultText.setText(getString(apiError.getMessageRes()));
                                                resultText.setVisibility(View.VISIBLE);
                                                return;
                                            }
                                        } else {
                                            // No message is shown for an unknown error
                                            hideProgress();
                                            return;
                                        }
                                    }

                                    hideProgress();
                                    resultText.setTextColor(ContextCompat.getColor(this, R.color.red));
                                    resultText.setText(getString(R.string.feedback_submit_fail_system));
                                    resultText.setVisibility(View.VISIBLE);
                                },
                                throwable -> {
                                    hideProgress();
                                    if (throwable instanceof SocketTimeoutException) {
                                        Toast.makeText(FeedbackActivity.this, R.string.error_connection_fail, Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    Toast.makeText(FeedbackActivity.this, R.string.error_unknown_fail, Toast.LENGTH_SHORT).show();
                                    Throwable enhanceTrace = RxJava2Debug.getEnhancedStackTrace(throwable);
                                    getClass().getSimpleName();
                                    Log.getStackTraceString(enhanceTrace);
                                }
                        );

                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here keeps a late response from touching views of a destroyed activity.
        if (submitDisposable != null && !submitDisposable.isDisposed()) {
            submitDisposable.dispose();
        }

        // Saved on every destroy, so text left in the box returns on the next visit. After a
        // successful submit the box is empty, and an empty draft is stored.
        String comment = commentInput.getText().toString();
        preferences.edit().putString(KEY_FEEDBACK_COMMENT_DRAFT, comment).apply();
    }

    @SuppressWarnings("ConstantConditions")
    private void refreshPhotos() {
        // The list is cleared first, so a null folder leaves no photos listed while the slot views
        // keep their previous state.
        photoFiles.clear();

        File destFolder = getExternalFilesDir("feedback");
        if (destFolder == null) return;
        String[] photoNames = destFolder.list(new PrefixFileFilter("feedback_"));
        // Saved names embed the save time in milliseconds, so sorting puts older photos first as
        // long as those numbers have the same digit count.
        Arrays.sort(photoNames);
        for (String photoName : photoNames) {
            // Only as many files as there are slots are taken; any further matching files on disk
            // are ignored.
            if (photoFiles.size() >= photoViews.size()) break;

            File photoFile = new File(destFolder, photoName);
            photoFiles.add(photoFile);
        }

        for (int i = 0; i < photoViews.size(); i++) {
            ImageView photoView = photoViews.get(i);
            ImageView removeButton = removeButtons.get(i);
            // Filled slots show the photo and its remove button, the first free slot shows the add
            // icon, and later slots are hidden. Example: one photo puts a photo in slot 0, the add
            // icon in slot 1 and hides slot 2; with three photos there is no add slot.
            if (i < photoFiles.size()) {
                // Selected photo
                File photoFile = photoFiles.get(i);
                Bitmap bitmap = BitmapUtils.decodeFile(photoFile.getAbsolutePath(), photoSize, photoSize, false);
                photoView.setImageBitmap(bitmap);

                photoView.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.VISIBLE);
            } else if (i == photoFiles.size()) {
                // Add photo slot
                photoView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_add_photo));

                photoView.setVisibility(View.VISIBLE);
                removeButton.setVisibility(View.GONE);
            } else {
                // Empty
                photoView.setVisibility(View.GONE);
                removeButton.setVisibility(View.GONE);
            }
        }

        // Shown as filled over total slots, e.g. "2/3".
        String photoAmount = photoFiles.size() + "/" + photoViews.size();
        photoAmountText.setText(photoAmount);
    }

    /**
     * refreshPhotos re-reads the folder afterwards, so a file whose delete failed appears again in
     * its slot.
     */
    final void removeAllPhotos() {
        for (File photoFile : photoFiles) {
            boolean isSuccess = photoFile.delete();
            if (!isSuccess) {
                new StringBuilder("removeAllPhotos: failed to delete ").append(photoFile.getName());
            }
        }
        photoFiles.clear();
        refreshPhotos();
    }

    /**
     * The index comes from a remove button, which is visible only on filled slots, so it is below
     * photoFiles.size(). The folder is re-read afterwards, so a file that failed to delete
     * reappears.
     */
    private void removePhoto(int index) {
        File photoFile = photoFiles.get(index);
        boolean isSuccess = photoFile.delete();
        if (!isSuccess) {
            new StringBuilder("removePhoto: failed to delete ").append(photoFile.getName());
        }
        photoFiles.remove(index);
        refreshPhotos();
    }

    private void onPhotoSlotClick(int index) {
        if (isAddPhotoSlot(index)) {
            showPhotoSourceDialog();
        } else {
            previewPhoto(index);
        }
    }

    /**
     * The add slot is always the first slot after the filled ones.
     */
    private boolean isAddPhotoSlot(int index) {
        return index == photoFiles.size();
    }

    /**
     * Bottom-anchored dialog offering camera, picker or cancel. When checkPermissions returns
     * false, the launch is left to onRequestPermissionsResult for the matching key, and the dialog
     * closes either way.
     */
    private void showPhotoSourceDialog() {
        Dialog dialog = new Dialog(this);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.alert_dialog_feedback_photo_source);
        dialog.findViewById(R.id.text_feedback_photo_by_camera).setOnClickListener(v -> {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.CAMERA);
            boolean canUseCamera = checkPermissions(permissions, R.string.no_permission_dialog_camera, PERMISSION_KEY_USE_CAMERA);
            if (canUseCamera) {
                launchCamera();
            }

            dialog.dismiss();
        });
        dialog.findViewById(R.id.text_feedback_photo_by_picker).setOnClickListener(v -> {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            boolean canEditFeedback = checkPermissions(permissions, R.string.no_permission_dialog_storage, PERMISSION_KEY_PICK_FROM_STORAGE);
            if (canEditFeedback) {
                launchPicker();
            }
            dialog.dismiss();
        });
        dialog.findViewById(R.id.text_feedback_photo_source_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });

        // Keeps the window's height attribute but stretches the dialog to the full screen width.
        int height = dialog.getWindow().getAttributes().height;
        double width = getResources().getDisplayMetrics().widthPixels * 1.0;
        dialog.getWindow().setLayout((int) width, height);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each request code asks for a single permission, so only the first result matters; an
        // empty result array counts as denied.
        boolean isAgreed = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case PERMISSION_KEY_USE_CAMERA:
                if (isAgreed) {
                    launchCamera();
                } else {
                    showPermissionDeniedDialog(R.string.no_permission_dialog_camera);
                }
                break;
            case PERMISSION_KEY_PICK_FROM_STORAGE:
                if (isAgreed) {
                    launchPicker();
                } else {
                    showPermissionDeniedDialog(R.string.no_permission_dialog_storage);
                }
                break;
        }
    }

    private void showPermissionDeniedDialog(int message) {
        new AlertDialog.Builder(FeedbackActivity.this)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only proceeds when some activity can handle image capture, otherwise the tap does
        // nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // Save the photo taken from camera temporarily
            File destFolder = getExternalFilesDir("feedback");
            // The camera writes to this fixed temporary path, and handleExternalCameraResult reads
            // the same path; its name lacks the "feedback_" prefix used for saved photos.
            File photoFile = new File(destFolder, "temp-feedback.jpg");
            Uri photoUri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // On these older versions the EXTRA_OUTPUT uri is not granted to the camera app
            // automatically, so it is attached as ClipData with read and write grant flags.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                intent.setClipData(ClipData.newRawUri("", photoUri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(intent, REQUEST_FROM_EXTERNAL_CAMERA);
        }
    }

    private void launchPicker() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        // Limits the picker to the free slots; with 3 slots and 1 photo it allows 2.
        intent.putExtra("key_max_selectable_photos", photoViews.size() - photoFiles.size());
        startActivityForResult(intent, REQUEST_FROM_LOCAL_PICKER);
    }

    private void previewPhoto(int index) {
        Intent intent = new Intent(this, PhotoPreviewerActivity.class);
        intent.putExtra("key_photo_path", photoFiles.get(index).getAbsolutePath());
        intent.putExtra("key-is-from-local", true);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FROM_EXTERNAL_CAMERA:
                if (resultCode == RESULT_OK) {
                    handleExternalCameraResult();
                }
                break;
            case REQUEST_FROM_LOCAL_PICKER:
                if (resultCode == RESULT_OK) {
                    // The picker's confirm listener always attaches this list on RESULT_OK; other
                    // result codes are ignored.
                    ArrayList<String> selectedPhotos = data.getStringArrayListExtra("key_selected_photo_paths");
                    handlePickedPhotos(selectedPhotos);
                }
                break;
        }
    }

    /**
     * The temporary capture is compressed into a new "feedback_" file. The temporary file is
     * deleted only when that save succeeds; otherwise it stays until the next capture overwrites
     * it.
     */
    private void handleExternalCameraResult() {
        File destFolder = getExternalFilesDir("feedback");
        File tempPhotoFile = new File(destFolder, "temp-feedback.jpg");
        boolean isPhotoAdded = saveCompressedPhoto(tempPhotoFile.getAbsolutePath());
        if (isPhotoAdded) {
            boolean isSuccess = tempPhotoFile.delete();
            if (!isSuccess) {
                new StringBuilder("handleExternalCameraResult: failed to delete ").append(tempPhotoFile.getName());
            }
            refreshPhotos();
        }
    }

    /**
     * Each picked path is saved on its own, and failures are skipped silently. The slots are
     * redrawn once at the end, and only if at least one photo was saved.
     */
    private void handlePickedPhotos(ArrayList<String> selectedPhotos) {
        if (selectedPhotos == null || selectedPhotos.size() == 0) return;

        boolean isPhotoAdded = false;
        for (String photo : selectedPhotos) {
            boolean isSaved = saveCompressedPhoto(photo);
            if (isSaved) {
                isPhotoAdded = true;
            }
        }
        if (isPhotoAdded) {
            refreshPhotos();
        }
    }

    /**
     * Decodes within 1280 x 720, rotates according to the EXIF orientation, encodes as JPEG at
     * quality 80, and writes to a new file named from the current time in milliseconds. A null
     * bitmap or folder raises a NullPointerException, which is caught and reported as false.
     */
    @SuppressWarnings("ConstantConditions")
    private boolean saveCompressedPhoto(String sourcePhotoPath) {
        int maxWidth = 1280;
        int maxHeight = 720;
        Bitmap srcBitmap = BitmapUtils.decodeFile(sourcePhotoPath, maxWidth, maxHeight, true);

        FileOutputStream fos = null;
        try {
            int rotation = BitmapUtils.getExifRotation(sourcePhotoPath);
            Bitmap bitmap = BitmapUtils.rotateBitmap(srcBitmap, rotation);

            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);

            File destFolder = getExternalFilesDir("feedback");
            String photoName = "feedback_" + System.currentTimeMillis() + ".jpg";
            File photoFile = new File(destFolder, photoName);

            fos = new FileOutputStream(photoFile);
            fos.write(outputStream.toByteArray());
            fos.flush();
            return true;
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return false;
        } finally {
            // The stream is closed on both the success and the failure path; a close error is only
            // printed.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
