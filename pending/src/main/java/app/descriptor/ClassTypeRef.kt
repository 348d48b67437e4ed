/*
 * Wraps a class descriptor as a type reference. Equality and hash use only that descriptor.
 * `original` falls back to the instance itself when null is passed, so it is never null.
 */
package app.descriptor

import kc.K_2
import tb.e_2

public open class ClassTypeRef(
  final override val classDescriptor: e_2,
  original: ClassTypeRef?
) : ClassifierRef, TypedRef {
  public val original: ClassTypeRef = original ?: this

  public val originalDescriptor: e_2 = classDescriptor

  public override val defaultType: K_2
    get() = classDescriptor.r()

  public override fun equals(other: Any?): Boolean = classDescriptor == (other as?
      ClassTypeRef)?.classDescriptor

  public override fun hashCode(): Int = classDescriptor.hashCode()

  public override fun toString(): String = "Class{" + defaultType + "}"
}
