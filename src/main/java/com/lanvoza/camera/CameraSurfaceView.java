/*
 * Shows a camera2 preview in a 3:4 portrait surface and captures single stills, handing each one
 * to a PhotoCaptureListener as a Bitmap along with the chosen output size. The call order is
 * fixed. openCamera sizes the view, picks an image format and resolution, and builds the
 * ImageReader. surfaceChanged then opens the device, and onOpened creates a session over the
 * preview and reader surfaces and starts a repeating preview request. takePicture sends one still
 * request to the reader, and onImageAvailable decodes the YUV, JPEG or RGBA frame on a new thread.
 * Device and session callbacks run on a background HandlerThread, reader callbacks run on a
 * main-looper Handler, and releaseCamera tears both down for openCamera to rebuild.
 */
package com.lanvoza.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.lanvoza.R;
import com.lanvoza.model.Logger;
import com.lanvoza.model.util.ImageFileSaver;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

@SuppressLint("NewApi")
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    // 可用的圖片格式：YUV、RGBA、JPEG
    public static final int[] SUPPORTED_FORMATS = new int[] {
            ImageFormat.YUV_420_888, PixelFormat.RGBA_8888, ImageFormat.JPEG };

    /**
     * Set in onConfigured and cleared by releaseCamera; takePicture refuses to run while it is
     * null.
     */
    CameraCaptureSession captureSession;

    /**
     * backgroundHandler carries device and session callbacks; mainHandler runs on the main looper
     * and carries reader callbacks and posted work. Both are created in openCamera and nulled in
     * releaseCamera.
     */
    private Handler backgroundHandler, mainHandler;
    private HandlerThread backgroundThread;
    /**
     * Kept across releaseCamera, so openCamera(null) reopens the same lens.
     */
    private String cameraId = null;
    private CameraManager cameraManager;
    private CameraDevice cameraDevice;
    private ImageReader imageReader;
    /**
     * Holds an AE mode constant from setFlashLightMode; takePicture maps it to AE and flash
     * settings, and this default gives AE on with the flash off.
     */
    private int flashMode = CaptureRequest.CONTROL_AE_MODE_OFF;
    /**
     * resolutionIndex is where the next size search in setupOutputs starts and moves past each
     * rejected and each chosen size; format stays -1 until setupOutputs picks one.
     */
    private int resolutionIndex = 0, format = -1;
    /**
     * Cleared when the lens reports no flash; on matching devices createCaptureSession then
     * applies manual exposure to the preview.
     */
    private boolean autoExposure = true;
    /**
     * Passed to the listener alongside each decoded photo.
     */
    private Size previewResolution = null; // Size of preview & image taken
    PhotoCaptureListener listener;
    /**
     * Runs on mainHandler, where setupOutputs registers it. It acquires the one buffered image and
     * decodes it on a new thread so the main looper is not held. The worker closes the image on
     * every exit path, which frees the reader's single slot for the next capture.
     */
    private ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener() {
        @Override
        public void onImageAvailable(final ImageReader imageReader) {
            try {
                final Image image = imageReader.acquireNextImage();
                // A null image is reported as fatal.
                if (image == null) {
                    Logger.error("CameraSurfaceView", "acquireNextImage() returns null");
                    Crashlytics.logException(new Exception("Camera error: take picture error"));
                    notifyListenerError(R.string.toast_take_photo_error, true);
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final int imageWidth = image.getWidth();
                        final int imageHeight = image.getHeight();
                        Bitmap bitmapFromImage = null;
                        try {
                            // YUV frames are repacked as NV21 and compressed to a quality-100
                            // JPEG. This is needed because YuvImage takes NV21 here and
                            // BitmapFactory cannot read raw YUV planes.
                            if (isYuvFormat(image)) {
                                byte[] yuvBytes = getDataFromYUV(image);
                                final YuvImage yuvImage = new YuvImage(yuvBytes, ImageFormat.NV21, imageWidth,
                                        imageHeight, null);
                                ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
                                yuvImage.compressToJpeg(new Rect(0, 0, imageWidth, imageHeight), 100,
                                        byteOutputStream);
                                byte[] bytes = byteOutputStream.toByteArray();
                                bitmapFromImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            } else if (image.getFormat() == SUPPORTED_FORMATS[2]) {
                                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                                byte[] bytes = new byte[buffer.remaining()];
                                buffer.get(bytes);
                                bitmapFromImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            } else {
                                // PixelFormat.RGBA_8888
                                bitmapFromImage = getBitmapForRGBA(image, imageWidth, imageHeight);
                                // A null result means plane 0 had no buffer. The image is closed
                                // here because this path returns before the shared close below.
                                if (bitmapFromImage == null) {
                                    Logger.error("CameraSurfaceView", "getBitmapForRGBA() returns null");
                                    notifyListenerError(R.string.toast_take_photo_error, false);
                                    image.close();
                                    return;
                                }
                            }
                        } catch (final Exception e) {
                            // Decode failures are non-fatal; bitmapFromImage stays null, so the
                            // listener is skipped and control still reaches image.close.
                            Logger.error("CameraSurfaceView", Log.getStackTraceString(e));
                            notifyListenerError(R.string.toast_take_photo_error, false);
                        }
                        // onPhotoTaken is called on this worker thread, not the main thread.
                        if (bitmapFromImage != null && listener != null) {
                            listener.onPhotoTaken(bitmapFromImage, previewResolution);
                        }
                        image.close();
                    }
                }).start();
            } catch (final Exception e) {
                // Reached when acquiring the image or starting the worker throws. If the
                // manufacturer string contains the listed name, YUV_420_888 is saved for the next
                // start and a restart is requested; on other devices a non-fatal error is posted.
                Logger.error("CameraSurfaceView", Log.getStackTraceString(e));
                if (Build.MANUFACTURER.toLowerCase().contains("oppo"))
                    restartWithFormat(SUPPORTED_FORMATS[0]);
                else
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyListenerError(R.string.toast_take_photo_error, false);
                        }
                    });
            }
        }
    };
    /**
     * Delivered on backgroundHandler, which surfaceChanged passes to openCamera.
     */
    private CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(final CameraDevice camera) {
            // Stored first because createCaptureSession returns early while cameraDevice is null.
            cameraDevice = camera;
            createCaptureSession();
        }

        @Override
        public void onDisconnected(final CameraDevice camera) {
            // Locks the view so closing and clearing the device cannot interleave with the
            // synchronized createCaptureSession, takePicture, openCamera or releaseCamera.
            synchronized (CameraSurfaceView.this) {
                camera.close();
                cameraDevice = null;
            }
            notifyListenerError(R.string.toast_open_camera_error, true);
        }

        @Override
        public void onError(final CameraDevice camera, final int i) {
            synchronized (CameraSurfaceView.this) {
                camera.close();
                cameraDevice = null;
            }
            notifyListenerError(R.string.toast_open_camera_error, true);
        }
    };

    public CameraSurfaceView(final Context context) {
        super(context);
        // Each constructor only keeps the screen on; camera setup waits for openCamera.
        this.getHolder().setKeepScreenOn(true);
    }

    public CameraSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.getHolder().setKeepScreenOn(true);
    }

    public CameraSurfaceView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.getHolder().setKeepScreenOn(true);
    }

    /**
     * 設定SurfaceView大小
     * @return SurfaceView Size
     */
    public Size getPreviewSize() {
        // Height is four thirds of the screen width, a 3:4 portrait frame. A 1080 wide screen
        // gives 1080 by 1440, and 1000 gives 1333.33, rounded to 1333.
        final float width = ImageFileSaver.getScreenWidth(getContext());
        final int height = Math.round((width / 3) * 4);
        return new Size((int) width, height);
    }

    /**
     * 重新設定Layout大小
     */
    private void resizeToPreview() {
        // Needs existing layout params, so the view must already be attached to a parent;
        // openCamera runs this on the UI thread.
        final Size previewSize = getPreviewSize();
        final ViewGroup.LayoutParams param = getLayoutParams();
        param.height = previewSize.getHeight();
        param.width = previewSize.getWidth();
        setLayoutParams(param);
    }

    /**
     * Chooses the output format and a 4:3 size, builds the single-image ImageReader, and sizes the
     * surface buffer to match. It must run before the device opens, because createCaptureSession
     * needs imageReader's surface. Failures go to logOpenCameraError and leave imageReader unset.
     */
    private void setupOutputs() {
        try {
            final CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);

            final Boolean flashInfoAvailable = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

            final StreamConfigurationMap streamConfigurationMap = characteristics
                    .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            final SharedPreferences sharedPreferences = getContext().getSharedPreferences(
                    "com.avisto.wemo.preferences", Context.MODE_PRIVATE);
            // A format saved by restartWithFormat overrides detection; 9527 is only the default
            // that means nothing was saved.
            final int cameraSpecialCaseFormat = sharedPreferences.getInt("camera_special_case_format", 9527);
            if (cameraSpecialCaseFormat != 9527) {
                this.format = cameraSpecialCaseFormat;
            } else {
                final int[] availableFormats = streamConfigurationMap.getOutputFormats();
                // On API 23 and later, YUV_420_888 is used when the map lists it; below that,
                // RGBA_8888 is used without checking the map.
                if (isMarshmallowOrLater()) {
                    for (int i = 0; i < availableFormats.length; i++) {
                        if (availableFormats[i] == SUPPORTED_FORMATS[0] && isMarshmallowOrLater()) {
                            this.format = SUPPORTED_FORMATS[0];
                            break;
                        }
                    }
                } else {
                    this.format = SUPPORTED_FORMATS[1];
                }
                // format is still -1 only when API 23 or later offered no YUV, and JPEG is used
                // then. Otherwise JPEG replaces the format when the manufacturer string contains
                // the listed name and the lowercased model contains any listed model string.
                if (this.format >= 0) {
                    String[] problemSonyArray = new String[] {"f833", "g823", "g814", "f813"};
                    String model = Build.MODEL.toLowerCase();
                    boolean isProblemSony = false;
                    if (Build.MANUFACTURER.toLowerCase().contains("sony")) {
                        for (String problemModel : problemSonyArray) {
                            if (model.contains(problemModel)) {
                                isProblemSony = true;
                                break;
                            }
                        }
                    }
                    if (isProblemSony) {
                        this.format = SUPPORTED_FORMATS[2];
                    }
                } else {
                    this.format = SUPPORTED_FORMATS[2];
                }
            }
            Size[] availableSizes;
            // JPEG takes its sizes from the JPEG output list; other formats use the sizes offered
            // for a SurfaceHolder target.
            if (this.format == ImageFormat.JPEG) {
                availableSizes = streamConfigurationMap.getOutputSizes(ImageFormat.JPEG);
            } else {
                availableSizes = streamConfigurationMap.getOutputSizes(SurfaceHolder.class);
            }
            // An index past the list means every size was already used or rejected, so opening
            // fails.
            if (this.resolutionIndex >= availableSizes.length) {
                logOpenCameraError("ResolutionIndex >= listResolution.length");
                return;
            }
            // Picks the first size from resolutionIndex whose float width/height equals 4/3 and
            // that fits by width or by height. On API 23 and later, width is checked against
            // screen height and height against screen width; below that, both limits are 1000. On
            // a 1080 by 2160 screen, 1440x1080 passes since 1440 ≤ 2160, while 4000x3000 fails
            // both checks.
            for (int i = this.resolutionIndex; i < availableSizes.length; i++) {
                final Size selectedSize = availableSizes[i];
                final boolean isRatioEqualsFourThree = (float) selectedSize.getWidth() / selectedSize.getHeight() == (float) 4 / 3;
                if (isRatioEqualsFourThree
                        && (selectedSize.getWidth() <= (isMarshmallowOrLater() ? ImageFileSaver.getScreenHeight(getContext()) : 1000)
                        || selectedSize.getHeight() <= (isMarshmallowOrLater() ? ImageFileSaver.getScreenWidth(getContext()) : 1000))) {
                    this.previewResolution = selectedSize;
                    break;
                }
                this.resolutionIndex++;
            }
            if (null == this.previewResolution) {
                logOpenCameraError("null == mResolution");
                return;
            }

            // maxImages is 1, so the next still can only be acquired after the worker closes the
            // previous image.
            imageReader = ImageReader.newInstance(this.previewResolution.getWidth(),
                    this.previewResolution.getHeight(), this.format, 1);
            imageReader.setOnImageAvailableListener(imageAvailableListener, mainHandler);

            // Posted to the main thread: the holder's buffer is fixed to the chosen size so the
            // preview stream uses a size the camera offered, and the no-flash notice goes to the
            // listener there.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    getHolder().setFixedSize(CameraSurfaceView.this.previewResolution.getWidth(),
                            CameraSurfaceView.this.previewResolution.getHeight());

                    // 沒有閃光燈時改用手動曝光
                    if (null == flashInfoAvailable || !flashInfoAvailable) {
                        autoExposure = false;
                        if (null != CameraSurfaceView.this.listener) {
                            CameraSurfaceView.this.listener.onFlashUnavailable();
                        }
                    }
                }
            });

            // Moving past the chosen size makes the next setupOutputs call, such as the reopen
            // after onConfigureFailed, try the next 4:3 size instead.
            this.resolutionIndex++;
        } catch (final Exception e) {
            logOpenCameraError(Log.getStackTraceString(e));
        }
    }

    /**
     * 儲存下次使用的圖片格式並通知重開相機
     * @param targetFormat 下個使用的圖片格式
     */
    public void restartWithFormat(final int targetFormat) {
        // Saves the format for setupOutputs to use on the next open and reports the failure. It
        // then shows the retry message on the main thread and asks the listener to restart.
        // mainHandler must be set, which holds between openCamera and releaseCamera.
        final SharedPreferences sharedPreferences = getContext().getSharedPreferences("com.avisto.wemo.preferences",
                Context.MODE_PRIVATE);
        // apply writes to disk asynchronously, but the in-memory preferences already return the
        // new value to the next getInt.
        sharedPreferences.edit().putInt("camera_special_case_format", targetFormat).apply();
        Logger.error("CameraSurfaceView", "restartForSpecialCase: used format = " + this.format + ", restart format = "
                + targetFormat);
        Crashlytics.logException(new Exception("Camera error: take picture error"));

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyListenerError(R.string.toast_take_photo_error_try, false);
                if (null != listener) {
                    listener.onRestartRequested();
                }
            }
        });
    }

    /**
     * Synchronized with onDisconnected and onError, so cameraDevice cannot be closed between the
     * null check and the session calls. The session includes the reader surface so takePicture can
     * target it later; the preview request targets only the holder surface.
     */
    private synchronized void createCaptureSession() {
        if (null == cameraDevice) {
            return;
        }
        try {
            // 創建反覆讀取畫面的要求變數
            final CaptureRequest.Builder requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            requestBuilder.addTarget(getHolder().getSurface());
            cameraDevice.createCaptureSession(Arrays.asList(getHolder().getSurface(), imageReader.getSurface()),
                    new CameraCaptureSession.StateCallback() { // 針對預覽畫面與圖檔存取設定
                        @Override
                        public void onConfigured(final CameraCaptureSession session) {
                            // The device may have been released while configuration was pending;
                            // the session is then not stored.
                            if (null == cameraDevice) {
                                return;
                            }
                            captureSession = session;
                            try {
                                // 開啟自動對焦
                                requestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                                // Manual exposure is applied to the preview only when the
                                // manufacturer string contains the listed name and setupOutputs
                                // found no flash.
                                if (Build.MANUFACTURER.toLowerCase().contains("xiaomi") && !autoExposure) {
                                    setExposureManual(requestBuilder);
                                }
                                // 要求相機反覆讀取畫面並顯示在螢幕上
                                final CaptureRequest captureRequest = requestBuilder.build();
                                // With a null capture callback, per-frame results are ignored; the
                                // request repeats until the session closes.
                                captureSession.setRepeatingRequest(captureRequest, null, backgroundHandler);
                            } catch (final Exception e) {
                                logOpenCameraError(Log.getStackTraceString(e));
                            }
                        }

                        @Override
                        public void onConfigureFailed(final CameraCaptureSession session) {
                            // Releases and reopens with the same camera id; setupOutputs then
                            // resumes from the advanced resolution index.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    releaseCamera();
                                    openCamera(null);
                                }
                            });
                        }

                        @Override
                        public void onClosed(final CameraCaptureSession session) {
                            // no code
                        }
                    }, backgroundHandler);
        } catch (final Exception e) {
            logOpenCameraError(Log.getStackTraceString(e));
        }
    }

    /**
     * "camera_front" selects the first front lens, any other non-null value the first back lens,
     * and null keeps the current cameraId. Handlers and the manager are made before setupOutputs,
     * since it posts to mainHandler and reads characteristics. The device itself opens in
     * surfaceChanged after the holder callback is registered.
     */
    public synchronized void openCamera(final String cameraPosition) {
        // The resize runs on the UI thread, and only when the context is an Activity.
        if (getContext() instanceof Activity) {
            ((Activity) (getContext())).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resizeToPreview();
                }
            });
        }
        if (null != cameraPosition) {
            this.cameraId = findCameraIdByFacing(CameraCharacteristics.LENS_FACING_BACK);
            if (cameraPosition.equals("camera_front")) {
                this.cameraId = findCameraIdByFacing(CameraCharacteristics.LENS_FACING_FRONT);
            }
        }
        // The thread and its handler are created together and removed together by releaseCamera.
        if (null == backgroundHandler && null == backgroundThread) {
            backgroundThread = new HandlerThread("cameraBackground");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        if (null == cameraManager) {
            cameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        }
        setupOutputs();
        getHolder().addCallback(this);
    }

    /**
     * Closes the session, then the device, then the reader, then stops the background thread and
     * drops both handlers so openCamera builds fresh ones. resolutionIndex, format and cameraId
     * are kept.
     */
    public synchronized void releaseCamera() {
        if (null != captureSession) {
            captureSession.close();
            captureSession = null;
        }

        if (null != cameraDevice) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (null != imageReader) {
            imageReader.close();
            imageReader = null;
        }
        if (null != cameraManager) {
            cameraManager = null;
        }

        if (null != backgroundThread) {
            try {
                // quitSafely lets queued camera callbacks finish, and join waits for the thread to
                // end. If the join is interrupted, backgroundThread keeps its value.
                backgroundThread.quitSafely();
                backgroundThread.join();
                backgroundThread = null;
            } catch (final InterruptedException e) {
                // ignored
            }
        }
        if (null != backgroundHandler) {
            backgroundHandler.removeCallbacksAndMessages(null);
            backgroundHandler = null;
        }
        if (null != mainHandler) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
    }

    /**
     * Takes a CaptureRequest AE mode constant that only takePicture reads.
     */
    public void setFlashLightMode(final int flashMode) {
        this.flashMode = flashMode;
    }

    /**
     * Sends one still request aimed only at the reader surface; the image comes back through
     * imageAvailableListener. With no device or session, this reports a fatal open-camera error.
     */
    public synchronized void takePicture() {
        if (null == cameraDevice || null == captureSession) {
            logOpenCameraError("null == camera || null == mCameraCaptureSession");
            return;
        }

        try {
            final CaptureRequest.Builder captureRequestBuilder = cameraDevice
                    .createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // AE_MODE_ON gives AE on with the flash held as a torch. AE_MODE_OFF gives AE on with
            // the flash off. Any other value is passed through as the AE mode with FLASH_MODE off.
            if (CaptureRequest.CONTROL_AE_MODE_ON == flashMode) {
                captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, this.flashMode);
                captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_TORCH);
            } else if (this.flashMode == CaptureRequest.CONTROL_AE_MODE_OFF) {
                captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            } else {
                captureRequestBuilder.set(CaptureRequest.CONTROL_AE_MODE, this.flashMode);
                captureRequestBuilder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
            }
            captureRequestBuilder.addTarget(imageReader.getSurface());
            final CaptureRequest captureRequest = captureRequestBuilder.build();
            captureSession.capture(captureRequest, null, backgroundHandler);
        } catch (final Exception e) {
            Logger.error("CameraSurfaceView", Log.getStackTraceString(e));
            notifyListenerError(R.string.toast_take_photo_error, false);
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // no code
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        if (null != holder) {
            holder.removeCallback(this);
        }
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format1, final int width, final int height) {
        // Opens the device only while none is open, so later size changes do not reopen it. A
        // SecurityException, thrown when camera permission is missing, never reaches the listener.
        if (null != this.cameraDevice) return;
        try {
            cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
        } catch (final SecurityException e) {
            // no code
        } catch (final Exception e) {
            logOpenCameraError(Log.getStackTraceString(e));
        }
    }

    public int getImageFormat() {
        return this.format;
    }

    /**
     * True from API 23, since SDK_INT must exceed 22.
     */
    private static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * @param cameraFacing CameraCharacteristics.LENS_FACING_BACK or LENS_FACING_FRONT
     * @return null if error occurred
     */
    private String findCameraIdByFacing(final int cameraFacing) {
        // Returns the first listed id whose LENS_FACING matches. It returns null when none matches
        // or the lookup throws, and a throw also reports a fatal open error.
        String cameraId = null;
        // Created here because openCamera calls this before creating the manager itself.
        if (null == cameraManager) {
            cameraManager = (CameraManager) getContext().getSystemService(Context.CAMERA_SERVICE);
        }
        try {
            final String[] cameraIdList = cameraManager.getCameraIdList();

            for (final String id : cameraIdList) {
                final CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                final Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (null != facing && facing == cameraFacing) {
                    cameraId = id;
                    break;
                }
            }
        } catch (final Exception e) {
            logOpenCameraError(Log.getStackTraceString(e));
        }
        return cameraId;
    }

    /**
     * 設定手動曝光
     * @param request 預覽的要求變數
     */
    private void setExposureManual(CaptureRequest.Builder request) {
        // CONTROL_MODE_AUTO lets the per-routine settings apply. Turning AE off therefore keeps
        // autofocus running while the fixed sensitivity and exposure time, the latter in
        // nanoseconds, take effect.
        request.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        request.set(CaptureRequest.SENSOR_SENSITIVITY, 1800);

        request.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_OFF);
        request.set(CaptureRequest.SENSOR_EXPOSURE_TIME, 3000L);
    }

    private static boolean isYuvFormat(final Image image) {
        int imageFormat = image.getFormat();
        return imageFormat == ImageFormat.NV21 || imageFormat == ImageFormat.YUV_420_888
                || imageFormat == ImageFormat.YV12;
    }

    // 將YUV影像的各平面依裁切範圍複製成NV21排列的位元組
    private static byte[] getDataFromYUV(final Image image) {
        // All three accepted formats are 12 bits per pixel, so a 640 by 480 crop gives 307200 luma
        // bytes plus 153600 chroma bytes, 460800 in all.
        if (!isYuvFormat(image)) {
            throw new RuntimeException("Can not convert format " + image.getFormat());
        }
        final Rect cropRect = image.getCropRect();
        final int width = cropRect.width();
        final int height = cropRect.height();
        final Image.Plane[] planes = image.getPlanes();
        final int frameSize = width * height;
        final byte[] data = new byte[ImageFormat.getBitsPerPixel(image.getFormat()) * frameSize / 8];
        // Scratch row for strided copies, sized to the luma row stride.
        final byte[] rowData = new byte[planes[0].getRowStride()];
        int outputOffset = 0;
        int outputStride = 1;
        // Plane 0 is written as a packed luma block. Plane 1 goes to odd offsets from frameSize +
        // 1 and plane 2 to even offsets from frameSize, interleaving V before U as NV21 orders
        // them.
        for (int i = 0; i < planes.length; i++) {
            if (i == 0) {
                outputOffset = 0;
                outputStride = 1;
            } else if (i == 1) {
                outputOffset = frameSize + 1;
                outputStride = 2;
            } else if (i == 2) {
                outputOffset = frameSize;
                outputStride = 2;
            }
            final ByteBuffer buffer = planes[i].getBuffer();
            final int rowStride = planes[i].getRowStride();
            final int pixelStride = planes[i].getPixelStride();
            // Chroma planes are half size in both directions, so the crop origin and size are
            // shifted right by one for them.
            final int shift = (i == 0) ? 0 : 1;
            final int planeWidth = width >> shift;
            final int planeHeight = height >> shift;
            ((Buffer) buffer).position((cropRect.top >> shift) * rowStride + (cropRect.left >> shift) * pixelStride);
            for (int row = 0; row < planeHeight; row++) {
                int length;
                // A packed plane going to packed output is copied one row at a time; otherwise
                // every pixelStride-th byte is picked from the row.
                if (pixelStride == 1 && outputStride == 1) {
                    buffer.get(data, outputOffset, planeWidth);
                    outputOffset += planeWidth;
                    length = planeWidth;
                } else {
                    // Reads only up to the row's last sample, since a plane's final row may end
                    // right after it. With 320 chroma samples and pixelStride 2, that is 639
                    // bytes.
                    length = (planeWidth - 1) * pixelStride + 1;
                    buffer.get(rowData, 0, length);
                    for (int col = 0; col < planeWidth; col++) {
                        data[outputOffset] = rowData[col * pixelStride];
                        outputOffset += outputStride;
                    }
                }
                // Skips the row padding to the next row's start, except after the last row, where
                // the buffer may hold nothing further.
                if (row < planeHeight - 1) {
                    ((Buffer) buffer).position(buffer.position() + rowStride - length);
                }
            }
        }
        return data;
    }

    /**
     * Copies an RGBA_8888 plane into an ARGB_8888 bitmap pixel by pixel using absolute reads, so
     * the buffer position never moves.
     */
    private static Bitmap getBitmapForRGBA(final Image image, final int width, final int height) {
        final Image.Plane[] planes = image.getPlanes();
        if (null == planes[0].getBuffer()) {
            return null;
        }
        final int pixelStride = planes[0].getPixelStride();
        // Bytes past the last pixel of each row. A 1000 pixel row with pixelStride 4 and rowStride
        // 4096 has 96 padding bytes.
        final int rowPadding = planes[0].getRowStride() - pixelStride * width;
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final ByteBuffer buffer = planes[0].getBuffer();
        int offset = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Bytes arrive as R, G, B, A; shifting them to 16, 8, 0 and 24 builds the ARGB int
                // that setPixel takes.
                bitmap.setPixel(x, y,
                        (buffer.get(offset) & 0xff) << 16 | (buffer.get(offset + 1) & 0xff) << 8
                                | buffer.get(offset + 2) & 0xff | (buffer.get(offset + 3) & 0xff) << 24);
                offset += pixelStride;
            }
            offset += rowPadding;
        }
        return bitmap;
    }

    /**
     * Logs the current format and the message to Crashlytics, records a non-fatal exception there,
     * and reports a fatal open-camera error to the listener.
     */
    private void logOpenCameraError(final String ex) {
        Crashlytics.log(Log.DEBUG, "CameraSurfaceView", "used format = " + this.format);
        Crashlytics.log(Log.ERROR, "CameraSurfaceView", ex);
        Crashlytics.logException(new Exception("Camera error: open camera error"));
        notifyListenerError(R.string.toast_open_camera_error, true);
    }

    /**
     * Nothing happens when no listener is set; otherwise the call runs on whichever thread
     * reported the error.
     */
    private void notifyListenerError(final int errorRid, final boolean isFatal) {
        if (null != listener) {
            listener.onError(errorRid, isFatal);
        }
    }

    /**
     * Returns the stored account string, or an empty string when none was saved.
     */
    public String getEmail() {
        final SharedPreferences sharedPreferences = getContext()
                .getSharedPreferences("com.avisto.wemo.preferences", Context.MODE_PRIVATE);
        return sharedPreferences.getString("email_connected_account", "");
    }

    /**
     * Errors raised while no listener is set are dropped, so set it before openCamera to receive
     * them.
     */
    public void setListener(final PhotoCaptureListener listener) {
        this.listener = listener;
    }
}
