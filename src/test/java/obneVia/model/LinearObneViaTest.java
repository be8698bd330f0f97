/*
 * Checks that setObneVia on an existing LinearObneVia rebuilds its matrices from the new pendulum.
 * The test doubles m2, and then compares all 16 elements of A and element (4,1) of B with those of
 * a LinearObneVia constructed directly from the heavier pendulum.
 */
package obneVia.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;
import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * {@link LinearObneVia}のテストです．
 */
class LinearObneViaTest {

  @Test
  void setObneViaRebuildsMatricesFromTheNewPendulum() {
    final LinearObneVia linear = new LinearObneVia();
    // Read before the swap so that the test can show the element actually moved.
    final double a32 = linear.getLinearSystem().getA().getDoubleElement(3, 2);
    final ObneVia heavier = new ObneVia();
    heavier.m2 = 2 * heavier.m2;
    linear.setObneVia(heavier);

    final DoubleMatrix a = linear.getLinearSystem().getA();
    final DoubleMatrix expected = new LinearObneVia(heavier).getLinearSystem().getA();
    // Guards against a pass in which setObneVia changed nothing and the old A merely equals
    // itself.
    assertNotEquals(a32, a.getDoubleElement(3, 2), 1e-6);
    for (int i = 1; i <= 4; i++) {
      for (int j = 1; j <= 4; j++) {
        assertEquals(expected.getDoubleElement(i, j), a.getDoubleElement(i, j), 1e-12);
      }
    }
    assertEquals(new LinearObneVia(heavier).getLinearSystem().getB().getDoubleElement(4, 1), linear.getLinearSystem().getB().getDoubleElement(4, 1), 1e-12);
  }
}
