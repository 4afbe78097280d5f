package app.photo;

import app.history.ActionTask;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Submit item. Its action captures the photo map and onEvent.
 */
public final class PhotoMapContent implements pe.l_2 {
    public final Map photos;
    public final Function1 onEvent;

    public PhotoMapContent(Map map, Function1 function1) {
        this.photos = map;
        this.onEvent = function1;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        i0.k itemScope = (i0.k) obj;
        B0.m_2 composer = (B0.m_2) obj2;
        if ((((Number) obj3).intValue() & 17) != 16 || !((B0.t_2) composer).z()) {
            ((B0.t_2) composer).V(-301709995);
            // The map goes through i() and the callback through g(). A change in either, or an
            // empty slot, rebuilds the ActionTask; otherwise the cached one is reused.
            boolean changed = ((B0.t_2) composer).i(this.photos) | ((B0.t_2) composer).g(this.onEvent);
            Map map = this.photos;
            Function1 function1 = this.onEvent;
            Object cached = ((B0.t_2) composer).K();
            if (changed || cached == B0.l_2.a) {
                cached = new ActionTask(22, map, function1);
                ((B0.t_2) composer).f0(cached);
            }
            ((B0.t_2) composer).r(false);
            ReturnTourComposablesKt.SubmitButton((Function0) cached, composer, 0);
        } else {
            ((B0.t_2) composer).P();
        }
        return Unit.a;
    }
}
