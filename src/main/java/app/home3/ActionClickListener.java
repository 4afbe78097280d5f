/*
 * Handles taps on a tutorial page's two buttons. Action 0 reports "more" to the fragment's
 * presenter, opens a web page and finishes the activity. Every other action reports "rideNow" and
 * only finishes the activity.
 */
package app.home3;

import app.faq.WebViewLauncher;

import app.paging.FragmentHolder;

import android.view.View;

import app.tutorial.TutorialPageFragment;


public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final FragmentHolder host;

    public ActionClickListener(FragmentHolder host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0:
                // A null host makes the tap do nothing. The host's fragment is cast to
                // TutorialPageFragment, so the host must hold one.
                if (host != null) {
                    TutorialPageFragment fragment = (TutorialPageFragment) host.fragment;
                    TutorialActionTracker.report(fragment.getPresenter(), "more");
                    WebViewLauncher.openWebView(fragment.requireActivity(), "", "https://www.rideshare.example/4app", false, 4|8);
                    fragment.requireActivity().finish();
                }
                break;

            default:
                if (host != null) {
                    TutorialPageFragment fragment = (TutorialPageFragment) host.fragment;
                    TutorialActionTracker.report(fragment.getPresenter(), "rideNow");
                    fragment.requireActivity().finish();
                }
                break;
        }
    }
}
