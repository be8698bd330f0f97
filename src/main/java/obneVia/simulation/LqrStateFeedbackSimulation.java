/*
 * Builds the LQR-controlled pendulum and integrates it from 0 to 10 s with an adaptive
 * Runge-Kutta-Fehlberg solver. It then plots the first two output rows as r and th in one gnuplot
 * window until Pause returns.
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

import obneVia.model.composite.LqrStateFeedbackPendulum;

/**
 * LqrStateFeedbackクラスで構成したモデルの逆振子の
 * シミュレータです。
 * 
 * 
 */
public class LqrStateFeedbackSimulation {
	/**
	 * 実行します。
	 * @param args 引数はありません
	 * @throws InterruptedException 中断されたとき
	 * @throws IOException 入出力例外が発生したとき
	 */
	public static void main(String[] args) throws InterruptedException, IOException {
		final SystemOperator system = LqrStateFeedbackPendulum.getInstance();

		final RungeKuttaFehlberg solver = new RungeKuttaFehlberg();
		solver.setAbsoluteTolerance(1.0e-8);
		// solveAuto runs the simulation, and the solver keeps the time and output series that are
		// read back below.
		new SystemSolver(solver).solveAuto(system, 0.0, 10);

		final NumericalMatrix<DoubleNumber> t = (NumericalMatrix) solver.getTimeSeries();
		final NumericalMatrix<DoubleNumber> y = (NumericalMatrix) solver.getOutputSeries();

		// プロットする。
		final Gnuplot gnuplot = new Gnuplot();
		final Canvas canvas = gnuplot.createCanvas();
		canvas.setGridVisible(true);
		// Output rows 1 and 2 are labelled r and th; the casts assume double-precision series.
		canvas.plot((DoubleMatrix) t, (DoubleMatrix) y.getRowVectors(1, 2), new String[] {"r", "th"});

		Pause.pause();
		gnuplot.close();
		// Exits the JVM explicitly after gnuplot is closed.
		System.exit(0);
	}
}
