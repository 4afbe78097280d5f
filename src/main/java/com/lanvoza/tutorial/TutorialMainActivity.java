/*
 * Hosts the tutorial steps: on first creation it adds one TutorialFragment and keeps the
 * TutorialObject passed in, restoring it from saved state after recreation. setStep renumbers the
 * title, and getHintLeftMargin and getUsableHeight give layout sizes derived from the screen. The
 * close button opens a confirm dialog whose answers are logged as BACK or EXIT. Only the exit
 * answer finishes the activity, which in turn ends TutorialStartActivity when that screen is
 * waiting for its result.
 */
package com.lanvoza.tutorial;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lanvoza.BaseActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.EventTracker;
import com.lanvoza.model.util.ImageFileSaver;
import com.lanvoza.tutorial.customview.ScooterScrollView;
import com.lanvoza.view.ConfirmDialog;

import javax.inject.Inject;

public class TutorialMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Last value given to setStep; starts at 0 and only feeds the title.
     */
    private int stepNumber = 0;

    @Inject public CurrentUserManager session;

    /**
     * Package-private, so classes in this package such as TutorialFragment can read it directly.
     */
    TutorialObject tutorial;
    private TextView titleView;
    ImageButton closeButton;
    ScooterScrollView scrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((WemoApplication)getApplication()).appComponent.inject(this);

        if (getIntent().getExtras() != null) {
            this.tutorial = getIntent().getExtras().getParcelable("key-tutorial-message");
        }
        if (savedInstanceState != null) {
            this.tutorial = savedInstanceState.getParcelable("key-tutorial-message");
        }

        // Set before the layout is inflated by setContentView.
        ImageFileSaver.setStatusBarColor(this, R.color.transparent);
        setContentView(R.layout.activity_tutorial_main);
        titleView = findViewById(R.id.action_bar_title);
        closeButton = findViewById(R.id.button_close_tutorial);
        scrollView = findViewById(R.id.scroll_view);
        closeButton.setOnClickListener(this);

        // A TutorialFragment is built only on first creation; with saved state none is added here,
        // so a second copy is not stacked on a restored one.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = g();
            TutorialFragment fragment = new TutorialFragment();
            fragmentManager.a().a(fragment).b();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key-tutorial-message", tutorial);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_close_tutorial:

                int textResId = R.string.dialog_tutorial_description;
                boolean textIsHtml = true;
                // The default message is the shared tutorial description shown as HTML; a tutorial
                // whose dialogTextResId is not -1 supplies its own text and HTML flag.
                if (tutorial != null && tutorial.dialogTextResId != -1) {
                    textResId = tutorial.dialogTextResId;
                    textIsHtml = tutorial.dialogTextIsHtml;
                }

                ConfirmDialog dialog = new ConfirmDialog(this, ConfirmDialog.DialogType.QUESTION);
                dialog.setTitle(getString(R.string.tutorial_exit_title));
                dialog.setMessage(getString(textResId), textIsHtml);
                dialog.setIcon(R.drawable.ic_sadface);

                dialog.positiveButtonTextResId = R.string.dialog_resume;
                dialog.negativeButtonTextResId = R.string.dialog_button_exit;

                // Resume and dismiss are both logged as BACK and keep the tutorial open; only the
                // negative choice logs EXIT and closes it.
                dialog.onPositiveClick = this::onResumeClicked;
                dialog.onNegativeClick = () -> onExitConfirmed(dialog);
                dialog.onDismiss = this::onSecondaryClicked;
                dialog.show();
                break;
        }
    }

    private void onResumeClicked() {
        if (session.isGuest()) {
            analytics.logTutorialExit(tutorial, "guest", EventTracker.ExitReason.BACK);
        } else {
            analytics.logTutorialExit(tutorial, session.userId, EventTracker.ExitReason.BACK);
        }
    }

    private void onExitConfirmed(ConfirmDialog dialog) {
        if (session.isGuest()) {
            analytics.logTutorialExit(tutorial, "guest", EventTracker.ExitReason.EXIT);
        } else {
            analytics.logTutorialExit(tutorial, session.userId, EventTracker.ExitReason.EXIT);
        }
        dialog.dismiss();
        // Ending here hands a result back to TutorialStartActivity, whose onActivityResult then
        // finishes it as well.
        finish();
    }

    private void onSecondaryClicked() {
        if (session.isGuest()) {
            analytics.logTutorialExit(tutorial, "guest", EventTracker.ExitReason.BACK);
        } else {
            analytics.logTutorialExit(tutorial, session.userId, EventTracker.ExitReason.BACK);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the scroll view's children and drops the reference when the activity is
        // destroyed.
        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView = null;
        }
    }

    public final int getHintLeftMargin() {
        // The cast applies to the difference before the integer division, e.g. a 1080 px screen
        // and a 200.5 px hint give 879.5, cut to 879, then 879 / 2 = 439.
        return (int) (ImageFileSaver.getScreenWidth(this) - getResources().getDimension(R.dimen.animation_tutorial_hint_size)) / 2;
    }

    public final int getUsableHeight() {
        // Screen height minus both system bars, e.g. 1920 - 60 - 120 = 1740 px.
        return ImageFileSaver.getScreenHeight(this)
            - ImageFileSaver.getStatusBarHeight(this)
            - ImageFileSaver.getNavigationBarHeight(this);
    }

    public final void setStep(int step) {
        stepNumber = step;
        // The step number fills the format argument of the title string.
        titleView.setText(getString(R.string.tutorial_title, stepNumber));
    }

    /**
     * STEP_5_1_TRUNK_GO and STEP_5_2_TRIP share the number 5, so the ten steps give nine distinct
     * numbers from 1 to 9.
     */
    public enum TutorialStep {
        STEP_1_PIN(1),
        STEP_2_RESERVE(2),
        STEP_3_RENT(3),
        STEP_4_TURN_ON(4),
        STEP_5_1_TRUNK_GO(5),
        STEP_5_2_TRIP(5),
        STEP_6_TRUNK_BACK(6),
        STEP_7_TURN_OFF(7),
        STEP_8_RETURN_SCOOTER(8),
        STEP_9_RATE(9);

        private int number;

        TutorialStep(int number) {
            this.number = number;
        }

        public final int getNumber() {
            return number;
        }
    }
}
