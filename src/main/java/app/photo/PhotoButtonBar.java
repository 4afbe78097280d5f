/*
 * Stores every argument of one PhotoPickerUi.ActionButtons call so the call can run again later as
 * a two-argument function of a Composer and an Integer. Each invoke passes the six booleans and
 * four callbacks through unchanged and in the same order. The changed mask gets bit 0 set first.
 */
package app.photo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The field order of the six show flags is the order ActionButtons takes them, so these fields can
 * be used to read the positional booleans passed elsewhere.
 */
public final class PhotoButtonBar implements Function2 {

    public final boolean showCamera;
    public final boolean showGallery;
    public final boolean showRetake;
    public final boolean showDelete;
    public final boolean showConfirm;
    public final boolean showSkip;
    public final Function0 onRetake;
    public final Function0 onDelete;
    public final Function0 onConfirm;
    public final Function0 onSkip;
    /**
     * This is the changed mask from the first call. invoke sets bit 0 before handing it on.
     */
    public final int changedFlags;

    public PhotoButtonBar(boolean showCamera,
                                boolean showGallery,
                                boolean showRetake,
                                boolean showDelete,
                                boolean showConfirm,
                                boolean showSkip,
                                Function0 onRetake,
                                Function0 onDelete,
                                Function0 onConfirm,
                                Function0 onSkip,
                                int changedFlags) {
        this.showCamera = showCamera;
        this.showGallery = showGallery;
        this.showRetake = showRetake;
        this.showDelete = showDelete;
        this.showConfirm = showConfirm;
        this.showSkip = showSkip;
        this.onRetake = onRetake;
        this.onDelete = onDelete;
        this.onConfirm = onConfirm;
        this.onSkip = onSkip;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();

        // Bit 0 is set before a0() is called. For example, changedFlags 6 becomes 7, and 7 stays
        // 7.
        int i = androidx.compose.runtime.RecomposeScopeImplKt.a0(this.changedFlags | 1);

        PhotoPickerUi.ActionButtons(showCamera,
                showGallery,
                showRetake,
                showDelete,
                showConfirm,
                showSkip,
                onRetake,
                onDelete,
                onConfirm,
                onSkip,
                composer,
                i);

        return Unit.INSTANCE;
    }
}
