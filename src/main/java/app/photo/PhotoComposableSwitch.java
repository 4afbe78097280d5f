/*
 * Chooses one of sixteen small composable bodies by a fixed index: icons, text labels, three
 * preset action-button bars, a PhoneSettingsScreen call, and two bodies that draw nothing. The
 * other app.photo holder classes wrap the shared instances below in ComposableLambdaImpl fields,
 * so each index becomes one reusable piece of UI. Every branch casts the first argument to
 * Composer and the second to Number, then returns Unit.INSTANCE. Branches that build callbacks
 * create new objects only when the composer returns the Composer.Companion.a marker.
 */
package app.photo;

import app.analytics.AnalyticsBundles;
import app.ui.components.DefaultsFactory;
import app.util.DeviceIdProvider;
import app.util.DrawableResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhotoComposableSwitch implements Function2 {

    /**
     * Selects the branch in invoke. Indices 0 to 14 each have their own case. Any other value,
     * including 15, reaches the default navigation icon.
     */
    public final int index;
    /**
     * There is one shared instance for each index from 0 to 15, and the names do not always
     * describe the branch. toggleGroupA to C (0 to 2) draw the action-button presets. emptyBlockB
     * (14) draws nothing. navigationIconC (15) reaches the default case.
     */
    public static final PhotoComposableSwitch toggleGroupA = new PhotoComposableSwitch(0);
    public static final PhotoComposableSwitch toggleGroupB = new PhotoComposableSwitch(1);
    public static final PhotoComposableSwitch toggleGroupC = new PhotoComposableSwitch(2);
    public static final PhotoComposableSwitch checkIcon = new PhotoComposableSwitch(3);
    public static final PhotoComposableSwitch shutterIcon = new PhotoComposableSwitch(4);
    public static final PhotoComposableSwitch navigationButton = new PhotoComposableSwitch(5);
    public static final PhotoComposableSwitch emptyBlock = new PhotoComposableSwitch(6);
    public static final PhotoComposableSwitch navigationIcon = new PhotoComposableSwitch(7);
    public static final PhotoComposableSwitch appBarTitleA = new PhotoComposableSwitch(8);
    public static final PhotoComposableSwitch appBarTitleB = new PhotoComposableSwitch(9);
    public static final PhotoComposableSwitch appBarTitleC = new PhotoComposableSwitch(10);
    public static final PhotoComposableSwitch navigationIconB = new PhotoComposableSwitch(11);
    public static final PhotoComposableSwitch removePhotoIcon = new PhotoComposableSwitch(12);
    public static final PhotoComposableSwitch appBarTitleD = new PhotoComposableSwitch(13);
    public static final PhotoComposableSwitch emptyBlockB = new PhotoComposableSwitch(14);
    public static final PhotoComposableSwitch navigationIconC = new PhotoComposableSwitch(15);

    public PhotoComposableSwitch(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (this.index) {
            // This is the shutter icon. It matches case 3 except for the drawable id, the
            // description text and Color.c in place of Color.g.
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                // When the low two bits of the changed mask equal 2 and z() returns true, only P()
                // is called and nothing is drawn. A mask with low bits 0, 1 or 3 always draws.
                // Every case below repeats this test.
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    // SizeKt.k receives the base Modifier.Companion.a and the value 60. The
                    // resulting modifier goes to IconKt.a. Cases 3 and 4 are the only icons that
                    // build one.
                    androidx.compose.ui.Modifier m = androidx.compose.foundation.layout.SizeKt.k(androidx.compose.ui.Modifier.Companion.a, 60);
                    androidx.compose.material3.IconKt.a(DrawableResources.painterResource(2131231637, composer, 0), "Shutter", m, androidx.compose.ui.graphics.Color.c, composer, 3504, 0);
                }
                return Unit.INSTANCE;
            }
            // This is the check icon, built with the same size modifier and flags 3504 and 0 as
            // the shutter case.
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    androidx.compose.ui.Modifier m = androidx.compose.foundation.layout.SizeKt.k(androidx.compose.ui.Modifier.Companion.a, 60);
                    androidx.compose.material3.IconKt.a(DrawableResources.painterResource(2131231410, composer, 0), "Check", m, androidx.compose.ui.graphics.Color.g, composer, 3504, 0);
                }
                return Unit.INSTANCE;
            }
            // Creates one callback, a DefaultsFactory with code 20, and passes it as the last
            // argument of PhoneSettingsScreen, with 48 and 1 as leading ints and null as the
            // fourth argument.
            case 5: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).V(1831587021);
                    Object rememberedValue = ((androidx.compose.runtime.ComposerImpl) composer).K();
                    // K() is compared by identity with the Composer.Companion.a marker. Only on a
                    // match is a new DefaultsFactory created and passed to f0(). Any other value
                    // from K() is cast to Function0 as is, and throws ClassCastException if it is
                    // not one.
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(20);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;

                    ((androidx.compose.runtime.ComposerImpl) composer).r(false);
                    PhotoPickerUi.PhoneSettingsScreen(48, 1, (androidx.compose.runtime.ComposerImpl) composer, null, function0);
                }
                return Unit.INSTANCE;
            }
            // First preset bar. Four callbacks, DefaultsFactory codes 8 to 11, fill the retake,
            // delete, confirm and skip slots of ActionButtons in that order, following
            // PhotoButtonBar's field order.
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).V(-1215438134);
                    Object rememberedValue = ((androidx.compose.runtime.ComposerImpl) composer).K();
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(8);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;

                    // The second, third and fourth callbacks get their earlier value from
                    // AnalyticsBundles.configureAndGet, called with the composer, false and a
                    // per-slot key, rather than from K(). The same marker test decides whether a
                    // new DefaultsFactory is made.
                    rememberedValue = AnalyticsBundles.configureAndGet((androidx.compose.runtime.ComposerImpl) composer, false, -1215436886);
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(9);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function02 = (Function0) rememberedValue;

                    rememberedValue = AnalyticsBundles.configureAndGet((androidx.compose.runtime.ComposerImpl) composer, false, -1215435734);
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(10);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function03 = (Function0) rememberedValue;

                    rememberedValue = AnalyticsBundles.configureAndGet((androidx.compose.runtime.ComposerImpl) composer, false, -1215434550);
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(11);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function04 = (Function0) rememberedValue;

                    ((androidx.compose.runtime.ComposerImpl) composer).r(false);
                    // The flags follow PhotoButtonBar order: camera off, gallery on, retake on,
                    // delete on, confirm off, skip off. Retake is shown only in this preset.
                    // 920350134 is the changed mask, and all three presets use the same value.
                    PhotoPickerUi.ActionButtons(false, true, true, true, false, false, function0, function02, function03, function04, (androidx.compose.runtime.ComposerImpl) composer, 920350134);
                }
                return Unit.INSTANCE;
            }
            // Second preset bar, with the same callback pattern but DefaultsFactory codes 12 to
            // 15.
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).V(1799686508);
                    Object rememberedValue = ((androidx.compose.runtime.ComposerImpl) composer).K();
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(12);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;

                    rememberedValue = AnalyticsBundles.configureAndGet((androidx.compose.runtime.ComposerImpl) composer, false, 1799687756);
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(13);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function02 = (Function0) rememberedValue;

                    rememberedValue = AnalyticsBundles.configureAndGet((androidx.compose.runtime.ComposerImpl) composer, false, 1799688908);
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(14);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function03 = (Function0) rememberedValue;

                    rememberedValue = AnalyticsBundles.configureAndGet((androidx.compose.runtime.ComposerImpl) composer, false, 1799690092);
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(15);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function04 = (Function0) rememberedValue;

                    ((androidx.compose.runtime.ComposerImpl) composer).r(false);
                    // Camera on, gallery on, retake off, delete on, confirm on, skip off. Camera
                    // is shown only in this preset.
                    PhotoPickerUi.ActionButtons(true, true, false, true, true, false, function0, function02, function03, function04, (androidx.compose.runtime.ComposerImpl) composer, 920350134);
                }
                return Unit.INSTANCE;
            }
            // Third preset bar, with the same callback pattern but DefaultsFactory codes 16 to 19.
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    ((androidx.compose.runtime.ComposerImpl) composer).V(519843726);
                    Object rememberedValue = ((androidx.compose.runtime.ComposerImpl) composer).K();
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(16);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function0 = (Function0) rememberedValue;

                    rememberedValue = AnalyticsBundles.configureAndGet((androidx.compose.runtime.ComposerImpl) composer, false, 519844974);
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(17);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function02 = (Function0) rememberedValue;

                    rememberedValue = AnalyticsBundles.configureAndGet((androidx.compose.runtime.ComposerImpl) composer, false, 519846126);
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(18);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function03 = (Function0) rememberedValue;

                    rememberedValue = AnalyticsBundles.configureAndGet((androidx.compose.runtime.ComposerImpl) composer, false, 519847310);
                    if (rememberedValue == androidx.compose.runtime.Composer.Companion.a) {
                        rememberedValue = new DefaultsFactory(19);
                        ((androidx.compose.runtime.ComposerImpl) composer).f0(rememberedValue);
                    }
                    Function0 function04 = (Function0) rememberedValue;

                    ((androidx.compose.runtime.ComposerImpl) composer).r(false);
                    // Camera off, gallery on, retake off, delete on, confirm on, skip on. Skip is
                    // shown only in this preset.
                    PhotoPickerUi.ActionButtons(false, true, false, true, true, true, function0, function02, function03, function04, (androidx.compose.runtime.ComposerImpl) composer, 920350134);
                }
                return Unit.INSTANCE;
            }
            // This is a text label. The string for id 2131953240 comes from
            // DeviceIdProvider.getString2 and is drawn by TextKt.b with a TextAlign(3) argument.
            // Case 8 is the same call with id 2131953236.
            case 9: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    String string = DeviceIdProvider.getString2(composer, 2131953240);
                    // Every optional argument except TextAlign(3) is null or zero. The final mask
                    // 130558 differs from the 131070 used in cases 10 and 13 by 512, which is bit
                    // 9. Bit 9 lines up with the tenth argument, the only one that differs between
                    // the two calls.
                    androidx.compose.material3.TextKt.b(string, null, 0L, 0L, null, null, null, 0L, null, new androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    // This is the Remove Photo icon with Color.g. No size modifier is built here
                    // (null is passed), and the trailing flags are 3120 and 4 rather than 3504 and
                    // 0.
                    androidx.compose.material3.IconKt.a(DrawableResources.painterResource(2131231607, composer, 0), "Remove Photo", null, androidx.compose.ui.graphics.Color.g, composer, 3120, 4);
                }
                return Unit.INSTANCE;
            }
            case 7: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    // This is the navigation icon with a null modifier and 0L as the colour
                    // argument. Case 11 and the default branch make exactly the same call.
                    androidx.compose.material3.IconKt.a(DrawableResources.painterResource(2131231522, composer, 0), "Navigation Icon", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    androidx.compose.material3.IconKt.a(DrawableResources.painterResource(2131231522, composer, 0), "Navigation Icon", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    String string = DeviceIdProvider.getString2(composer, 2131953236);
                    androidx.compose.material3.TextKt.b(string, null, 0L, 0L, null, null, null, 0L, null, new androidx.compose.ui.text.style.TextAlign(3), 0L, 0, false, 0, 0, null, null, composer, 0, 0, 130558);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    String string = DeviceIdProvider.getString2(composer, 2131951848);
                    // Cases 10 and 13 are identical: string id 2131951848 drawn with no alignment
                    // argument, which is why the mask is 131070.
                    androidx.compose.material3.TextKt.b(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    String string = DeviceIdProvider.getString2(composer, 2131951848);
                    androidx.compose.material3.TextKt.b(string, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                // Draws nothing on either path. The skip test still runs, so P() is called when
                // the mask and z() allow it. Case 14 behaves the same way.
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                }
                return Unit.INSTANCE;
            }
            // Reached by index 15 and by any index outside 0 to 14, because the constructor
            // accepts any int.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o1;
                int i = ((Number) o2).intValue();
                if ((((i & 3) == 2) && ((androidx.compose.runtime.ComposerImpl) composer).z())) {
                    ((androidx.compose.runtime.ComposerImpl) composer).P();
                } else {
                    androidx.compose.material3.IconKt.a(DrawableResources.painterResource(2131231522, composer, 0), "Navigation Icon", null, 0L, composer, 48, 12);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
