/*
 * Declares a one-method contract that turns any object into a q_2.
 */
package F9;

public interface u_2 {
    q_2 serialize(Object t);
}
