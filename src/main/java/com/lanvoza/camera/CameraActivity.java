/*
 * Takes one photo for the CameraTargetOption passed in the intent, lets the user check it, and
 * then either finishes or uploads it. onCreate builds the hint overlay and title from the target,
 * onResume opens the named camera, and the capture button starts takePicture under a timed
 * progress dialog. onPhotoCaptured then rotates, scales and overlays the bitmap on a worker thread
 * and saves a 500 px wide copy. It also flips awaitingCapture so that the next tap confirms. The
 * fields resumed, awaitingCapture and progressToken are read by both background threads and UI
 * callbacks.
 */
package com.lanvoza.camera;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.crashlytics.android.Crashlytics;
import com.lanvoza.BaseActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.camera.hint.DocumentHintView;
import com.lanvoza.camera.hint.HintView;
import com.lanvoza.camera.hint.ReturnScooterHintView;
import com.lanvoza.camera.hint.SelfieHintView;
import com.lanvoza.model.domain.Rent;
import com.lanvoza.model.util.BitmapUtils;
import com.lanvoza.model.util.ImageFileSaver;
import com.lanvoza.ui.customViews.LoadingDialog;
import com.lanvoza.ui.customViews.ProgressTimeoutListener;
import com.lanvoza.util.OnAnimationFinishedListener;
import com.lanvoza.util.PhotoUriHelper;
import com.lanvoza.util.ViewAnimationHelper;

/**
 * Two modes, chosen by awaitingCapture: taking a picture, or confirming a saved one.
 * uploadSucceeded overrides both so that any tap or back simply leaves.
 */
public class CameraActivity extends BaseActivity implements PhotoCaptureListener, CameraView, ProgressTimeoutListener {
    private static final String LOG_TAG = "CameraActivity";

    private View resultDialog;
    /**
     * Name the photo is saved and deleted under. It also picks the rotation direction for
     * landscape captures.
     */
    String fileName = null;
    public CameraTargetOption target;
    /**
     * True until a photo has been saved. It sets the button icon, the activity result, and whether
     * back leaves or discards the photo.
     */
    boolean awaitingCapture = true;
    private String cameraName = null;
    private boolean progressVisible = false;
    public CameraPresenter presenter;
    private TextView successText;
    private ImageView flashButton;
    /**
     * Goes up once per flash tap, and only its parity is used to pick the mode.
     */
    private int flashModeIndex = 0;
    /**
     * Goes up with each timed showProgressView call. A timeout thread acts only while its own copy
     * still matches.
     */
    private int progressToken = 0;
    boolean resumed = false;
    private CameraSurfaceView cameraView;
    private ImageButton captureButton;
    private LoadingDialog progressDialog;
    ImageView previewImage;
    private HintView cameraOverlay;
    Bitmap previewBitmap = null;
    private Toolbar toolbar;
    /**
     * Set by showUploadSuccess. After that, both the capture button and back just close the
     * activity.
     */
    private boolean uploadSucceeded;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        this.target = (CameraTargetOption) extras.getParcelable("tag-camera-target-option");
        // Without a target, or when isReady() returns false, the activity closes before any layout
        // is set.
        if (this.target == null || !isReady()) {
            finish();
            return;
        }
        setContentView((int) R.layout.activity_camera);
        ((WemoApplication) getApplication()).appComponent.inject(this);
        this.toolbar = (Toolbar) findViewById(R.id.activity_camera_toolbar);
        setSupportActionBar(this.toolbar);
        if (e().a() != null) {
            e().a().b(false);
            e().a().a(true);
        }
        this.resultDialog = findViewById(R.id.activity_camera_result_dialog);
        this.successText = (TextView) findViewById(R.id.activity_camera_result_dialog_success);
        this.cameraView = (CameraSurfaceView) findViewById(R.id.activity_camera_camera_preview);
        this.previewImage = (ImageView) findViewById(R.id.activity_camera_img_preview);
        // The camera name is stored here and passed to openCamera on every onResume.
        boolean useBackCamera = this.target.useBackCamera;
        String frontCamera = "camera_front";
        this.cameraName = useBackCamera ? "camera_back" : frontCamera;
        this.fileName = this.target.fileName;
        this.captureButton = (ImageButton) findViewById(R.id.activity_camera_btn_camera_capture);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.activity_camera_hint_container);
        HintView hintView = null;
        // All four document sides share one hint view. Only the selfie and scooter-return targets
        // get their own.
        switch (this.target.type) {
            case ID_RECTO:
            case ID_VERSO:
            case LICENCE_RECTO:
            case LICENCE_VERSO:
                hintView = new DocumentHintView(this);
                break;
            case SELFIE:
                hintView = new SelfieHintView(this);
                break;
            case RETURN_SCOOTER:
                hintView = new ReturnScooterHintView(this);
                break;
            default:
                break;
        }
        frameLayout.addView((ViewGroup) hintView);
        // -1 marks an absent string resource, which leaves the layout's own hint and title text in
        // place.
        int i = this.target.hintRes;
        if (i != -1) {
            hintView.setHint(getString(i));
        }
        TextView textView = (TextView) findViewById(R.id.activity_camera_action_bar_title);
        i = this.target.titleRes;
        if (i != -1) {
            textView.setText(getString(i));
        }
        this.cameraOverlay = hintView;
        setupCaptureButton();
        this.flashButton = (ImageView) findViewById(R.id.activity_camera_btn_camera_flash);
        this.flashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Even counts give mode 0 with the off icon, and odd counts give mode 1 with the
                // on icon. The taps still count when there is no camera view.
                CameraActivity.this.flashModeIndex = CameraActivity.this.flashModeIndex + 1;
                if (CameraActivity.this.cameraView != null) {
                    if (CameraActivity.this.flashModeIndex % 2 == 0) {
                        CameraActivity.this.flashButton.setImageResource(R.drawable.ic_btn_flash_off);
                        CameraActivity.this.cameraView.setFlashLightMode(0);
                    } else if (CameraActivity.this.flashModeIndex % 2 == 1) {
                        CameraActivity.this.flashButton.setImageResource(R.drawable.ic_btn_flash_on);
                        CameraActivity.this.cameraView.setFlashLightMode(1);
                    } else {
                        CameraActivity.this.flashButton.setImageResource(R.drawable.ic_auto_flash);
                        CameraActivity.this.cameraView.setFlashLightMode(2);
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Selecting this item runs the same logic as back, and then the default handling still
        // runs.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Worker threads and toasts check this flag, so they skip UI work while the activity is
        // paused.
        this.resumed = true;
        this.cameraView.setListener(this);
        this.cameraView.openCamera(this.cameraName);
        // With no pending progress, this dismisses any leftover dialog and makes the capture
        // button clickable again.
        if (!this.progressVisible) {
            hideProgressView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
        // The listener is cleared before the camera is released, so no capture result reaches a
        // paused activity. Pausing always ends the activity, so it never resumes into a half-open
        // camera session.
        CameraSurfaceView cameraSurfaceView = this.cameraView;
        cameraSurfaceView.listener = null;
        cameraSurfaceView.releaseCamera();
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgressView();
        clearPreview();
        if (this.cameraView != null) {
            this.cameraView = null;
        }
        // The presenter's subscription is disposed and its view detached, so a late upload result
        // cannot call back into a destroyed activity.
        CameraPresenter cameraPresenter = this.presenter;
        if (cameraPresenter != null) {
            if (!(cameraPresenter.disposable == null || cameraPresenter.disposable.isDisposed())) {
                cameraPresenter.disposable.dispose();
            }
            cameraPresenter.view = null;
            this.presenter = null;
        }
    }

    /**
     * Puts the button into the mode set by awaitingCapture. The result is 0 (cancelled) while no
     * photo is saved and -1 (OK) once one is, so finishing by back or confirm reports accordingly.
     */
    final void setupCaptureButton() {
        hideProgressView();
        this.captureButton.setClickable(true);
        if (this.awaitingCapture) {
            this.captureButton.setImageResource(R.drawable.ic_btn_camera);
            setResult(0);
        } else {
            this.captureButton.setImageResource(R.drawable.ic_btn_check);
            setResult(-1);
        }
        this.captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (CameraActivity.this.uploadSucceeded) {
                    CameraActivity.this.finish();
                    return;
                }
                // The button stays unclickable until hideProgressView runs, which blocks double
                // taps during capture or upload.
                CameraActivity.this.captureButton.setClickable(false);
                // The capture timeout is 8 seconds, or 15 when the camera view reports image
                // format 1. The activity itself is the timeout listener, so a timeout restarts the
                // camera.
                int timeoutSeconds = 8;
                if (CameraActivity.this.awaitingCapture) {
                    if (CameraActivity.this.cameraView.getImageFormat() == 1) {
                        timeoutSeconds = 15;
                    }
                    CameraActivity.this.showProgressView(timeoutSeconds, R.string.toast_take_photo_error, CameraActivity.this);
                    CameraActivity.this.cameraView.takePicture();
                    return;
                }
                // Confirm tap. A return-scooter target uploads the saved file only when its extra
                // is a Rent and a URI resolves, and any earlier upload subscription is disposed
                // first so only one runs.
                CameraPresenter cameraPresenter = CameraActivity.this.presenter;
                if (cameraPresenter.targetOption.type.equals(CameraTargetOption.TargetType.RETURN_SCOOTER)) {
                    Parcelable parcelable = cameraPresenter.targetOption.extra;
                    if (!(parcelable instanceof Rent)) {
                        return;
                    }
                    Uri uri = cameraPresenter.view.getPhotoUri(cameraPresenter.targetOption.fileName);
                    if (uri != null) {
                        if (!(cameraPresenter.disposable == null || cameraPresenter.disposable.isDisposed())) {
                            cameraPresenter.disposable.dispose();
                        }
                        cameraPresenter.disposable = cameraPresenter.repository.uploadReturnPhoto((Rent) parcelable, uri)
                                .b(new CameraPresenter$3(cameraPresenter))
                                .a(new CameraPresenter$1(cameraPresenter), new CameraPresenter$2(cameraPresenter));
                    }
                } else {
                    // Other targets need no upload, and they close with the result -1 already set.
                    cameraPresenter.view.finishCapture();
                }
            }
        });
    }

    /**
     * The ImageView is detached from the bitmap before the bitmap is recycled, so it never draws
     * recycled pixels.
     */
    private void clearPreview() {
        if (this.previewImage != null) {
            this.previewImage.setVisibility(8);
            this.previewImage.setImageBitmap(null);
        }
        if (this.previewBitmap != null) {
            this.previewBitmap.recycle();
            this.previewBitmap = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves normally unless a saved photo is waiting for confirmation. In that case it
        // returns to capture mode and deletes the saved file.
        if (this.uploadSucceeded || this.awaitingCapture || this.cameraView == null) {
            super.onBackPressed();
            return;
        }
        this.awaitingCapture = true;
        setupCaptureButton();
        clearPreview();
        ImageFileSaver.deleteImage(this, this.fileName);
    }

    /**
     * Always dismisses the progress dialog, but only shows the short toast while the activity is
     * resumed.
     */
    public final void showToast(String message) {
        hideProgressView();
        if (this.resumed) {
            Toast.makeText(this, message, 0).show();
        }
    }

    @Override
    public final void showProgressView(final int timeoutSeconds, final int messageRes, final ProgressTimeoutListener timeoutListener) {
        this.progressVisible = true;
        // A fresh LoadingDialog is made only when none exists or its inner dialog is gone.
        if (this.progressDialog == null || this.progressDialog.dialog == null) {
            this.progressDialog = new LoadingDialog(this, (byte) 0);
        }
        this.progressDialog.show(null);
        // A timeout of zero or less shows the dialog with no timeout thread.
        if (timeoutSeconds > 0) {
            // A newer call changes the token, which stops this timeout check.
            this.progressToken = this.progressToken + 1;
            final int token = this.progressToken;
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    int elapsed = 0;
                    // Polls once a second: with 8 seconds it sleeps up to eight times, and it
                    // stops early once a newer call changes the token.
                    while (elapsed < timeoutSeconds && token == CameraActivity.this.progressToken) {
                        try {
                            Thread.sleep(1000);
                        } catch (Exception e) {
                        }
                        elapsed++;
                    }
                    // hideProgressView does not change the token, so this dismissed-dialog check
                    // is what stops a finished capture from timing out.
                    if (token == CameraActivity.this.progressToken && CameraActivity.this.progressDialog != null && CameraActivity.this.progressDialog.isShowing()) {
                        Crashlytics.log(6, LOG_TAG, "ProgressDialog timeout");
                        // Hiding, the toast and the listener all touch views, so they are posted
                        // to the main thread.
                        CameraActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                CameraActivity.this.hideProgressView();
                                CameraActivity.this.showToast(CameraActivity.this.getString(messageRes));
                                if (timeoutListener != null) {
                                    timeoutListener.onProgressViewTimeOut();
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    @Override
    public final void hideProgressView() {
        this.progressVisible = false;
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
        if (this.captureButton != null) {
            this.captureButton.setClickable(true);
        }
    }

    @Override
    public final void finishCapture() {
        finish();
    }

    @Override
    public final Uri getPhotoUri(String fileName) {
        return PhotoUriHelper.getUri(this, fileName);
    }

    @Override
    public final void showUploadSuccess() {
        this.uploadSucceeded = true;
        // The dialog starts fully transparent before ViewAnimationHelper animates it. When the
        // animation ends it is hidden and the activity closes.
        this.resultDialog.setAlpha(0.0f);
        this.resultDialog.setVisibility(0);
        this.successText.setText(getString(R.string.dialog_upload_success_message));
        ViewAnimationHelper.animate(this.resultDialog, new OnAnimationFinishedListener() {
            @Override
            public final void onFinished(View view) {
                view.setVisibility(8);
                CameraActivity.this.finish();
            }
        });
    }

    @Override
    public final void showServerError() {
        Toast.makeText(this, getString(R.string.error_server_generic_error), 1).show();
    }

    /**
     * Sends the account email, the image format in use and the message to Crashlytics as a
     * non-fatal exception, then tells the user.
     */
    final void reportCaptureError(String message) {
        Crashlytics.setUserEmail(this.cameraView.getEmail());
        Crashlytics.log(3, LOG_TAG, "used format = " + this.cameraView.getImageFormat());
        Crashlytics.log(6, LOG_TAG, message);
        Crashlytics.logException(new Exception("Camera error: take picture error"));
        showToast(getString(R.string.toast_take_photo_error));
    }

    @Override
    public final void onProgressViewTimeOut() {
        Crashlytics.log(6, LOG_TAG, "onProgressViewTimeOut, isResume = " + this.resumed);
        // Runs only while resumed. It aborts any in-flight capture, catching errors so the restart
        // still happens, then restarts the preview with SUPPORTED_FORMATS[2].
        if (this.resumed) {
            CameraSurfaceView cameraSurfaceView = this.cameraView;
            if (cameraSurfaceView.captureSession != null) {
                try {
                    cameraSurfaceView.captureSession.abortCaptures();
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }
            this.cameraView.restartWithFormat(CameraSurfaceView.SUPPORTED_FORMATS[2]);
        }
    }

    @Override
    public final void hideFlashButton() {
        if (this.flashButton == null) {
            this.flashButton = (ImageView) findViewById(R.id.activity_camera_btn_camera_flash);
        }
        // 4 is View.INVISIBLE, which keeps the button's layout space.
        this.flashButton.setVisibility(4);
    }

    @Override
    public final void showError(int messageRes, boolean finishActivity) {
        showToast(getString(messageRes));
        // Skips finish when the activity is already finishing or destroyed.
        if (finishActivity && !isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    @Override
    public final void finishWithCustomResult() {
        // Result code 9527 is separate from the 0 and -1 set by setupCaptureButton.
        setResult(9527);
        finish();
    }

    @Override
    public final void onPhotoCaptured(final Bitmap bitmap, final Size size) {
        // A null bitmap is reported and the capture button stays in capture mode for a retry.
        if (bitmap == null) {
            reportCaptureError("bitmap is null");
            return;
        }
        // A missing file name cannot be saved, so it is reported and the activity closes.
        if (this.fileName == null) {
            reportCaptureError("fileName is null");
            finish();
        }
        new Thread(new Runnable() {
            @Override
            @SuppressLint({"NewApi"})
            public final void run() {
                // The copy is mutable ARGB_8888 so a Canvas can draw the overlay onto it. The
                // camera's bitmap is recycled right after.
                Bitmap photo = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
                if (photo != null && photo.getHeight() > 0 && photo.getWidth() > 0) {
                    // A landscape result is turned upright: the selfie file name turns it -90
                    // degrees, and all other names +90.
                    if (photo.getWidth() > photo.getHeight()) {
                        if (CameraActivity.this.fileName.equals("selfie_photo.jpg")) {
                            photo = ImageFileSaver.rotate(photo, -90.0f);
                        } else {
                            photo = ImageFileSaver.rotate(photo, 90.0f);
                        }
                    }
                    // Scales to the capture size with width and height swapped. For a 1920x1080
                    // size, a 1080x1920 photo is kept, while a 720x1280 one becomes 1080x1920.
                    if (size.getWidth() != photo.getHeight()) {
                        photo = BitmapUtils.scale(photo, (float) size.getHeight(), (float) size.getWidth());
                    }
                    // The overlay resource is stretched to the photo's exact size and drawn from
                    // its top-left corner.
                    if (CameraActivity.this.target.overlayRes != -1) {
                        Bitmap overlay = BitmapUtils.scale(BitmapFactory.decodeResource(CameraActivity.this.getResources(), CameraActivity.this.target.overlayRes).copy(Bitmap.Config.ARGB_8888, true), (float) photo.getWidth(), (float) photo.getHeight());
                        Canvas canvas = new Canvas(photo);
                        canvas.drawBitmap(overlay, 0.0f, 0.0f, null);
                        canvas.save();
                        canvas.restore();
                    }
                    // Scale down to 500 px width, keeping the aspect ratio.
                    Bitmap compressed = BitmapUtils.scale(photo, 500.0f, (500.0f / ((float) photo.getWidth())) * ((float) photo.getHeight()));
                    // A 1080x1920 photo is saved at 500x888.9 at quality 100. The full-size photo
                    // is kept for the on-screen preview.
                    if (ImageFileSaver.saveImage(CameraActivity.this, CameraActivity.this.fileName, compressed, 100)) {
                        // Set on the worker thread before the UI post, so the setupCaptureButton
                        // call below switches to confirm mode.
                        CameraActivity.this.awaitingCapture = false;
                        // When paused, the preview is never shown, since onPause has already
                        // closed the activity.
                        if (CameraActivity.this.resumed) {
                            final Bitmap result = photo;
                            CameraActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    // The posted task can run after destruction, and then the
                                    // preview views must not be touched.
                                    if (CameraActivity.this.isDestroyed()) {
                                        return;
                                    }
                                    CameraActivity.this.setupCaptureButton();
                                    CameraActivity.this.previewBitmap = result;
                                    CameraActivity.this.previewImage.setImageBitmap(CameraActivity.this.previewBitmap);
                                    CameraActivity.this.previewImage.setVisibility(0);
                                }
                            });
                        }
                    } else {
                        // A failed save leaves awaitingCapture true, so the user can capture again
                        // after the error toast.
                        if (CameraActivity.this.resumed) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    CameraActivity.this.reportCaptureError("saveFileToStorage fail");
                                }
                            });
                        }
                    }
                    return;
                }
                // Reached when the copy is null or has a zero dimension, and the log message tells
                // those two cases apart.
                final boolean copyFailed = photo == null;
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        CameraActivity cameraActivity = CameraActivity.this;
                        StringBuilder stringBuilder = new StringBuilder("mPreviewPhoto is ");
                        stringBuilder.append(copyFailed ? "null" : "incorrect");
                        cameraActivity.reportCaptureError(stringBuilder.toString());
                    }
                });
            }
        }).start();
    }
}
