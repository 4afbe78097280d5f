/*
 * Approximates Kotlin type projections and substitutions, and builds tags for a debug-level log
 * check. approximateType runs each argument of an indexed substitution through
 * approximateProjection together with its matching parameter, or wraps any other substitution in a
 * CapturingSubstitution. logFormatted relies on buildTag for the tag it passes to Log.isLoggable.
 */
package app.util

import android.os.Build
import android.util.Log
import captured.CapturedConstructor
import captured.CapturedType
import captured.CapturingSubstitution
import declarations.DeclarationDescriptor
import declarations.IndexedSubstitution
import declarations.LazyType
import declarations.ProjectionImpl
import declarations.TypeAttributes
import declarations.TypeProjection
import declarations.TypeSubstitution
import declarations.Variance
import storage.StorageManagers
import suppliers.ProjectionTypeLambda

object KotlinTypeUtils {

    fun approximateProjection(projection: TypeProjection, parameter: DeclarationDescriptor?): TypeProjection {
        // A missing parameter or an invariant projection returns the projection unchanged.
        if (parameter != null && projection.getProjectionKind() != Variance.INVARIANT) {
            if (parameter.getVariance() == projection.getProjectionKind()) {
                val wrapped: ProjectionImpl
                // A star projection is wrapped around a LazyType built on the default storage
                // manager instead of around its direct type.
                if (projection.isStarProjection()) {
                    val storage = StorageManagers.DEFAULT
                    val typeLambda = ProjectionTypeLambda(projection, 22)
                    val lazyType = LazyType(storage, typeLambda)
                    wrapped = ProjectionImpl(lazyType)
                } else {
                    val type = projection.getType()
                    wrapped = ProjectionImpl(type)
                }
                return wrapped
            }
            // When the variances differ, the projection is captured into a CapturedType with empty
            // attributes.
            val constructor = CapturedConstructor(projection)
            val attributes = TypeAttributes.EMPTY
            val captured = CapturedType(projection, constructor, false, attributes)
            return ProjectionImpl(captured)
        }
        return projection
    }

    fun logFormatted(tag: String, message: String, arg: Any?) {
        if (Log.isLoggable(buildTag(tag), Log.DEBUG)) {
            // the formatted message is not used
            String.format(message, arg)
        }
    }

    fun buildTag(prefix: String): String {
        if (Build.VERSION.SDK_INT < 26) {
            val tag = "TRuntime.$prefix"
            // Below API 26 the tag is cut to 23 characters. "TRuntime." takes 9, so a 20-character
            // prefix gives 29 characters and loses its last 6.
            return if (tag.length > LOG_TAG_MAX_LENGTH) tag.substring(0, LOG_TAG_MAX_LENGTH) else tag
        }
        return "TRuntime.$prefix"
    }

    fun approximateType(substitution: TypeSubstitution): TypeSubstitution {
        val result: TypeSubstitution
        if (substitution is IndexedSubstitution) {
            val parameters = substitution.parameters
            // zip stops at the shorter list, so extra arguments or parameters are left out of the
            // result.
            val pairs = substitution.arguments.zip(parameters)
            val projections = pairs.map { approximateProjection(it.first, it.second) }
            result = IndexedSubstitution(parameters, projections.toTypedArray(), true)
        } else {
            result = CapturingSubstitution(substitution, true)
        }
        return result
    }

    private const val LOG_TAG_MAX_LENGTH = 23
}
