/*
 * A ViewModelProvider.Factory whose create path is chosen by kind. Kind 0 reads payload as an
 * array of ViewModelInitializer, and kind 1 reads it as a ComponentHolder and builds Hilt view
 * models. Any other kind reads it as a HostActivity and returns a HiltViewModelBuilder. In kind 1,
 * each create call stores a fresh SavedStateHandle on the shared holder before the component is
 * assembled from it. Whatever a branch produces is cast to T at the end.
 */
package viewmodel

import activity.HostActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import collect.MapBuilder
import coroutines.DismissDialogCoroutine
import app.di.AppComponent
import app.di.ScooterAppComponent
import app.di.ServiceComponent
import entrypoints.AppContextHelper
import entrypoints.EntryPoints
import hiltsupport.ClosingHolder
import hiltsupport.ViewModelEntryPoint
import hiltsupport.ViewModelKey
import holders.ComponentHolder
import initializer.DefaultInitializer
import inject.Provider
import app.paging.DialogClickListener
import util.SizeChecks
import viewmodelbuilder.ApplicationEntryPoint
import viewmodelbuilder.HiltViewModelBuilder
import java.io.Closeable

class ViewModelFactory(
        val payload: Any?,
        val kind: Int,
) : ViewModelProvider.Factory {

    /**
     * Initializers alone select the kind 0 path.
     */
    constructor(
            initializers: Array<out ViewModelInitializer<*>>,
    ) : this(initializers, 0)

    @Suppress("DEPRECATION")
    override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: MutableCreationExtras,
    ): T = when (kind) {
        // The first initializer whose modelClass equals the requested KClass only gates creation.
        // The instance itself comes from DefaultInitializer.INSTANCE invoked with the extras.
        // requireNotNull throws IllegalArgumentException when no initializer matches or that call
        // yields null.
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val initializers = payload as Array<out ViewModelInitializer<*>>
            val key = modelClass.kotlin
            val viewModel = initializers
                    .firstOrNull { it.modelClass == key }
                    ?.let { DefaultInitializer.INSTANCE.invoke(extras) as ViewModel? }
            requireNotNull(viewModel) {
                "No initializer set for given class ${key.qualifiedName}"
            }
        }
        1 -> {
            // Registered on the new view model below, so it is closed when the model is cleared.
            val closeable = ClosingHolder()
            val holder = payload as ComponentHolder
            // Must run before the component is built, because ScooterAppComponent is constructed
            // from holder.savedState; each call replaces the handle left by the previous one.
            holder.savedState = extras.createSavedStateHandle()
            val component = ScooterAppComponent(
                    holder.appComponent as AppComponent,
                    holder.serviceComponent as ServiceComponent,
                    holder.savedState as SavedStateHandle,
            )
            // The entry point exposes one Provider per view model class, gathered into the map
            // below.
            val entryPoint = EntryPoints.get(ViewModelEntryPoint::class.java, component) as ScooterAppComponent

            // Providers of the @HiltViewModel classes, keyed by class name
            SizeChecks.checkNonnegative(45, "expectedSize")
            // The capacity of 45 equals the number of puts that follow.
            val builder = MapBuilder(45)
            builder.put("sa.r", entryPoint.saRProvider)
            builder.put("ua.n", entryPoint.uaNProvider)
            builder.put("Ob.d", entryPoint.obDProvider)
            builder.put("wa.p", entryPoint.waPProvider)
            builder.put("wa.D", entryPoint.waDProvider)
            builder.put("ra.p", entryPoint.raPProvider)
            builder.put("Tb.i", entryPoint.tbIProvider)
            builder.put("ta.k", entryPoint.taKProvider)
            builder.put("Wa.t", entryPoint.waTProvider)
            builder.put("Ma.m0", entryPoint.maM0Provider)
            builder.put("Da.f0", entryPoint.daF0Provider)
            builder.put("Ub.n", entryPoint.ubNProvider)
            builder.put("Wb.W", entryPoint.wbWProvider)
            builder.put("Pa.p", entryPoint.paPProvider)
            builder.put("xa.l", entryPoint.xaLProvider)
            builder.put("Xa.i0", entryPoint.xaI0Provider)
            builder.put("Gb.q", entryPoint.gbQProvider)
            builder.put("Nb.r", entryPoint.nbRProvider)
            builder.put("Vb.p", entryPoint.vbPProvider)
            builder.put("Mb.X", entryPoint.mbXProvider)
            builder.put("Pb.f0", entryPoint.pbF0Provider)
            builder.put("Pb.t0", entryPoint.pbT0Provider)
            builder.put("Qb.q", entryPoint.qbQProvider)
            builder.put("Sb.i", entryPoint.sbIProvider)
            builder.put("ab.t", entryPoint.abTProvider)
            builder.put("ab.G", entryPoint.abGProvider)
            builder.put("Za.P", entryPoint.zaPProvider)
            builder.put("Za.W", entryPoint.zaWProvider)
            builder.put("Za.m0", entryPoint.zaM0Provider)
            builder.put("Ka.G", entryPoint.kaGProvider)
            builder.put("Mb.Y0", entryPoint.mbY0Provider)
            builder.put("ac.B", entryPoint.acBProvider)
            builder.put("dc.p", entryPoint.dcPProvider)
            builder.put("dc.J", entryPoint.dcJProvider)
            builder.put("dc.d0", entryPoint.dcD0Provider)
            builder.put("Aa.x", entryPoint.aaXProvider)
            builder.put("va.s", entryPoint.vaSProvider)
            builder.put("qa.i", entryPoint.qaIProvider)
            builder.put("za.j", entryPoint.zaJProvider)
            builder.put("ya.t", entryPoint.yaTProvider)
            builder.put("fc.v", entryPoint.fcVProvider)
            builder.put("Qb.y", entryPoint.qbYProvider)
            builder.put("Qc.F", entryPoint.qcFProvider)
            builder.put("Rc.A", entryPoint.rcAProvider)
            builder.put("Pc.r0", entryPoint.pcR0Provider)

            // The lookup uses the Java class name, so a class named "Tb.i" gets tbIProvider; any
            // other name yields null.
            val hiltResult = builder.build()[modelClass.name] as Provider<*>?

            val assistedCreation = extras.get(ViewModelKey.CREATION_CALLBACK) as ((Any?) -> Any?)?
            EntryPoints.get(ViewModelEntryPoint::class.java, component)
            // The assisted factory is looked up by Class, separately from the provider map.
            val assistedFactory = DismissDialogCoroutine.assistedFactories[modelClass]
            var result: T? = null
            // The outcomes are as follows. With no assisted factory, a creation callback or a
            // missing provider throws IllegalStateException. With an assisted factory, a provider
            // throws AssertionError and a missing callback throws IllegalStateException. Every
            // other combination builds the model.
            if (assistedFactory == null) {
                if (assistedCreation != null) {
                    error("Found creation callback but class ${modelClass.name} does not have an assisted factory specified in @HiltViewModel.")
                }
                checkNotNull(hiltResult) {
                    "Expected the @HiltViewModel-annotated class ${modelClass.name} to be available in " +
                            "the multi-binding of @HiltViewModelMap but none was found."
                }
                // A normal binding: the provider supplies the instance, cast unchecked to T.
                result = hiltResult.get() as T
            } else {
                if (hiltResult != null) {
                    throw AssertionError("Found the @HiltViewModel-annotated class ${modelClass.name} in both the multi-bindings " +
                            "of @HiltViewModelMap and @HiltViewModelAssistedMap.")
                }
                if (assistedCreation == null) {
                    error("Found @HiltViewModel-annotated class ${modelClass.name} using @AssistedInject but " +
                            "no creation callback was provided in CreationExtras.")
                }
                // The callback receives the assisted factory and its return value is cast
                // unchecked to T.
                result = assistedCreation.invoke(assistedFactory) as T
            }
            // Ties the ClosingHolder's lifetime to the view model through ViewModel.addCloseable,
            // which closes it when the model is cleared.
            result.addCloseable(Closeable(closeable::close))
            result
        }
        else -> {
            // The extras ride along on the listener that the builder receives.
            val listener = DialogClickListener(7, false).apply { this.extras = extras }
            // The application component is resolved through ApplicationEntryPoint on the
            // activity's application context; the builder itself is returned, cast to T.
            HiltViewModelBuilder(
                    ServiceComponent(
                            (EntryPoints.get(
                                    ApplicationEntryPoint::class.java,
                                    AppContextHelper.get(
                                            (payload as HostActivity).applicationContext,
                                    ),
                            ) as AppComponent).appComponent,
                    ),
                    listener,
            )
        }
    } as T
}
