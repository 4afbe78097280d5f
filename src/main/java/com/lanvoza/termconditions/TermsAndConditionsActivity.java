/*
 * Shows the terms and conditions page in a WebView, either read-only or, in register mode, as a
 * step the user must accept before going on to registration. onCreate picks the mode from the
 * launching intent or saved state and builds the Google API client only in register mode. It also
 * attaches TermsWebViewClient, whose page callbacks reveal the acceptance checkbox once the page
 * is visible. Ticking the checkbox enables the done button, which forwards the email and OAuth
 * user data to RegistrationActivity, and backing out in register mode logs the session out. The
 * email, user data and mode are kept across recreation through onSaveInstanceState.
 */
package com.lanvoza.termconditions;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.c_2;
import com.lanvoza.BaseActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.domain.OAuthSignInUser;
import com.lanvoza.ui.activities.RegistrationActivity;

import javax.inject.Inject;

public class TermsAndConditionsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Injected in onCreate through the application's component; only onBackPressed uses it, to log
     * out in register mode.
     */
    @Inject public CurrentUserManager session;

    private AppCompatCheckBox termsCheckbox;
    private Button doneButton;
    private Toolbar toolbar;
    private WebView webView;
    private String email;
    private OAuthSignInUser oauthUserData;
    private boolean registerMode;
    private GoogleApiClient googleApiClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        ((WemoApplication)getApplication()).appComponent.inject(this);
        toolbar = findViewById(R.id.toolbar);
        termsCheckbox = this.findViewById(R.id.terms_and_conditions_checkbox);
        doneButton = this.findViewById(R.id.terms_and_conditions_done_button);
        webView = findViewById(R.id.webView2);

        // Saved state is read after the intent extras, so after recreation the saved flag wins;
        // with neither present registerMode stays false.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.registerMode = extras.getBoolean(REGISTER_MODE_KEY, false);
        }
        if (savedInstanceState != null) {
            this.registerMode = savedInstanceState.getBoolean(REGISTER_MODE_KEY);
        }
        if (this.registerMode) {
            int statusCode = c_2.a().a(this.getBaseContext());
            // When the status check is not ConnectionResult.SUCCESS, only a dialog for that code
            // is shown and googleApiClient stays null, so onStart, onStop and onBackPressed skip
            // every client call through their null checks.
            if (statusCode != ConnectionResult.SUCCESS) {
                c_2.a().a(this, statusCode).show();
            } else {
                // The null check keeps one client per activity instance; the listeners it
                // registers are this activity's connection callbacks, which are empty.
                if (googleApiClient == null) {
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.f)
                            .b()
                            .c()
                            .a("YOUR_GOOGLE_OAUTH_CLIENT_ID.apps.googleusercontent.com")
                            .d();
                    googleApiClient = new GoogleApiClient.Builder(this)
                            .addConnectionCallbacks(this)
                            .addOnConnectionFailedListener(this)
                            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                            .a();
                }

            }
            // Taken from the intent extras first, then replaced by the saved copies when the
            // activity is being recreated.
            this.email = extras.getString("email");
            this.oauthUserData = extras.getParcelable("oauth-user-data");
            if (savedInstanceState != null) {
                this.email = savedInstanceState.getString("email");
                this.oauthUserData = savedInstanceState.getParcelable("oauth-user-data");
            }
            // Runs on every creation, recreation included, with the email as the logged value.
            analytics.logEvent("terms_and_conditions_display", email);
            webView.setWebViewClient(new TermsWebViewClient());
        } else {
            // Outside register mode the page is read-only: the checkbox and done button are
            // hidden, and the web client only reveals the checkbox again when registerMode is
            // true.
            termsCheckbox.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            webView.setWebViewClient(new TermsWebViewClient());
        }
        // Loaded in both modes after the client is attached, so the client's callbacks also see
        // this first load.
        webView.loadUrl("https://config.example/terms-and-conditions/index.html");
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        setSupportActionBar(toolbar);
        if (e().a() != null) {
            e().a().b(false);
            e().a().a(true);
        }

        // In a restricted context the font is not loaded and the checkbox is given a null
        // typeface.
        Typeface customTypeFace = isRestricted() ? null : ResourcesCompat.a(this, R.font.museo_100, new TypedValue(), 0, null, false);
        termsCheckbox.setTypeface(customTypeFace);
        // The activity is its own listener, so onCheckedChanged drives the state of the done
        // button.
        termsCheckbox.setOnCheckedChangeListener(this);
    }

    /**
     * The same key is used for the intent extra read in onCreate and for the saved-state entry.
     */
    private static final String REGISTER_MODE_KEY = "key-register-mode";

    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            googleApiClient.e();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (googleApiClient != null && googleApiClient.j()) {
            googleApiClient.g();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the three values that onCreate restores; email and oauthUserData stay null outside
        // register mode.
        outState.putString("email", this.email);
        outState.putParcelable("oauth-user-data", oauthUserData);
        outState.putBoolean(REGISTER_MODE_KEY, registerMode);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The connection callbacks do nothing; the client is only used later, by onBackPressed.
     */
    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking sets the done text and enables the button each time, while unchecking greys it
        // and disables it but leaves its text as it was.
        if (isChecked) {
            doneButton.setBackgroundResource(R.color.blue);
            doneButton.setText(getResources().getString(R.string.done_button));
            doneButton.setEnabled(true);
        } else {
            doneButton.setBackgroundResource(R.color.disabled_button);
            doneButton.setEnabled(false);
        }
    }

    /**
     * Passes the email and OAuth data under the same keys this class reads; this activity is not
     * finished, so going back from registration returns here.
     */
    public void onClickDoneButton(View view) {
        Intent intent = new Intent(TermsAndConditionsActivity.this, RegistrationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putParcelable("oauth-user-data", oauthUserData);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onClickBackButton(View view) {
        // Calls the base back handling directly, so unlike the system back key it does not run the
        // logout in this class's onBackPressed.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The base handling runs first, then register mode logs out the session; the client
        // request runs only when the client exists and passes its j() check, and its result goes
        // to handleSignOutResult, which ignores it.
        super.onBackPressed();
        if (registerMode) {
            session.logout();
            if (googleApiClient != null && googleApiClient.j()) {
                Auth.h.b(googleApiClient).setResultCallback(status -> handleSignOutResult(status));
            }
        }
    }

    private static void handleSignOutResult(Status status) {
    }

    /**
     * An inner class, so it can read registerMode and the checkbox of the enclosing activity.
     */
    final class TermsWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page navigates to is opened through an ACTION_VIEW intent via
            // launchIntent; returning true keeps the WebView on the terms page.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            launchIntent(intent);
            return true;
        }

        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shows the loading state on each page start; hideLoading clears it when the page
            // becomes visible or finishes.
            showLoading();
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // onPageCommitVisible exists only from API 23, so on older versions the checkbox is
            // revealed here when the page finishes, while newer versions reveal it in
            // onPageCommitVisible below.
            if (registerMode && Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                TermsAndConditionsActivity.this.termsCheckbox.setVisibility(View.VISIBLE);
            hideLoading();
        }

        @Override
        public final void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            if (registerMode) TermsAndConditionsActivity.this.termsCheckbox.setVisibility(View.VISIBLE);
            hideLoading();
        }
    }

}
