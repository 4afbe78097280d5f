/*
 * Supplies lazily computed module content by kind. Kind 0 gives the member scope of the members
 * package view, and kind 1 wraps the module in a content provider. Any other kind merges the
 * package fragment providers of every dependency module into one named composite provider.
 */
package reflect.builtins

import kotlin.jvm.internal.Lambda
import reflect.content.ModuleContentProvider
import reflect.descriptors.impl.CompositeProvider
import reflect.descriptors.impl.ModuleImpl
import reflect.descriptors.impl.PackageViewImpl

class ModuleContentSupplier(
    @JvmField val module: ModuleImpl,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> (module.getPackageView(BuiltinNames.membersPackage) as PackageViewImpl).memberScope
        1 -> ModuleContentProvider(module)

        else -> {
            // Dependencies must be set before this runs, otherwise an AssertionError is thrown.
            val dependencies = module.dependencies ?: throw AssertionError(
                "Dependencies of module ${module.name.value} were not set before querying module content"
            )
            module.checkDependencies()

            val modules = dependencies.modules as List<ModuleImpl>
            modules.contains(module)
            val providers = modules.map {
                // Any dependency module without a package fragment provider makes this throw.
                it.packageFragmentProvider!!
            }

            CompositeProvider("CompositeProvider@ModuleDescriptor for ${module.name}", providers)
        }
    }
}
