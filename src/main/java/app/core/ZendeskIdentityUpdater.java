/*
 * Stateless Consumer shared as INSTANCE that sets the Zendesk identity from a user profile: an
 * anonymous identity named by the last name followed directly by the first name, with no
 * separator, and the profile's contact email as its email.
 */
package app.core;

import io.reactivex.rxjava3.functions.Consumer;

import com.lanvoza.model.domain.UserProfile;
import com.lanvoza.model.entity._UserProfile;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;

public final class ZendeskIdentityUpdater implements Consumer {
    public static final ZendeskIdentityUpdater INSTANCE = new ZendeskIdentityUpdater();

    @Override
    public final void accept(Object obj) {
        _UserProfile it = (UserProfile) obj;
        Identity identity = new AnonymousIdentity.Builder().withNameIdentifier(it.getLastName() + it.getFirstName()).withEmailIdentifier(it.getContactEmail()).build();
        Zendesk.INSTANCE.setIdentity(identity);
    }
}
