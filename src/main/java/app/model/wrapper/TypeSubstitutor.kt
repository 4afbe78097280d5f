/*
 * Computes a lower and an upper approximation, as a TypePair, for a type that contains captured
 * types. approximateCapturedType recurses through flexible bounds and type arguments and turns
 * each captured projection into a pair of Nothing or Any? bounds. It collects one TypeArgumentPair
 * per argument for each side, then calls approximateWithProjections, which turns each pair back
 * into a projection and rebuilds the type with FlexibleTypes.replaceArguments. The remaining
 * helpers throw when a required value is null.
 */
package app.model.wrapper

import approximation.TypeArgumentPair
import approximation.TypePair
import builtins.TypeBuiltIns
import checker.TypeCheckers
import classifiers.TypeTests
import collections.CollectionUtils
import collections.ListUtils
import descriptors.BuiltInsAccess
import inference.CapturedConstructor
import parameters.TypeParameter
import types.FlexibleTypes
import types.KotlinTypes
import types.TypeMerger
import types.TypeModel
import declarations.TypeProjection
import types.TypeProjectionBase
import types.TypeSubstitutions
import types.Variance

abstract class TypeSubstitutor {
    companion object {
        @JvmStatic
        fun approximateWithProjections(type: TypeModel, projectionPairs: ArrayList<TypeArgumentPair>): TypeModel {
            type.arguments().size
            projectionPairs.size
            val projections = ArrayList<TypeProjectionBase>(CollectionUtils.sizeOrDefault(projectionPairs, 10))
            for (argumentPair in projectionPairs) {
                val lower = argumentPair.inType
                val upper = argumentPair.outType
                TypeCheckers.standard.equalTypes(lower, upper)
                val parameter = argumentPair.parameter

                val projection = when {
                    lower == upper -> TypeProjectionBase(lower)
                    parameter.variance() != Variance.IN_VARIANCE -> {
                        when {
                            TypeTests.isNothing(lower) && parameter.variance() != Variance.IN_VARIANCE -> {
                                val variance = if (Variance.OUT_VARIANCE == parameter.variance()) Variance.INVARIANT else Variance.OUT_VARIANCE
                                TypeProjectionBase(upper, variance)
                            }

                            TypeTests.isAnyType(upper) && upper.isMarkedNullable() -> {
                                val variance = if (Variance.IN_VARIANCE == parameter.variance()) Variance.INVARIANT else Variance.IN_VARIANCE
                                TypeProjectionBase(lower, variance)
                            }

                            else -> {
                                val variance = if (Variance.OUT_VARIANCE == parameter.variance()) Variance.INVARIANT else Variance.OUT_VARIANCE
                                TypeProjectionBase(upper, variance)
                            }
                        }
                    }

                    else -> TypeProjectionBase(lower)
                }
                projections.add(projection)
            }
            // Replaces the arguments in order, so projectionPairs must line up with the type's
            // parameters.
            return FlexibleTypes.replaceArguments(type, projections, null, 6)
        }
        @JvmStatic
        fun checkFieldSet(c: Class<*>, o: Any?) {
            o ?: throw IllegalStateException("${c.canonicalName} must be set")
        }

        // Returns the (lower, upper) bounds of a type with its captured types replaced.
        @JvmStatic
        fun approximateCapturedType(type: TypeModel): TypePair {
            // Each bound of a flexible type is approximated on its own. The result's lower side
            // merges the lower bound of the lower side's lower with the upper bound of the upper
            // side's lower, and the upper side is built the same way from both uppers.
            // inheritEnhancement then carries the original type's enhancement onto both results.
            if (FlexibleTypes.isFlexible(type)) {
                val lowerSide = approximateCapturedType(FlexibleTypes.lowerBound(type))
                val upperSide = approximateCapturedType(FlexibleTypes.upperBound(type))
                return TypePair(
                    FlexibleTypes.inheritEnhancement(TypeMerger.merge(FlexibleTypes.lowerBound(lowerSide.lower as TypeModel), FlexibleTypes.upperBound(upperSide.lower as TypeModel)), type),
                    FlexibleTypes.inheritEnhancement(TypeMerger.merge(FlexibleTypes.lowerBound(lowerSide.upper as TypeModel), FlexibleTypes.upperBound(upperSide.upper as TypeModel)), type)
                )
            }

            val descriptor = type.typeConstructor()
            // A captured in-projection yields (the projected type, Any?) and an out-projection
            // yields (Nothing, the projected type), with Nothing and the projected type both
            // taking the type's nullability. For example, a captured in String yields (String,
            // Any?).
            if (type.typeConstructor() is CapturedConstructor) {
                val capturedProjection = (descriptor as CapturedConstructor).projection()

                val projectionType = KotlinTypes.withNullability(capturedProjection.type(), type.isMarkedNullable())

                return when (capturedProjection.variance()) {
                    Variance.IN_VARIANCE -> TypePair(projectionType, TypeBuiltIns.builtInsOf(type).nullableAnyType())
                    Variance.OUT_VARIANCE -> TypePair(KotlinTypes.withNullability(TypeBuiltIns.builtInsOf(type).nothingType(), type.isMarkedNullable()), projectionType)
                    else -> throw AssertionError("Only nontrivial projections should have been captured, not: $capturedProjection")
                }
            }

            // Arguments are processed only when there are some and their count matches the
            // constructor's parameters. Otherwise the type is returned unchanged as both bounds.
            if (type.arguments().isNotEmpty() && type.arguments().size == descriptor.getParameters().size) {
                val lowerArguments = ArrayList<TypeArgumentPair>()
                val upperArguments = ArrayList<TypeArgumentPair>()

                for (item in ListUtils.zip(type.arguments(), descriptor.getParameters())) {
                    val pair = item as Pair<*, *>
                    val typeArgument = pair.first as TypeProjection
                    val typeParameter = pair.second as TypeParameter

                    val parameterVariance = typeParameter.variance()
                    // A star projection is treated as an out-projection.
                    val variance = if (typeArgument.isStarProjection()) {
                        Variance.OUT_VARIANCE
                    } else {
                        TypeSubstitutions.combineVariance(parameterVariance, typeArgument.variance())
                    }

                    // Each argument becomes an (in, out) interval: an invariant T gives (T, T), an
                    // in-projection gives (T, Any?), and an out-projection or a star gives
                    // (Nothing, T).
                    val argumentPair = when (variance) {
                        Variance.INVARIANT -> TypeArgumentPair(typeParameter, typeArgument.type(), typeArgument.type())
                        Variance.IN_VARIANCE -> TypeArgumentPair(typeParameter, typeArgument.type(), BuiltInsAccess.builtInsOf(typeParameter).nullableAnyType())
                        Variance.OUT_VARIANCE -> TypeArgumentPair(typeParameter, BuiltInsAccess.builtInsOf(typeParameter).nothingType(), typeArgument.type())
                        else -> throw NoWhenBranchMatchedException()
                    }

                    // Star intervals go to both sides unchanged, and other intervals are
                    // approximated again at each end. The lower side takes the narrowest interval,
                    // the upper of the in end and the lower of the out end. The upper side takes
                    // the widest, the lower of the in end and the upper of the out end.
                    if (typeArgument.isStarProjection()) {
                        lowerArguments.add(argumentPair)
                        upperArguments.add(argumentPair)
                    } else {
                        val lowerSide = approximateCapturedType(argumentPair.inType)
                        val lowerTypePair = lowerSide.lower as TypeModel to lowerSide.upper as TypeModel

                        val upperSide = approximateCapturedType(argumentPair.outType)
                        val upperTypePair = upperSide.lower as TypeModel to upperSide.upper as TypeModel

                        lowerArguments.add(
                            TypeArgumentPair(
                                typeParameter,
                                lowerTypePair.second,
                                upperTypePair.first,
                            )
                        )

                        upperArguments.add(
                            TypeArgumentPair(
                                typeParameter,
                                lowerTypePair.first,
                                upperTypePair.second,
                            )
                        )
                    }
                }

                // True when at least one lower-side interval has different ends, and in that case
                // the lower result is Nothing. For example, if every interval is (String, String)
                // the flag is false and the lower side is rebuilt through
                // approximateWithProjections.
                val hasInvariantProjections = lowerArguments.isNotEmpty() && lowerArguments.any { argument ->
                    !TypeCheckers.standard.equalTypes(argument.inType, argument.outType)
                }

                return TypePair(
                    if (hasInvariantProjections) TypeBuiltIns.builtInsOf(type).nothingType() else approximateWithProjections(type, lowerArguments),
                    approximateWithProjections(type, upperArguments)
                )
            } else {
                return TypePair(type, type)
            }
        }
        /**
         * Throws NullPointerException with the given message and returns nothing, so callers keep
         * using their own reference afterwards.
         */
        @JvmStatic
        fun requireNotNull(o: Any?, s: String) {
            if (o == null) throw NullPointerException(s)
        }

        /**
         * Throws NullPointerException with a fixed message when a component method produced null.
         */
        @JvmStatic
        fun checkComponentNotNull(o: Any?){
            if (o == null) throw NullPointerException("Cannot return null from a non-@Nullable component method")
        }

        @JvmStatic
        fun checkProvidesNotNull(o: Any?) {
            if (o == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }
}
