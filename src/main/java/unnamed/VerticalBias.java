/*
 * A vertical alignment value that places a child within a parent by bias.
 */
package unnamed;

public final class VerticalBias {
  public final float bias;

  public VerticalBias(final float bias) {
    this.bias = bias;
  }

  // -1 = top, 0 = center, 1 = bottom.
  public final int computeOffset(final int childSize, final int parentSize) {
    // The centered space is scaled by 1 + bias: parent 100, child 40, bias 0.5 gives 1.5 × 30 =
    // 45.
    return Math.round((1 + bias) * ((parentSize - childSize) / 2.0f));
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) return true;

    if (!(other instanceof VerticalBias)) return false;

    return Float.compare(this.bias, ((VerticalBias) other).bias) == 0;
  }

  @Override
  public final int hashCode() {
    return Float.hashCode(this.bias);
  }

  @Override
  public final String toString() {
    return "Vertical(bias=" + this.bias + ')';
  }
}
