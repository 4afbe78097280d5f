/*
 * Extension helpers on LookupKind check the types of a lookup's source and scope owner, skipping
 * IMPORT lookups, and a composable resolves a dimension id through DimensionResolver with the
 * current Context.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.cache.DimensionResolver
import descriptors.PackageDescriptor
import descriptors.ScopeOwner
import impl.PackageFragmentDescriptor
import lookups.LookupKind
import lookups.LookupLocation
import lookups.LookupSource
import names.SimpleName

fun LookupKind.recordLookup(from: LookupSource, scopeOwner: ScopeOwner, name: SimpleName) {
    if (this == LookupKind.IMPORT) return
    // Throws ClassCastException if from is not a LookupLocation, but only for non-IMPORT kinds.
    from as LookupLocation
    from.location
}

fun LookupKind.recordPackageLookup(from: LookupSource, scopeOwner: PackageDescriptor, name: SimpleName) {
    // This cast runs before the IMPORT check, so a non-fragment owner fails for every kind.
    scopeOwner as PackageFragmentDescriptor
    scopeOwner.fqName.asString()
    name.asString()
    if (this == LookupKind.IMPORT) return
    from as LookupLocation
    from.location
}

@Composable
fun getDimensionFromContext(id: Int): Long {
    val context = LocalContext.current
    return DimensionResolver.INSTANCE.resolve(context, id)
}
