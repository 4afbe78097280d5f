/*
 * Single-method callback: implementers put their reaction in the argument-less onAction.
 */
package app.faq;

public interface ActionListener {
    void onAction();
}
