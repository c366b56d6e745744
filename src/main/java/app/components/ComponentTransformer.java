/*
 * Rebuilds a registrar's component list in the same order. Each component with a name is copied
 * with a TracedOperation as its factory, and each one without a name is passed through as the same
 * object.
 */
package app.components;

import components.ComponentSpec;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public final class ComponentTransformer {

    // Named components get a factory that runs inside a trace section; unnamed ones are kept as they are.
    public final List<ComponentSpec<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList<ComponentSpec<?>> list = new ArrayList<>();
        for (ComponentSpec<?> component : componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                // The TracedOperation keeps the name and the original component, so its create can
                // still reach the original factory.
                TracedOperation tracedOperation = new TracedOperation(name, component);
                // Every field except the factory is copied, so dependencies, kind and events stay
                // the same.
                ComponentSpec<Object> traced = new ComponentSpec<>(name,
                        component.providedTypes,
                        component.dependencies,
                        component.instantiation,
                        component.kind,
                        tracedOperation,
                        component.events);
                list.add(traced);
            } else {
                list.add(component);
            }
        }
        return list;
    }
}
