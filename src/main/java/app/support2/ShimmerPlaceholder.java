/*
 * Composable modifier transform that pairs the given modifier with a moving three-stop gradient.
 * It remembers a packed size state starting at zero and runs an endless 1500 ms tween whose range
 * comes from that size. The animated offset and the size set the gradient's start and end points.
 * The same state object is handed to a remembered Function1 that is chained after the gradient
 * modifier.
 */
package app.support2;

import app.animation.Offset;
import app.animation.ScooterTheme;

import app.collections.ArrayUtils;

import app.compose.Composer;
import app.compose.ComposerEmpty;
import app.compose.ComposerEmptySlot;
import app.compose.ComposerImpl;
import app.compose.MutableState;
import app.compose.Updater;

import app.core2.FloatPacker;

import app.function.ComposableContent;

import app.graphics.ColorHolder;
import app.graphics.PromotionPaymentViewModel;

import app.photo.StateSetterLambda;

import app.theme.ColorPalette;

import app.ui.Modifier;

import app.util.IntSize;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ShimmerPlaceholder implements ComposableContent {
    /**
     * Single shared instance, created in the static initializer.
     */
    public static final ShimmerPlaceholder instance;

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        Modifier modifier = (Modifier) p0;
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // This outer group is closed only after the two inner remember groups, keeping groups
        // balanced on every recomposition.
        composerImpl.startReplaceGroup(1275639735);
        composerImpl.startReplaceGroup(-1441315025);
        Object obj = composerImpl.rememberedValue();
        ComposerEmptySlot composerEmptySlot = ComposerEmpty.EMPTY;
        // The EMPTY sentinel means nothing was remembered yet, so the state is created once and
        // reused on later compositions.
        if (obj == composerEmptySlot) {
            obj = Updater.mutableStateOf(new IntSize(0L), ComposerEmptySlot.POLICY);
            composerImpl.updateRememberedValue(obj);
        }
        MutableState size$delegate = (MutableState) obj;
        composerImpl.endReplaceGroup(false);
        // The range runs from minus to plus twice the upper 32 bits of the packed size; an upper
        // value of 300 animates from -600 to 600, and a zero size keeps it at 0.
        ScooterTheme animateFloat = Offset.animateFloat(Offset.rememberInfiniteTransition(null, composerImpl, 1), (float) -2 * (int) (((IntSize) size$delegate.getValue()).packedValue >> 32), (float) 2 * (int) (((IntSize) size$delegate.getValue()).packedValue >> 32), Offset.infiniteRepeatable$default(Offset.tween$default(1500, 0, null, 6), null, 6), null, composerImpl, 4104, 8);
        ColorHolder[] colorStopsArray = {new ColorHolder(ColorPalette.neutralLight), new ColorHolder(ColorPalette.neutralPaleLight), new ColorHolder(ColorPalette.neutralLight)};
        List colorStops = ArrayUtils.asList(colorStopsArray);
        // The gradient runs from the animated x at y 0 to that x plus the upper 32 bits, at y
        // equal to the lower 32 bits; offset -100 with 300 and 40 gives (-100, 0) to (200, 40).
        long start = FloatPacker.pack(((Number) animateFloat.animatedOffset.getValue()).floatValue(), 0.0f);
        int packedValue = (int) (((IntSize) size$delegate.getValue()).packedValue >> 32);
        long end = FloatPacker.pack(((Number) animateFloat.animatedOffset.getValue()).floatValue() + (float) packedValue, (int) (((IntSize) size$delegate.getValue()).packedValue & 0xFFFFFFFFL));
        Modifier shimmeredModifier = androidx.compose.foundation.a_2.a(modifier, new PromotionPaymentViewModel(colorStops, start, end, 0));
        composerImpl.startReplaceGroup(-1441292672);
        Object rememberedValue = composerImpl.rememberedValue();
        // Remembered like the state, so the same Function1 object is passed on each recomposition.
        if (rememberedValue == composerEmptySlot) {
            rememberedValue = new StateSetterLambda(size$delegate, 6);
            composerImpl.updateRememberedValue(rememberedValue);
        }
        Function1 onSizeChanged = (Function1) rememberedValue;
        composerImpl.endReplaceGroup(false);

        Modifier finalModifier = androidx.compose.ui.layout.a_2.d(shimmeredModifier, onSizeChanged);

        composerImpl.endReplaceGroup(false);

        Modifier modifierCasted = (Modifier) finalModifier;
        return modifierCasted;
    }

    static {
        instance = new ShimmerPlaceholder();
    }
}
