/*
 * Composable body that draws an app bar through AppBarKt.d. The first argument is the empty
 * ErrorComposables.errorLambda, and two more lambdas are built on the spot from the stored content
 * callback and page state.
 */
package app.photo;

import app.callbacks2.PageState;
import app.faq.FaqContentLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhotoScreenScaffold implements Function2 {
    public final Function0 scaffoldContent;

    public final PageState pageState;

    public PhotoScreenScaffold(Function0 scaffoldContent, PageState pageState) {
        this.scaffoldContent = scaffoldContent;
        this.pageState = pageState;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        int changed = ((Number) p2).intValue();

        // Same skip test as in PhotoComposableSwitch: low mask bits equal to 2 with z() returning
        // true means only P() runs.
        if ((((changed & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
            ((androidx.compose.runtime.ComposerImpl) composer).P();
        } else {
            // The two ComposableLambdaKt.c calls use the fixed keys -2067217134 and -177721911.
            // They wrap a FaqContentLambda with code 21 and a ContentType with code 1, and new
            // wrapper objects are created on every invoke that does not skip.
            androidx.compose.material3.AppBarKt.d(ErrorComposables.errorLambda,
                    null,
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-2067217134, composer, new FaqContentLambda(scaffoldContent, 21)),
                    androidx.compose.runtime.internal.ComposableLambdaKt.c(-177721911, composer, new ContentType(pageState, 1)),
                    0.0F,
                    null,
                    null,
                    composer,
                    3462,
                    242);
        }

        return Unit.INSTANCE;
    }
}
