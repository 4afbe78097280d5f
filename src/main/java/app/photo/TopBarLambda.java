/*
 * Emits a top bar by calling AppBarKt.d with ToolbarComposables.titleLambda and a composable that
 * ComposableLambdaKt.c builds around FaqContentLambda(onBack, 17), so onBack reaches the bar only
 * through that lambda. When obj2 masked with 3 equals 2 and z() holds, P() is called instead.
 */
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !((androidx.compose.runtime.ComposerImpl) composer).z()) {
            androidx.compose.material3.AppBarKt.d(ToolbarComposables.titleLambda, null, androidx.compose.runtime.internal.ComposableLambdaKt.c(588038759, composer, new FaqContentLambda(this.onBack, 17)), null, 0.0f, null, null, composer, 390, 250);
        } else {
            ((androidx.compose.runtime.ComposerImpl) composer).P();
        }
        return Unit.INSTANCE;
    }
}
