/*
 * Builds a property descriptor from an existing getter: modality, visibility and source come from
 * the getter, the name comes from the overridden property, and whether a setter was given is
 * passed as a flag.
 */
package descriptorutils

import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.PropertyDescriptor
import descriptors.PropertyGetterDescriptor
import annotations.Annotations

class PropertyGetterDescriptorImpl(
    ownerDescriptor: ClassDescriptor,
    getterMethod: PropertyGetterDescriptor,
    setterMethod: PropertyGetterDescriptor?,
    overriddenProperty: PropertyDescriptor,
) : PropertyDescriptorImpl(
    ownerDescriptor,
    Annotations.EMPTY,
    getterMethod.getModality(),
    getterMethod.getVisibility(),
    setterMethod != null,
    overriddenProperty.getName(),
    getterMethod.getSource(),
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    false,
    null
)
