/*
 * Does no work. invoke builds a fresh instance through create, and that instance's invokeSuspend
 * passes the incoming result to ce.o_2.b and then returns null. The Hf.G_2 argument is only cast.
 */
package app.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EmptyCoroutine extends ie.i_2 implements Function2 {
    @Override
    public final ge.a_2 create(Object obj, ge.a_2 continuation) {
        return new EmptyCoroutine(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptyCoroutine) create((Hf.G_2) obj, (ge.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        he.a_2 coroutineState = he.a_2.COROUTINE_SUSPENDED;
        ce.o_2.b(obj);
        return null;
    }

    /**
     * create always passes an arity of 2.
     */
    public EmptyCoroutine(int i, ge.a_2 continuation) {
        super(i, continuation);
    }
}
