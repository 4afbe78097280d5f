package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.lanvoza.R;

/**
 * Views of the notification list page (layout R.layout.fragment_notification_list): the empty view, the first-load spinner,
 * the post list and its pull-to-refresh container. NotificationListFragment looks them up.
 */
public final class NotificationListBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final LinearLayout emptyLayout;
    public final ProgressBar loadingBar;
    public final RecyclerView postList;
    public final SwipeRefreshLayout refreshLayout;

    public NotificationListBinding(FrameLayout rootView, LinearLayout emptyLayout, ProgressBar loadingBar,
            RecyclerView postList, SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.loadingBar = loadingBar;
        this.postList = postList;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
