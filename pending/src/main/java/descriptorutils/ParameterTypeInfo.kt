package descriptorutils

import types.KotlinType

/**
 * The new type for one parameter, paired by position with the old parameter it replaces.
 */
class ParameterTypeInfo(
    val type: KotlinType,
    val vararg:Boolean
)
