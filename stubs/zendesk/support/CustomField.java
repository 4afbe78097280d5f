/*
 * Stand-in for the Zendesk Support SDK's zendesk.support.CustomField (a ticket field id and its
 * value), which no registry here serves.
 */
package zendesk.support;

public final class CustomField {
    private final Long id;
    private final Object value;

    public CustomField(Long id, Object value) {
        this.id = id;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public Object getValue() {
        return value;
    }
}
