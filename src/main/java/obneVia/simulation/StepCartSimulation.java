/*
 * Simulates the step-driven cart loop for 5 s and plots output row 1, the cart position r, in one
 * gnuplot window.
 */
package obneVia.simulation;

import java.io.IOException;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.NumericalMatrix;
import org.mklab.nfc.ode.RungeKuttaFehlberg;
import org.mklab.nfc.scalar.DoubleNumber;
import org.mklab.nfc.util.Pause;
import org.mklab.tool.control.system.SystemOperator;
import org.mklab.tool.control.system.SystemSolver;
import org.mklab.tool.graph.gnuplot.Canvas;
import org.mklab.tool.graph.gnuplot.Gnuplot;

import obneVia.model.composite.FeedbackCart;

/**
 * ステップ入力をフィードバック制御する台車のシミュレーションを行うクラスです。
 *
 */
public class StepCartSimulation {
  /**
   * テストを実行します。
   * @param args 実行時引数
   * @throws InterruptedException 中断された場合
   * @throws IOException 入出力例外が発生した場合
   */
  public static void main(String[] args) throws InterruptedException, IOException {
    final SystemOperator system = FeedbackCart.getInstance();

    final RungeKuttaFehlberg solver = new RungeKuttaFehlberg();
    // Uses a looser absolute tolerance than the pendulum simulators (1e-5 against 1e-8) for this
    // two-state loop.
    solver.setAbsoluteTolerance(1.0e-5);
    new SystemSolver(solver).solveAuto(system, 0.0, 5);

    final NumericalMatrix<DoubleNumber> t = (NumericalMatrix) solver.getTimeSeries();
    final NumericalMatrix<DoubleNumber> y = (NumericalMatrix) solver.getOutputSeries();

    // プロットする。
    final Gnuplot gnuplot = new Gnuplot();
    final Canvas canvas = gnuplot.createCanvas();
    canvas.setGridVisible(true);
    // The loop outputs only the cart position, so row 1 is plotted alone and can be compared with
    // the 0.15 step reference.
    canvas.plot((DoubleMatrix) t, (DoubleMatrix) y.getRowVector(1), new String[] {"r"});

    // Waits on Pause before closing gnuplot and exiting.
    Pause.pause();
    gnuplot.close();
    System.exit(0);
  }
}
