/*
 * Stand-in for the card payment SDK (tech.velreto.tpdirect, renamed vendor code: not a registry
 * package; only part of it is in the tree). It never talks to the payment servers. Payments answer
 * "unpaid"/failed unless a test sets a result through the static fields marked "test hook".
 */
package tech.velreto.tpdirect.api;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import tech.velreto.tpdirect.callback.TPDFormUpdateListener;
import tech.velreto.tpdirect.model.TPDStatus;

/** The card entry form: card number, expiry (MM/YY) and CCV fields. */
public class TPDForm extends LinearLayout {
    public final EditText cardNumber;
    public final EditText expiry;
    public final EditText ccv;
    private TPDFormUpdateListener listener;
    private int errorColor;

    public TPDForm(Context context) {
        this(context, null);
    }

    public TPDForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cardNumber = field(context, "Card number");
        expiry = field(context, "MM/YY");
        ccv = field(context, "CCV");
    }

    private EditText field(Context context, String hint) {
        EditText e = new EditText(context);
        e.setHint(hint);
        e.setInputType(InputType.TYPE_CLASS_NUMBER);
        e.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void onTextChanged(CharSequence s, int a, int b, int c) { }
            @Override public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onFormUpdated(getStatus());
                }
            }
        });
        addView(e);
        return e;
    }

    public void setTextErrorColor(int color) {
        errorColor = color;
    }

    public int getTextErrorColor() {
        return errorColor;
    }

    public void setOnFormUpdateListener(TPDFormUpdateListener listener) {
        this.listener = listener;
    }

    /** Card number 13-19 digits (Luhn), expiry MMYY with a valid month, CCV 3-4 digits. */
    public TPDStatus getStatus() {
        return new TPDStatus(numberStatus(), expiryStatus(), ccvStatus());
    }

    /** The brand of the entered number, as the card's issuer network names it (by its leading digits). */
    String brand() {
        String d = digits(cardNumber);
        if (d.startsWith("4")) return "Visa";
        if (d.matches("(5[1-5]|2[2-7]).*")) return "Mastercard";
        if (d.startsWith("35")) return "JCB";
        if (d.matches("3[47].*")) return "American Express";
        if (d.startsWith("62")) return "UnionPay";
        return "";
    }

    String lastFour() {
        String d = digits(cardNumber);
        return d.length() >= 4 ? d.substring(d.length() - 4) : d;
    }

    private static String digits(EditText e) {
        return e.getText().toString().replaceAll("[^0-9]", "");
    }

    private int numberStatus() {
        String d = digits(cardNumber);
        if (d.isEmpty()) return TPDStatus.STATUS_EMPTY;
        if (d.length() < 13) return TPDStatus.STATUS_TYPING;
        if (d.length() > 19) return TPDStatus.STATUS_ERROR;
        int sum = 0;
        boolean dbl = false;
        for (int i = d.length() - 1; i >= 0; i--) {
            int n = d.charAt(i) - '0';
            if (dbl) { n *= 2; if (n > 9) n -= 9; }
            sum += n;
            dbl = !dbl;
        }
        return sum % 10 == 0 ? TPDStatus.STATUS_OK : TPDStatus.STATUS_ERROR;
    }

    private int expiryStatus() {
        String d = digits(expiry);
        if (d.isEmpty()) return TPDStatus.STATUS_EMPTY;
        if (d.length() < 4) return TPDStatus.STATUS_TYPING;
        int month = Integer.parseInt(d.substring(0, 2));
        return d.length() == 4 && month >= 1 && month <= 12 ? TPDStatus.STATUS_OK : TPDStatus.STATUS_ERROR;
    }

    private int ccvStatus() {
        String d = digits(ccv);
        if (d.isEmpty()) return TPDStatus.STATUS_EMPTY;
        if (d.length() < 3) return TPDStatus.STATUS_TYPING;
        return d.length() <= 4 ? TPDStatus.STATUS_OK : TPDStatus.STATUS_ERROR;
    }
}
