package app.components;

import app.registry.ComponentLookup;
import app.registry.RegisteredComponent;
import app.registry.RegistrarProcessor;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 Trace Component 注册类
 */
public class TracingComponentRegistrar implements RegistrarProcessor {

    // 在 trace 区段内创建组件实例
    public static Object traceRegistration(String name, RegisteredComponent component, ComponentLookup container) {
        // The finally block always closes the section, even when the factory throws.
        try {
            TraceSections.begin(name);
            return component.getFactory().create(container);
        } finally {
            TraceSections.end();
        }
    }

    @Override
    public List<RegisteredComponent<?>> process(ComponentRegistrar registrar) {
        List<RegisteredComponent<?>> list = new ArrayList<>();
        for (RegisteredComponent<?> component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                final RegisteredComponent<?> traced = component;
                // The lambda captures traced because component is reassigned in the loop and is
                // not effectively final.
                component = component.withFactory(container -> traceRegistration(name, traced, container));
            }
            // Components without a name are passed through unchanged, and the original order is
            // kept.
            list.add(component);
        }

        return list;
    }
}
