/*
 * Static one-line wrappers around newer Android framework APIs: content info builders, view
 * translation requests and responses, expedited jobs and render effects. Callers reach these APIs
 * through this one class instead of calling the framework directly.
 */
package app.compat;

import android.app.job.JobInfo;
import android.content.ClipData;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.autofill.AutofillId;
import android.view.translation.TranslationRequestValue;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationRequest;
import android.view.translation.ViewTranslationResponse;

public abstract class PlatformCompat {
    /**
     * Writes under the "android:text" key, the same key getTranslationValue reads, so text
     * requests and responses line up.
     */
    public static void setTranslationValue(final ViewTranslationRequest.Builder builder, final TranslationRequestValue translationRequestValue) {
        builder.setValue("android:text", translationRequestValue);
    }

    public static void noOp() {
    }

    public static void setFlags(final ContentInfo.Builder builder, final int flags) {
        builder.setFlags(flags);
    }

    /**
     * Expedited is always set to true; this wrapper cannot clear it.
     */
    public static void setExpedited(final JobInfo.Builder builder) {
        builder.setExpedited(true);
    }

    public static void setRenderEffect(final RenderNode renderNode, final RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static void setLinkUri(final ContentInfo.Builder builder, final Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setExtras(final ContentInfo.Builder builder, final Bundle extras) {
        builder.setExtras(extras);
    }

    /**
     * n is passed straight through as the ContentInfo source.
     */
    public static ContentInfo.Builder newContentInfoBuilder(final ClipData clipData, final int n) {
        return new ContentInfo.Builder(clipData, n);
    }

    /**
     * n is the long virtual child id paired with the autofill id.
     */
    public static ViewTranslationRequest.Builder newViewTranslationRequestBuilder(final AutofillId autofillId, final long n) {
        return new ViewTranslationRequest.Builder(autofillId, n);
    }

    /**
     * Reads the "android:text" key that setTranslationValue writes.
     */
    public static TranslationResponseValue getTranslationValue(final ViewTranslationResponse viewTranslationResponse) {
        return viewTranslationResponse.getValue("android:text");
    }
}
