/*
 * Stand-in for the Zendesk Support SDK's request screen configuration
 * (zendesk.support.request.RequestConfiguration and its Builder), which no registry here serves.
 * It keeps the tags and custom fields the app sets; show() records the request on RequestActivity
 * (no SDK screen opens, nothing is sent) so that tests can read what the app asked for.
 */
package zendesk.support.request;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

public final class RequestConfiguration implements Configuration {
    private final List<String> tags;
    private final List<CustomField> customFields;

    RequestConfiguration(List<String> tags, List<CustomField> customFields) {
        this.tags = Collections.unmodifiableList(new ArrayList<>(tags));
        this.customFields = Collections.unmodifiableList(new ArrayList<>(customFields));
    }

    public List<String> getTags() {
        return tags;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public static final class Builder {
        private final List<String> tags = new ArrayList<>();
        private final List<CustomField> customFields = new ArrayList<>();

        public Builder withTags(String... tags) {
            this.tags.clear();
            this.tags.addAll(Arrays.asList(tags));
            return this;
        }

        public Builder withCustomFields(List<CustomField> fields) {
            this.customFields.clear();
            this.customFields.addAll(fields);
            return this;
        }

        public Configuration config() {
            return new RequestConfiguration(tags, customFields);
        }

        /** Opens the request screen: here it records the request (see RequestActivity.shown). */
        public void show(Context context, Configuration... configurations) {
            RequestActivity.shown.add(new RequestConfiguration(tags, customFields));
        }
    }
}
