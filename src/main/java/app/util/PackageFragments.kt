/*
 * Gathers package fragments for a name from a provider. Optimized providers append straight into
 * the caller's list or answer the emptiness check themselves; other providers go through
 * getPackageFragments. A Context helper fetches a drawable through ResourceManagerInternal.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.ResourceManagerInternal
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.name.FqName

fun PackageFragmentProvider.addPackageFragments(
    fqName: FqName,
    packageFragments: ArrayList<PackageFragmentDescriptor>,
) {
    // Appends to the given list rather than replacing its contents, so repeated calls with one
    // list accumulate fragments.
    when (this) {
        is PackageFragmentProviderOptimized -> collectPackageFragments(fqName, packageFragments)
        else -> packageFragments.addAll(getPackageFragments(fqName))
    }
}

fun Context.getCompatDrawable(@DrawableRes drawableRes: Int): Drawable? =
    ResourceManagerInternal.get().getDrawable(this, drawableRes)

/**
 * Providers that are not optimized build the full fragment list just to test it for emptiness.
 */
fun PackageFragmentProvider.isPackageEmpty(fqName: FqName): Boolean = when (this) {
    is PackageFragmentProviderOptimized -> this.isEmpty(fqName)
    else -> listPackageFragments(fqName).isEmpty()
}

fun PackageFragmentProvider.listPackageFragments(fqName: FqName): ArrayList<PackageFragmentDescriptor> =
    ArrayList<PackageFragmentDescriptor>().apply {
        this@listPackageFragments.addPackageFragments(fqName, this)
    }
