/*
 * Collects constraints in the order added; constraints is a read-only view over the same backing
 * list.
 */
package image

class ImageConstraintList {
  private val mutableConstraints = mutableListOf<ImageConstraint>()
  val constraints
    get() = mutableConstraints as List<ImageConstraint>

  fun addConstraint(constraint: ImageConstraint) {
    mutableConstraints += constraint
  }
}
