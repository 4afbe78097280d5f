/*
 * Final step of sign-up. It restores the email, OAuth user data and fetch flag from the launching
 * intent, or from saved state after recreation, and logs a display event. It shows an
 * invite-credit banner when the invitee credit is positive. The dial action is gated on the
 * CALL_PHONE permission. The start action fetches a token, optionally clears any session and
 * reloads user info, redeems a non-empty token, and then opens the main screen as a fresh task.
 * The progress indicator shown when start is clicked is hidden on every callback path before
 * leaving or showing an error.
 */
package com.lanvoza.ui.activities;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.lanvoza.BaseActivity;
import com.lanvoza.MainActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.LocationHelper;
import com.lanvoza.model.ProfileService;
import com.lanvoza.model.domain.OAuthSignInUser;
import com.lanvoza.model.domain.User;
import com.lanvoza.model.domain.UserRentState;

import javax.inject.Inject;

public class RegistrationCompleteActivity extends BaseActivity {

    @Inject
    public CurrentUserManager userRepository;
    @Inject
    public ProfileService tokenFetcher;
    @Inject
    public LocationHelper sessionManager;

    private Button callButton;
    private LinearLayout inviteCodeLayout;
    private TextView inviteCodeTitle;
    /**
     * These three values are written to saved state in onSaveInstanceState, so they survive
     * activity recreation.
     */
    private String email;
    private OAuthSignInUser oauthUser;
    private boolean fetchUserData;
    private Intent mainIntent;

    @Override
    public void onCreate(final Bundle instanceState) {
        super.onCreate(instanceState);
        setContentView(R.layout.activity_registration_complete);

        final WemoApplication application = (WemoApplication) getApplication();
        application.activityComponent.inject(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            final Bundle extras = getIntent().getExtras();
            email = extras.getString("email");
            oauthUser = extras.getParcelable("oauth-user-data");
            fetchUserData = extras.getBoolean("key-fetch-user-data", false);
        }
        // Runs after the extras are read, so on recreation the saved values replace the intent's.
        // A missing saved flag reads as false.
        if (instanceState != null) {
            email = instanceState.getString("email");
            oauthUser = instanceState.getParcelable("oauth-user-data");
            fetchUserData = instanceState.getBoolean("key-fetch-user-data");
        }

        Analytics.logEvent("complete_registration_display", email);

        callButton = (Button) findViewById(R.id.call_wemo_button);
        inviteCodeLayout = (LinearLayout) findViewById(R.id.layout_invite_code_redeemed);
        inviteCodeTitle = (TextView) findViewById(R.id.text_invite_code_redeemed_title);

        int inviterCredit = getIntent().getIntExtra("inviterCredit", 0);
        int inviteeCredit = getIntent().getIntExtra("inviteeCredit", 0);
        // Only a positive invitee credit reveals the banner. For example, 500 is formatted into
        // the title string. Otherwise the layout keeps its visibility from the XML.
        if (inviteeCredit > 0) {
            inviteCodeTitle.setText(getString(R.string.invite_code_redeemed_title, inviteeCredit));
            inviteCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("email", email);
        outState.putParcelable("oauth-user-data", oauthUser);
        outState.putBoolean("key-fetch-user-data", fetchUserData);
    }

    public void onClickCallWemo(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);

        // Runtime permission checks exist only from API 23. Below that the dial intent starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = checkSelfPermission(Manifest.permission.CALL_PHONE);

            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // When the system reports no rationale is needed, an explanatory dialog is shown
                // first, and its OK button issues the request. Otherwise the request is made
                // directly. Both use request code 1, which onRequestPermissionsResult matches.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.myDialog);
                    builder.setMessage(getString(R.string.permission_request_phone_call_dialog));

                    builder = builder.setPositiveButton(getResources().getString(R.string.dialog_button_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(RegistrationCompleteActivity.this,
                                    new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    });

                    builder = builder.setNegativeButton(getResources().getString(R.string.dialog_button_cancel), null);
                    builder.show();
                } else {
                    requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, 1);
                }
                // Without the permission nothing is dialed now. A grant later replays the click
                // from onRequestPermissionsResult.
                return;
            }
        }

        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(final int code, final String[] permissions,
                                           final int[] results) {
        switch (code) {
            case 1: {
                // The results array can be empty if the request was interrupted, so the length is
                // checked before index 0. A denial does nothing.
                if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
                    // Replays a click on the call button, so the dial flow runs again with the
                    // permission now held.
                    callButton.performClick();
                }
                return;
            }
            default:
                super.onRequestPermissionsResult(code, permissions, results);
        }
    }

    public void onClickStartButton(View view) {
        showProgress();

        tokenFetcher.fetchToken(new ProfileService.ProfileListener() {
            @Override
            public void onTokenFailed() {
                // With the flag set, any existing session is cleared before user info is reloaded.
                // A token failure follows the same path as success but never redeems an invite
                // code.
                if (fetchUserData) {
                    if (userRepository.isLoggedIn()) {
                        userRepository.clearSession();
                    }

                    userRepository.fetchUserInfo(new CurrentUserManager.UserInfoListener() {
                        @Override
                        public void onUserInfoError(boolean isConnectionError) {
                            hideProgress();
                            Toast.makeText(RegistrationCompleteActivity.this, getString(R.string.get_user_info_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onUserInfoLoaded(User freshUser, UserRentState userRentState) {
                            hideProgress();
                            goToMain();
                        }
                    });
                } else {
                    hideProgress();
                    goToMain();
                }
            }

            @Override
            public void onTokenReceived(final String token) {
                if (fetchUserData) {
                    if (userRepository.isLoggedIn()) {
                        userRepository.clearSession();
                    }

                    userRepository.fetchUserInfo(new CurrentUserManager.UserInfoListener() {
                        @Override
                        public void onUserInfoError(boolean isConnectionError) {
                            hideProgress();

                            Toast.makeText(RegistrationCompleteActivity.this, getString(R.string.get_user_info_error), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onUserInfoLoaded(User freshUser, UserRentState userRentState) {
                            // An empty or null token skips redemption but still proceeds to the
                            // main screen.
                            if (!TextUtils.isEmpty(token)) {
                                userRepository.redeemInviteCode(token);
                            }

                            hideProgress();
                            goToMain();
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(token)) {
                        userRepository.redeemInviteCode(token);
                    }

                    hideProgress();
                    goToMain();
                }
            }
        });
    }

    final void goToMain(){
        // Registration is marked complete before navigating. CLEAR_TASK together with NEW_TASK
        // leaves MainActivity as the only activity in a new task, so back cannot return here.
        sessionManager.markRegistrationComplete();
        mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mainIntent);
    }


}
