/*
 * Resolver that returns null for every type parameter passed to a; NONE and DEFAULT_NONE hold
 * separate instances.
 */
package resolver

import Fe.W_2
import Le.B_2
import Re.f_2

class NullTypeParameterResolver : f_2 {
  override fun a(javaTypeParameter: B_2): W_2? =
    null

  companion object {
    @JvmField
    val NONE = NullTypeParameterResolver()
    @JvmField
    val DEFAULT_NONE = NullTypeParameterResolver()
  }
}
