/*
 * Describes the generic type SingleResult with caller-supplied type arguments and no owner, for
 * reflective code that needs a Type. getActualTypeArguments returns the stored array itself, so
 * changing that array changes this type.
 */
package net.melrolin;

import com.lanvoza.model.entity.SingleResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ParameterizedTypeImpl implements ParameterizedType {
    public final Type[] typeArguments;

    public ParameterizedTypeImpl(Type[] typeArguments) {
        this.typeArguments = typeArguments;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type[] getActualTypeArguments() {
        return this.typeArguments;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getOwnerType() {
        // Null owner means SingleResult is treated as top-level.
        return null;
    }

    @Override // java.lang.reflect.ParameterizedType
    public final Type getRawType() {
        return SingleResult.class;
    }
}
