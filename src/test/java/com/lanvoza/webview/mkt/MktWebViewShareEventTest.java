/*
 * Builds an InformationPost with a ShareLink and a category, launches MktWebViewActivity with them
 * as intent extras, and clicks its share icon. ShadowFirebaseAnalytics is registered through
 * @Config, with the Firebase Analytics package instrumented so the shadow can replace it. It
 * collects logged events in a static list, and the test reads that list to check the event's name
 * and each parameter.
 */
package com.lanvoza.webview.mkt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import app.analytics.ShadowFirebaseAnalytics;
import com.lanvoza.R;
import com.lanvoza.model.domain.InformationPost;
import com.lanvoza.model.domain.InformationPostCategory;
import com.lanvoza.model.domain.ShareLink;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 4: an analytics event logged by a screen reaches analytics (the Firebase Analytics stand-in,
 * ShadowFirebaseAnalytics) with its name and parameters: the share icon of an information post
 * (MktWebViewActivity, its logger injected from the graph) logs the share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = {"com.google.firebase.analytics"})
public class MktWebViewShareEventTest {

    @Test
    public void shareClickReachesAnalyticsWithNameAndParameters() {
        ShareLink link = new ShareLink();
        link.setContent("Ride");
        link.setUrl("/p1");
        InformationPost post = new InformationPost();
        post.setId("post-1");
        post.setTitle("News");
        post.setHtml("about:blank");
        post.setShareLink(link);
        InformationPostCategory category = new InformationPostCategory();
        category.setKey("news");
        category.setTitle("News");
        // The same ShareLink goes in twice: inside the post, and on its own under
        // "key-share-link".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MktWebViewActivity.class)
                .putExtra("key-information-post", post)
                .putExtra("key-category", category)
                .putExtra("key-share-link", link);
        MktWebViewActivity activity = Robolectric.buildActivity(MktWebViewActivity.class, intent).setup().get();
        // Idling the main looper lets work posted during setup run before the event list is
        // cleared.
        shadowOf(Looper.getMainLooper()).idle();
        // The list is cleared after launch, so events logged while the screen starts are not
        // counted and only the click's event remains.
        ShadowFirebaseAnalytics.reset();

        activity.findViewById(R.id.mkt_web_view_share_icon).performClick();

        assertEquals(1, ShadowFirebaseAnalytics.events.size());
        ShadowFirebaseAnalytics.Event event = ShadowFirebaseAnalytics.events.get(0);
        assertEquals("notification_center", event.name);
        Bundle params = event.params;
        assertEquals("content", params.getString("view"));
        assertEquals("click", params.getString("action"));
        // The expected "Ride/p1" is the link's content "Ride" followed directly by its url "/p1".
        assertEquals("Ride/p1", params.getString("content"));
        assertEquals("share", params.getString("object"));
    }
}
