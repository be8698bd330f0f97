/*
 * Checks that the gains and observers of the solviNia, obneVia and welvoNo models put the
 * closed-loop poles where designed, using eigenvalues of matrices built from their linear systems.
 * sortedRealParts returns the real parts of the eigenvalues in ascending order, so its last
 * element is the rightmost pole. servoPoles builds the augmented servo system and applies both
 * gains. The final check steps the welvoNo discrete observer once to see the decay of its first
 * state.
 */
package solviNia.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.system.controller.StateFeedback;

/**
 * 3つのモデルのゲインとオブザーバが生成時に設計されることのテストです．
 */
class ControllerTest {

  private static double[] sortedRealParts(DoubleMatrix a) {
    // The eigenvalues come as a column, so they are transposed to a row; getRow(0) is zero-based
    // Hipparchus indexing, unlike DoubleMatrix.
    final double[] real = a.eigenValue().getRealPart().transpose().toRealMatrix().getRow(0);
    // Imaginary parts are dropped, so a complex pair shows up as one real part twice, as -8.5129
    // does below.
    Arrays.sort(real);
    return real;
  }

  /** 拡大系 [x; w] (w' = r - y1) の閉ループ系の極の実部 */
  private static double[] servoPoles(LinearSystem plant, StateFeedback stateFeedback, StateFeedback integratorGain) {
    final int n = plant.getStateSize();
    // A_aug = [A 0; -C1 0], so w' = -y1 with the reference left out of the state matrix. For the
    // 4-state pendulum this gives a 5x5 matrix.
    final DoubleMatrix a = plant.getA().appendRight(new DoubleMatrix(n, 1)).appendDown(plant.getC().getRowVector(1).unaryMinus().appendRight(new DoubleMatrix(1, 1)));
    final DoubleMatrix b = plant.getB().appendDown(new DoubleMatrix(1, 1));
    // The closed loop is A_aug - B_aug [F K], that is u = -F x - K w.
    return sortedRealParts(a.add(b.multiply(stateFeedback.getGain().appendRight(integratorGain.getGain())).unaryMinus()));
  }

  @Test
  void lqrStateFeedbacksPlaceTheDesignedPoles() {
    final LinearSystem arm = new LinearSolviNia().getLinearSystem();
    // Closed loop A - B F under the LQR gain; the six sorted real parts include two complex pairs.
    final DoubleMatrix closedLoop = arm.getA().add(arm.getB().multiply(new LqrStateFeedback().getGain()).unaryMinus());
    assertArrayEquals(new double[] {-824.34, -8.5129, -8.5129, -1.6971, -0.87025, -0.87025}, sortedRealParts(closedLoop), 1e-2);

    final LinearSystem pendulum = new obneVia.model.LinearObneVia().getLinearSystem();
    final DoubleMatrix polePlaced = pendulum.getA().add(pendulum.getB().multiply(new obneVia.model.PolePlaceStateFeedback().getGain()).unaryMinus());
    assertArrayEquals(new double[] {-20, -20, -2, -2}, sortedRealParts(polePlaced), 1e-4);
    // Single-index access counts down the columns, so index 1 is the first gain element.
    assertEquals(-316.23, new obneVia.model.LqrStateFeedback().getGain().getDoubleElement(1), 1e-2);
  }

  @Test
  void lqServoGainsOfAllModelsStabilizeTheServo() {
    final double[][] poles = {servoPoles(new LinearSolviNia().getLinearSystem(), new LqServoStateFeedback(), new LqServoIntegratorGain()),
        servoPoles(new obneVia.model.LinearObneVia().getLinearSystem(), new obneVia.model.LqServoStateFeedback(), new obneVia.model.LqServoIntegratorGain()),
        servoPoles(new welvoNo.model.LinearWelvoNo().getLinearSystem(), new welvoNo.model.LqServoStateFeedback(), new welvoNo.model.LqServoIntegratorGain())};
    for (final double[] real : poles) {
      // The largest real part is negative only when every servo pole lies in the left half-plane.
      assertTrue(real[real.length - 1] < 0, Arrays.toString(real));
    }
    // This is the rightmost welvoNo servo pole, whose full value -0.62117 + 1.1413j is printed in
    // DesignTest.
    assertEquals(-0.62117, poles[2][poles[2].length - 1], 1e-4);
  }

  @Test
  void observersHaveTheGivenPoles() {
    final org.mklab.tool.control.system.controller.ContinuousObserver[] observers = {new ContinuousObserver(), new obneVia.model.ContinuousObserver(),
        new welvoNo.model.ContinuousObserver()};
    final double[] given = {-10, -20, -30};
    final int[] orders = {3, 2, 3};
    for (int i = 0; i < observers.length; i++) {
      // The observer order is checked first, so a missing or extra pole fails even when every pole
      // present has the given value.
      final double[] real = sortedRealParts(observers[i].getLinearSystem().getA());
      assertEquals(orders[i], real.length);
      for (final double pole : real) {
        assertEquals(given[i], pole, 1e-6);
      }
    }
    // The discrete observer's state is [z; held estimate]; one update with no input shrinks z by e^(-30 * 0.005).
    final welvoNo.model.DiscreteObserver discrete = new welvoNo.model.DiscreteObserver();
    final DoubleMatrix x = new DoubleMatrix(discrete.getStateSize(), 1);
    x.setElement(1, 1);
    // One step at t = 0 from x = [1; 0; ...] with a zero input isolates the decay of the first
    // state.
    final Matrix next = discrete.update(0, x, new DoubleMatrix(discrete.getInputSize(), 1));
    assertEquals(Math.exp(-30 * 0.005), ((DoubleMatrix) next).getDoubleElement(1), 1e-9);
  }
}
