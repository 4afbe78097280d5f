/*
 * Collects five photos (two sides of an ID card, two sides of a license, and a selfie) and then
 * uploads them as one registration step. Each tap on an image view starts a camera for a fixed
 * file name. onActivityResult stores the resulting Uri in photoSet and enables the next button
 * once photoSet reports complete. canCapture, cameraIntent and pendingRequestCode form one capture
 * cycle: onClick sets them, and either onActivityResult or onRequestPermissionsResult clears them.
 * onClickNextButton sends photoSet through apiService, and handleRegistrationResult either opens
 * PaymentActivity or shows an error toast.
 */
package com.lanvoza.documents;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.akaita.java.rxjava2debug.RxJava2Debug;
import com.lanvoza.BaseActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.camera.CameraActivity;
import com.lanvoza.camera.CameraTargetOption;
import com.lanvoza.model.ApiManager;
import com.lanvoza.model.domain.ApiError;
import com.lanvoza.model.domain.ErrorResponse;
import com.lanvoza.model.domain.OAuthSignInUser;
import com.lanvoza.model.domain.RegistrationImageNames;
import com.lanvoza.model.util.BitmapUtils;
import com.lanvoza.model.util.ImageFileSaver;
import com.lanvoza.paymentsetting.PaymentActivity;
import com.lanvoza.util.PhotoUriHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import retrofit2.q;

/**
 * Listens for taps on the five image views to start a capture, and for long taps to open an
 * already captured photo on pre-Lollipop devices.
 */
public class DocumentsActivity extends BaseActivity implements
        View.OnClickListener, View.OnLongClickListener {

    /**
     * Must be set before onClickNextButton runs; it supplies uploadDocuments and the gson instance
     * that handleRegistrationResult uses to parse error bodies.
     */
    public ApiManager apiService;

    /**
     * Each request code ties one image view to one photo slot and one file name; onActivityResult
     * branches on it to decide which field and icon to update.
     */
    private static final int ID_RECTO_REQUEST_CODE = 1;
    private static final int ID_VERSO_REQUEST_CODE = 2;
    private static final int LICENSE_RECTO_REQUEST_CODE = 3;
    private static final int LICENSE_VERSO_REQUEST_CODE = 4;
    private static final int SELFIE_REQUEST_CODE = 5;

    /**
     * Bounds passed to BitmapUtils.scaleBitmap when savePhoto re-saves a pre-Lollipop capture,
     * together with the quality value handed to ImageFileSaver.saveBitmap.
     */
    private static final float IMAGE_WIDTH = 350f;
    private static final float IMAGE_HEIGHT = 500f;
    private static final int DEFAULT_COMPRESS_QUALITY = 90;

    /**
     * Read from the launch extras or the saved state, and passed unchanged to PaymentActivity
     * after a successful upload.
     */
    private String email;
    private OAuthSignInUser oauthUser;

    private ImageView idRectoImageView;
    private ImageView idVersoImageView;
    private ImageView licenseRectoImageView;
    private ImageView licenseVersoImageView;
    private ImageView selfieImageView;
    private Button nextButton;

    /**
     * Holds one Uri per slot; a slot stays null until a file is found at startup or a capture
     * returns a Uri.
     */
    private DocumentPhotoSet photoSet = new DocumentPhotoSet();
    /**
     * Set to false when a capture starts, so repeated taps are ignored until resetCaptureState
     * runs.
     */
    private boolean canCapture = true;
    /**
     * Kept between onClick and onRequestPermissionsResult so that a capture blocked by missing
     * permissions can be launched after they are granted.
     */
    private Intent cameraIntent;
    /**
     * -1 means no capture is pending; onRequestPermissionsResult only relaunches when this is 0 or
     * more.
     */
    private int pendingRequestCode = -1;
    /**
     * Holds the current upload subscription so a new upload or onDestroy can cancel it.
     */
    private Disposable disposable;

    @SuppressWarnings("PMD.NPathComplexity")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_documents);

        ((WemoApplication) getApplication()).appComponent.inject(this);

        // Extras are read first and saved state second, so values restored after a recreation take
        // precedence over the original launch values.
        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            Bundle bundle = getIntent().getExtras();
            email = bundle.getString("email");
            oauthUser = bundle.getParcelable("oauth-user-data");
        }

        if (savedInstanceState != null) {
            email = savedInstanceState.getString("email");
            oauthUser = savedInstanceState.getParcelable("oauth-user-data");
        }

        analyticsTracker.trackEvent("upload_document_display", email);

        idRectoImageView = (ImageView) findViewById(R.id.id_recto_image_view);
        idVersoImageView = (ImageView) findViewById(R.id.id_verso_image_view);
        licenseRectoImageView = (ImageView) findViewById(
                R.id.license_recto_image_view);
        licenseVersoImageView = (ImageView) findViewById(
                R.id.license_verso_image_view);
        selfieImageView = (ImageView) findViewById(R.id.selfie_image_view);

        nextButton = (Button) findViewById(R.id.documents_next_button);
        // Starts disabled; the updateNextButton call at the end of onCreate decides the real state
        // once earlier photos have been looked up.
        nextButton.setEnabled(false);

        idRectoImageView.setOnClickListener(this);
        idVersoImageView.setOnClickListener(this);
        licenseRectoImageView.setOnClickListener(this);
        licenseVersoImageView.setOnClickListener(this);
        selfieImageView.setOnClickListener(this);

        idRectoImageView.setOnLongClickListener(this);
        idVersoImageView.setOnLongClickListener(this);
        licenseRectoImageView.setOnLongClickListener(this);
        licenseVersoImageView.setOnLongClickListener(this);
        selfieImageView.setOnLongClickListener(this);

        // On pre-Lollipop devices this is the same external directory that onClick gives the
        // system camera, so earlier captures are found where they were written.
        File path;
        if (isPreLollipop()) {
            path = Environment.getExternalStorageDirectory();
        } else {
            path = getFilesDir();
        }

        // A file left over from an earlier visit fills its slot and shows the check icon, so the
        // user does not have to shoot it again.
        File idPhotoFileRecto = new File(path, "idcard_photo_a.jpg");
        if (idPhotoFileRecto.exists()) {
            Uri uri = Uri.fromFile(idPhotoFileRecto);
            photoSet.idRecto = uri;
            idRectoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id_check));
        }

        File idPhotoFileVerso = new File(path, "idcard_photo_b.jpg");
        if (idPhotoFileVerso.exists()) {
            Uri uri = Uri.fromFile(idPhotoFileVerso);
            photoSet.idVerso = uri;
            idVersoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id_check));
        }

        File licensePhotoFileRecto = new File(path,
                "license_photo_a.jpg");
        if (licensePhotoFileRecto.exists()) {
            Uri uri = Uri.fromFile(licensePhotoFileRecto);
            photoSet.licenseRecto = uri;
            licenseRectoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id_check));
        }

        File licensePhotoFileVerso = new File(path,
                "license_photo_b.jpg");
        if (licensePhotoFileVerso.exists()) {
            Uri uri = Uri.fromFile(licensePhotoFileVerso);
            photoSet.licenseVerso = uri;
            licenseVersoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id_check));
        }

        File selfiePhotoFile = new File(path, "selfie_photo.jpg");
        if (selfiePhotoFile.exists()) {
            Uri uri = Uri.fromFile(selfiePhotoFile);
            photoSet.selfie = uri;
            selfieImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_selfie_check));
        }

        // For example, if all five files already exist, every slot is filled and the button is
        // enabled at once.
        updateNextButton();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same keys that onCreate reads back, which keeps email and oauthUser across a
        // recreation.
        outState.putString("email", email);
        outState.putParcelable("oauth-user-data", oauthUser);
    }

    @Override
    public void onDestroy() {
        // Cancels an upload still in flight so its handlers do not run against a destroyed
        // activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(
            final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        String.valueOf(requestCode);
        String.valueOf(resultCode);

        Uri uri;
        // The branch is chosen only by requestCode. In each branch, PhotoUriHelper looks up the
        // slot's fixed file name. A non-null Uri fills the slot, sets the check icon and calls
        // savePhoto. A null Uri only restores the plain icon, and the slot keeps any earlier
        // value.
        if (requestCode == ID_RECTO_REQUEST_CODE) {
            uri = PhotoUriHelper.getPhotoUri(this, "idcard_photo_a.jpg");
            if (uri != null) {
                photoSet.idRecto = uri;
                idRectoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id_check));
                savePhoto("idcard_photo_a.jpg", uri);
            } else {
                idRectoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id));
            }

        } else if (requestCode == ID_VERSO_REQUEST_CODE) {
            uri = PhotoUriHelper.getPhotoUri(this, "idcard_photo_b.jpg");
            if (uri != null) {
                photoSet.idVerso = uri;
                idVersoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id_check));
                savePhoto("idcard_photo_b.jpg", uri);
            } else {
                idVersoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id));
            }

        } else if (requestCode == LICENSE_RECTO_REQUEST_CODE) {
            uri = PhotoUriHelper.getPhotoUri(this, "license_photo_a.jpg");
            if (uri != null) {
                photoSet.licenseRecto = uri;
                licenseRectoImageView
                        .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id_check));
                savePhoto("license_photo_a.jpg", uri);
            } else {
                licenseRectoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id));
            }

        } else if (requestCode == LICENSE_VERSO_REQUEST_CODE) {
            uri = PhotoUriHelper.getPhotoUri(this, "license_photo_b.jpg");
            if (uri != null) {
                photoSet.licenseVerso = uri;
                licenseVersoImageView
                        .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id_check));
                savePhoto("license_photo_b.jpg", uri);
            } else {
                licenseVersoImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_id));
            }

        } else if (requestCode == SELFIE_REQUEST_CODE) {
            uri = PhotoUriHelper.getPhotoUri(this, "selfie_photo.jpg");
            if (uri != null) {
                photoSet.selfie = uri;
                selfieImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_selfie_check));
                savePhoto("selfie_photo.jpg", uri);
            } else {
                selfieImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_btn_selfie));
            }
        }

        // Runs for every result, including unknown request codes, so taps are accepted again. It
        // is followed by a recheck of whether all slots are filled.
        resetCaptureState();
        updateNextButton();
    }

    // On pre-Lollipop devices the captured photo is scaled down and re-saved.
    private void savePhoto(final String filename, final Uri uri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Decodes the file through uri.getPath, so this relies on the Uri pointing to a local
            // file, as the pre-Lollipop capture path does.
            Bitmap bitmap = BitmapUtils.decodeFile(uri.getPath());
            bitmap = BitmapUtils.scaleBitmap(bitmap, IMAGE_WIDTH, IMAGE_HEIGHT);
            // Writes the scaled bitmap under the same file name, replacing the full-size capture
            // with one that fits 350 by 500.
            ImageFileSaver.saveBitmap(this, filename, bitmap, DEFAULT_COMPRESS_QUALITY);
        }
    }

    @Override
    public void onClick(final View v) {
        // Pre-Lollipop devices use the system camera app, newer ones the in-app camera.
        if (isPreLollipop()) {
            int id = v.getId();

            // Blocks a second tap while a capture is already pending.
            if (!canCapture) {
                return;
            }

            canCapture = false;

            // A 50 ms vibration gives feedback that the tap was accepted.
            Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v2.vibrate(50);

            File file = null;
            File path = Environment.getExternalStorageDirectory();

            cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Maps the tapped view to the file the system camera should write and the request code
            // that onActivityResult will receive.
            switch (id) {
                case R.id.id_recto_image_view:
                    file = new File(path, "idcard_photo_a.jpg");
                    pendingRequestCode = ID_RECTO_REQUEST_CODE;
                    break;

                case R.id.id_verso_image_view:
                    file = new File(path, "idcard_photo_b.jpg");
                    pendingRequestCode = ID_VERSO_REQUEST_CODE;
                    break;

                case R.id.license_recto_image_view:
                    file = new File(path, "license_photo_a.jpg");
                    pendingRequestCode = LICENSE_RECTO_REQUEST_CODE;
                    break;

                case R.id.license_verso_image_view:
                    file = new File(path, "license_photo_b.jpg");
                    pendingRequestCode = LICENSE_VERSO_REQUEST_CODE;
                    break;

                case R.id.selfie_image_view:
                    file = new File(path, "selfie_photo.jpg");
                    pendingRequestCode = SELFIE_REQUEST_CODE;
                    break;
                default: return;
            }

            // Returning here leaves cameraIntent and pendingRequestCode set, so
            // onRequestPermissionsResult can start the capture after a grant.
            if (!hasRequiredPermissions()) {
                return;
            }

            // EXTRA_OUTPUT makes the camera app write the image to this file in external storage,
            // the location onCreate and PhotoUriHelper later look at.
            Uri fileUri = Uri.fromFile(file);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // The intent starts only if some installed app can handle the capture action.
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(cameraIntent, pendingRequestCode);
            }

        } else {
            if (!canCapture) {
                return;
            }

            canCapture = false;

            Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v2.vibrate(50);

            // Newer devices use the in-app CameraActivity, which receives a CameraTargetOption
            // parcel under "tag-camera-target-option" that describes the slot.
            cameraIntent = new Intent(DocumentsActivity.this, CameraActivity.class);
            Bundle bundle = new Bundle();
            CameraTargetOption cameraTargetOption = new CameraTargetOption();
            switch (v.getId()) {
                case R.id.id_recto_image_view:
                    cameraTargetOption.target = CameraTargetOption.Target.ID_RECTO;
                    cameraTargetOption.titleRes = R.string.camera_title_id_recto;
                    cameraTargetOption.hintRes = R.string.camera_hint_id;
                    // The file name must match the one onActivityResult passes to PhotoUriHelper
                    // for the same request code, or the result would not be found.
                    cameraTargetOption.fileName = "idcard_photo_a.jpg";
                    cameraTargetOption.showGuide = true;
                    cameraTargetOption.watermarkRes = R.drawable.credential_water_mark;
                    pendingRequestCode = ID_RECTO_REQUEST_CODE;
                    break;

                case R.id.id_verso_image_view:
                    cameraTargetOption.target = CameraTargetOption.Target.ID_VERSO;
                    cameraTargetOption.titleRes = R.string.camera_title_id_verso;
                    cameraTargetOption.hintRes = R.string.camera_hint_id;
                    cameraTargetOption.fileName = "idcard_photo_b.jpg";
                    cameraTargetOption.showGuide = true;
                    cameraTargetOption.watermarkRes = R.drawable.credential_water_mark;
                    pendingRequestCode = ID_VERSO_REQUEST_CODE;
                    break;

                case R.id.license_recto_image_view:
                    cameraTargetOption.target = CameraTargetOption.Target.LICENCE_RECTO;
                    cameraTargetOption.titleRes = R.string.camera_title_license_recto;
                    cameraTargetOption.hintRes = R.string.camera_hint_license;
                    cameraTargetOption.fileName = "license_photo_a.jpg";
                    cameraTargetOption.showGuide = true;
                    cameraTargetOption.watermarkRes = R.drawable.credential_water_mark;
                    pendingRequestCode = LICENSE_RECTO_REQUEST_CODE;
                    break;

                case R.id.license_verso_image_view:
                    cameraTargetOption.target = CameraTargetOption.Target.LICENCE_VERSO;
                    cameraTargetOption.titleRes = R.string.camera_title_license_verso;
                    cameraTargetOption.hintRes = R.string.camera_hint_license;
                    cameraTargetOption.fileName = "license_photo_b.jpg";
                    cameraTargetOption.showGuide = true;
                    cameraTargetOption.watermarkRes = R.drawable.credential_water_mark;
                    pendingRequestCode = LICENSE_VERSO_REQUEST_CODE;
                    break;

                case R.id.selfie_image_view:
                    cameraTargetOption.target = CameraTargetOption.Target.SELFIE;
                    cameraTargetOption.titleRes = R.string.camera_title_photo;
                    cameraTargetOption.hintRes = R.string.camera_hint_photo;
                    cameraTargetOption.fileName = "selfie_photo.jpg";
                    // Only the selfie skips the guide, and it gets no watermark; the four document
                    // slots all show the guide with the credential watermark.
                    cameraTargetOption.showGuide = false;
                    pendingRequestCode = SELFIE_REQUEST_CODE;
                    break;

                default:
                    break;
            }
            bundle.putParcelable("tag-camera-target-option", cameraTargetOption);
            cameraIntent.putExtras(bundle);

            // As in the pre-Lollipop branch, the prepared intent and request code stay stored for
            // onRequestPermissionsResult.
            if (!hasRequiredPermissions()) {
                return;
            }
            startActivityForResult(cameraIntent, pendingRequestCode);
        }
    }

    /**
     * True below API level 21; this decides the storage directory, the camera used, whether
     * savePhoto rescales, and whether long taps do anything.
     */
    private static boolean isPreLollipop() {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * Only on pre-Lollipop devices, a long tap on a filled slot vibrates and opens that photo with
     * any app that views images. Empty slots do nothing. It returns false, so the long-click event
     * is not reported as consumed.
     */
    @Override
    public boolean onLongClick(final View v) {
        if (isPreLollipop()) {
            int id = v.getId();
            Vibrator v2 = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            Intent intent;
            switch (id) {
                case R.id.id_recto_image_view:
                    if (photoSet.idRecto != null) {
                        v2.vibrate(50);
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(photoSet.idRecto, "image/*");
                        startActivity(intent);
                    }
                    break;

                case R.id.id_verso_image_view:
                    if (photoSet.idVerso != null) {
                        v2.vibrate(50);
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(photoSet.idVerso, "image/*");
                        startActivity(intent);
                    }
                    break;

                case R.id.license_recto_image_view:
                    if (photoSet.licenseRecto != null) {
                        v2.vibrate(50);
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(photoSet.licenseRecto, "image/*");
                        startActivity(intent);
                    }
                    break;

                case R.id.license_verso_image_view:
                    if (photoSet.licenseVerso != null) {
                        v2.vibrate(50);
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(photoSet.licenseVerso, "image/*");
                        startActivity(intent);
                    }
                    break;

                case R.id.selfie_image_view:
                    if (photoSet.selfie != null) {
                        v2.vibrate(50);
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setDataAndType(photoSet.selfie, "image/*");
                        startActivity(intent);
                    }
                    break;

                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Behaves exactly like the system back action.
     */
    public void onClickBackButton(final View v) {
        super.onBackPressed();
    }

    /**
     * The button is enabled with a blue background only when photoSet is non-null and reports
     * complete; otherwise it is disabled and grey.
     */
    private void updateNextButton() {
        if (photoSet != null && photoSet.isComplete()) {
            nextButton.setEnabled(true);
            //noinspection ResourceType
            nextButton.setBackgroundResource(R.color.blue);
        } else {
            nextButton.setEnabled(false);
            //noinspection ResourceType
            nextButton.setBackgroundResource(R.color.disabled_button);
        }
    }

    /**
     * Has three outcomes. If response.a.b() is true and response.b is non-null, the registration
     * result is checked. Otherwise, if response.c is non-null, an error body is parsed. Anything
     * else shows a generic failure toast.
     */
    private void handleRegistrationResult(final q<RegistrationImageNames> response) {
        if (response.a.b() && response.b != null) {
            RegistrationImageNames registrationImageNames = response.b;
            // On success, PaymentActivity receives email, oauthUser, the names returned by the
            // server, a registration-mode flag and the caller tag.
            if (registrationImageNames.isRequestSuccess()) {
                dismissProgress();
                List<String> fileNameList = registrationImageNames.getNames();

                Intent intent = new Intent(DocumentsActivity.this, PaymentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("email", email);
                bundle.putParcelable("oauth-user-data", oauthUser);
                // The cast requires getNames to return an ArrayList; any other List type would
                // throw ClassCastException here.
                bundle.putStringArrayList("key-photo-file-names", (ArrayList<String>) fileNameList);
                bundle.putBoolean("key-registration-mode", true);
                intent.putExtras(bundle);
                intent.putExtra("caller", "DocumentsActivity");
                startActivity(intent);
            } else {
                // A response marked unsuccessful shows a toast and cancels the upload
                // subscription.
                Toast.makeText(getBaseContext(), "Upload fail", Toast.LENGTH_LONG).show();
                disposable.dispose();
            }
        } else if (response.c != null) {
            // Parses the error body text from response.c.d() with the gson instance from
            // apiService into an ErrorResponse.
            ErrorResponse errorResponse = ErrorResponse.jsonToErrorResponse(
                    apiService.gson,
                    response.c.d());
            ApiError error = errorResponse.getError();
            // A silent error returns without a toast and without disposing. Otherwise a localized
            // message resource is preferred, and the error type string is the fallback.
            if (error.isSilent()) {
                return;
            } else if (error.hasMessageResource()) {
                Toast.makeText(getBaseContext(), getString(error.getMessageResource()), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getBaseContext(), error.getType(), Toast.LENGTH_LONG).show();
            }
            disposable.dispose();
        } else {
            Toast.makeText(getBaseContext(), "Upload fail", Toast.LENGTH_LONG).show();
            disposable.dispose();
        }
    }

    // Retries the pending capture once the permission has been granted.
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; any non-empty result whose first entry is
        // granted relaunches the capture.
        if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            // Guards against an intent already cleared by resetCaptureState or never prepared.
            if (cameraIntent != null && pendingRequestCode >= 0) {
                startActivityForResult(cameraIntent, pendingRequestCode);
            }
        }
        // Resets whether or not the permission was granted, so a denial still re-enables taps.
        resetCaptureState();
    }

    /**
     * Ends the capture cycle: taps are allowed again, and no intent or request code is left for a
     * later permission result.
     */
    private void resetCaptureState() {
        canCapture = true;
        cameraIntent = null;
        pendingRequestCode = -1;
    }

    /**
     * Shows progress and cancels any earlier upload, so only one subscription is held in
     * disposable. Then it uploads photoSet. The Action dismisses the progress, the lambda passes
     * each response to handleRegistrationResult, and the Consumer dismisses progress and shows a
     * failure toast when an error is thrown.
     */
    public void onClickNextButton(final View v) {
        final DocumentsActivity activity = this;
        showProgress();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = apiService.uploadDocuments(photoSet)
                .a(new Action() {
                    public final void run() {
                        DocumentsActivity.this.dismissProgress();
                    }
                })
                .a(response -> activity.handleRegistrationResult(response),
                        new Consumer<Throwable>() {
                            @Override
                            public final void accept(Throwable throwable) {
                                DocumentsActivity.this.dismissProgress();
                                Toast.makeText(DocumentsActivity.this.getBaseContext(), "Upload fail", Toast.LENGTH_LONG).show();
                                Throwable enhanced = RxJava2Debug.getEnhancedStackTrace(throwable);
                                getClass().getSimpleName();
                                Log.getStackTraceString(enhanced);
                            }
                        });
    }
}
