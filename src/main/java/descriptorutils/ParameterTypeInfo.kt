/*
 * Pairs a Kotlin type with a vararg flag for copyValueParameters.
 */
package descriptorutils

import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ParameterTypeInfo(
    val type: KotlinType,
    val vararg:Boolean
)
