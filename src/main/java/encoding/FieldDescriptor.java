/*
 * Names one encoded field and holds its annotations, keyed by annotation type. forName gives a
 * descriptor with an empty annotation map, and builder returns a DescriptorBuilder for adding
 * annotations. Two descriptors are equal only when both the name and the annotation map are equal,
 * so the same name with different annotations counts as a different field.
 */
package encoding;

import builders.DescriptorBuilder;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final Map<Class<? extends Annotation>, Annotation> properties;
    public final String name;

    public FieldDescriptor(String name, Map<Class<? extends Annotation>, Annotation> properties) {
        this.name = name;
        this.properties = properties;
    }

    public static DescriptorBuilder builder(String name) {
        return new DescriptorBuilder(name, 6);
    }

    public static FieldDescriptor forName(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public final Annotation getAnnotation(Class annotationType) {
        // Returns null when no annotation of that type was recorded, which is always the case for
        // a descriptor made by forName.
        return properties.get(annotationType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        } else {
            FieldDescriptor that = (FieldDescriptor) obj;
            return this.name.equals(that.name) && this.properties.equals(that.properties);
        }
    }

    @Override
    public final int hashCode() {
        int result = name.hashCode();
        // The hash mixes the name and the map, so two descriptors that are equal also hash the
        // same.
        return result * 31 + properties.hashCode();
    }

    @Override
    public final String toString() {
        return "FieldDescriptor{name=" + name + ", properties=" + properties.values() + "}";
    }
}
