/*
 * Lazily yields a qualified name in the built-ins package for a primitive type: kind 0 gives its
 * array type name, any other kind its own type name.
 */
package reflect.builtins

import kotlin.jvm.internal.Lambda
import reflect.names.QualifiedName

class PrimitiveTypeNameSupplier(
    @JvmField val primitiveType: PrimitiveType,
    @JvmField val kind: Int,
) : Lambda<QualifiedName>(0), () -> QualifiedName {

    override fun invoke(): QualifiedName = when (kind) {
        0 -> BuiltinNames.builtInsPackage.child(primitiveType.arrayTypeName)
        else -> BuiltinNames.builtInsPackage.child(primitiveType.typeName)
    }
}
