/*
 * Callback interface that receives each Event2 through a single method.
 */
package event;

public interface EventListener2 {
    void onEvent(Event2 event);
}
