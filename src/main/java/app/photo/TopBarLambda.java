package app.photo;

import app.faq.FaqContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopBarLambda implements Function2 {
    public final Function0 onBack;

    public TopBarLambda(Function0 function0) {
        this.onBack = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        B0.m_2 composer = (B0.m_2) obj;
        // Drawing is skipped only when the low two flag bits equal 2 and z() is true. The back
        // action is wrapped as FaqContentLambda case 17.
        if ((((Number) obj2).intValue() & 3) != 2 || !((B0.t_2) composer).z()) {
            x0.w_2.d(ToolbarComposables.titleLambda, null, J0.c_2.c(588038759, composer, new FaqContentLambda(this.onBack, 17)), null, 0.0f, null, null, composer, 390, 250);
        } else {
            ((B0.t_2) composer).P();
        }
        return Unit.a;
    }
}
