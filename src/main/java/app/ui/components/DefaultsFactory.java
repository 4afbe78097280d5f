/*
 * Zero-argument factory that builds one default value chosen by kind. The values include a
 * scrollbar style, a throttle gate, a transition set, a main-thread Handler, a coroutine scope and
 * a false state holder. Cases that call new build a fresh object on every invoke, so a caller that
 * needs one shared instance must keep the result itself. Kinds 5 through 25 produce Unit and build
 * nothing.
 */
package app.ui.components;

import android.os.Handler;
import android.os.Looper;

import app.compose.ComposerEmptySlot;
import app.compose.Updater;
import app.promotion.PromotionTab;
import app.support2.ThrottleGate;
import app.util.Flows;
import com.lanvoza.R;
import coroutines.CoroutineLauncher;
import coroutines.DispatcherHolder;
import dispatch.MainDispatcherHolder;
import graphics.ColorHolder;
import scheduling.DefaultScheduler;
import shapes.ShapeFactory;
import support.SharedDefaults;
import transition.BaseTransition;
import transition.BoundsTransition;
import transition.FadeTransition;
import transition.MotionPath;
import transition.TransitionGroup;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultsFactory implements Function0 {
    public final int kind;

    public DefaultsFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Style built from 16 and 8, corners rounded by 4, and black at 0.12 alpha.
                return new ScrollbarStyle(16, 8, ShapeFactory.roundedCorner(4), ColorHolder.withAlpha(0.12f, ColorHolder.black));
            case 1:
                return new SharedDefaults();
            case 2:
                // Boxes the current number of PromotionTab entries, so the result follows the
                // enum's size.
                return Integer.valueOf(PromotionTab.getEntries().size());
            case 3:
                // TimeUnit turns 10 seconds into 10000 milliseconds, narrowed to int for the gate.
                return new ThrottleGate((int) TimeUnit.SECONDS.toMillis(10L));
            case 4:
                // A bounds transition on the header guideline and a fade on the drawer are
                // collected in one TransitionGroup.
                TransitionGroup transitionGroup = new TransitionGroup();
                BoundsTransition guideline = new BoundsTransition();
                // Gives the bounds transition a two-int location buffer and a MotionPath before it
                // joins the group.
                guideline.tempLocation = new int[2];
                guideline.pathMotion = new MotionPath();
                guideline.targetIds.add(Integer.valueOf(R.id.guideTopHeader));
                BaseTransition placeholder = new FadeTransition();
                placeholder.targetIds.add(Integer.valueOf(R.id.layoutEpoxyDrawer));
                transitionGroup.addTransition(guideline);
                transitionGroup.addTransition(placeholder);
                // The exclusion list is read, extended and written back between beginUpdate and
                // endUpdate.
                transitionGroup.beginUpdate();
                // Add the notice button to the excluded ids once.
                ArrayList arrayList = transitionGroup.excludedIds;
                // A null list is replaced by a new one, so the exclusion also gets stored on a
                // group that has none yet.
                if (arrayList == null) {
                    arrayList = new ArrayList();
                }
                if (!arrayList.contains(Integer.valueOf(R.id.btnNotice))) {
                    arrayList.add(Integer.valueOf(R.id.btnNotice));
                }
                transitionGroup.excludedIds = arrayList;
                transitionGroup.endUpdate();
                return transitionGroup;
            // Kinds 5 through 25 all return Unit.INSTANCE with no side effects.
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                return Unit.INSTANCE;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                return Unit.INSTANCE;
            case 16:
                return Unit.INSTANCE;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return Unit.INSTANCE;
            case 19:
                return Unit.INSTANCE;
            case 20:
                return Unit.INSTANCE;
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                // A Handler bound to the main Looper, so posted work runs on the main thread.
                return new Handler(Looper.getMainLooper());
            case 27:
                return Flows.create(0, 7, null);
            case 28:
                DefaultScheduler defaultScheduler = DispatcherHolder.defaultDispatcher;
                // Coroutine scope on the main dispatcher held by MainDispatcherHolder.
                return CoroutineLauncher.scope(MainDispatcherHolder.main);
            default:
                // Any kind from 29 up, or a negative one, yields a mutable state starting at false
                // with the ComposerEmptySlot policy.
                return Updater.mutableStateOf(Boolean.FALSE, ComposerEmptySlot.policy);
        }
    }
}
