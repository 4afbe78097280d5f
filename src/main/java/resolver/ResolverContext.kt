/*
 * Bundles a resolver's collaborators into one holder with read-only properties. Each constructor
 * argument is kept as a property, while javaResolverCache and syntheticPartsProvider are set from
 * fixed companion values rather than from arguments.
 */
package resolver

import Ce.n_2
import Fe.U_2
import Ie.D_2
import Oe.u_2
import Pe.h_2
import We.g_2
import app.core.O0_2
import resolution.v_2
import tf.k
import vf.l_2

class ResolverContext constructor(val storageManager: k, val finder: A2.a_2, val kotlinClassFinder: O0_2, val deserializedDescriptorResolver: We.f_2, val signaturePropagator: h_2, val errorReporter: Ke.d_2, javaPropertyInitializerEvaluator: h_2, val samConversionResolver: v_2, val sourceElementFactory: Ke.d_2, val moduleClassResolver: A2.a_2, val packagePartProvider: g_2, val supertypeLoopChecker: U_2, val lookupTracker: Ne.c_2, val module: D_2, val reflectionTypes: n_2, val annotationTypeQualifierResolver: Oe.c_2, val signatureEnhancement: Ve.d_2, val javaClassesTracker: Oe.n_2, val settings: NullTypeParameterResolver, val kotlinTypeChecker: l_2, val javaTypeEnhancementState: u_2, val javaModuleResolver: g_2) {
  val javaResolverCache: h_2 = h_2.b
  val javaPropertyInitializerEvaluator: h_2
  val syntheticPartsProvider: lf.e_2

  init {
    // javaPropertyInitializerEvaluator is a plain constructor parameter, so the init block copies
    // it into the declared property.
    this.javaPropertyInitializerEvaluator = javaPropertyInitializerEvaluator
    syntheticPartsProvider = lf.d_2.b
  }
}
