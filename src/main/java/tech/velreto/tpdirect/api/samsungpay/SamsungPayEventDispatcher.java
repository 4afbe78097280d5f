/*
 * Packages an observer, an opcode and an argument into a Runnable, so the choice of callback waits
 * until run() executes, on whatever thread runs it. Opcodes 0 to 3 each map to their own static
 * handler on SamsungPayEventObserver, and the observer and argument are passed through unchanged.
 */
package tech.velreto.tpdirect.api.samsungpay;

/** Runs the observer callback selected by the opcode. */
public final class SamsungPayEventDispatcher implements Runnable {
    public final SamsungPayEventObserver observer;
    public final int opcode;
    public final Object argument;

    /**
     * Prepare this event dispatcher.
     *
     * @param triggerObserver Trigger observer.
     * @param argument        Argument.
     * @param opcode          Opcode.
     */
    public SamsungPayEventDispatcher(SamsungPayEventObserver triggerObserver, Object argument, int opcode) {
        this.opcode = opcode;
        this.observer = triggerObserver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any value outside 0 to 3, such as 7 or -1, reaches the default branch, so no opcode goes
        // unhandled.
        switch (opcode) {
            case 0: {
                SamsungPayEventObserver.handleOpcodeZero(observer, argument);
                break;
            }
            case 1: {
                SamsungPayEventObserver.handleOpcodeOne(observer, argument);
                break;
            }
            case 2: {
                SamsungPayEventObserver.handleOpcodeTwo(observer, argument);
                break;
            }
            case 3: {
                SamsungPayEventObserver.handleOpcodeThree(observer, argument);
                break;
            }
            default: {
                SamsungPayEventObserver.handleOtherOpcode(observer, argument);
            }
        }
    }
}
