package resolver

import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.lanvoza.registration.complete.RegistrationCompletionFragment
import com.lanvoza.registration.documents.DocumentsFragment
import com.lanvoza.registration.initialpayment.InitialPaymentFragment
import com.lanvoza.registration.registrationinfo.ProfileFormFragment
import com.lanvoza.termconditions.TermsAndConditionsFragment
import java.util.Objects
import kotlin.jvm.internal.Ref

/**
 * One invokable serves many call sites. `kind` picks the branch, and each branch casts `first` and
 * `second` to its own types, so a mismatched pairing fails with a ClassCastException only when
 * invoked.
 */
class DispatchLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

  override fun invoke(): Any? {
    return when (kind) {
      0 -> {
        val annotations = (second as Fe.h_2).annotations
        val context = first as id.b_2
        val components = context.b as ResolverContext
        val qualifiers = (context.e as Lazy<*>).value as Oe.v_2
        components.annotationTypeQualifierResolver.b(qualifiers, annotations)
      }
      1 -> {
        val context = first as id.b_2
        val annotations = second as Ge.i_2
        val components = context.b as ResolverContext
        val qualifiers = (context.e as Lazy<*>).value as Oe.v_2
        components.annotationTypeQualifierResolver.b(qualifiers, annotations)
      }
      2 -> {
        Se.t_2((first as Re.e_2).a, second as Le.x_2)
      }
      3 -> {
        val node = (second as S0.y_2).u0()
        (first as Ref.ObjectRef<Any?>).element = node
        Unit
      }
      4 -> {
        // The factory comes from the lazily resolved owner when it provides a default one,
        // otherwise from the fragment itself. The lazy value is forced here.
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as RegistrationCompletionFragment).defaultViewModelProviderFactory
      }
      5 -> {
        val finder = ((first as id.b_2).b as ResolverContext).finder
        val packageFqName = (second as Se.y_2).o.f
        // the finder resolves no package for this name
        null
      }
      6 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as DocumentsFragment).defaultViewModelProviderFactory
      }
      7 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as InitialPaymentFragment).defaultViewModelProviderFactory
      }
      8 -> {
        (first as V2.o_2).e(second as V2.m_2)
        Unit
      }
      9 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as ProfileFormFragment).defaultViewModelProviderFactory
      }
      10 -> {
        (first as X2.o_2).i(second as V2.m_2, false)
        Unit
      }
      11 -> {
        val state = first as V2.o_2
        // Entries go to state.b in iteration order. Priority 2 is Log.VERBOSE, so the formatting
        // only runs when verbose FragmentManager logging is enabled.
        for (entry in (state.f.a as Kf.s0_2).value as Iterable<V2.m_2>) {
          if (Log.isLoggable("FragmentManager", 2)) {
            Objects.toString(entry)
            Objects.toString(second as Fragment)
          }
          state.b(entry)
        }
        Unit
      }
      12 -> {
        (first as Jf.i_2).j(second)
        Unit
      }
      13 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as Fragment).defaultViewModelProviderFactory
      }
      14 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as Fragment).defaultViewModelProviderFactory
      }
      15 -> {
        val local = k1.V_2.a
        val value = m1.f_2.i(second as b0.M_2, local)
        (first as Ref.ObjectRef<Any?>).element = value
        Unit
      }
      16 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as Fragment).defaultViewModelProviderFactory
      }
      17 -> {
        val owner = (second as Lazy<*>).value as ViewModelStoreOwner
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
          ?: (first as TermsAndConditionsFragment).defaultViewModelProviderFactory
      }
      18 -> {
        val content = (first as B0.L_2).value as i0.i_2
        val listState = second as media.A_2
        // The key map is rebuilt on every invoke from the range the state holds now and the latest
        // content value.
        val keyIndexMap = Cc.b_2(listState.b.f.value as IntRange, content)
        i0.j_2(listState, content, keyIndexMap)
      }
      19 -> {
        val content = (first as B0.L_2).value as k0.t_2
        val gridState = second as k0.d_2
        val keyIndexMap = Cc.b_2((gridState.c.f as j0.B_2).value as IntRange, content)
        k0.u_2(gridState, content, keyIndexMap)
      }
      20 -> {
        // A non-null first value is returned unchanged, and second is only cast when first is
        // null.
        val bounds = first as T0.d_2?
        if (bounds == null) {
          val coordinator = second as m1.f0_2
          // only attached coordinators report bounds
          if (coordinator.E0().m) k7.l_2.a(0L, j7.q5_2.c(coordinator.c)) else null
        } else {
          bounds
        }
      }
      21 -> {
        val nodes = (first as m1.F_2).Y
        // The aggregate mask is tested for bit 8 before walking, so the whole walk is skipped when
        // no node carries that bit.
        if (((nodes.f as N0.q_2).d and 8) != 0) {
          var node: N0.q_2? = nodes.e as m1.v0
          while (node != null) {
            if ((node.c and 8) != 0) {
              var current: N0.q_2? = node
              // The traversal is depth-first without recursion. The stack is created only when a
              // node has two or more matching children, starting at capacity 16.
              var stack: D0.d_2? = null
              while (current != null) {
                if (current is m1.u0_2) {
                  // A fresh config replaces the shared element whenever z() is true. Otherwise the
                  // element must already hold a config from an earlier node before it is cast.
                  val configRef = second as Ref.ObjectRef<Any?>
                  if (current.z()) {
                    val config = t1.j_2()
                    configRef.element = config
                    config.c = true
                  }
                  if (current.f0()) {
                    (configRef.element as t1.j_2).b = true
                  }
                  current.J(configRef.element as t1.j_2)
                } else if ((current.c and 8) != 0 && current is m1.n_2) {
                  // walk delegated children; a single match is visited directly, more go on the stack
                  var child: N0.q_2? = current.A
                  var count = 0
                  while (child != null) {
                    if ((child.c and 8) != 0) {
                      if (++count == 1) {
                        current = child
                      } else {
                        if (stack == null) {
                          stack = D0.d_2(arrayOfNulls<N0.q_2>(16))
                        }
                        // When a second match appears, the first match kept in current is pushed
                        // before it, so neither is lost.
                        if (current != null) {
                          stack.b(current)
                          current = null
                        }
                        stack.b(child)
                      }
                    }
                    child = child.f
                  }
                  if (count == 1) {
                    continue
                  }
                }
                // Leaves and nodes with zero or several matching children reach this point, and
                // the next node comes via the stack.
                current = m1.f_2.f(stack)
              }
            }
            node = node.e
          }
        }
        Unit
      }
      22 -> {
        val delegate = first as m1.P_2
        // The node's own placement scope is preferred, and the owner's placementScope is the
        // fallback.
        val scope = delegate.a().s?.i ?: (m1.I_2.a(delegate.a) as n1.u_2).placementScope
        val placeable = second as m1.O_2
        val layerBlock = placeable.x0
        // Both branches place at the converted position with the same z-index. They differ only in
        // whether a layer block is passed.
        if (layerBlock == null) {
          val target = delegate.a()
          val position = placeable.y0
          val zIndex = placeable.z0
          k1.W_2.a(scope, target)
          target.c0(J1.h_2.c(position, target.e), zIndex, null)
        } else {
          val target = delegate.a()
          val position = placeable.y0
          val zIndex = placeable.z0
          k1.W_2.a(scope, target)
          target.c0(J1.h_2.c(position, target.e), zIndex, layerBlock)
        }
        Unit
      }
      23 -> {
        // Without a callback, the coordinator is never wrapped.
        val callback = (first as m1.r0_2).a.e() as Function1<Any?, Any?>?
        if (callback != null) {
          val coordinator = second as m1.T_2
          callback.invoke(m1.S_2(coordinator))
        }
        Unit
      }
      24 -> {
        n1.u_2.b(first as n1.u_2, second as KeyEvent)
      }
      25 -> {
        val owner = first as n1.u_2
        val holder = second as M1.s_2
        // The holder-to-node removal must run before the reverse removal, because its result is
        // the key for layoutNodeToHolder.
        owner.`getAndroidViewsHandler$ui_release`().removeViewInLayout(holder)
        val layoutNodeToHolder = owner.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder
        val layoutNode = owner.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(holder)
        layoutNodeToHolder.remove(layoutNode)
        // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO, so the detached holder goes back to default
        // handling.
        holder.importantForAccessibility = 0
        Unit
      }
      26 -> {
        val scope = first as n1.L0_2
        val horizontal = scope.e
        val vertical = scope.f
        val oldX = scope.c
        val oldY = scope.d
        // The delta is 0 when the axis or its previous value is missing, so the first reading
        // never counts as movement. For example, a previous 120f and a current 150f give a deltaX
        // of 30f.
        val deltaX = if (horizontal != null && oldX != null)
          ((horizontal.a as Function0<*>).invoke() as Number).toFloat() - oldX else 0.0f
        val deltaY = if (vertical != null && oldY != null)
          ((vertical.a as Function0<*>).invoke() as Number).toFloat() - oldY else 0.0f
        if (deltaX != 0.0f || deltaY != 0.0f) {
          val delegate = second as n1.F_2
          val virtualId = delegate.E(scope.a)
          val focused = delegate.t().f(delegate.n) as n1.N0_2?
          if (focused != null) {
            try {
              val info = delegate.o
              if (info != null) {
                val rect = delegate.k(focused)
                info.a.setBoundsInScreen(rect)
              }
            } catch (e: IllegalStateException) {
              // bounds are left unchanged when they cannot be computed
            }
          }
          // Invalidation happens whenever there is movement, whether or not a focused node was
          // found.
          delegate.d.invalidate()
          val scrolled = delegate.t().f(virtualId) as n1.N0_2?
          if (scrolled != null) {
            val semanticsNode = scrolled.a
            if (semanticsNode != null) {
              val layoutNode = semanticsNode.c
              if (layoutNode != null) {
                if (horizontal != null) {
                  delegate.q.i(virtualId, horizontal)
                }
                if (vertical != null) {
                  delegate.r.i(virtualId, vertical)
                }
                delegate.A(layoutNode)
              }
            }
          }
        }
        // Previous values are refreshed on every run, even without movement, so the next delta is
        // measured from this reading.
        if (horizontal != null) {
          scope.c = (horizontal.a as Function0<*>).invoke() as Float?
        }
        if (vertical != null) {
          scope.d = (vertical.a as Function0<*>).invoke() as Float?
        }
        Unit
      }
      27 -> {
        (first as n1.a_2).removeOnAttachStateChangeListener(second as n1.S0_2)
        Unit
      }
      28 -> {
        (first as n1.a_2).removeOnAttachStateChangeListener(second as Ec.X_2)
        Unit
      }
      else -> {
        (first as androidx.lifecycle.v_2).c(second as V2.n_2)
        Unit
      }
    }
  }

  /**
   * Fixes kind 11. The entry argument is not kept, because that branch iterates the entries held
   * by state.
   */
  constructor(entry: V2.m_2, state: V2.o_2, fragment: Fragment) : this(11, state, fragment)

  /**
   * Fixes kind 8. The flag argument is not kept.
   */
  constructor(state: V2.o_2, entry: V2.m_2, flag: Boolean) : this(8, state, entry)
}
