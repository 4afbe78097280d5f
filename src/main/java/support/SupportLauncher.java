/*
 * Opens support screens: showRequest opens a request form, and showHelpCenter opens the help
 * center with a request configuration attached. Both methods tag the request with ANDROID plus the
 * given tag when a tag is supplied. Both also attach custom fields built from the current user id.
 */
package support;

import android.content.Context;

import app.core.AppsFlyerTracker;

import app.util.ListHelper;

import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;
import zendesk.support.request.RequestConfiguration;

public final class SupportLauncher {
    public final Context context;
    public final AppsFlyerTracker helpCenterConfig;

    public SupportLauncher(Context context, AppsFlyerTracker helpCenterConfig) {
        this.context = context;
        this.helpCenterConfig = helpCenterConfig;
    }

    public final void showRequest(SupportTag tag) {
        RequestConfiguration.Builder builder = RequestActivity.builder();
        // With a null tag no tags are set at all, not even ANDROID.
        if (tag != null) {
            builder.withTags(new String[]{SupportTag.ANDROID.getTag(), tag.getTag()});
        }
        String userId = helpCenterConfig.api.getUserId();
        // A null user id becomes an empty string, so buildCustomFields always receives a string.
        RequestConfiguration.Builder configuredBuilder = builder.withCustomFields(ListHelper.buildCustomFields(userId != null ? userId : ""));
        zendesk.configurations.Configuration[] configs = new zendesk.configurations.Configuration[0];
        configuredBuilder.show(context, configs);
    }

    public final void showHelpCenter(SupportTag tag) {
        RequestConfiguration.Builder builderForRequest = RequestActivity.builder();
        if (tag != null) {
            builderForRequest.withTags(new String[]{SupportTag.ANDROID.getTag(), tag.getTag()});
        }
        String userId = helpCenterConfig.api.getUserId();
        // config() turns the request builder into a Configuration, which is passed to the help
        // center builder with the same tags and fields.
        zendesk.configurations.Configuration configs = builderForRequest.withCustomFields(ListHelper.buildCustomFields(userId != null ? userId : "")).config();
        HelpCenterActivity.builder().show(context, new zendesk.configurations.Configuration[]{configs});
    }
}
