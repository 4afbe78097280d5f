/*
 * Renders one list item holding the submit button for the given photo map. The button's action is
 * an ActionTask built from the map and onEvent. It is kept in the composer's slot, so the same
 * instance is reused across recompositions while neither input changes.
 */
package app.photo;

import app.history.ActionTask;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PhotoMapContent implements kotlin.jvm.functions.Function3 {
    public final Map photos;
    public final Function1 onEvent;

    public PhotoMapContent(Map map, Function1 function1) {
        this.photos = map;
        this.onEvent = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        i0.k itemScope = (i0.k) obj;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj2;
        // Content runs unless obj3 masked with 17 equals 16 and the composer's z() check holds; in
        // that case P() is called instead.
        if ((((Number) obj3).intValue() & 17) != 16 || !((androidx.compose.runtime.ComposerImpl) composer).z()) {
            ((androidx.compose.runtime.ComposerImpl) composer).V(-301709995);
            boolean changed = ((androidx.compose.runtime.ComposerImpl) composer).i(this.photos) | ((androidx.compose.runtime.ComposerImpl) composer).g(this.onEvent);
            Map map = this.photos;
            Function1 function1 = this.onEvent;
            Object cached = ((androidx.compose.runtime.ComposerImpl) composer).K();
            // A new ActionTask is made and stored with f0 when i or g reports a change, or when
            // the slot still holds the Composer.Companion.a marker, as on first composition.
            if (changed || cached == androidx.compose.runtime.Composer.Companion.a) {
                cached = new ActionTask(22, map, function1);
                ((androidx.compose.runtime.ComposerImpl) composer).f0(cached);
            }
            ((androidx.compose.runtime.ComposerImpl) composer).r(false);
            ReturnTourComposablesKt.SubmitButton((Function0) cached, composer, 0);
        } else {
            ((androidx.compose.runtime.ComposerImpl) composer).P();
        }
        return Unit.INSTANCE;
    }
}
