/*
 * Read-only view of a type constructor's classifier, supertypes, parameters, built-ins and
 * denotability. The collections are raw-typed, so callers cast their elements.
 */
package declarations;

import Fe.ClassifierDescriptor;

import reflect.builtins.BuiltIns;

import yf.ComponentHost;

import java.util.Collection;
import java.util.List;

public interface TypeConstructorInfo extends ComponentHost {
    ClassifierDescriptor getDeclarationDescriptor();

    Collection getSupertypes();

    List getParameters();

    BuiltIns getBuiltIns();

    boolean isDenotable();
}
