/*
 * A static composition local with a LazyInitializer(5) default; a newly provided value recomposes
 * the whole subtree under its provider.
 */
package app.theme;

import app.balloon.LazyInitializer;

import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class DefaultShape {

    public static final ProvidableCompositionLocal defaultShape = androidx.compose.runtime.CompositionLocalKt.staticCompositionLocalOf(new LazyInitializer(5));

}
