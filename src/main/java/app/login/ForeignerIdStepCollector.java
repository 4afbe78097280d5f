/*
 * Wraps the q0_2 in flow for one downstream i_2. b wraps that downstream in a LoginStateCollector
 * whose mode is picked from index, then passes it to flow.b. It returns Unit unless flow.b returns
 * he.a_2.COROUTINE_SUSPENDED, which is passed back unchanged.
 */
package app.login;

import Kf.h_2;
import Kf.i_2;
import Kf.q0_2;

import ge.a_2;

import kotlin.Unit;

public final class ForeignerIdStepCollector implements h_2 {

    public final q0_2 flow;
    /**
     * Fixed at construction and read on every call to b. It selects the LoginStateCollector mode
     * but is not the mode itself.
     */
    public final int index;

    public ForeignerIdStepCollector(q0_2 flow, int index) {
        this.index = index;
        this.flow = flow;
    }

    @Override
    public final Object b(i_2 flowCollector, a_2 continuation) {
        // Index-to-mode mapping: 0 to 0, 1 to 1, 2 to 3, 3 to 4, 4 to 5, 5 to 7, 6 to 8, 7 to 9, 8
        // to 10, 9 to 13, and anything else to 14. Modes 2, 6, 11 and 12 never come out of this
        // switch; for example, index 5 builds LoginStateCollector(flowCollector, 7).
        switch (index) {
            case 0: {
                // A new collector is built on every call, so two collections through this object
                // share no collector state.
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 0);
                Object result = this.flow.b(loginStateCollector, continuation);
                // The identity check against the marker lets the caller tell a pending call from a
                // finished one; any other result becomes Unit.INSTANCE.
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 1: {
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 1);
                Object result = this.flow.b(loginStateCollector, continuation);
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 2: {
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 3);
                Object result = this.flow.b(loginStateCollector, continuation);
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 3: {
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 4);
                Object result = this.flow.b(loginStateCollector, continuation);
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 4: {
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 5);
                Object result = this.flow.b(loginStateCollector, continuation);
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 5: {
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 7);
                Object result = this.flow.b(loginStateCollector, continuation);
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 6: {
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 8);
                Object result = this.flow.b(loginStateCollector, continuation);
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 7: {
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 9);
                Object result = this.flow.b(loginStateCollector, continuation);
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 8: {
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 10);
                Object result = this.flow.b(loginStateCollector, continuation);
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            case 9: {
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 13);
                Object result = this.flow.b(loginStateCollector, continuation);
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            // Covers every index outside 0 to 9, negatives included, with mode 14.
            default: {
                LoginStateCollector loginStateCollector = new LoginStateCollector(flowCollector, 14);
                Object result = this.flow.b(loginStateCollector, continuation);
                return result != he.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
        }
    }
}
