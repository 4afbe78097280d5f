/*
 * Text watcher with two modes fixed by the constructor, doing all its work in onTextChanged. Mode
 * 0 shows the toolbar's clear button and hides its search icon while there is text, and reverses
 * that when the text is empty. Mode 1 serves a CountryCodePicker: once enough digits are typed, it
 * switches the picker to a country computed from a prefix of the normalised digits when that
 * country differs from the current one.
 */
package app.parkinglot;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import app.phone.PhoneNumberFormatter;

import com.hbb20.CCPCountry;
import com.hbb20.CountryCodePicker;
import com.lanvoza.view.widget.WeMoSearchToolbar;

public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    /**
     * Holds the clear-button View in mode 0, and in mode 1 the last text handled, null until the
     * first change.
     */
    public Object lastValue;
    public final ViewGroup host;

    private void onTextAfter(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onTextBefore(int i, int i2, int i3, CharSequence charSequence) {
    }

    private void onEditableChanged(Editable editable) {
    }

    private void onEditableUpdated(Editable editable) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                WeMoSearchToolbar toolbar = (WeMoSearchToolbar) this.host;
                View clearButton = (View) this.lastValue;
                // Typing the first character shows the clear button and hides the search icon;
                // deleting the last one restores the icon.
                if (charSequence.length() > 0) {
                    clearButton.setVisibility(0);
                    toolbar.getSearchImageView().setVisibility(8);
                    return;
                }
                clearButton.setVisibility(8);
                toolbar.getSearchImageView().setVisibility(0);
                return;
            default:
                CountryCodePicker countryCodePicker = (CountryCodePicker) this.host;
                CCPCountry currentCountry = CountryCodePicker.a(countryCodePicker);
                if (currentCountry != null) {
                    String previousText = (String) this.lastValue;
                    // The same text as last time, or the picker flag being off, means no work;
                    // lastValue changes only inside this branch.
                    if ((previousText == null || !previousText.equals(charSequence.toString())) && countryCodePicker.n1) {
                        if (countryCodePicker.z1 != null) {
                            String number = countryCodePicker.getEditText_registeredCarrierNumber().getText().toString();
                            if (number.length() >= countryCodePicker.z1.b) {
                                // The prefix is cut from the normalised digits, and their length
                                // is checked again because the raw length test above does not
                                // bound it.
                                String digits = PhoneNumberFormatter.normalize(number);
                                int length = digits.length();
                                int areaCodeLength = countryCodePicker.z1.b;
                                if (length >= areaCodeLength) {
                                    String substring = digits.substring(0, areaCodeLength);
                                    if (!substring.equals(countryCodePicker.o1)) {
                                        CCPCountry country = countryCodePicker.z1.a(countryCodePicker.e, countryCodePicker.getLanguageToApply(), substring);
                                        // Only a different country triggers setSelectedCountry,
                                        // and the cursor end is captured on the picker before the
                                        // switch.
                                        if (!country.equals(currentCountry)) {
                                            countryCodePicker.q1 = true;
                                            countryCodePicker.p1 = Selection.getSelectionEnd(charSequence);
                                            countryCodePicker.setSelectedCountry(country);
                                        }
                                        countryCodePicker.o1 = substring;
                                    }
                                }
                            }
                        }
                        this.lastValue = charSequence.toString();
                    }
                }
                return;
        }
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Neither mode acts before or after a change; only onTextChanged does work.
        int currentMode = this.mode;
    }

    public final void afterTextChanged(Editable editable) {
        int currentMode = this.mode;
    }

    public SearchTextWatcher(View clearButton, WeMoSearchToolbar toolbar) {
        this.mode = 0;
        this.lastValue = clearButton;
        this.host = toolbar;
    }

    /**
     * lastValue starts null, so the first change always differs from it and is processed.
     */
    public SearchTextWatcher(CountryCodePicker countryCodePicker) {
        this.mode = 1;
        this.host = countryCodePicker;
        this.lastValue = null;
    }
}
