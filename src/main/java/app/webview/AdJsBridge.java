/*
 * JavaScript bridge for an in-app message web view. Each exposed method first looks up the
 * InAppLayout hosting the cached web view, and does nothing or returns null when there is none.
 * Image requests are mapped to local file URIs through the image cache facade. Button, close and
 * page-loaded events are posted to the layout as tasks, while creative setup results go straight
 * to the layout's action listener, with failure strings mapped to campaign errors.
 */
package app.webview;

import android.net.Uri;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.lang.ref.Reference;

import app.analytics3.CampaignError;
import app.analytics3.CampaignErrorLookup;
import app.bitmap2.BitmapFacade;
import app.collections.MapFactory;
import app.compose.StringFormatter;
import app.core2.ActionDispatcher;
import app.images.ImageCacheProvider;
import app.lifecycle.Logger2;
import app.share.ActionListener;

import kotlin.Pair;

public final class AdJsBridge {
    /**
     * Follows the weak reference to the cached web view and returns its parent only when that
     * parent is an InAppLayout. A cleared reference, a detached view or any other parent type
     * yields null.
     */
    public static InAppLayout getHostView() {
        View view;
        ViewParent parent;
        Reference reference = InAppLayout.cachedWebView;
        if (reference != null && (view = (InAppWebView2) reference.get()) != null) {
            parent = view.getParent();
        } else {
            parent = null;
        }
        if (parent instanceof InAppLayout) {
            return (InAppLayout) parent;
        }
        return null;
    }

    @JavascriptInterface
    public final String getImageUrl(String url) {
        InAppLayout view = getHostView();
        if (view == null) {
            return null;
        }
        if (url == null) {
            return null;
        }
        // Any Throwable from the lookup is logged and becomes null, so the page gets null instead
        // of an error.
        try {
            BitmapFacade facade = ImageCacheProvider.delegate;
            File file = facade.resolveFile(view.getContext(), url);
            if (file != null && true == file.exists()) {
                Logger2.instance.debug("getImageUrl (cached): %s -> %s", url, file);
                return Uri.fromFile(file).toString();
            }
            // Otherwise the resolver is called again, and any non-null file is returned without an
            // existence check.
            File downloaded = facade.resolveFile(view.getContext(), url);
            if (downloaded != null) {
                Logger2.instance.debug("getImageUrl (downloaded): %s -> %s", url, downloaded);
                return Uri.fromFile(downloaded).toString();
            }
            Logger2.instance.debug("getImageUrl (invalid): %s", url);
            return null;
        } catch (Throwable th) {
            Logger2.instance.error(th, "getImageUrl failed: %s", url);
        }
        return null;
    }

    @JavascriptInterface
    public final void onActionButtonClicked(int i) {
        InAppLayout inAppLayout = getHostView();
        if (inAppLayout == null) {
            return;
        }
        inAppLayout.post(new ClickActionTask(i, 0, inAppLayout));
    }

    @JavascriptInterface
    public final void onClose() {
        InAppLayout inAppLayout = getHostView();
        if (inAppLayout == null) {
            return;
        }
        // Close and page-loaded both use ViewActionTask; the code passed to it, 5 or 0, tells them
        // apart.
        inAppLayout.post(new ViewActionTask(inAppLayout, 5));
    }

    @JavascriptInterface
    public final void onPageLoaded() {
        InAppLayout inAppLayout = getHostView();
        if (inAppLayout == null) {
            return;
        }
        inAppLayout.post(new ViewActionTask(inAppLayout, 0));
    }

    @JavascriptInterface
    public final void onSetupCreativeCompleted() {
        InAppLayout inAppLayout = getHostView();
        if (inAppLayout == null) {
            return;
        }
        Logger2.instance.debug("setup creative completed: %d", inAppLayout.campaign.id);
        // Unlike the button, close and page-loaded callbacks, this calls the listener directly on
        // the calling thread without posting.
        inAppLayout.actionListener.onSetupCompleted();
    }

    @JavascriptInterface
    public final void onSetupCreativeFailed(String format, String error) {
        InAppLayout inAppLayout = getHostView();
        if (inAppLayout == null) {
            return;
        }
        Logger2.instance.debug("setup creative failed: %d, %s, %s", inAppLayout.campaign.id, format, error);
        CampaignError.lookupHelper.getClass();
        // A string that parses to a known CampaignError is dispatched with argument 2. Anything
        // else becomes SETUP_CAMPAIGN_EXCEPTION, with a "msg" entry built from format, ": " and
        // error.
        CampaignError campaignError = CampaignErrorLookup.parse(error);
        ActionListener actionListener = inAppLayout.actionListener;
        if (campaignError == null) {
            actionListener.onSetupFailed(CampaignError.SETUP_CAMPAIGN_EXCEPTION, MapFactory.mapOf(new Pair("msg", StringFormatter.concatThree(format, ": ", error))));
            return;
        }
        ActionDispatcher.dispatchFailure(actionListener, campaignError, 2);
    }
}
