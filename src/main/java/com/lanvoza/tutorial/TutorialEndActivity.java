/*
 * Shows the closing text of a tutorial and leads back to MainActivity. The TutorialObject comes
 * from the intent extra or, after recreation, from saved state under the same key. Its end text
 * resource is shown as HTML or plain text, and analytics records the screen only on first
 * creation. The end button clears the stack down to MainActivity and asks it to open the contact
 * page when the tutorial says so.
 */
package com.lanvoza.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvoza.BaseActivity;
import com.lanvoza.MainActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.util.HtmlUtils;

import javax.inject.Inject;

public class TutorialEndActivity extends BaseActivity implements View.OnClickListener {

    @Inject public CurrentUserManager session;

    private TutorialObject tutorial;
    private TextView contentView;
    private Button endButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_end);
        ((WemoApplication)getApplication()).appComponent.inject(this);

        if (getIntent().getExtras() != null) {
            this.tutorial = getIntent().getExtras().getParcelable("key-tutorial-message");
            if (this.tutorial != null) {
                contentView = findViewById(R.id.tutorial_end_content_textview);
                String text = getString(tutorial.endTextResId);
                if (tutorial.endTextIsHtml) {
                    contentView.setText(HtmlUtils.fromHtml(text));
                } else {
                    contentView.setText(text);
                }

                if (savedInstanceState != null) {
                    // Already logged when this screen was first created.
                } else if (session.isGuest()) {
                    analytics.logTutorialShown(this.tutorial, false, "guest");
                } else {
                    analytics.logTutorialShown(this.tutorial, false, session.userId);
                }
            }
        }

        // On recreation the saved tutorial replaces the one from the intent and the text is set
        // again from it; nothing is logged in this block.
        if (savedInstanceState != null) {
            this.tutorial = savedInstanceState.getParcelable("key-tutorial-message");
            if (this.tutorial != null) {
                contentView = findViewById(R.id.tutorial_end_content_textview);
                String text = getString(tutorial.endTextResId);
                if (tutorial.endTextIsHtml) {
                    contentView.setText(HtmlUtils.fromHtml(text));
                } else {
                    contentView.setText(text);
                }
            }
        }

        // Wired whether or not a tutorial was found.
        endButton = findViewById(R.id.button_end_tutorial);
        endButton.setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key-tutorial-message", tutorial);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_end_tutorial:
                Intent intent = new Intent(this, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task is brought
                // forward and the activities above it, this one included, are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // tutorial is read without a null check, so this screen relies on being started
                // with a tutorial extra.
                if (tutorial.openContactUs) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("key-open-contact-us-page", true);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
                break;
        }
    }
}
