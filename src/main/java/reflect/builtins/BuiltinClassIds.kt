/*
 * Builds one insertion-ordered set of top-level class keys: one per numeric primitive type name in
 * the built-ins package, then three extra qualified names.
 */
package reflect.builtins

import reflect.names.ClassKey

object BuiltinClassIds {
    @JvmField
    val builtinClassIds: LinkedHashSet<ClassKey> =
        (PrimitiveType.NUMBER_TYPES.map { BuiltinNames.builtInsPackage.child(it.typeName) } +
            BuiltinTypeNames.firstExtraName.toQualifiedName() +
            BuiltinTypeNames.secondExtraName.toQualifiedName() +
            BuiltinTypeNames.thirdExtraName.toQualifiedName())
            .mapTo(LinkedHashSet()) { ClassKey.topLevel(it) }
}
