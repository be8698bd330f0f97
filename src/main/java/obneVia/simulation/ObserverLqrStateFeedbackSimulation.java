/*
 * Simulates the observer-based LQR pendulum for 20 s, then shows the states and the control input
 * in two separate gnuplot windows. Output row 1 is plotted as u and rows 2 and 3 as r and th, so
 * the composite's output order must keep the input first, then position and angle.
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

import obneVia.model.composite.ObserverLqrStateFeedbackPendulum;

/**
 * LqrStateFeedbackクラスで構成したモデルの逆振子をObserverを使ってLQRシミュレーションするクラスです。
 * 
 * 
 */
public class ObserverLqrStateFeedbackSimulation {
	/**
	 * テストを実行します。
	 * @param args 引数
	 * @throws InterruptedException 中断されたとき
	 * @throws IOException 入出力例外が発生したとき
	 */
	public static void main(String[] args) throws InterruptedException, IOException {
		final SystemOperator system = ObserverLqrStateFeedbackPendulum.getInstance();

		final RungeKuttaFehlberg solver = new RungeKuttaFehlberg();
		solver.setAbsoluteTolerance(1.0e-8);
		// Sets a minimum spacing of 0.1 s between saved samples, which bounds how many points the
		// 20 s run stores.
		solver.setMinimumSavingInterval(0.1);
		new SystemSolver(solver).solveAuto(system, 0.0, 20.0);

		final NumericalMatrix<DoubleNumber> t = (NumericalMatrix) solver.getTimeSeries();
		final NumericalMatrix<DoubleNumber> y = (NumericalMatrix) solver.getOutputSeries();

		// プロットする。
		final Gnuplot gnuplot1 = new Gnuplot();
		// A second gnuplot instance gives the input its own window; both instances are closed
		// before exit.
		final Gnuplot gnuplot2 = new Gnuplot();
		final Canvas canvas1 = gnuplot1.createCanvas();
		final Canvas canvas2 = gnuplot2.createCanvas();
		canvas1.setGridVisible(true);
		canvas2.setGridVisible(true);

		canvas1.plot((DoubleMatrix) t, (DoubleMatrix) y.getRowVectors(2, 3), new String[] {"r", "th"});
		canvas2.plot((DoubleMatrix) t, (DoubleMatrix) y.getRowVector(1), new String[] {"u"});

		Pause.pause();
		gnuplot1.close();
		gnuplot2.close();
		System.exit(0);
	}
}
