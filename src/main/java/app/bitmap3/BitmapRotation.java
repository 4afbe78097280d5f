/*
 * Rotates a bitmap by a whole number of degrees as a coroutine body. create copies the captured
 * angle and bitmap into a fresh instance bound to the given continuation, invoke builds one and
 * runs invokeSuspend at once, and invokeSuspend does the work without suspending.
 */
package app.bitmap3;

import Hf.CoroutineScope;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import ce.ResultKt;

import ge.Continuation;

import ie.SuspendLambda;

import kg.Logger;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BitmapRotation extends SuspendLambda implements Function2 {
    public final int $rotationDegrees;
    public final Bitmap $this_rotated;

    public BitmapRotation(int rotationDegrees, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.$rotationDegrees = rotationDegrees;
        this.$this_rotated = bitmap;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new BitmapRotation(this.$rotationDegrees, this.$this_rotated, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BitmapRotation) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Logger.INSTANCE.log("rotation degree is " + this.$rotationDegrees);
        Matrix matrix = new Matrix();
        matrix.postRotate((float) this.$rotationDegrees);
        Bitmap source = this.$this_rotated;
        // The result is sized to the rotated bounds, so a 100x50 source turned 90 degrees comes
        // back 50x100; filtering smooths angles that are not right angles.
        Bitmap dest = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        // The source is only released when a new bitmap was actually created.
        if (!source.equals(dest)) {
            source.recycle();
        }
        // Callers own the returned bitmap and must not touch the one they passed in, since it is
        // recycled whenever a different bitmap comes back.
        return dest;
    }
}
