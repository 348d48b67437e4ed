/*
 * Rewraps each component of a Firebase registrar so that a named component's factory runs inside
 * an Android trace section labeled with its name; unnamed components are passed through unchanged.
 * The new factory delegates to the original one through traceRegistration, whose try/finally pairs
 * every beginSection with an endSection even when the factory throws.
 */
package app.components;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 Trace Component 注册类
 */
public class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    // 在 trace 区段内创建组件实例
    public static Object traceRegistration(String name, Component component, ComponentContainer container) {
        try {
            Trace.beginSection(name);
            return component.getFactory().create(container);
        } finally {
            // Runs on both return and exception, so a failing factory never leaves a trace section
            // open.
            Trace.endSection();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> list = new ArrayList<>();
        for (Component component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                final Component<?> traced = component;
                // traced keeps the original component because component is reassigned here;
                // calling the new factory from inside the lambda would recurse forever.
                component = component.withFactory(container -> traceRegistration(name, traced, container));
            }
            list.add(component);
        }

        return list;
    }
}
