/*
 * Registration screen where the user picks credit-card payment (payMethod 1) or wallet payment
 * (payMethod 2), optionally enters an invite code, and submits. onCreate reads the email, OAuth
 * user, registration mode and photo list from the launching Intent, lets saved state override
 * them, then hands the OAuth user to the injected PaymentPresenter. Next builds a RegistrationForm
 * and sends it through the presenter's CurrentUserManager. A successful registration calls
 * presenter.fetchUserInfo, which ends in navigateToRegistrationComplete. Card setup requests a
 * card record, opens a web view with it, and marks the card registered only when that web view
 * returns RESULT_OK.
 */
package com.lanvoza.paymentsetting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.lanvoza.BaseActivity;
import com.lanvoza.R;
import com.lanvoza.WemoApplication;
import com.lanvoza.model.CurrentUserManager;
import com.lanvoza.model.CurrentUserManager.RegisterCallback;
import com.lanvoza.model.CurrentUserManager.RegisterErrorConsumer;
import com.lanvoza.model.CurrentUserManager.RegisterSuccessConsumer;
import com.lanvoza.model.domain.OAuthSignInUser;
import com.lanvoza.model.domain.RegistrationForm;
import com.lanvoza.model.domain.User;
import com.lanvoza.model.storage.ImageFileSaver;
import com.lanvoza.model.entity.CreateCreditCardResult;
import com.lanvoza.model.domain.ErrorResponse;
import com.lanvoza.ui.activities.RegistrationCompleteActivity;
import com.lanvoza.view.MessageDialog;
import com.lanvoza.webview.RegisterCreditCardWebViewActivity;

import io.reactivex.functions.Consumer;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PaymentActivity extends BaseActivity implements View.OnClickListener, PaymentView {

    /**
     * Identifies the card web view result in onActivityResult.
     */
    private static final int REQUEST_CREATE_CREDIT_CARD = 1;

    @Inject
    public PaymentPresenter presenter;

    /**
     * Restored from the Intent or saved state and written back in onSaveInstanceState. The form
     * sent on Next uses the presenter's own photoFileNames instead.
     */
    public List<String> photoFileNames;

    private String email;
    private boolean registrationMode;
    /**
     * Set to true only when the card web view returns RESULT_OK. While it is false and card
     * payment is chosen, Next sends nothing.
     */
    private boolean cardRegistered;
    private OAuthSignInUser oauthSignInUser;

    /**
     * Stays 0 until a payment layout is tapped, then becomes 1 for card or 2 for wallet. Only the
     * value 1 is blocked by onClickNextButton.
     */
    private int payMethod;

    private RelativeLayout creditCardLayout;
    private RelativeLayout walletLayout;
    private ImageButton creditCardCheckerButton;
    private ImageButton walletCheckerButton;
    private ImageButton infoIconButton;
    private TextView hintText;
    private TextView creditCardSettingText;
    /**
     * The hint's original colors, captured in onCreate so the red warning set by Next can be
     * reverted.
     */
    private ColorStateList hintTextColors;
    private EditText inviteCodeInput;
    private ImageButton inviteInfoButton;
    private TextView setupCompleteText;
    private ImageView clearButton;
    private TextView inviteCodeResultText;
    private Button nextButton;

    private SharedPreferences prefs;

    public PaymentActivity() {
        cardRegistered = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment2);

        // In this class these preferences are used only to write "show_tutorial_mode" before
        // leaving the screen.
        prefs = getSharedPreferences("com.avisto.wemo.preferences", Context.MODE_PRIVATE);

        creditCardLayout = findViewById(R.id.registration_credit_card_layout);
        walletLayout = findViewById(R.id.registration_wallet_layout);
        creditCardCheckerButton = findViewById(R.id.imageButton_registration_credit_card_checker);
        walletCheckerButton = findViewById(R.id.imageButton_registration_wallet_checker);
        infoIconButton = findViewById(R.id.info_icon_2);
        hintText = findViewById(R.id.text_credit_card_hint);
        creditCardSettingText = findViewById(R.id.text_credit_card_setting);
        setupCompleteText = findViewById(R.id.text_credit_card_setup_complete);
        inviteInfoButton = findViewById(R.id.button_invite_code_info);
        inviteCodeInput = findViewById(R.id.edit_text_invite_code);
        clearButton = findViewById(R.id.btn_clear);
        inviteCodeResultText = findViewById(R.id.text_invite_code_result);
        nextButton = findViewById(R.id.payment_next_button);

        inviteCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Focusing the field hides the result of the previous invite-code attempt.
                if (hasFocus)
                    inviteCodeResultText.setText("");
            }
        });

        inviteCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The clear button is shown only while the field has text.
                if (charSequence.length() > 0)
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text also fires the text watcher, which hides the clear button
                // again.
                inviteCodeInput.setText("");
                inviteCodeResultText.setText("");
            }
        });

        // These five views are all dispatched by the onClick(View) switch below.
        creditCardLayout.setOnClickListener(this);
        walletLayout.setOnClickListener(this);
        infoIconButton.setOnClickListener(this);
        creditCardSettingText.setOnClickListener(this);
        inviteInfoButton.setOnClickListener(this);

        hintTextColors = hintText.getTextColors();

        // Intent extras come first; saved state read afterwards overwrites them on recreation,
        // even with null for keys that were not saved.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            email = bundle.getString("email");
            oauthSignInUser = bundle.getParcelable("oauth-user-data");
            registrationMode = bundle.getBoolean("key-registration-mode");
            photoFileNames = bundle.getStringArrayList("key-photo-file-names");
        }

        if (savedInstanceState != null) {
            email = savedInstanceState.getString("email");
            oauthSignInUser = savedInstanceState.getParcelable("oauth-user-data");
            registrationMode = savedInstanceState.getBoolean("key-registration-mode");
            photoFileNames = savedInstanceState.getStringArrayList("key-photo-file-names");
        }

        ((WemoApplication) getApplication()).appComponent.inject(this);

        // The presenter only exists after the inject call just above, so this assignment must
        // follow it. onClickNextButton later reads oauthSignInUser from the presenter, not from
        // this field.
        presenter.oauthSignInUser = oauthSignInUser;

        analytics.logEvent("payment_information_display", email);
    }

    @Override
    public void onDestroy() {
        // Cancels any register request still in flight before the activity goes away.
        CurrentUserManager userManager = presenter.registrationModel;
        userManager.cancelRequest(userManager.pendingRequest);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        outState.putString("email", email);
        outState.putParcelable("oauth-user-data", oauthSignInUser);
        outState.putBoolean("key-registration-mode", registrationMode);
        // The cast holds because the list only comes from getStringArrayList, which returns an
        // ArrayList; null passes through unchanged.
        outState.putStringArrayList("key-photo-file-names", (ArrayList<String>) photoFileNames);
    }

    public void onClickBackButton(View p_view) {
        super.onBackPressed();
    }

    public void onClickNextButton(View view) {

        // Card payment chosen but not yet set up: the hint turns red and nothing is sent.
        if (payMethod == 1 && !cardRegistered) {
            hintText.setTextColor(ContextCompat.getColor(this, R.color.red));
        } else {
            final PaymentPresenter paymentPresenter = presenter;
            int selectedPayMethod = payMethod;
            String inviteCode = inviteCodeInput.getText().toString();
            // On this view hideLoading calls showProgress, so this shows progress while the
            // request runs.
            paymentPresenter.view.hideLoading();
            // The sign-in user's email fills both email and account, so oauthSignInUser must be
            // non-null here.
            OAuthSignInUser signInUser = paymentPresenter.oauthSignInUser;
            String fcmToken = paymentPresenter.userInfoModel.getFcmToken();
            // Profile fields come from the presenter's preferences, each defaulting to "" when
            // absent.
            RegistrationForm form = new RegistrationForm()
                    .withEmail(signInUser.email)
                    .withAccount(signInUser.email)
                    .withFirstName(paymentPresenter.prefs.getString("first_name", ""))
                    .withLastName(paymentPresenter.prefs.getString("last_name", ""))
                    .withGender(paymentPresenter.prefs.getString("gender", ""))
                    .withBirthday(paymentPresenter.prefs.getString("birth", ""))
                    .withIdCard(paymentPresenter.prefs.getString("id_card", ""))
                    .withPhone(paymentPresenter.prefs.getString("phone", ""))
                    .withAddress(paymentPresenter.prefs.getString("address", ""))
                    .withPayMethod(selectedPayMethod)
                    .withFcmToken(fcmToken);
            // getText().toString() is never null, so only the empty check decides whether an
            // invitation code is sent.
            if (inviteCode != null && !inviteCode.isEmpty()) {
                form.setInvitationCode(inviteCode);
            }
            // The token is already passed to withFcmToken; this isEmpty call requires getFcmToken
            // to return non-null.
            if (!fcmToken.isEmpty()) {
                form.setFcmToken(fcmToken);
            }
            form.withPhotoFileNames(paymentPresenter.photoFileNames);

            CurrentUserManager userManager = paymentPresenter.registrationModel;
            OAuthSignInUser registeringUser = paymentPresenter.oauthSignInUser;
            // On success, the presenter loads the user and then navigates. On failure, progress is
            // dismissed first. An already-handled error stops there, an invite-code error shows
            // its message resource, and anything else passes -1, which showInviteCodeError turns
            // into a generic toast.
            RegisterCallback callback = new RegisterCallback() {
                @Override
                public void onRegistered(int inviterCredit, int inviteeCredit) {
                    paymentPresenter.fetchUserInfo(inviterCredit, inviteeCredit);
                }

                @Override
                public void onRegisterFailed(ErrorResponse response, boolean isInviteCodeError) {
                    paymentPresenter.view.dismissProgress();
                    if (response.getError().isHandled()) {
                        return;
                    }
                    if (isInviteCodeError) {
                        paymentPresenter.view.showInviteCodeError(response.getError().getMessageRes());
                        return;
                    }
                    paymentPresenter.view.showInviteCodeError(-1);
                }
            };
            // Cancelling the previous pendingRequest before replacing it leaves at most one
            // register request tracked at a time.
            userManager.cancelRequest(userManager.pendingRequest);
            userManager.pendingRequest = userManager.apiService.register(form).subscribe(
                    new RegisterSuccessConsumer(userManager, callback, registeringUser),
                    new RegisterErrorConsumer(callback));
        }
    }

    @Override
    public void navigateToRegistrationComplete(int inviterCredit, int inviteeCredit, boolean needFetchUserInfo) {
        // Clears the stored photo files and sets the tutorial flag before opening the completion
        // screen. needFetchUserInfo tells that screen whether it must load the user itself.
        ImageFileSaver.clearPhotoFiles(this);

        prefs.edit().putBoolean("show_tutorial_mode", true).apply();

        Intent intent = new Intent(this, RegistrationCompleteActivity.class);
        intent.putExtra("key-fetch-user-data", needFetchUserInfo);
        intent.putExtra("inviterCredit", inviterCredit);
        intent.putExtra("inviteeCredit", inviteeCredit);

        Bundle bundle = new Bundle();
        bundle.putString("email", email);
        bundle.putParcelable("oauth-user-data", oauthSignInUser);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void showInviteCodeError(int errorCode) {
        inviteCodeInput.clearFocus();

        // -1 means there is no specific message: the inline text is hidden and a generic toast is
        // shown. Any other value is used as a string resource id.
        if (errorCode != -1) {
            inviteCodeResultText.setText(getString(errorCode));
            inviteCodeResultText.setVisibility(View.VISIBLE);
        } else {
            inviteCodeResultText.setVisibility(View.INVISIBLE);
            Toast.makeText(this, getString(R.string.error_server_generic_error), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void hideLoading() {
        // onClickNextButton calls this just before sending the register request.
        showProgress();
    }

    @Override
    public void showLoading() {
        showLoadingMessage(getString(R.string.loading_text));
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public void showCreditCardWebView(CreateCreditCardResult createCreditCardResult) {

        Intent intent = new Intent(getBaseContext(), RegisterCreditCardWebViewActivity.class);
        // Forwards the "caller" extra from the launching Intent, so this requires that Intent to
        // have extras.
        String caller = getIntent().getExtras().getString("caller");
        intent.putExtra("caller", caller);
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-create-credit-card", createCreditCardResult);
        intent.putExtras(bundle);
        // The outcome comes back to onActivityResult under REQUEST_CREATE_CREDIT_CARD.
        startActivityForResult(intent, REQUEST_CREATE_CREDIT_CARD);
    }

    @Override
    public void showCardRegistrationError(boolean isTimeout) {
        if (isTimeout) {
            // isTimeout is true only when the card request failed with a SocketTimeoutException.
            showAlert(getString(R.string.card_registration_timeout));
        } else {
            showAlert(getString(R.string.card_registration_failed));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        new StringBuilder()
                .append("onActivityResult: requestCode = ").append(requestCode)
                .append(", resultCode = ").append(resultCode);

        // Only RESULT_OK from the card web view counts; a cancel leaves cardRegistered false.
        if (requestCode == REQUEST_CREATE_CREDIT_CARD && resultCode == RESULT_OK) {
            cardRegistered = true;
            setupCompleteText.setVisibility(View.VISIBLE);
        }
    }

    private void showAlert(String message) {
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onClick(View view) {

        // The card-setting case has no break and falls into the card-layout case.
        switch (view.getId()) {

            case R.id.button_invite_code_info:
                final AlertDialog.Builder dialog = new AlertDialog.Builder(PaymentActivity.this);
                LayoutInflater inflater = LayoutInflater.from(PaymentActivity.this);
                // Inflated without a parent because the view is attached to the dialog afterwards
                // through setView.
                View layout = inflater.inflate(R.layout.alert_dialog_invite_code_info, null);
                final AlertDialog alertDialog = dialog.create();
                alertDialog.setView(layout);

                ImageButton button = layout.findViewById(R.id.btn_dialog_image_layout_close);

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The custom layout's close button is the only dismiss action this code
                        // adds to the dialog.
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
                break;
            case R.id.info_icon_2:
                String title = getString(R.string.payway_explanation_1);
                String paragraph1 = getString(R.string.payway_explanation_2);
                String paragraph2 = getString(R.string.payway_explanation_3);

                MessageDialog messageDialog = new MessageDialog(PaymentActivity.this);
                messageDialog.setMessages(title, paragraph1, paragraph2);
                messageDialog.show();
                break;
            case R.id.text_credit_card_setting:
                // Clears the red warning that Next may have set.
                hintText.setTextColor(hintTextColors);
                final PaymentPresenter cardPresenter = presenter;
                // Progress shown here is dismissed by both the success and the error consumer.
                cardPresenter.view.showLoading();
                User currentUser = cardPresenter.registrationModel.currentUser;
                // Uses the current user's ID card number when the profile state is
                // PROFILE_INCOMPLETE, otherwise the "id_card" preference with "" as the default.
                String idCard = currentUser != null
                        && currentUser.getProfileState().equals(User.ProfileState.PROFILE_INCOMPLETE)
                        ? currentUser.getIdcardId()
                        : cardPresenter.prefs.getString("id_card", "");
                // Stored on the presenter so that detachView disposes it if the activity is
                // destroyed before the request finishes.
                cardPresenter.disposable = cardPresenter.cardModel.createCreditCard(idCard).subscribe(
                        new Consumer<CreateCreditCardResult>() {
                            @Override
                            public void accept(CreateCreditCardResult result) {
                                cardPresenter.view.dismissProgress();
                                // A response whose request succeeded opens the card web view; any
                                // other response shows the non-timeout error.
                                if (result.isRequestSuccess()) {
                                    cardPresenter.view.showCreditCardWebView(result);
                                    return;
                                }
                                cardPresenter.view.showCardRegistrationError(false);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) {
                                cardPresenter.view.dismissProgress();
                                // Timeouts get their own message; every other error gets the
                                // generic card failure message.
                                if (e instanceof SocketTimeoutException) {
                                    cardPresenter.view.showCardRegistrationError(true);
                                } else {
                                    cardPresenter.view.showCardRegistrationError(false);
                                }
                                getClass().getSimpleName();
                                Log.getStackTraceString(e);
                            }
                        });
                // falls through: setting up a card also selects card payment
            case R.id.registration_credit_card_layout:
                // Reached by tapping the card layout or by falling through from card setting.
                // Either way card payment is selected and Next is enabled before any card exists,
                // and cardRegistered still gates the submit.
                payMethod = 1;
                walletCheckerButton.setVisibility(View.INVISIBLE);
                creditCardCheckerButton.setVisibility(View.VISIBLE);
                enableNextButton();
                break;
            case R.id.registration_wallet_layout:
                payMethod = 2;
                // Switching to wallet clears the red card warning, since card setup no longer
                // applies.
                hintText.setTextColor(hintTextColors);
                creditCardCheckerButton.setVisibility(View.INVISIBLE);
                walletCheckerButton.setVisibility(View.VISIBLE);
                enableNextButton();
                break;
            default:
                break;
        }
    }

    private void enableNextButton() {
        // The background change to blue marks the button as active.
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(R.color.blue);
    }
}
