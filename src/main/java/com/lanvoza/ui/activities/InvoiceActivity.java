/*
 * Lets the user choose how invoices are issued and saves that choice through a remote API.
 * createBinding inflates the layout and checks it, and setupView wires five clickable rows and
 * four text fields, each with its label, hint, divider and status icon, then loads the existing
 * invoices. Rows and action labels lead through selectItem and onActionClicked to submitInvoice,
 * which creates a setting or patches one whose id is held in savedIds. The static handlers
 * onInvoiceSaved and handleErrorResponse turn a request's outcome into updates of savedIds,
 * savedTexts, selectedIndex and the row views. At most one request is kept in pendingRequest:
 * starting another disposes it, and onDestroy disposes it last.
 */
package com.lanvoza.ui.activities;

import com.google.gson.Gson;

import app.ui.binding.FormBinding;

import app.history.ComponentActivityBase;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.lanvoza.R;
import com.lanvoza.model.domain.ErrorResponse;
import com.lanvoza.model.domain.Invoice;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import app.core.ApiClient;
import app.core.RemoteRentRepository;
import app.core.ScooterRepository;

import androidx.viewbinding.ViewBinding;

import app.core2.PhotoUriHelper;

import app.dialog3.MessageDialog;

import app.callbacks.InvoiceErrorConsumer;

import app.invoice.InvoiceErrorCallback;
import app.invoice.InvoiceListCallback;
import app.invoice.InvoiceResultCallback;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.io.IOException;
import java.util.Calendar;

import androidx.core.view.ViewCompat;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slots 0 to 4 follow row_one to row_five. Slot 0 has no text field. Slots 1 to 4 map to the name,
 * password, email and phone inputs, each with its own label, hint, divider and status icon.
 */
public class InvoiceActivity extends ComponentActivityBase<ViewBinding> implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Not assigned in this class, so it must be set before setupView runs; it is cast to
     * RemoteRentRepository for every request.
     */
    public ScooterRepository apiHolder;

    /**
     * Used by handleErrorResponse to parse error bodies; it is also not assigned in this class.
     */
    public Gson errorParser;

    /**
     * Server id of the saved setting for each slot; a non-empty id here makes submitInvoice patch
     * instead of create.
     */
    public final SparseArray savedIds = new SparseArray();

    /**
     * Last successfully saved text for each slot, put back into the field when that slot is
     * deactivated.
     */
    public final SparseArray savedTexts = new SparseArray();

    /**
     * Currently active slot. It starts at INDEX_NONE, which is 0, so slot 0 counts as selected
     * before any click.
     */
    public int selectedIndex = INDEX_NONE;
    public MaterialTextView headerText;
    public AppCompatImageView resetIcon;

    public AppCompatImageView firstStatusIcon;

    public AppCompatImageView secondStatusIcon;

    public AppCompatImageView thirdStatusIcon;

    public AppCompatImageView fourthStatusIcon;

    public MaterialTextView firstLabel;

    public MaterialTextView secondLabel;

    public MaterialTextView thirdLabel;

    public MaterialTextView fourthLabel;

    public AppCompatEditText firstEditText;

    public AppCompatEditText secondEditText;

    public AppCompatEditText thirdEditText;

    public AppCompatEditText fourthEditText;

    public View firstRow;

    public View secondRow;

    public View thirdRow;

    public View fourthRow;

    public MaterialTextView firstHintText;

    public MaterialTextView secondHintText;

    public MaterialTextView thirdHintText;

    public MaterialTextView fourthHintText;

    /**
     * Header taps counted in onClick; the fifth tap disables the header and posts
     * easterEggRunnable.
     */
    public int tapCount = 0;

    /**
     * Doubled each time onClick reaches the tap threshold, e.g. 1 becomes 2 on the fifth tap.
     */
    public int tapMultiplier = 1;

    public int unusedCounter = 0;

    public final Runnable easterEggRunnable = new app.invoice.InvoiceEasterEgg(this);

    /**
     * The one outstanding API call; each new call disposes the previous one so only the latest
     * result reaches its callbacks.
     */
    public io.reactivex.rxjava3.disposables.Disposable pendingRequest;

    public InvoiceActivity() {
        super(4);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Status bar scrims are transparent in both modes; the navigation bar gets a mostly opaque
        // white light scrim and a half-transparent dark gray dark scrim (alpha 0x80).
        SystemBarStyle statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT);
        int scrimColor = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
        EdgeToEdge.enable(this, statusBarStyle, SystemBarStyle.auto(Color.argb(230, 255, 255, 255), scrimColor));
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setupView(ViewBinding viewBinding, Bundle savedInstanceState) {
        // The cast relies on createBinding returning a FormBinding.
        FormBinding binding = (FormBinding) viewBinding;
        Toolbar toolbar = binding.toolbar;
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, new com.lanvoza.payment.paymentmethod.PaymentMethodInsetsListener(25));
        ViewCompat.setOnApplyWindowInsetsListener(binding.scrollView, new com.lanvoza.payment.paymentmethod.PaymentMethodInsetsListener(26));
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        headerText = binding.labelOne;
        // The header decoration and tap handling are skipped while a monkey test drives the UI, so
        // random taps cannot trigger the header behavior.
        if (!ActivityManager.isUserAMonkey()) {
            headerText.append(" 🌳");
            headerText.setOnClickListener(this);
            Calendar now = Calendar.getInstance();
            // Calendar fields 2 and 5 are MONTH (zero-based) and DAY_OF_MONTH; on that day from
            // 17:00 the emoji is swapped and the header disabled, so tap counting never starts.
            if ((now.get(2) == 11) && now.get(5) == 24 && now.get(Calendar.HOUR_OF_DAY) >= 17) {
                String header = headerText.getText().toString().replace("🌳", "🎄");
                headerText.setText(header);
                headerText.setEnabled(false);
            }
        }

        binding.iconOne.setOnClickListener(this);

        binding.rowFour.setOnClickListener(this);
        binding.rowThree.setOnClickListener(this);
        binding.rowTwo.setOnClickListener(this);
        binding.rowOne.setOnClickListener(this);
        binding.rowFive.setOnClickListener(this);

        // Pairings do not follow name order: slot 1 uses iconTwo, labelSeven, the name input,
        // dividerThree and labelEight, and each slot's five views must stay matched across these
        // blocks.
        resetIcon = binding.iconThree;
        firstStatusIcon = binding.iconTwo;
        secondStatusIcon = binding.iconFive;
        thirdStatusIcon = binding.iconFour;
        fourthStatusIcon = binding.iconSix;

        firstLabel = binding.labelSeven;
        secondLabel = binding.labelFive;
        thirdLabel = binding.labelTwo;
        fourthLabel = binding.labelNine;

        firstLabel.setOnClickListener(this);
        secondLabel.setOnClickListener(this);
        thirdLabel.setOnClickListener(this);
        fourthLabel.setOnClickListener(this);

        firstEditText = binding.nameInput;
        secondEditText = binding.passwordInput;
        thirdEditText = binding.emailInput;
        fourthEditText = binding.phoneInput;

        firstEditText.setOnFocusChangeListener(this);
        secondEditText.setOnFocusChangeListener(this);
        thirdEditText.setOnFocusChangeListener(this);
        fourthEditText.setOnFocusChangeListener(this);

        firstRow= binding.dividerThree;
        secondRow = binding.dividerTwo;
        thirdRow = binding.dividerOne;
        fourthRow = binding.dividerFour;

        firstHintText = binding.labelEight;
        secondHintText = binding.labelSix;
        thirdHintText = binding.labelThree;
        fourthHintText = binding.labelFour;
        // Any earlier request is disposed before the initial load; the invoice list and errors
        // arrive on the main thread through two callbacks that receive this activity.
        showLoadingDialog(false);
            io.reactivex.rxjava3.disposables.Disposable pending = pendingRequest;
            if (pending != null && !pending.isDisposed()) {
                io.reactivex.rxjava3.disposables.Disposable pending2 = pendingRequest;
                pending2.dispose();
            }
            pendingRequest = ((RemoteRentRepository) apiHolder).api.getInvoices()
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                            new InvoiceListCallback(this),
                            new InvoiceErrorConsumer(this),
                            Functions.EMPTY_ACTION);

    }

    @Override
    public final ViewBinding createBinding() {
        // Inflated without a parent; the root is cast to LinearLayout when the binding is built.
        View view = this.getLayoutInflater().inflate(R.layout.activity_invoice, null, false);
        // Each lookup records its id first so a missing view can be reported by name
        int id;
        // Each step breaks out of this labeled block at the first missing view, leaving id on that
        // view for the exception below; the block returns only when every view is found.
        lookup:
        {
            id = R.id.invoice_title_label;
            // The title and extra labels are only checked for presence and are not passed to
            // FormBinding.
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.invoice_email_input;
            AppCompatEditText emailInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (emailInput == null) {
                break lookup;
            }
            id = R.id.invoice_password_input;
            AppCompatEditText passwordInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (passwordInput == null) {
                break lookup;
            }
            id = R.id.invoice_name_input;
            AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (nameInput == null) {
                break lookup;
            }
            id = R.id.invoice_phone_input;
            AppCompatEditText phoneInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (phoneInput == null) {
                break lookup;
            }
            id = R.id.icon_two;
            AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (iconOne == null) {
                break lookup;
            }
            id = R.id.invoice_status_icon_1;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (iconTwo == null) {
                break lookup;
            }
            id = R.id.invoice_reset_icon;
            AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (iconThree == null) {
                break lookup;
            }
            id = R.id.invoice_status_icon_3;
            AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (iconFour == null) {
                break lookup;
            }
            id = R.id.invoice_status_icon_2;
            AppCompatImageView iconFive = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (iconFive == null) {
                break lookup;
            }
            id = R.id.invoice_status_icon_4;
            AppCompatImageView iconSix = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (iconSix == null) {
                break lookup;
            }
            id = R.id.row_one;
            RelativeLayout rowOne = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rowOne == null) {
                break lookup;
            }
            id = R.id.row_two;
            RelativeLayout rowTwo = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rowTwo == null) {
                break lookup;
            }
            id = R.id.row_three;
            RelativeLayout rowThree = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rowThree == null) {
                break lookup;
            }
            id = R.id.row_four;
            RelativeLayout rowFour = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rowFour == null) {
                break lookup;
            }
            id = R.id.row_five;
            RelativeLayout rowFive = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rowFive == null) {
                break lookup;
            }
            id = R.id.invoice_field_row_3;
            View dividerOne = ViewBindings.findChildViewById(view, id);
            if (dividerOne == null) {
                break lookup;
            }
            id = R.id.invoice_field_row_2;
            View dividerTwo = ViewBindings.findChildViewById(view, id);
            if (dividerTwo == null) {
                break lookup;
            }
            id = R.id.invoice_field_row_1;
            View dividerThree = ViewBindings.findChildViewById(view, id);
            if (dividerThree == null) {
                break lookup;
            }
            id = R.id.invoice_field_row_4;
            View dividerFour = ViewBindings.findChildViewById(view, id);
            if (dividerFour == null) {
                break lookup;
            }
            id = R.id.header_text;
            MaterialTextView labelOne = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelOne == null) {
                break lookup;
            }
            id = R.id.label_two;
            MaterialTextView labelTwo = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelTwo == null) {
                break lookup;
            }
            id = R.id.label_three;
            MaterialTextView labelThree = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelThree == null) {
                break lookup;
            }
            id = R.id.invoice_hint_4;
            MaterialTextView labelFour = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelFour == null) {
                break lookup;
            }
            id = R.id.invoice_label_extra_1;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.label_five;
            MaterialTextView labelFive = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelFive == null) {
                break lookup;
            }
            id = R.id.invoice_hint_2;
            MaterialTextView labelSix = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelSix == null) {
                break lookup;
            }
            id = R.id.invoice_label_extra_2;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.label_seven;
            MaterialTextView labelSeven = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelSeven == null) {
                break lookup;
            }
            id = R.id.invoice_hint_1;
            MaterialTextView labelEight = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelEight == null) {
                break lookup;
            }
            id = R.id.invoice_label_extra_3;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.invoice_label_extra_4;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.invoice_action_4;
            MaterialTextView labelNine = (MaterialTextView) ViewBindings.findChildViewById(view, id);
            if (labelNine == null) {
                break lookup;
            }
            id = R.id.invoice_label_extra_5;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.invoice_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break lookup;
            }
            id = R.id.invoice_scroll;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
            if (scrollView == null) {
                break lookup;
            }
            // Argument order must match the FormBinding constructor; setupView then reads the
            // dividers crosswise, e.g. firstRow is dividerThree.
            return new FormBinding((LinearLayout) view, emailInput, passwordInput, nameInput, phoneInput,
                    iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix,
                    rowOne, rowTwo, rowThree, rowFour, rowFive,
                    dividerOne, dividerTwo, dividerThree, dividerFour,
                    labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight,
                    labelNine, toolbar, scrollView);
        }
        // Reached only through a break; getResourceName turns the failing id into a readable name
        // for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id: rows select slots 0 to 4, the four action labels act on slots 1
        // to 4, and icon_two opens the notice dialog.
        int vId = v.getId();
        if (vId == R.id.header_text) {
            ++tapCount;
            // Taps one to four are only counted. The fifth disables the header, so no more taps
            // arrive, doubles tapMultiplier and posts easterEggRunnable on the header's queue.
            if (tapCount >= 5) {
                headerText.setEnabled(false);
                tapMultiplier *= 2;
                headerText.post(easterEggRunnable);
            }
        } else if (vId == R.id.icon_two) {
            final String notice = getString(R.string.personal_invoice_notice);
            MessageDialog dialog = new MessageDialog(this);
            dialog.addMessages(notice);
            dialog.showDialog();
        } else if (vId == R.id.row_one) {
            selectItem(0);
        } else if (vId == R.id.row_two) {
            selectItem(1);
        } else if (vId == R.id.row_three) {
            selectItem(2);
        } else if (vId == R.id.row_four) {
            selectItem(3);
        } else if (vId == R.id.row_five) {
            selectItem(4);
        } else if (vId == R.id.label_seven) {
            onActionClicked(1);
        } else if (vId == R.id.label_five) {
            onActionClicked(2);
        } else if (vId == R.id.label_two) {
            onActionClicked(3);
        } else if (vId == R.id.invoice_action_4) {
            onActionClicked(4);
        }
    }

    /**
     * Hides the previous slot's error hint, then either submits at once or activates the row for
     * input; choosing the current slot again does nothing.
     */
    public final void selectItem(int slot) {
        if (slot == this.selectedIndex) {
            return;
        }
        PhotoUriHelper.hideKeyboard(this);
        if (this.selectedIndex != INDEX_NONE) {
            showRowMessage(this.selectedIndex, false, null);
        }
        // Slot 0 has no field, so choosing it sends the request straight away with empty content.
        if (slot == INDEX_NONE) {
            submitInvoice(slot);
            return;
        }
        AppCompatEditText edit = getEditTextAt(slot);
        if (edit == null) {
            return;
        }
        String text = edit.getText().toString();
        // A field that already has text is submitted right away; an empty one becomes the active
        // slot for typing, after the previous slot is deactivated.
        if (isNonEmpty(text)) {
            submitInvoice(slot);
        } else {
            if (slot != selectedIndex) {
                updateSlotState(selectedIndex, false);
            }
            updateSlotState(slot, true);
            selectedIndex = slot;
        }
    }

    /**
     * The label acts as a toggle. When it shows the save text, it submits the field, or shows a
     * missing-parameter hint if the field is empty. Otherwise it enables the field and switches
     * the label to save.
     */
    public final void onActionClicked(int slot) {
        AppCompatEditText edit = getEditTextAt(slot);
        MaterialTextView label = slot==1?firstLabel:
        slot==2?secondLabel:
        slot==3?thirdLabel:
        slot==4?fourthLabel:null;

        if (edit == null || label == null) {
            return;
        }
        String save = getString(R.string.save_button_text);
        // The label's current text doubles as the edit state, so it is compared with the save
        // string.
        if (save.equals(label.getText())) {
            PhotoUriHelper.hideKeyboard(this);
            Editable text = edit.getText();
            if (isNonEmpty(text.toString())) {
                submitInvoice(slot);
            } else {
                showRowMessage(slot, true, getString(R.string.missing_parameter_error));
            }
        } else{
            setEditTextActive(edit, true);
            label.setText(R.string.save_button_text);
        }
    }
    /**
     * Slots outside 1 to 4, including 0, have no field and yield null, which callers treat as
     * nothing to do.
     */
    public final AppCompatEditText getEditTextAt(int index) {
        switch (index) {
            case 1:
                return firstEditText;
            case 2:
                return secondEditText;
            case 3:
                return thirdEditText;
            case 4:
                return fourthEditText;
            default:
                return null;
        }
    }
    public final void setInvoiceResult(int slot, String value) {
        String typeName = slot==0?getString(R.string.invoice_type_personal):
                slot==1?getString(R.string.invoice_type_gui_number):
                slot==2?getString(R.string.invoice_type_email):
                slot==3?getString(R.string.invoice_type_carrier):
                slot==4?getString(R.string.invoice_type_donate):"";

                Intent result = new Intent();result.putExtra("current_invoice_setting", new StringBuilder().append(typeName).append(" ").append(value).toString());
        // -1 is RESULT_OK; this only records the result and does not finish the activity.
        setResult(-1, result);
    }
    /**
     * Slot 4 always uses the no-photo message. Other slots use the error's own string resource
     * only when the error asks for a local string, and otherwise the default error.
     */
    public final void showErrorMessage(int slot, com.lanvoza.model.domain.Error error) {
        int messageRes = slot == 4
                ? R.string.no_photo_exist_error
                : (error == null || !error.shouldUseLocalResourceString())
                ? R.string.defualt_error
                : error.getStringResource();
        // Slot 0 has no hint row, so its errors appear as a toast with the default message.
        if (slot == INDEX_NONE) {
            Toast.makeText(this, R.string.defualt_error, Toast.LENGTH_SHORT).show();
            return;
        }
        showRowMessage(slot, true, getString(messageRes));
    }

    /**
     * Shows a message by hiding the row's divider and revealing its hint, or does the reverse;
     * indexes other than 1 to 4 are ignored.
     */
    public final void showRowMessage(int index, boolean show, String message) {
        View row = index == 1 ? firstRow : index == 2 ? secondRow : index == 3 ? thirdRow : index==4?fourthRow:null;
        MaterialTextView hint = index == 1 ? firstHintText : index == 2 ? secondHintText : index==3?thirdHintText: index==4?fourthHintText:null;

        if (row == null || hint == null) {
            return;
        }
        if (show) {
            hint.setText(message);
            hint.setVisibility(View.VISIBLE);
            row.setVisibility(View.GONE);
        } else{
            hint.setVisibility(View.GONE);            row.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Only focus gain matters: focusing a field clears any hint that showRowMessage showed for
        // it and brings its divider back.
        if (!hasFocus) {
            return;
        }
        int viewId = view.getId();
        View divider = viewId == R.id.invoice_name_input
                ? firstRow
                : viewId == R.id.invoice_password_input
                ? secondRow
                : viewId == R.id.invoice_email_input
                ? thirdRow
                : viewId == R.id.invoice_phone_input?fourthRow:null;

        MaterialTextView hint = viewId == R.id.invoice_name_input
                ? firstHintText
                : viewId == R.id.invoice_password_input
                ? secondHintText : viewId == R.id.invoice_email_input ? thirdHintText : viewId == R.id.invoice_phone_input?fourthHintText:null;

        if (divider == null || hint == null) {
            return;
        }
        divider.setVisibility(View.VISIBLE);
        hint.setVisibility(View.GONE);
    }

    /**
     * Sends the slot's field text, empty for slot 0, as a JSON body; results and errors go to
     * callbacks built with this slot and text.
     */
    public final void submitInvoice(int index) {
        try {
            String carrierId = (String) savedIds.get(index);
            // Without a saved invoice id the setting is created, otherwise the existing one is patched
            boolean needCreate = carrierId == null || carrierId.isEmpty();
            String field = "";
            if (index != 0) {
                AppCompatEditText edit = getEditTextAt(index);
                if (edit == null) {
                    return;
                } else {
                    field = edit.getText().toString();
                }
            }
            // A request still in flight is disposed before the new one starts, so an older
            // response cannot overwrite a newer one.
            showLoadingDialog(false);
            io.reactivex.rxjava3.disposables.Disposable pending = pendingRequest;
            if (pending == null || pending.isDisposed()) {
            } else {
                io.reactivex.rxjava3.disposables.Disposable pending2 = pendingRequest;
                pending2.dispose();
            }

               // Patch sends only the content to the saved id; InvoiceResultCallback gets 1 as its
               // last argument here and 0 on create.
               if (!needCreate) {
                Action onComplete = Functions.EMPTY_ACTION;
                RemoteRentRepository remoteRentRepository = (RemoteRentRepository) apiHolder;
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("content", field);

                pendingRequest = remoteRentRepository.api.patchInvoices(carrierId, RequestBody.Companion.create(jSONObject.toString(), ApiClient.JSON_MEDIA_TYPE)).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new InvoiceResultCallback(this, index, field,1), new InvoiceErrorCallback(this, index), onComplete);
            }else {
                Action onComplete = Functions.EMPTY_ACTION;
                RemoteRentRepository remoteRentRepository = (RemoteRentRepository) apiHolder;
                // Create also sends the type, the raw value of Invoice.InvoiceType.valueOf for
                // this slot index.
                RequestBody requestBody = RequestBody.Companion.create(new JSONObject().put("type", Invoice.InvoiceType.valueOf(index).getRawValue()).put("content", field).toString(), ApiClient.JSON_MEDIA_TYPE);
                pendingRequest = remoteRentRepository.api.postInvoices(requestBody).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new InvoiceResultCallback(this, index, field, 0), new InvoiceErrorCallback(this, index), onComplete);
            }
        } catch (JSONException e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler this path ends.
            throw sneakyThrow(e);
        }
    }
    /**
     * Null and empty strings both count as no input.
     */
    public static boolean isNonEmpty(String value) {
        return (value != null) && !value.isEmpty();
    }
    /**
     * Activates or deactivates a slot; slot 0 only toggles the reset icon. For slots 1 to 4 the
     * status icon and action label follow the active flag, and the label reads the fill-the-form
     * text when the field has text and save when it is empty.
     */
    public final void updateSlotState(int index, boolean active) {
        int visibility = active ? View.VISIBLE : View.INVISIBLE;
        ImageView statusView = index == 0 ? resetIcon : index == 1 ? firstStatusIcon : index == 2 ? secondStatusIcon : index == 3 ? thirdStatusIcon : index == 4 ? fourthStatusIcon : null;
        if (statusView == null) {
            return;
        }
        statusView.setVisibility(visibility);
        if (index == 0) {
            return;
        }
        AppCompatEditText editText = getEditTextAt(index);
        MaterialTextView textView = index == 1 ? firstLabel : index == 2 ? secondLabel : index == 3 ? thirdLabel : index == 4 ? fourthLabel : null;
        if ((editText == null) || (textView == null)) {
            return;
        }
        int fillText = isNonEmpty(editText.getText().toString()) ? R.string.fill_the_form_button_text : R.string.save_button_text;
        textView.setText(fillText);
        textView.setVisibility(visibility);

        AppCompatEditText target = getEditTextAt(index);
        if (target == null) {
            return;
        }
        // An active slot shows its row, and its field is editable only when empty, so saved text
        // needs a label tap before it can be edited.
        if (active) {
            String currentText = target.getText().toString();
            if (isNonEmpty(currentText)) {
                setEditTextActive(target, false);
            } else {
                setEditTextActive(target, true);
            }
            setRowVisibility(index, true);
            return;
        }
        // On deactivation the last saved text is restored and locked; with nothing saved the field
        // is cleared and its row hidden. Example: text typed but never saved is replaced by the
        // saved value, or erased if there is none.
        String saved = (String) savedTexts.get(index);
        if (isNonEmpty(saved)) {
            target.setText(saved);
            setEditTextActive(target, false);
            return;
        }
        target.setText("");
        setRowVisibility(index, false);
    }
    /**
     * Shows or hides a field and its divider together; GONE rather than INVISIBLE lets hidden rows
     * take no space.
     */
    public final void setRowVisibility(int index, boolean visible) {
        AppCompatEditText editText = getEditTextAt(index);
        View rowView = index == 1 ? firstRow : index == 2 ? secondRow : index == 3 ? thirdRow : index == 4 ? fourthRow : null;
        if ((editText == null) || (rowView == null)) {
            return;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        editText.setVisibility(visibility);
        rowView.setVisibility(visibility);
    }

    /**
     * Background and enabled flag change together, so a disabled field also looks inactive.
     */
    public static void setEditTextActive(AppCompatEditText editText, boolean active) {
        editText.setBackgroundResource(active ? R.drawable.form_field_bg_active : R.drawable.form_field_bg_inactive);
        editText.setEnabled(active);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();

        // Up navigation finishes the activity, and the event is still passed to super.
        if(menuId == android.R.id.home){
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // Disposing here keeps the callbacks, which hold this activity, from running after it is
        // destroyed.
        io.reactivex.rxjava3.disposables.Disposable pending = pendingRequest;

        if (pending != null) {
            if (!pending.isDisposed()) {
                io.reactivex.rxjava3.disposables.Disposable pending2 = pendingRequest;
                pending2.dispose();
            }
        }
        super.onDestroy();
    }

    /**
     * Also the index of slot 0, so "no selection" and slot 0 share this value.
     */
    public static final int INDEX_NONE = 0;

    /**
     * Turns a failed response body into a row message. Errors flagged as an expired token are not
     * shown here; a missing body or a failed read shows the default message.
     */
    public static void handleErrorResponse(InvoiceActivity activity, int index, ResponseBody response) {
        try {
            if (response != null) {
                // The IOException path covers a failure while reading the body.
                String json = response.string();
                com.lanvoza.model.domain.Error error = ErrorResponse.jsonToErrorResponse(activity.errorParser, json).getError();
                if (error == null || !error.isTokenExpired()) {
                    activity.showErrorMessage(index, error);
                }
                return;
            }
            activity.showErrorMessage(index, null);
        } catch (IOException e) {
            activity.showErrorMessage(index, null);
        }
    }

    /**
     * Records a successful save: it stores a returned non-empty id so later saves patch, stores
     * the text, moves the selection to this slot and sets the activity result.
     */
    public static void onInvoiceSaved(InvoiceActivity activity, int index, String value, Invoice invoice) {
        // Without an id in the response, any earlier saved id for this slot stays.
        if (invoice != null && invoice.getId() != null && !invoice.getId().isEmpty()) {
            activity.savedIds.put(index, invoice.getId());
        }

        activity.savedTexts.put(index, value);
        // The previous slot is deactivated first, which restores its saved text or clears it.
        if(index!=activity.selectedIndex){
            activity.updateSlotState(activity.selectedIndex, false);
        }
        activity.updateSlotState(index, true);
        activity.selectedIndex = index;
        activity.setInvoiceResult(index, value);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
