package app.clicks;

import com.lanvoza.model.ImageLoaderImpl;
import com.lanvoza.model.domain.InformationPost;
import com.lanvoza.model.domain.InformationPostCategory;

import app.analytics.events.AnalyticsEventLogger;
import app.analytics.events.ButtonPosition;
import app.analytics.events.NotificationSource;

import app.di.BasePresenter;

/**
 * Holds one information post and its category, and logs analytics through linkSharer.
 */
public final class InformationPostHolder extends BasePresenter {
    public final InformationPostCategory category;
    public final InformationPost post;
    public final ImageLoaderImpl imageLoader;
    public final AnalyticsEventLogger linkSharer;

    public InformationPostHolder(InformationPostCategory cat, InformationPost informationPost, ImageLoaderImpl imageLoaderImpl, AnalyticsEventLogger linkSharer){
        this.category = cat;
        this.post = informationPost;
        this.imageLoader = imageLoaderImpl;
        this.linkSharer = linkSharer;
    }

    /**
     * Only logs a content-browse event and starts no share. true maps to PUSH and false to
     * NOTIFICATION_CENTER. The event carries the category title.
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
}
