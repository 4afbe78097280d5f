/*
 * Serves two roles. As an OnFailureListener it logs a fixed error through MobileVisionBase.logger.
 * As a ComponentFactory it builds a new listener from a ComponentContainer, asking for the set
 * registered under SelectionUtilsKt and returning the listener only when that set is empty.
 */
package app.mlkit.internal;

import app.compose.StringFormatter;

import app.dispatch2.ComponentFactory;

import app.share.ComponentContainer;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class ModelPreloadErrorListener implements OnFailureListener, ComponentFactory {
    public static final ModelPreloadErrorListener defaultInstance = new ModelPreloadErrorListener();
    public static final ModelPreloadErrorListener fallbackInstance = new ModelPreloadErrorListener();

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception e) {
        MobileVisionBase.logger.logError("Error preloading model resource");
    }

    @Override // app.dispatch2.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        // With an empty set the iterator has no entry, so create returns a fresh listener.
        Set registrations = componentContainer.setOf(SelectionUtilsKt.class);
        ModelPreloadErrorListener listener = new ModelPreloadErrorListener();
        new HashMap();
        new HashMap();
        Iterator iterator = registrations.iterator();
        // Any registered entry is rejected.
        if (iterator.hasNext()) {
            throw StringFormatter.unexpectedEntry(iterator);
        }
        return listener;
    }
}
