/*
 * Helpers over Kotlin reflection descriptors. copyValueParameters rebuilds parameters for a new
 * owner by pairing new type infos with old parameters in order. findPackageFragment climbs the
 * superclass chain looking for a lazy Java static scope.
 */
package descriptorutils

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt as DescriptorUtils
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaStaticClassScope as LazyPackageFragment
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl

object ValueParameterUtils {

    @JvmStatic
    fun copyValueParameters(
        newValueParametersTypes: Collection<ParameterTypeInfo>,
        oldValueParameters: Collection<ValueParameterDescriptor>,
        newOwner: CallableDescriptor,
    ): List<ValueParameterDescriptor> {

        newValueParametersTypes.size
        oldValueParameters.size

        // zip stops at the shorter collection, so surplus entries on either side are dropped;
        // three type infos and two old parameters yield two new parameters.
        return newValueParametersTypes.zip(oldValueParameters).map { pair ->

            val parameterTypeInfo = pair.component1()
            val oldParameter = pair.component2()

            var varargElementType: KotlinType? = null

            // An element type is computed only when the old parameter was vararg; it is taken from
            // the new type read as an array type, using the built-ins of the new owner's module.
            if (oldParameter.getVarargElementType() != null) {
                varargElementType =
                    DescriptorUtils.getModule(newOwner).getBuiltIns()
                        .getArrayElementType(parameterTypeInfo.type)
            }

            // Index, annotations, name, crossinline and noinline flags and source carry over from
            // the old parameter, while the type comes from the paired info and the owner is
            // newOwner.
            ValueParameterDescriptorImpl(
                newOwner,
                null,
                oldParameter.getIndex(),
                oldParameter.getAnnotations(),
                oldParameter.getName(),
                parameterTypeInfo.type,
                parameterTypeInfo.vararg,
                oldParameter.isCrossinline(),
                oldParameter.isNoinline(),
                varargElementType,
                oldParameter.getSource()
            )
        }
    }

    @JvmStatic
    fun ClassDescriptor.findPackageFragment(): LazyPackageFragment? {
        // The search starts at the superclass rather than this class, and stops with null once no
        // superclass other than Any remains.
        val containingClass = DescriptorUtils.getSuperClassNotAny(this) ?: return null

        val memberScope = containingClass.getStaticScope()

        // For C extends B extends A, B's static scope is returned if it matches; otherwise the
        // search continues from B to A.
        if (memberScope is LazyPackageFragment) {
            return memberScope
        }

        return containingClass.findPackageFragment()
    }
}
