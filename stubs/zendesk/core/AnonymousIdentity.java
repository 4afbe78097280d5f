/*
 * Stand-in for the Zendesk Support SDK (zendesk.core.AnonymousIdentity): an identity with an
 * optional name and e-mail, built with a Builder. It only holds what it was given.
 */
package zendesk.core;

public final class AnonymousIdentity implements Identity {
    public final String name;
    public final String email;

    AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    public static final class Builder {
        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
