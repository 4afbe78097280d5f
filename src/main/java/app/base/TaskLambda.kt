/*
 * Packs many zero-argument function bodies into one Function0 whose invoke switches on kind and
 * casts the two captured values, first and second, to whatever that branch needs. Most branches
 * pick a ViewModelProvider factory from a lazily resolved ViewModelStoreOwner, falling back to a
 * captured fragment or owner. Other branches build type-system descriptors, pass errors or events
 * to callbacks, walk a packed slot table, cycle a counter, or compute a DataStore preferences
 * file. The object keeps no state between calls beyond what the captured objects hold. Each call
 * casts afresh, so a kind paired with the wrong captures fails with ClassCastException only when
 * invoke runs.
 */
package app.base

import android.content.Context
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import annotationcalls.AnnotationEntryFormatter
import annotationmodel.AnnotatedNode
import app.callbacks3.RequestCallbacks
import app.compose.ComposerImpl
import app.compose.MovableContentReference
import app.compose.RequestLabel
import app.compose.StringFormatter
import builtins.BuiltInsCustomizer
import builtins.CloneableDescriptorFactory
import builtins.CloneableScope
import builtins.JavaBuiltIns
import collections.CollectionUtils
import collections.EmptySetHolder
import collections.ListUtils
import com.lanvoza.authentication.splash.SplashScreenFragment
import com.lanvoza.camera.registration.IdentityCameraFragment
import com.lanvoza.camera.registration.IdentityCameraIdCardBackFragment
import com.lanvoza.camera.registration.IdentityCameraIdCardFrontFragment
import com.lanvoza.camera.registration.IdentityCameraLicenseBackFragment
import com.lanvoza.camera.registration.IdentityCameraLicenseFrontFragment
import com.lanvoza.camera.registration.IdentityCameraSelfieFragment
import com.lanvoza.registercreditcard.RegisterCreditCardFragment
import constraints.ConstraintController
import constraints.ConstraintListener
import datastore.PreferenceStoreDelegate
import descriptorimpl.AliasConstructorDescriptor
import descriptorimpl.ClassNodeImpl
import descriptorimpl.ConstructorNode
import descriptorimpl.FunctionNode
import descriptorimpl.ReceiverParameterNode
import descriptors.ClassKind
import descriptors.ClassNode
import descriptors.DeclarationNode
import descriptors.Modality
import id.PopupNewsState
import java.io.File
import java.util.Collections
import javaclasses.LazyJavaClassNode
import javastructure.JavaTypeHolder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import lookup.ModuleClassLookup
import nodes.CallbackEvent
import nodes.CallbackNode
import notfound.MissingClasses
import org.json.JSONException
import resolver.ResolverContext
import resolver.TypeParameterResolver
import slots.DataBlockHolder
import storage.StorageManager
import types.Substitutor
import util.LazyValue

/**
 * Several small function bodies merged into one class; [kind] selects the body that runs.
 */
class TaskLambda(
	@JvmField val kind: Int,
	@JvmField val first: Any?,
	@JvmField val second: Any?
) : Lambda<Any?>(0), Function0<Any?> {

	/**
	 * Every branch returns from inside the when, either a computed value or Unit for side-effect
	 * branches; kinds not listed fall to the else branch.
	 */
	override fun invoke(): Any? {
		when (kind) {
			 1 -> {
				 // Builds text of the form @canonical.Name(entry, entry), joining the map entries
				 // between parentheses with ", " and formatting each through
				 // AnnotationEntryFormatter.
				 val builder = java.lang.StringBuilder()
				 builder.append('@')
				 builder.append((first as Class<*>).canonicalName)
				 ListUtils.joinTo(
						 (second as Map<*, *>).entries,
						 builder,
						 ", ",
						 "(",
						 ")",
						 AnnotationEntryFormatter.INSTANCE,
						 48
					  )
				 val str = builder.toString()
				 return str
			 }
			 2 -> {
				 // Replays the referenced movable content in the captured composer, passing the
				 // content together with the locals and parameter stored on the same reference.
				 val reference = second as MovableContentReference
				 val content = reference.content
				 (first as ComposerImpl).invokeMovableContentLambda(content, reference.locals, reference.parameter, true)
				 val unit = Unit
				 return unit
			 }
			 3 -> {
				 val block = first as DataBlockHolder
				 val slots = block.elements
				 val bits = block.metadata
				 // The last metadata word is left out of the loop range: with three words, length
				 // is 1 and groups 0 and 1 are visited, while a single-word array gives a negative
				 // length and no slot is visited.
				 val length = bits.size - 2
				 // Each long holds eight control bytes; a byte below 0x80 marks an occupied slot.
				 if (length >= 0) {
					 var group = 0
					 while (true) {
						 var word = bits[group]
						 // Groups for which the mask test equals the constant are skipped whole,
						 // without reading any of their bytes.
						 if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
							 // count is 8 for every group before the final one and 7 for the final
							 // one: with length 1, group 0 gives (0 - 1).inv() = 0 and a shift of
							 // 0, while group 1 gives 0.inv() = -1 and an unsigned shift of 1.
							 val count = 8 - ((group - length).inv() ushr 31)
							 for (slot in 0 until count) {
								 if ((word and 0xffL) < 128L) {
									 // The slot index is group times eight plus the byte position,
									 // so byte 2 of group 1 maps to element 10.
									 val value = slots[(group shl 3) + slot]
									 (second as RequestLabel).record(value)
								 }
								 // Shifting brings the next control byte into the low eight bits
								 // that the test above reads.
								 word = word shr 8
							 }
							 // A partial count means the final group was just read, so the walk
							 // ends here.
							 if (count != 8) {
								 break
							 }
						 }
						 // Reached when the final group is skipped by the mask test, since the
						 // count check above does not run in that case.
						 if (group == length) break
						 group++
					 }
				 }
				 val unit = Unit
				 return unit
			 }
			 4 -> {
				 val dataStoreConfig = second as PreferenceStoreDelegate
				 val context = first as Context
				 // Uses the application context's files directory; a delegate named settings
				 // yields datastore/settings.preferences_pb under it.
				 val fileName = dataStoreConfig.name + ".preferences_pb"
				 val file = File(
						 context.applicationContext.filesDir,
						 StringFormatter.concat("datastore/", fileName)
					  )
				 return file
			 }
			 0 -> {
				 // Reading the lazy value resolves the owner now. If that owner supplies a default
				 // factory, it is used; otherwise the captured fragment's own default factory is
				 // returned. Kinds 5 to 10, 15, 19, 20, 23, 25 to 27 and the else branch repeat
				 // this with other fallback owners.
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as SplashScreenFragment).defaultViewModelProviderFactory
			 }
			 5 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as IdentityCameraFragment).defaultViewModelProviderFactory
			 }
			 6 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as IdentityCameraIdCardBackFragment).defaultViewModelProviderFactory
			 }
			 7 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as IdentityCameraIdCardFrontFragment).defaultViewModelProviderFactory
			 }
			 8 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as IdentityCameraLicenseBackFragment).defaultViewModelProviderFactory
			 }
			 9 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as IdentityCameraLicenseFrontFragment).defaultViewModelProviderFactory
			 }
			 10 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as IdentityCameraSelfieFragment).defaultViewModelProviderFactory
			 }
			 11 -> {
				 val factory = first as CloneableDescriptorFactory
				 val module = factory.module
				 val container = factory.containerProvider.invoke(module) as DeclarationNode
				 // The built interface gets Any from the module's built-ins as its only supertype.
				 val supertypes = Collections.singletonList(module.builtIns.anyType())
				 val storageManager = second as StorageManager
				 // Creates an abstract interface named by cloneableName inside the container that
				 // the factory's provider returns for the module.
				 val cloneable = ClassNodeImpl(
						 container,
						 CloneableDescriptorFactory.cloneableName,
						 Modality.ABSTRACT,
						 ClassKind.INTERFACE,
						 supertypes,
						 storageManager
					  )
				 // Initialization runs before the descriptor is returned. It attaches a
				 // CloneableScope bound to the same storage manager and descriptor, along with
				 // EmptySetHolder.INSTANCE and null.
				 cloneable.initialize(CloneableScope(storageManager, cloneable), EmptySetHolder.INSTANCE, null)
				 return cloneable
			 }
			 12 -> {
				 val builtIns = first as JavaBuiltIns
				 val module = builtIns.builtInsModule()
				 // Settings are supplied as a ReceiverLambda over the same built-ins object.
				 val settingsComputation = ReceiverLambda(builtIns, 16)
				 val storageManager = second as StorageManager
				 return BuiltInsCustomizer(module, storageManager, settingsComputation)
			 }
			 13 -> {
				 val customizer = first as BuiltInsCustomizer
				 val ownerModule = customizer.settings().ownerModule
				 val cloneableClassId = CloneableDescriptorFactory.cloneableClassId
				 val module = customizer.settings().ownerModule
				 val storageManager = second as StorageManager
				 // Looks up the Cloneable class id from the owner module, passing a MissingClasses
				 // built from the storage manager and the same module, and returns the found
				 // class's default type.
				 return ModuleClassLookup.findClassAcrossDependencies(
						 ownerModule,
						 cloneableClassId,
						 MissingClasses(storageManager, module)
					  ).defaultType()
			 }
			 14 -> {
				 val descriptor = first as LazyJavaClassNode
				 val context = descriptor.context
				 val components = context.components as ResolverContext
				 // Rebuilds the class descriptor over a fresh copy of the resolver components.
				 val copiedComponents = ResolverContext(
						 components.storageManager,
						 components.finder,
						 components.kotlinClassFinder,
						 components.deserializedDescriptorResolver,
						 components.signaturePropagator,
						 components.errorReporter,
						 components.javaPropertyInitializerEvaluator,
						 components.samConversionResolver,
						 components.sourceElementFactory,
						 components.moduleClassResolver,
						 components.packagePartProvider,
						 components.supertypeLoopChecker,
						 components.lookupTracker,
						 components.module,
						 components.reflectionTypes,
						 components.annotationTypeQualifierResolver,
						 components.signatureEnhancement,
						 components.javaClassesTracker,
						 components.settings,
						 components.kotlinTypeChecker,
						 components.javaTypeEnhancementState,
						 components.javaModuleResolver
					  )
				 // The new context keeps the original type resolver and default qualifiers; only
				 // the components object is a new instance.
				 val defaultQualifiers = context.defaultQualifiers
				 val typeResolver = context.typeResolver as TypeParameterResolver
				 val newContext = PopupNewsState(
						 copiedComponents,
						 typeResolver,
						 defaultQualifiers as LazyValue<*>
					  )
				 val containing = descriptor.containingDeclaration()
				 val additionalSupertype = second as ClassNode
				 // The result reuses the captured descriptor's Java class and containing
				 // declaration, and adds second as an extra supertype.
				 return LazyJavaClassNode(newContext, containing, descriptor.jClass, additionalSupertype)
			 }
			 15 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
			 }
			 16 -> {
				 val counter = first as ParcelableSnapshotMutableIntState
				 // Advances the index cyclically: with an array of size 3 the values run 0, 1, 2,
				 // 0, and an empty array makes the remainder throw ArithmeticException.
				 counter.intValue = (counter.intValue + 1) % (second as Array<*>).size
				 val unit = Unit
				 return unit
			 }
			 17 -> {
				 val tracker = (first as ConstraintController).tracker
				 val listener = second as ConstraintListener
				 // The lock guards the listener list. Tracking stops only when this call removed
				 // the listener and left the list empty, so removing an absent listener never
				 // stops tracking.
				 synchronized(tracker.lock) {
					 if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
						 tracker.stopTracking()
					 }
				 }
				 val unit = Unit
				 return unit
			 }
			 18 -> {
				 val original = first as AliasConstructorDescriptor
				 val storageManager = original.storageManager
				 val underlying = second as ConstructorNode
				 val annotations = (underlying as AnnotatedNode).annotations
				 val function = second as FunctionNode
				 val kind = function.kind()
				 val typeAlias = original.typeAlias
				 val source = typeAlias.source()
				 // The new alias constructor copies the original's storage manager and alias, and
				 // takes annotations and kind from the underlying constructor, which second
				 // supplies as both ConstructorNode and FunctionNode.
				 val classDescriptor = AliasConstructorDescriptor(
						 storageManager,
						 original.typeAlias,
						 underlying,
						 original,
						 annotations,
						 kind,
						 source
					  )
				 // Without an underlying class there is nothing to substitute against.
				 val substitutor = if (typeAlias.classDescriptor() == null) {
					 null
				 } else {
					 Substitutor.create(typeAlias.expandedType())
				 }
				 // Null is returned when the alias has no class descriptor or no substitutor is
				 // created, and the descriptor built above is then dropped.
				 if (substitutor == null) {
					 return null
				 }
				 val dispatchReceiver = function.dispatchReceiverParameter
				 val substitutedDispatchReceiver = dispatchReceiver?.substitute(substitutor)
				 val contextReceivers = function.contextReceiverParameters() as Iterable<*>
				 // The list is presized to the receivers' count when that is known, otherwise 10,
				 // and is then filled with each context receiver substituted in order.
				 val substitutedContextReceivers = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(contextReceivers, 10))
				 for (receiver in contextReceivers) {
					 substitutedContextReceivers.add((receiver as ReceiverParameterNode).substitute(substitutor))
				 }
				 val typeParameters = typeAlias.declaredTypeParameters()
				 val valueParameters = original.valueParameters()
				 // Throws if the original has no return type yet.
				 val returnType = original.returnType!!
				 // Type parameters come from the alias and value parameters from the original;
				 // modality is fixed at FINAL, and visibility is the alias's own.
				 classDescriptor.initialize(
						 null,
						 substitutedDispatchReceiver,
						 substitutedContextReceivers,
						 typeParameters,
						 valueParameters,
						 returnType,
						 Modality.FINAL,
						 typeAlias.visibility
					  )
				 return classDescriptor
			 }
			 19 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
			 }
			 20 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
			 }
			 21 -> {
				 val callbacks = first as RequestCallbacks
				 (callbacks.onError as (JSONException) -> Any?).invoke(second as JSONException)
				 val unit = Unit
				 return unit
			 }
			 22 -> {
				 val callbacksRef = first as Ref.ObjectRef<*>
				 ((callbacksRef.element as RequestCallbacks).onError as (Throwable) -> Any?).invoke(second as Throwable)
				 val unit = Unit
				 return unit
			 }
			 23 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
			 }
			 24 -> {
				 val context = first as PopupNewsState
				 val components = context.components as ResolverContext
				 // Maps the held Java type to the matching built-ins class of the resolver's
				 // module and returns that class's default type.
				 return components.module.builtIns.classFor((second as JavaTypeHolder).type).defaultType()
			 }
			 25 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as RegisterCreditCardFragment).defaultViewModelProviderFactory
			 }
			 26 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
			 }
			 27 -> {
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
			 }
			 28 -> {
				 val node = first as CallbackNode
				 // Delivers the captured event to the node's callback; any result is discarded and
				 // Unit is returned.
				 node.callback.invoke(second as CallbackEvent)
				 val unit = Unit
				 return unit
			 }
			 else -> {
				 // Any kind not matched above lands here and behaves like kind 15, casting first
				 // to HasDefaultViewModelProviderFactory for the fallback.
				 val value = (second as LazyValue<*>).value as ViewModelStoreOwner
				 return (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
					 ?: (first as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
			 }
		 }
	}
}
