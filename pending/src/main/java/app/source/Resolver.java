/*
 * Resolves the class descriptor for a non-null descriptor key.
 */
package app.source;

import app.descriptor.ClassDescriptor;
import app.model.DescriptorKey;

import org.jetbrains.annotations.NotNull;

public interface Resolver {
    ClassDescriptor resolve(@NotNull DescriptorKey key);
}
