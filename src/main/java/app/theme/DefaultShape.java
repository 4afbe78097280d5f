package app.theme;

import app.balloon.LazyInitializer;

import app.compose.CompositionLocal;

public abstract class DefaultShape {

    /**
     * One shared local, created once on first class load.
     */
    public static final CompositionLocal defaultShape = new CompositionLocal(new LazyInitializer(5));

}
