/*
 * Opens a tutorial with its start text and hands the TutorialObject on to TutorialMainActivity.
 * The object comes from the intent extras or from saved state, and only the first creation logs
 * that the tutorial was shown. The back key and the close button both show the same exit dialog,
 * where only the exit choice finishes. Starting launches TutorialMainActivity for a result, and
 * any result from it closes this screen too.
 */
package com.lanvoza.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvoza.BaseActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.EventTracker;
import com.lanvoza.util.HtmlUtils;
import com.lanvoza.view.ConfirmDialog;

import javax.inject.Inject;

public class TutorialStartActivity extends BaseActivity implements View.OnClickListener {

    @Inject public CurrentUserManager session;

    private TutorialObject tutorial;
    private Button startButton;
    private TextView descriptionView;
    private ImageButton closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_start);
        ((WemoApplication)getApplication()).appComponent.inject(this);
        descriptionView = findViewById(R.id.activity_tutorial_start_description);

        if (getIntent().getExtras() != null) {
            this.tutorial = getIntent().getExtras().getParcelable("key-tutorial-message");
            if (this.tutorial != null) {
                // HTML text must be fetched and parsed first; plain text is set straight from the
                // resource id through the TextView overload.
                if (tutorial.startTextIsHtml) {
                    String text = getString(tutorial.startTextResId);
                    descriptionView.setText(HtmlUtils.fromHtml(text));
                } else {
                    descriptionView.setText(tutorial.startTextResId);
                }

                // Logged only on first creation, with true here where TutorialEndActivity passes
                // false; guests use the fixed id "guest".
                if (savedInstanceState == null) {
                    if (session.isGuest()) {
                        analytics.logTutorialShown(tutorial, true, "guest");
                    } else {
                        analytics.logTutorialShown(tutorial, true, session.userId);
                    }
                }
            }
        }

        // On recreation the saved copy replaces the intent copy and the description is set again;
        // nothing is logged here.
        if (savedInstanceState != null) {
            this.tutorial = savedInstanceState.getParcelable("key-tutorial-message");
            if (tutorial != null) {
                if (tutorial.startTextIsHtml) {
                    String text = getString(tutorial.startTextResId);
                    descriptionView.setText(HtmlUtils.fromHtml(text));
                } else {
                    descriptionView.setText(tutorial.startTextResId);
                }
            }
        }

        closeButton = findViewById(R.id.button_close_tutorial);
        startButton = findViewById(R.id.button_start_tutorial);

        closeButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key-tutorial-message", tutorial);
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly: it opens the exit dialog, and only the exit choice finishes
        // the screen.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_close_tutorial:
                showExitDialog();
                break;
            case R.id.button_start_tutorial:
                Intent intent = new Intent(this, TutorialMainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("key-tutorial-message", tutorial);
                intent.putExtras(bundle);
                // Request code 0 is not checked when the result comes back.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Finishes for any request code, result code or data, so once TutorialMainActivity ends
        // the user does not land back on this start page.
        finish();
    }

    private void showExitDialog() {
        int textResId;
        boolean textIsHtml;
        // A missing tutorial or a dialogTextResId of -1 falls back to the shared description,
        // shown as HTML.
        if (tutorial == null || tutorial.dialogTextResId == -1) {
            textResId = R.string.dialog_tutorial_description;
            textIsHtml = true;
        } else {
            textResId = tutorial.dialogTextResId;
            textIsHtml = tutorial.dialogTextIsHtml;
        }

        ConfirmDialog dialog = new ConfirmDialog(this, ConfirmDialog.DialogType.QUESTION);
        dialog.setTitle(getString(R.string.tutorial_exit_title));
        dialog.setMessage(getString(textResId), textIsHtml);

        dialog.positiveButtonTextResId = R.string.dialog_resume;
        dialog.negativeButtonTextResId = R.string.dialog_button_exit;
        dialog.setIcon(R.drawable.ic_sadface);

        // Resume and dismiss are both logged as BACK and keep the screen open; only the negative
        // choice logs EXIT.
        dialog.onPositiveClick = this::onResumeClicked;
        dialog.onNegativeClick = () -> onExitConfirmed(dialog);
        dialog.onDismiss = this::onSecondaryClicked;
        dialog.show();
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
        // The dialog is dismissed before finish so it is not left showing on a closing activity.
        dialog.dismiss();
        finish();
    }

    private void onSecondaryClicked() {
        if (session.isGuest()) {
            analytics.logTutorialExit(tutorial, "guest", EventTracker.ExitReason.BACK);
        } else {
            analytics.logTutorialExit(tutorial, session.userId, EventTracker.ExitReason.BACK);
        }
    }
}
