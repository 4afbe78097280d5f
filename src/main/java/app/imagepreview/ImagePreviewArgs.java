/*
 * Lazily supplies one ImagePreviewActivity launch argument from its intent extras: kind 0 yields
 * the image URL string, any other kind the title string resource id. Absent or wrongly typed
 * values fall back to an empty string or a default title resource, so callers never receive null.
 */
package app.imagepreview;

import android.content.Intent;
import android.os.BaseBundle;

import com.lanvoza.imagepreview.ImagePreviewActivity;

import kotlin.jvm.functions.Function0;
import com.lanvoza.R;

public final class ImagePreviewArgs implements Function0 {
    /** Intent extras of ImagePreviewActivity: the image URL and the title string resource. */
    public static final String ARG_IMAGE_URL = "key-image-url";
    public static final String ARG_TITLE_STRING_RES = "key-title";

    /**
     * 0 selects the image URL; every other value selects the title.
     */
    public final int kind;
    public final ImagePreviewActivity activity;

    public ImagePreviewArgs(ImagePreviewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Reads the intent at invoke time, so it must be called once the activity has its intent.
        switch (this.kind) {
            case 0: {
                Intent intent = this.activity.getIntent();
                BaseBundle extras;
                Object value;
                if (intent != null && (extras = intent.getExtras()) != null) {
                    // The literal equals ARG_IMAGE_URL; keep the two in step.
                    value = extras.get("key-image-url");
                } else {
                    value = null;
                }
                // A null, absent or non-String value becomes the empty string.
                return !(value instanceof String) ? "" : value;
            }
            default: {
                Intent intent = this.activity.getIntent();
                BaseBundle extras;
                Object value;
                if (intent != null && (extras = intent.getExtras()) != null) {
                    value = extras.get("key-title");
                } else {
                    value = null;
                }
                // A missing or non-Integer value becomes the default title resource id.
                if (!(value instanceof Integer)) {
                    value = R.string.image_preview_default_title;
                }
                if (value == null) {
                    throw new IllegalArgumentException("ImagePreviewActivity the bundle key = key-title is null".toString());
                }
                return value;
            }
        }
    }
}
