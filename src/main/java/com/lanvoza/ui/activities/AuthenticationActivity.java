/*
 * Signs a user in or registers them through Facebook or Google, with the key_register_mode intent
 * extra choosing the mode and the layout. Each provider result becomes an OAuthSignInUser that
 * CurrentUserManager looks up with the session token. A registered account then has its
 * registration refreshed and its user info fetched. Profile status and mode then decide the
 * outcome: open MainActivity, open the terms screen with prefilled shared preferences, or revoke
 * access and show an error. The two provider flows share registerMode, signUpProvider,
 * userManager, registrationManager and one preferences editor. Back navigation logs out, and a
 * guest visit reloads the user before leaving.
 */
package com.lanvoza.ui.activities;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.login.f;
import com.facebook.login.g;
import com.google.android.gms.auth.api.a_2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.b_2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.d;
import com.google.android.gms.common.api.i;
import com.google.android.gms.common.c_2;
import com.lanvoza.BaseActivity;
import com.lanvoza.MainActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.homepage.HomepageActivity;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.EventTracker;
import com.lanvoza.model.GoogleSignInHandler;
import com.lanvoza.model.ImageLoader;
import com.lanvoza.model.LocationHelper;
import com.lanvoza.model.OAuthLoginHandler;
import com.lanvoza.model.OAuthProvider;
import com.lanvoza.model.ProfileService;
import com.lanvoza.model.RegistrationManager;
import com.lanvoza.model.SessionStore;
import com.lanvoza.model.domain.OAuthSignInUser;
import com.lanvoza.model.domain.User;
import com.lanvoza.model.domain.UserRentState;
import com.lanvoza.model.storage.ImageFileSaver;
import com.lanvoza.termconditions.TermsAndConditionsActivity;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as the click listener for both provider buttons and implements com.facebook.e plus both
 * listener interfaces of d; their callbacks are the a(...), m_ and n_ overrides further down.
 */
public class AuthenticationActivity extends BaseActivity
    implements
    View.OnClickListener,
    com.facebook.e,
    com.google.android.gms.common.api.d.b_2,
    com.google.android.gms.common.api.d.c {

  //region Tag
  private static final String TAG = "AuthenticationActivity";
  //endregion

  //region objects : UI
  private d googleApiClient;
  /**
   * Receives every activity result whose request code is not RC_SIGN_IN; it is created in onCreate
   * and passed to f.a() together with this activity.
   */
  private com.facebook.d facebookCallbackManager;

  /**
   * Read from the intent on every onCreate, defaulting to false; true selects the sign-up layout
   * and turns registered accounts away, false selects the sign-in layout and turns unregistered
   * accounts away.
   */
  boolean registerMode;
  /**
   * Only onBackPressed reads this flag; it decides whether leaving the screen reloads the user
   * first.
   */
  private boolean visitedByGuest;

  private ImageButton facebookButton;
  private ImageButton googleButton;
  private LinearLayout loginButtonLayout;

  /**
   * Created only in sign-in mode, so it stays null in register mode; onResume and onStop resume
   * and pause it.
   */
  private Animator rotationAnimator;

  /**
   * Set by a button tap only in register mode and reset to null once the matching registration
   * event is logged; in sign-in mode it stays null, so no event is logged.
   */
  OAuthProvider signUpProvider = null;
  //endregion

  //region objects : Backend
  public CurrentUserManager userManager;
  /**
   * These injected fields are filled by appComponent.inject(this) in onCreate and are null before
   * that call; sessionStore supplies the token for each OAuth lookup.
   */
  public SessionStore sessionStore;
  public LocationHelper profileStore;
  public ProfileService profileService;
  public RegistrationManager registrationManager;
  public ImageLoader scooterStore;
  //endregion

  //region objects : SharedPreferences
  SharedPreferences preferences;
  /**
   * One editor is reused for every profile write below; each batch of putString calls ends with
   * apply(), which updates the in-memory preferences at once and writes to disk in the background.
   */
  SharedPreferences.Editor preferencesEditor;
  //endregion

  Intent mainIntent;

  //region Activity lifecycle
  @Override public void onCreate(final Bundle savedInstanceState) {
    // The theme is set before super.onCreate so it applies to the views created during this call.
    this.setTheme(R.style.AppTheme);
    super.onCreate(savedInstanceState);

    //+++ google
    int playServiceStatus = c_2.a().a(getBaseContext());
    // A nonzero status shows what a(this, status) returns and leaves googleApiClient null;
    // onStart, onClick and both Google helpers test for that null before using the client.
    if (playServiceStatus != 0) {
      c_2.a().a(this, playServiceStatus).show();
    } else {
      if (googleApiClient == null) {
        GoogleSignInOptions gso =
            new GoogleSignInOptions.a_2(GoogleSignInOptions.f).b().c().a(
                "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com").d();

        // This activity is passed as both listener types; their callbacks are the three empty
        // a(...) overrides in the Google region.
        googleApiClient = new d.a_2(this).a((d.b_2) this)
            .a((d.c) this)
            .a(a_2.e, gso)
            .a();
      }
    }
    //--- google

    //+++ facebook
    facebookCallbackManager = new com.facebook.internal.d();
    // Passes this activity to f.a() together with the callback manager that onActivityResult
    // forwards non-Google results to.
    f.a().a(facebookCallbackManager, this);
    //--- facebook

    //+++ SharedPreferences
    preferences = getSharedPreferences("com.avisto.wemo.preferences",
        Context.MODE_PRIVATE);
    preferencesEditor = preferences.edit();
    //--- SharedPreferences

    //+++ navigation bar
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Window.setNavigationBarColor exists only from Lollipop on, hence the version check.
      final Window window = this.getWindow();
      window.setNavigationBarColor(
          ContextCompat.getColor(this, R.color.black));
    }
    //--- navigation bar

    //+++ register mode and guest visit
    Intent i = getIntent();
    registerMode = i.getBooleanExtra("key_register_mode", false);
    // Saved state takes priority over the intent, so the flag written in onSaveInstanceState
    // survives a recreation even if the intent extra differs.
    if (savedInstanceState != null) {
      visitedByGuest = savedInstanceState.getBoolean("key-is-visit-by-guest", false);
    } else {
      visitedByGuest = i.getBooleanExtra("key-is-visit-by-guest", false);
    }
    //--- register mode and guest visit

    //+++ injection
    ((WemoApplication) getApplication()).appComponent.inject(this);
    //--- injection

    //+++ view
    if (registerMode) {
      // The sign-up branch starts from a clean state by resetting registration and clearing any
      // logged-in user; both managers are usable here only because injection ran just above.
      setContentView(R.layout.activity_sign_up);
      registrationManager.reset();
      if (userManager.isLoggedIn()) {
        userManager.clearUser();
      }
    } else {
      // The sign-in branch starts a rotation on the green circle and the up_and_down animation on
      // the scooter image.
      setContentView(R.layout.activity_sign_in);
      ImageView circleView = (ImageView) findViewById(R.id.activity_sign_in_full_green_circle);
      rotationAnimator = AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.rotating);
      rotationAnimator.setTarget(circleView);
      // A 20000 ms duration gives one rotation cycle every 20 seconds, and the linear interpolator
      // keeps the speed even throughout it.
      rotationAnimator.setDuration(20000L);
      rotationAnimator.setInterpolator(new LinearInterpolator());
      rotationAnimator.start();
      Animation anim = AnimationUtils.loadAnimation(this, R.anim.up_and_down);
      ImageView weeAndScooter = (ImageView) findViewById(R.id.activity_sign_in_wee_and_scooter);
      weeAndScooter.startAnimation(anim);
    }
    // Both layouts must contain these button, layout and toolbar ids; a missing id makes
    // findViewById return null and the next call throw a NullPointerException.
    facebookButton = (ImageButton) findViewById(R.id.facebook_sign_in_button);
    facebookButton.setOnClickListener(this);
    googleButton = (ImageButton) findViewById(R.id.google_sign_in_button);
    googleButton.setOnClickListener(this);
    loginButtonLayout = (LinearLayout) findViewById(R.id.activity_sign_login_button_layout);
    loginButtonLayout.setEnabled(true);
    //--- view

    //+++ Action bar
    final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    a(toolbar);
    // The two follow-up calls run only when e().a() returns a non-null object.
    if (e().a() != null) {
      e().a().b(false);
      e().a().a(true);
    }
    //--- Action bar
  }

  @Override public void onStart() {
    super.onStart();

    // e() is called on every start, but only when onCreate could build the client.
    if (googleApiClient != null) {
      googleApiClient.e();
    }
  }

  @Override public void onResume() {
    super.onResume();

    // Resumes the rotation paused in onStop; in register mode the animator never exists, so both
    // checks skip it.
    if (!registerMode) {
      if (rotationAnimator != null) {
        rotationAnimator.resume();
      }
    }
  }

  @Override public void onStop() {
    super.onStop();

    // Pausing stops the rotation from running while the screen is not visible.
    if (!registerMode) {
      if (rotationAnimator != null) {
        rotationAnimator.pause();
      }
    }

    // Runs on every stop in both modes, after the animator pause.
    disconnectGoogleClient();
  }

  @Override public void onDestroy() {
    super.onDestroy();

    // Dispose the pending registration request and drop its callback
    final RegistrationManager manager = registrationManager;
    // A pending request is disposed only when one exists and is still live, and the field is
    // nulled either way, so a later check sees no request.
    Disposable disposable = manager.disposable;
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    manager.disposable = null;
    // After this, the manager no longer holds a listener belonging to the destroyed activity.
    registrationManager.callback = null;
  }

  @Override public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // Paired with the read in onCreate; registerMode needs no saving because onCreate reads it
    // from the intent again.
    outState.putBoolean("key-is-visit-by-guest", visitedByGuest);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // RC_SIGN_IN, which is 9001, tags the sign-in intent started in onClick; a_2.h.a turns its
    // data into a b_2 for the Google handler.
    if (requestCode == RC_SIGN_IN) {
      b_2 result = a_2.h.a(data);
      handleGoogleSignInResult(result);
    } else {
      // Every other request code goes to the Facebook callback manager, and loading is shown
      // first, so the result callbacks are responsible for hiding it.
      showLoading();
      facebookCallbackManager.a(requestCode, resultCode, data);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // Only the toolbar home item is handled, and it behaves exactly like the back key; super is
    // still called for every item and its result returned.
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    //logout
    revokeGoogleAccess();
    signOutFacebook();

    // A guest visit reloads the user before leaving: the activity finishes only if both fetchUser
    // and the registration refresh succeed, and either failure opens HomepageActivity instead.
    if (visitedByGuest) {
      showLoading();
      userManager.clearUser();
      registrationManager.reset();
      userManager.fetchUser(new CurrentUserManager.UserInfoListener() {
        @Override public void onUserLoaded(User user, UserRentState userRentState) {
          registrationManager.refresh(new RegistrationManager.RegistrationListener() {
            @Override public void onSuccess() {
              hideLoading();
              finish();
            }

            @Override public void onFailure() {
              hideLoading();

              Intent intent = new Intent(AuthenticationActivity.this, HomepageActivity.class);
              // CLEAR_TOP with SINGLE_TOP reuses an existing HomepageActivity in the task and
              // closes the activities above it instead of stacking a new copy.
              intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                  Intent.FLAG_ACTIVITY_SINGLE_TOP);
              startActivity(intent);
            }
          });
        }

        @Override public void onFailure(boolean b) {
          hideLoading();

          Intent intent = new Intent(AuthenticationActivity.this, HomepageActivity.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
              Intent.FLAG_ACTIVITY_SINGLE_TOP);
          startActivity(intent);
        }
      });
    } else {
      // Outside a guest visit, a pending user is discarded before finishing.
      if (userManager.hasPendingUser()) {
        userManager.clearUser();
      }
      finish();
    }
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.facebook_sign_in_button:
        // The provider is remembered only in register mode, for the registration event logged once
        // the account form opens.
        if (registerMode) {
          signUpProvider = OAuthProvider.FACEBOOK;
        }
        // This branch does not use googleApiClient, so it works even when the status check in
        // onCreate failed.
        f.a().a(this, Arrays.asList("public_profile",
            "email"));
        break;

      case R.id.google_sign_in_button:
        if (registerMode) {
          signUpProvider = OAuthProvider.GOOGLE;
        }
        // No client when Google Play services are unavailable
        if (googleApiClient == null) {
          break;
        }
        // When j() is false, the tap only calls h() and no sign-in starts; the sign-in intent is
        // launched only by a tap made while j() returns true, and loading is shown after that
        // launch.
        if (!googleApiClient.j()) {
          googleApiClient.h();
        } else {
          Intent signInIntent = a_2.h.a(googleApiClient);
          startActivityForResult(signInIntent, RC_SIGN_IN);

          showLoading();
        }

        break;
    }
  }
  //endregion

  //region Google sign in
  final static int RC_SIGN_IN = 9001;

  // Disconnect the Google Api client
  final void disconnectGoogleClient() {
    // Does nothing when no client was built; g() is called only while j() returns true.
    if (googleApiClient != null) {
      if (googleApiClient.j()) {
        googleApiClient.g();
      }
    }
  }

  // Clear the current user and revoke Google authorization
  final void revokeGoogleAccess() {
    // User and registration state are cleared before the client check and regardless of it, so the
    // Facebook flow also relies on this method for that reset.
    userManager.clearUser();
    registrationManager.reset();

    if (googleApiClient != null) {
      if (googleApiClient.j()) {
        // The callback attached to the result only logs the returned Status; the caller carries on
        // without waiting for it.
        a_2.h.b(googleApiClient).a(new i<Status>() {

          @Override public void a(Status status) {
            logStatus(status);
          }
        });
      }
    }
  }
  //endregion

  //region Google
  private static void logStatus(Status status) {
    // Debug-level output of the status and its h field.
    Log.d(TAG, "status = " + status);
    Log.d(TAG, "status message = " + status.h);
  }

  /**
   * GoogleSignInHandler turns the result into an OAuthSignInUser or a failure; on success, the
   * user is looked up with the session token and routed by registration status and registerMode.
   */
  private void handleGoogleSignInResult(b_2 result) {
    new GoogleSignInHandler().handle(result, new GoogleSignInHandler.GoogleSignInListener() {
      @Override public void onSuccess(OAuthSignInUser oAuthSignInUser) {
        hideLoading();
        // Loading is hidden and shown again right away, so the indicator stays on through the
        // lookup, refresh and user-info calls that follow.
        showLoading();

        String token = sessionStore.getToken();
        userManager.lookupOAuthUser(oAuthSignInUser, token, new CurrentUserManager.OAuthLookupListener() {
          @Override public void onRegistered() {
            // User is registered
            registrationManager.refresh(new RegistrationManager.RegistrationListener() {
              @Override public void onSuccess() {
                userManager.fetchUserInfo(new CurrentUserManager.UserInfoListener() {
                  @Override public void onUserLoaded(User user, UserRentState userRentState) {
                    hideLoading();
                    // There are four outcomes: incomplete in register mode opens the terms screen,
                    // incomplete in sign-in mode and complete in register mode revoke access with
                    // an error, and complete in sign-in mode opens MainActivity.
                    if (user.getUserStatus().equals(User.UserStatus.PROFILE_INCOMPLETE)) {
                      if (registerMode) {
                        // The stored date is converted from MM/dd/yyyy to yyyy-MM-dd, so
                        // 03/15/1990 becomes 1990-03-15; an unparseable value leaves birth empty
                        // and is reported to Crashlytics.
                        String birth = "";
                        try {
                          SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                          Date e = sdf.parse(user.getBirth());
                          SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                          birth = sdf1.format(e);
                        } catch (ParseException pe) {
                          Log.getStackTraceString(pe);
                          Crashlytics.logException(pe);
                        }

                        // The fetched profile overwrites the shared preference fields, and saved
                        // image files are cleared, before the terms screen opens.
                        preferencesEditor.putString("last_name", user.getLastName());
                        preferencesEditor.putString("first_name", user.getFirstName());
                        preferencesEditor.putString("contact_email", user.getContactEmail());
                        preferencesEditor.putString("gender", user.getGender());
                        preferencesEditor.putString("birth", birth);
                        preferencesEditor.putString("id_card", user.getIdcardId());
                        preferencesEditor.putString("phone", user.getPhone());
                        preferencesEditor.putString("address", user.getAddress());
                        preferencesEditor.apply();
                        ImageFileSaver.clear(AuthenticationActivity.this);

                        // The event names the provider that was tapped; resetting signUpProvider
                        // to null keeps a later result from logging the event again.
                        if (signUpProvider != null) {
                          switch (signUpProvider) {
                            case FACEBOOK:
                              EventTracker.logEvent(analytics,
                                  "registration_click_facebook");
                              break;
                            case GOOGLE:
                              EventTracker.logEvent(analytics,
                                  "registration_click_google");
                              break;
                          }
                          signUpProvider = null;
                        }

                        // Open the terms and conditions to create the account.
                        Intent intent = new Intent(AuthenticationActivity.this,
                            TermsAndConditionsActivity.class);
                        Bundle bundle = new Bundle();

                        // The terms screen receives the contact email, the OAuth user held by
                        // userManager, and true under key-register-mode.
                        bundle.putString("email", user.getContactEmail());
                        bundle.putParcelable("oauth-user-data",
                            userManager.getOAuthUser());
                        bundle.putBoolean("key-register-mode",
                            true);
                        intent.putExtras(bundle);

                        startActivity(intent);
                      } else {
                        // In Login mode with unregistered account
                        revokeGoogleAccess();
                        // Revoking first also clears the user and registration state, so nothing
                        // from the rejected account remains.
                        Toast
                            .makeText(AuthenticationActivity.this, R.string.error_not_registered,
                                Toast.LENGTH_LONG)
                            .show();
                      }
                    } else {
                      if (registerMode) {
                        // In register mode with registered account
                        revokeGoogleAccess();
                        Toast
                            .makeText(AuthenticationActivity.this, R.string.error_registered,
                                Toast.LENGTH_LONG)
                            .show();
                      } else {
                        // A complete account in sign-in mode is saved, and the Google client
                        // released, before the profile load; MainActivity opens whether or not the
                        // profile loads, and the path is stored only on success.
                        userManager.saveUser();
                        disconnectGoogleClient();
                        profileService.loadProfile(new ProfileService.ProfileListener() {
                          @Override public void onLoaded(final String path) {
                            userManager.setProfilePath(path);
                            mainIntent = new Intent(AuthenticationActivity.this, MainActivity.class);
                            startActivity(mainIntent);
                          }

                          @Override public void onFailed() {
                            mainIntent = new Intent(AuthenticationActivity.this, MainActivity.class);
                            startActivity(mainIntent);
                          }
                        });
                      }
                    }
                    // Sign out Facebook
                    signOutFacebook();
                  }

                  // A failed user-info fetch clears both user and registration state; b picks the
                  // message, server_not_respond when true and authentication_error otherwise.
                  @Override public void onFailure(boolean b) {
                    hideLoading();

                    // Clean currentUser and registration state
                    userManager.clearUser();
                    registrationManager.reset();

                    if (b) {
                      Toast
                          .makeText(AuthenticationActivity.this,
                              getString(R.string.server_not_respond), Toast.LENGTH_SHORT)
                          .show();
                    } else {
                      Toast
                          .makeText(AuthenticationActivity.this,
                              getString(R.string.authentication_error), Toast.LENGTH_SHORT)
                          .show();
                    }
                  }
                });
              }

              // A failed refresh clears only the user and leaves registration state as it is,
              // unlike the fetch failure above.
              @Override public void onFailure() {
                hideLoading();

                // Clean currentUser
                userManager.clearUser();

                Toast
                    .makeText(AuthenticationActivity.this, getString(R.string.authentication_error),
                        Toast.LENGTH_SHORT)
                    .show();
              }
            });
          }

          // When b is true, the server_not_respond toast is shown and the method returns at once,
          // which also skips the Facebook sign-out at the end of this callback.
          @Override public void onNotRegistered(OAuthSignInUser oAuthSignInUser, boolean b) {
            hideLoading();

            if (b) {
              // Network error.
              Toast
                  .makeText(AuthenticationActivity.this, getString(R.string.server_not_respond),
                      Toast.LENGTH_LONG)
                  .show();
              return;
            } else {
              // In register mode, an unregistered account starts the form blank except for
              // contact_email, which comes from the email_connected_account preference or is empty
              // when that key is absent.
              if (registerMode) {
                String email = preferences.getString("email_connected_account", "");

                preferencesEditor.putString("last_name", "");
                preferencesEditor.putString("first_name", "");
                preferencesEditor.putString("contact_email", email);
                preferencesEditor.putString("gender", "");
                preferencesEditor.putString("birth", "");
                preferencesEditor.putString("id_card", "");
                preferencesEditor.putString("phone", "");
                preferencesEditor.putString("address", "");
                preferencesEditor.apply();
                ImageFileSaver.clear(AuthenticationActivity.this);

                if (signUpProvider != null) {
                  switch (signUpProvider) {
                    case FACEBOOK:
                      EventTracker.logEvent(analytics,
                          "registration_click_facebook");
                      break;
                    case GOOGLE:
                      EventTracker.logEvent(analytics,
                          "registration_click_google");
                      break;
                  }
                  signUpProvider = null;
                }

                // Open the terms and conditions to create the account.
                Intent intent = new Intent(AuthenticationActivity.this,
                    TermsAndConditionsActivity.class);
                Bundle bundle = new Bundle();

                // Unlike the registered branch, these extras come from oAuthSignInUser itself: its
                // nickname as the email and the object as oauth-user-data.
                bundle.putString("email", oAuthSignInUser.nickname);
                bundle.putParcelable("oauth-user-data", oAuthSignInUser);
                bundle.putBoolean("key-register-mode", true);
                intent.putExtras(bundle);

                startActivity(intent);
              } else {
                // In Login mode with unregistered account
                revokeGoogleAccess();
                // In sign-in mode, an unregistered account is logged out again through
                // revokeGoogleAccess before the error toast.
                Toast
                    .makeText(AuthenticationActivity.this, R.string.error_not_registered,
                        Toast.LENGTH_LONG)
                    .show();
              }
            }

            // Sign out Facebook
            signOutFacebook();
          }
        });
      }

      // Any failure from the Google handler revokes access, which also clears user and
      // registration state, before the toast.
      @Override public void onFailure() {
        hideLoading();

        // Try to revoke the access.
        revokeGoogleAccess();

        Toast
            .makeText(AuthenticationActivity.this, getString(R.string.google_authentication_failed),
                Toast.LENGTH_LONG)
            .show();
      }
    });
  }

  /**
   * The client registers this activity for both listener types in onCreate; these three overrides
   * have empty bodies, so none of those callbacks changes any state here.
   */
  @Override public final void a(final Bundle bundle) {
  }

  @Override public final void a(final int i) {
  }

  @Override public final void a(final ConnectionResult connectionResult) {
  }
  //endregion

  //region Facebook
  static void signOutFacebook() {
    // f.a().b() is called only when both AccessToken.a() and Profile.a() return non-null; the
    // method is static and touches no activity state.
    if (com.facebook.AccessToken.a() != null) {
      if (Profile.a() != null) {
        f.a().b();
      }
    }
  }

  /**
   * The object passed in is cast to g and handed to OAuthLoginHandler, so any other type throws
   * ClassCastException at the cast. The lookup, branches and preference writes that follow match
   * handleGoogleSignInResult step for step, so keep the two in step when changing either.
   */
  @Override public final void a(final Object o) {
    g result = (g) o;

    new OAuthLoginHandler().handle(result, new OAuthLoginHandler.OAuthLoginListener() {
      @Override public void onSuccess(OAuthSignInUser oAuthSignInUser) {
        hideLoading();
        // Same hide-then-show of loading around the lookup as in the Google flow.
        showLoading();

        String token = sessionStore.getToken();
        userManager.lookupOAuthUser(oAuthSignInUser, token, new CurrentUserManager.OAuthLookupListener() {
          @Override public void onRegistered() {
            // User is registered
            registrationManager.refresh(new RegistrationManager.RegistrationListener() {
              @Override public void onSuccess() {
                userManager.fetchUserInfo(new CurrentUserManager.UserInfoListener() {
                  @Override public void onUserLoaded(User user, UserRentState userRentState) {
                    hideLoading();

                    // Same four-way choice as the Google flow; revokeGoogleAccess is used here too
                    // because it clears user and registration state.
                    if (user.getUserStatus().equals(User.UserStatus.PROFILE_INCOMPLETE)) {
                      if (registerMode) {
                        String birth = "";
                        try {
                          SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
                          // Same MM/dd/yyyy to yyyy-MM-dd conversion, with birth left empty when
                          // parsing fails.
                          Date e = sdf.parse(user.getBirth());
                          SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                          birth = sdf1.format(e);
                        } catch (ParseException pe) {
                          Log.getStackTraceString(pe);
                          Crashlytics.logException(pe);
                        }

                        preferencesEditor.putString("last_name", user.getLastName());
                        preferencesEditor.putString("first_name", user.getFirstName());
                        preferencesEditor.putString("contact_email", user.getContactEmail());
                        preferencesEditor.putString("gender", user.getGender());
                        preferencesEditor.putString("birth", birth);
                        preferencesEditor.putString("id_card", user.getIdcardId());
                        preferencesEditor.putString("phone", user.getPhone());
                        preferencesEditor.putString("address", user.getAddress());
                        preferencesEditor.apply();
                        ImageFileSaver.clear(AuthenticationActivity.this);

                        // Logs the registration event for the tapped provider once, then resets
                        // signUpProvider.
                        if (signUpProvider != null) {
                          switch (signUpProvider) {
                            case FACEBOOK:
                              EventTracker.logEvent(analytics,
                                  "registration_click_facebook");
                              break;
                            case GOOGLE:
                              EventTracker.logEvent(analytics,
                                  "registration_click_google");
                              break;
                          }
                          signUpProvider = null;
                        }

                        // Open the terms and conditions to create the account.
                        Intent intent = new Intent(AuthenticationActivity.this,
                            TermsAndConditionsActivity.class);
                        Bundle bundle = new Bundle();

                        // The terms screen gets the same three extras as in the Google flow.
                        bundle.putString("email", user.getContactEmail());
                        bundle.putParcelable("oauth-user-data",
                            userManager.getOAuthUser());
                        bundle.putBoolean("key-register-mode",
                            true);
                        intent.putExtras(bundle);

                        startActivity(intent);
                      } else {
                        // In Login mode with unregistered account
                        revokeGoogleAccess();
                        Toast
                            .makeText(AuthenticationActivity.this, R.string.error_not_registered,
                                Toast.LENGTH_LONG)
                            .show();
                      }
                    } else {
                      if (registerMode) {
                        // In register mode with registered account
                        revokeGoogleAccess();
                        Toast
                            .makeText(AuthenticationActivity.this, R.string.error_registered,
                                Toast.LENGTH_LONG)
                            .show();
                      } else {
                        // disconnectGoogleClient checks the client itself, so calling it from the
                        // Facebook flow is harmless when no Google client is connected.
                        userManager.saveUser();
                        disconnectGoogleClient();
                        profileService.loadProfile(new ProfileService.ProfileListener() {
                          @Override public void onLoaded(final String path) {
                            userManager.setProfilePath(path);
                            mainIntent = new Intent(AuthenticationActivity.this, MainActivity.class);
                            startActivity(mainIntent);
                          }

                          @Override public void onFailed() {
                            mainIntent = new Intent(AuthenticationActivity.this, MainActivity.class);
                            startActivity(mainIntent);
                          }
                        });
                      }
                    }

                    // Sign out Facebook
                    signOutFacebook();
                  }

                  // Clears user and registration state; b true shows server_not_respond, otherwise
                  // authentication_error.
                  @Override public void onFailure(boolean b) {
                    hideLoading();

                    // Clean currentUser and registration state
                    userManager.clearUser();
                    registrationManager.reset();

                    if (b) {
                      Toast
                          .makeText(AuthenticationActivity.this,
                              getString(R.string.server_not_respond), Toast.LENGTH_SHORT)
                          .show();
                    } else {
                      Toast
                          .makeText(AuthenticationActivity.this,
                              getString(R.string.authentication_error), Toast.LENGTH_SHORT)
                          .show();
                    }
                  }
                });
              }

              // A failed refresh clears only the user, as in the Google flow.
              @Override public void onFailure() {
                hideLoading();

                // Clean currentUser
                userManager.clearUser();

                Toast
                    .makeText(AuthenticationActivity.this, getString(R.string.authentication_error),
                        Toast.LENGTH_SHORT)
                    .show();
              }
            });
          }

          @Override public void onNotRegistered(OAuthSignInUser oAuthSignInUser, boolean b) {
            hideLoading();

            // A network error returns early and skips the trailing signOutFacebook call.
            if (b) {
              // Network error.
              Toast
                  .makeText(AuthenticationActivity.this, getString(R.string.server_not_respond),
                      Toast.LENGTH_LONG)
                  .show();
              return;
            } else {
              if (registerMode) {
                // The blank form keeps only contact_email, read from email_connected_account with
                // an empty default.
                String email = preferences.getString("email_connected_account", "");

                preferencesEditor.putString("last_name", "");
                preferencesEditor.putString("first_name", "");
                preferencesEditor.putString("contact_email", email);
                preferencesEditor.putString("gender", "");
                preferencesEditor.putString("birth", "");
                preferencesEditor.putString("id_card", "");
                preferencesEditor.putString("phone", "");
                preferencesEditor.putString("address", "");
                preferencesEditor.apply();
                ImageFileSaver.clear(AuthenticationActivity.this);

                if (signUpProvider != null) {
                  switch (signUpProvider) {
                    case FACEBOOK:
                      EventTracker.logEvent(analytics,
                          "registration_click_facebook");
                      break;
                    case GOOGLE:
                      EventTracker.logEvent(analytics,
                          "registration_click_google");
                      break;
                  }
                  signUpProvider = null;
                }

                // Open the terms and conditions to create the account.
                Intent intent = new Intent(AuthenticationActivity.this,
                    TermsAndConditionsActivity.class);
                Bundle bundle = new Bundle();

                // The extras come from oAuthSignInUser: its nickname as the email and the object
                // itself.
                bundle.putString("email", oAuthSignInUser.nickname);
                bundle.putParcelable("oauth-user-data", oAuthSignInUser);
                bundle.putBoolean("key-register-mode", true);
                intent.putExtras(bundle);

                startActivity(intent);
              } else {
                // In Login mode with unregistered account
                revokeGoogleAccess();
                // Sign-in mode with an unregistered account logs out and shows
                // error_not_registered.
                Toast
                    .makeText(AuthenticationActivity.this, R.string.error_not_registered,
                        Toast.LENGTH_LONG)
                    .show();
              }
            }

            // Sign out Facebook
            signOutFacebook();
          }
        });
      }

      // A login without an email shows a toast and sends the response JSON, or the text null when
      // none arrived, plus a marker exception to Crashlytics; the user is not cleared here.
      @Override public void onEmailMissing(final JSONObject jsonObject) {
        hideLoading();

        Toast
            .makeText(AuthenticationActivity.this, R.string.facebook_authentication_email_failed,
                Toast.LENGTH_SHORT)
            .show();

        String msg = jsonObject != null ? jsonObject.toString() : "null";
        Crashlytics.log(msg);
        Crashlytics.logException(new Exception("FB login error: no email"));
      }

      // This failure only hides the loading indicator shown in onActivityResult; no message is
      // shown and the user is left as is.
      @Override public void onFailure() {
        hideLoading();
      }
    });
  }

  /**
   * Hides loading and clears the user without showing any message.
   */
  @Override public final void m_() {
    hideLoading();

    // Clean currentUser
    userManager.clearUser();
  }

  /**
   * Does what m_ does and also shows the facebook_authentication_failed toast.
   */
  @Override public final void n_() {
    hideLoading();

    // Clean currentUser
    userManager.clearUser();

    Toast
        .makeText(AuthenticationActivity.this, R.string.facebook_authentication_failed,
            Toast.LENGTH_LONG)
        .show();
  }
  //endregion
}
