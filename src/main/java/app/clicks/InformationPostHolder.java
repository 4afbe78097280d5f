/*
 * Presenter state for one information post: it keeps the post, its category, an image loader and
 * an analytics logger. It logs browse and click events with the category title, and opens a
 * button's link through the attached view when that view is an Activity.
 */
package app.clicks;

import com.lanvoza.model.ImageLoaderImpl;
import com.lanvoza.model.domain.InformationPost;
import com.lanvoza.model.domain.InformationPostCategory;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.ButtonPosition;
import app.analytics.events.NotificationSource;

import app.di.BasePresenter;

public final class InformationPostHolder extends BasePresenter {
    public final InformationPostCategory category;
    public final InformationPost post;
    public final ImageLoaderImpl imageLoader;
    /**
     * Logs browse, click and share events; DetailClickListener also calls it directly to log a
     * share.
     */
    public final AnalyticsEventLogger linkSharer;

    public InformationPostHolder(InformationPostCategory cat, InformationPost informationPost, ImageLoaderImpl imageLoaderImpl, AnalyticsEventLogger linkSharer){
        this.category = cat;
        this.post = informationPost;
        this.imageLoader = imageLoaderImpl;
        this.linkSharer = linkSharer;
    }

    /**
     * Despite its name, it only logs a content browse event: true selects PUSH as the source and
     * false selects NOTIFICATION_CENTER, and the category title goes along with the post and
     * button position.
     */
    public final void shareInformationPost(ButtonPosition buttonPosition,boolean notificationSource){
        NotificationSource notificationSource2;
        if(notificationSource){
            notificationSource2 = NotificationSource.PUSH;
        }else{
            notificationSource2 = NotificationSource.NOTIFICATION_CENTER;
        }

        String category = this.category.getTitle();
        this.linkSharer.logContentBrowse(this.post,category,notificationSource2,buttonPosition);
    }

    /** The post shown (the detail screen reads it under this name). */
    public final InformationPost getInformationPost() {
        return post;
    }

    /** Cover images are cropped to fill their box. */
    public final com.bumptech.glide.request.RequestOptions getCoverImageOptions() {
        return new com.bumptech.glide.request.RequestOptions().centerCrop();
    }

    /** A bottom button was tapped: logs the click and opens the button's link, if any. */
    public final void trackInformationPost(com.lanvoza.model.domain.ButtonSetting setting) {
        linkSharer.logContentClick(post, category.getTitle(), setting);
        String url = setting.getUrl();
        // view comes from BasePresenter. The click is logged first, so it is counted even when the
        // view is missing or not an Activity, or the url is null or empty and nothing opens.
        Object host = this.view;
        if (url != null && !url.isEmpty() && host instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) host;
            try {
                activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url)));
            } catch (android.content.ActivityNotFoundException e) {
                // No app can open the link: nothing to show.
            }
        }
    }
}
