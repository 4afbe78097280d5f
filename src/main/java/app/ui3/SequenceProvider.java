/*
 * Base type whose subclasses each return a Kotlin Sequence from sequence().
 */
package app.ui3;

import kotlin.sequences.Sequence;

public abstract class SequenceProvider {
    public abstract Sequence sequence();
}
