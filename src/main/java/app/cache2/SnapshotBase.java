/*
 * Closeable base type whose subclasses supply a Body and a BufferedInput.
 */
package app.cache2;

import bytestream.BufferedInput;

import common.Body;

import java.io.Closeable;

public abstract class SnapshotBase implements Closeable {
    public abstract Body body();

    public abstract BufferedInput sink();
}
