/*
 * Click handler for the notification details screen: type 0 closes the screen, and any other type
 * logs a share of the shown post and opens a system share chooser with its text.
 */
package app.clicks;


import android.content.Intent;
import android.view.View;

import com.lanvoza.R;
import com.lanvoza.model.domain.ShareLink;
import com.lanvoza.model.entity._InformationPost;
import com.lanvoza.model.entity._ShareLink;
import com.lanvoza.notificationcenter.details.NotificationDetailsActivity;

public final class DetailClickListener implements View.OnClickListener {
    public final int type;
    public final NotificationDetailsActivity activity;

    public DetailClickListener(NotificationDetailsActivity activity,int type){
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v){
        // Only 0 is special; every other type, negative ones included, runs the share branch.
        switch(type){
            case 0:
                activity.finish();
                break;
            default:
                InformationPostHolder model = activity.getPresenter();
                _InformationPost post = model.post;
                ShareLink shareLink = post.getShareLink();
                // The share is logged only when the post has a share link; a post without one logs
                // nothing and the chooser below is skipped too.
                if(shareLink!=null){
                    model.linkSharer.logShareContent(shareLink);
                }

                // If the presenter has no view attached, nothing opens; a view that is not a
                // NotificationDetailsActivity throws ClassCastException on the next line.
                DetailsHost detailsHost = (DetailsHost)model.view;
                if(detailsHost!=null){
                    NotificationDetailsActivity activity = (NotificationDetailsActivity)detailsHost;
                    _ShareLink shareLink2 = post.getShareLink();
                    if(shareLink2!=null){
                        // The body is the content, a space, then the url: content "Spring sale"
                        // and url "u" give "Spring sale u", while the title carries the content
                        // alone.
                        String shareBody = shareLink2.getContent() + " " + shareLink2.getUrl();
                        String shareSubject = shareLink2.getContent();
                        Intent sharingIntent = new Intent("android.intent.action.SEND");
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra("android.intent.extra.TEXT",shareBody);
                        sharingIntent.putExtra("android.intent.extra.TITLE",shareSubject);
                        activity.startActivity(Intent.createChooser(sharingIntent,activity.getString(R.string.share_via)));
                    }
                }
                break;
        }
    }
}
