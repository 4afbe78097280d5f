/*
 * Supplies one required intent extra of CalvaRiaActivity on demand: selector picks the key and the
 * expected type, and invoke either returns the value or throws IllegalArgumentException. Each case
 * reads the activity's intent at call time, so the value comes from whatever intent the activity
 * holds when invoke runs, not when the reader was built.
 */
package app.calvaria.ui;

import android.content.Intent;
import android.os.BaseBundle;

import com.lanvoza.landalio.car.calvaria.CalvaRiaActivity;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

/* Reads a required extra of the activity's intent, chosen by selector. */
public final class ExtraReader implements Function0 {
    /**
     * 0 selects arg_rent_id as a String, 1 selects arg_vehicle_id as a String, and any other value
     * selects arg_photo_list as an ArrayList.
     */
    public final int selector;
    public final CalvaRiaActivity activity;

    public ExtraReader(CalvaRiaActivity calvaRiaActivity, int i) {
        this.selector = i;
        this.activity = calvaRiaActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                Object obj;
                Intent intent = this.activity.getIntent();
                Object obj2 = null;
                BaseBundle extras;
                // A null intent or a null extras bundle is treated like an absent key and ends in
                // the exception below.
                if (intent == null || (extras = intent.getExtras()) == null) {
                    obj = null;
                } else {
                    obj = extras.get("arg_rent_id");
                }
                // A value of the wrong type is discarded, so an Integer stored under arg_rent_id
                // leaves obj2 null and throws just as a missing key would.
                if (obj instanceof String) {
                    obj2 = obj;
                }
                if (obj2 != null) {
                    return obj2;
                }
                throw new IllegalArgumentException("CalvaRiaActivity the bundle key = arg_rent_id is null".toString());
            }
            case 1: {
                Object obj;
                Intent intent = this.activity.getIntent();
                Object obj2 = null;
                BaseBundle extras;
                if (intent == null || (extras = intent.getExtras()) == null) {
                    obj = null;
                } else {
                    obj = extras.get("arg_vehicle_id");
                }
                if (obj instanceof String) {
                    obj2 = obj;
                }
                if (obj2 != null) {
                    return obj2;
                }
                throw new IllegalArgumentException("CalvaRiaActivity the bundle key = arg_vehicle_id is null".toString());
            }
            default: {
                Object obj;
                Intent intent = this.activity.getIntent();
                Object obj2 = null;
                BaseBundle extras;
                if (intent == null || (extras = intent.getExtras()) == null) {
                    obj = null;
                } else {
                    obj = extras.get("arg_photo_list");
                }
                // Only the ArrayList type is checked; the type of its elements is not.
                if (obj instanceof ArrayList) {
                    obj2 = obj;
                }
                if (obj2 != null) {
                    return obj2;
                }
                throw new IllegalArgumentException("CalvaRiaActivity the bundle key = arg_photo_list is null".toString());
            }
        }
    }
}
