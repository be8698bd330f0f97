/*
 * Runs composite systems with a rail stopper (a Restrictor) placed after them, and checks when the
 * run ends and what the first output is at that moment. solve chains the stopper behind the
 * system, solves with Runge-Kutta-Fehlberg, and returns the last time and the last value of output
 * row 1. setRailLength overwrites the private railLength field by reflection, so that updateWith
 * can be checked to apply a value changed underneath the stopper. Stoppers built without an
 * argument must let the run reach its full end time.
 */
package obneVia.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.ode.RungeKuttaFehlberg;
import org.mklab.tool.control.system.SystemBuilder;
import org.mklab.tool.control.system.SystemOperator;
import org.mklab.tool.control.system.SystemSolver;
import org.mklab.tool.control.system.sink.Restrictor;

import obneVia.model.composite.FeedbackCart;
import obneVia.model.composite.LqrStateFeedbackPendulum;

/**
 * レールの端でシミュレーションを終えるストッパーのテストです．
 */
class RailStopperTest {

  /** ストッパーを後ろに付けて解き，[終了時刻, 最後の信号1] を返します． */
  private static double[] solve(Restrictor stopper, SystemOperator system, double t1) {
    final RungeKuttaFehlberg solver = new RungeKuttaFehlberg();
    solver.setAbsoluteTolerance(1e-8);
    // Products read right to left, so the stopper receives the system's output; the run goes from
    // 0 to t1.
    new SystemSolver(solver).solveAuto(new SystemBuilder(stopper).multiply(new SystemBuilder(system)).getSystemOperator(), 0, t1);
    final DoubleMatrix t = (DoubleMatrix) solver.getTimeSeries();
    // Indices start at 1, so getColumnSize is the index of the last step. The time series is one
    // row, so its single-index element is the final time.
    return new double[] {t.getDoubleElement(t.getColumnSize()), ((DoubleMatrix) solver.getOutputSeries()).getDoubleElement(1, t.getColumnSize())};
  }

  private static void setRailLength(Restrictor stopper, double railLength) throws ReflectiveOperationException {
    // getDeclaredField finds only fields declared on the stopper's own class, so each stopper
    // class must declare railLength itself or this throws NoSuchFieldException.
    final Field field = stopper.getClass().getDeclaredField("railLength");
    field.setAccessible(true);
    field.set(stopper, railLength);
  }

  @Test
  void cartStopperEndsTheRunAtTheEndOfTheRail() {
    final double[] stopped = solve(new CartRailStopper(0.1), FeedbackCart.getInstance(), 5);
    // With a 0.1 limit the saturated cart reaches the end after about 0.233 s, the same time
    // CompositeSimulationTest measures for r = 0.1.
    assertEquals(0.233, stopped[0], 0.01);
    // The signal ends at the limit within 1e-6, so the run stops at the end of the rail rather
    // than past it.
    assertEquals(0.1, stopped[1], 1e-6);
    assertEquals(5, solve(new CartRailStopper(), FeedbackCart.getInstance(), 5)[0], 1e-12);
  }

  @Test
  void pendulumStoppersKeepTheCartWithinHalfTheRail() {
    for (final Restrictor stopper : new Restrictor[] {new PendulumRailStopper(0.05), new FullStatePendulumRailStopper(0.05)}) {
      final double[] stopped = solve(stopper, LqrStateFeedbackPendulum.getInstance(), 10);
      assertTrue(stopped[0] < 0.2);
      // With a 0.05 rail the cart stops at |r| = 0.025, half the rail, on either side of zero.
      assertEquals(0.025, Math.abs(stopped[1]), 1e-6);
    }
    assertEquals(10, solve(new PendulumRailStopper(), LqrStateFeedbackPendulum.getInstance(), 10)[0], 1e-12);
    assertEquals(10, solve(new FullStatePendulumRailStopper(), LqrStateFeedbackPendulum.getInstance(), 10)[0], 1e-12);
  }

  @Test
  void updateWithAppliesAChangedRailLengthAndRefusesUnknownNames() throws ReflectiveOperationException {
    final Restrictor[] stoppers = {new CartRailStopper(0.32), new PendulumRailStopper(0.32), new FullStatePendulumRailStopper(0.32)};
    final SystemOperator[] systems = {FeedbackCart.getInstance(), LqrStateFeedbackPendulum.getInstance(), LqrStateFeedbackPendulum.getInstance()};
    for (int i = 0; i < stoppers.length; i++) {
      // The stopper was built with 0.32, so only an applied update can make the 5 s run end before
      // 1 s.
      setRailLength(stoppers[i], 0.05);
      assertTrue(stoppers[i].updateWith("railLength"));
      assertTrue(solve(stoppers[i], systems[i], 5)[0] < 1);
      // An unknown name must be refused with false.
      assertFalse(stoppers[i].updateWith("length"));
    }
    assertTrue(stoppers[0].updateWith("active"));
  }
}
