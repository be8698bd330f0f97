/*
 * Simulates the composite systems of this package and checks times, peaks and final values of
 * their outputs. solve returns one matrix whose first row is time and whose other rows are the
 * outputs at each step. firstTime scans the columns from left to right for the first |value| at or
 * above a level, and last reads the final column. The tests cover the saturated cart, the
 * uncontrolled pendulum, the pendulum under LQR state feedback, and four observer-based pendulums.
 */
package obneVia.model.composite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Supplier;

import org.junit.jupiter.api.Test;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.ode.RungeKuttaFehlberg;
import org.mklab.tool.control.system.SystemOperator;
import org.mklab.tool.control.system.SystemSolver;

/**
 * 結合したシステムのシミュレーションのテストです．
 */
class CompositeSimulationTest {

  /**
   * シミュレーションの結果 (1行目が時刻，2行目以降が出力) を返します．
   */
  static DoubleMatrix solve(SystemOperator system, double t1, double tolerance) {
    final RungeKuttaFehlberg solver = new RungeKuttaFehlberg();
    solver.setAbsoluteTolerance(tolerance);
    new SystemSolver(solver).solveAuto(system, 0.0, t1);
    // Time and output series have one column per step, so stacking them keeps each column a single
    // instant.
    return ((DoubleMatrix) solver.getTimeSeries()).appendDown(solver.getOutputSeries());
  }

  /** 行<code>row</code>の絶対値が<code>level</code>に初めて達した時刻 */
  static double firstTime(DoubleMatrix result, int row, double level) {
    for (int j = 1; j <= result.getColumnSize(); j++) {
      if (Math.abs(result.getDoubleElement(row, j)) >= level) {
        return result.getDoubleElement(1, j);
      }
    }
    // NaN makes every range check false (0.23 < NaN is false), so a level that is never reached
    // fails the assertion instead of passing unnoticed.
    return Double.NaN;
  }

  static double last(DoubleMatrix result, int row) {
    return result.getDoubleElement(row, result.getColumnSize());
  }

  @Test
  void feedbackCartRisesSaturatedOvershootsAndSettles() {
    final DoubleMatrix result = solve(FeedbackCart.getInstance(), 5, 1e-5);
    // Saturated at 15 V the 0.16 kg cart needs about 0.23 s to reach 0.1 m.
    final double reached = firstTime(result, 2, 0.1);
    assertTrue(0.23 < reached && reached < 0.3, "r = 0.1 at " + reached);
    // The peak of r is about 0.162, above the final 0.15, so the cart overshoots by about 0.012
    // before settling.
    assertEquals(0.162, result.getRowVector(2).max().doubleValue(), 0.005);
    assertEquals(5, last(result, 1), 1e-12);
    assertEquals(0.15, last(result, 2), 1e-3);
  }

  @Test
  void freePendulumFallsWhileTheCartStaysNearZero() {
    final DoubleMatrix result = solve(FreePendulum.getInstance(), 2, 1e-8);
    // Column 1 is t = 0, so row 3 there is the initial tilt set by the composite.
    assertEquals(Math.PI / 30, result.getDoubleElement(3, 1), 1e-12);
    assertTrue(firstTime(result, 3, Math.PI / 2) < 1);
    // The maximum of the row and the maximum of its negation bound r on both sides, so |r| stays
    // below 0.02.
    assertTrue(result.getRowVector(2).max().doubleValue() < 0.02 && result.getRowVector(2).unaryMinus().max().doubleValue() < 0.02);
  }

  @Test
  void lqrStateFeedbackPendulumReturnsToRest() {
    final DoubleMatrix result = solve(LqrStateFeedbackPendulum.getInstance(), 10, 1e-8);
    // Time plus four outputs.
    assertEquals(5, result.getRowSize());
    assertTrue(result.getRowVector(2).max().doubleValue() < 0.04);
    assertEquals(0, last(result, 2), 1e-4);
    assertEquals(0, last(result, 3), 1e-4);
  }

  @Test
  void observerPendulumsReturnToRest() {
    final Supplier<?>[] composites = {ObserverLqrStateFeedbackPendulum::getInstance, ObserverPolePlaceStateFeedbackPendulum::getInstance,
        DiscreteObserverLqrStateFeedbackPendulum::getInstance, DiscreteObserverPolePlaceStateFeedbackPendulum::getInstance};
    for (final Supplier<?> composite : composites) {
      final DoubleMatrix result = solve((SystemOperator) composite.get(), 20, 1e-8);
      // Rows: t, u, r, th. The estimate starts at zero velocity, so the first input is large.
      assertEquals(4, result.getRowSize());
      // Large in magnitude whatever its sign, so the sign of the feedback gain does not matter to
      // this check.
      assertTrue(Math.abs(result.getDoubleElement(2, 1)) > 50);
      for (int row = 2; row <= 4; row++) {
        // Rows 2 to 4 (u, r, th) must each be within 1e-4 of zero at t = 20.
        assertEquals(0, last(result, row), 1e-4);
      }
    }
  }
}
