package app.math;

import java.util.Objects;

/**
 * Complex number class.
 */
public final class Complex {
  /**
   * The complex number will have the following form:
   *
   * a + bi
   * <p>
   * 'a' is the real-part of the complex number and will correspond to the variable {@code
   * real}. 'b' will correspond to {@code imaginary}.
   */
  public final double real;
  public final double imaginary;

  public Complex(double real, double imaginary) {
    this.real = real;
    this.imaginary = imaginary;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null || getClass() != o.getClass()) {
      return false;
    } else {
      Complex other = (Complex) o;
      // Compares with ==, so 0.0 and -0.0 count as equal and NaN never equals itself.
      return (real == other.real) && (imaginary == other.imaginary);
    }
  }

  @Override
  public int hashCode() {
    return Objects.hash(real == 0.0 ? 0.0 : real, imaginary == 0.0 ? 0.0 : imaginary);
  }

  @Override
  public String toString() {
    // The magnitude comes first, e.g. 3+4i prints as "hypot: 5.0, complex: 3.0+4.0i".
    return String.format("hypot: %s, complex: %s+%si", Math.hypot(real, imaginary), real,
        imaginary);
  }
}
