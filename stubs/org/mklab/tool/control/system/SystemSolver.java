/*
 * Stand-in for the MKLab control tool's SystemSolver: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control.system;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.nfc.ode.RungeKuttaFehlberg;

/**
 * ブロック線図で結合したシステムのシミュレーションを行うクラスです．
 */
public class SystemSolver {

  private final RungeKuttaFehlberg solver;

  /**
   * {@link SystemSolver}を構築します．
   * 
   * @param solver 微分方程式のソルバー．解いた時刻と出力を保存します
   */
  public SystemSolver(RungeKuttaFehlberg solver) {
    this.solver = solver;
  }

  /**
   * 入力のないシステムを時刻<code>t0</code>から<code>t1</code>まで解きます．制限を外れた信号があれば，その時刻で終えます．
   * 
   * @param system システム
   * @param t0 開始時刻
   * @param t1 終了時刻
   */
  public void solveAuto(SystemOperator system, double t0, double t1) {
    final Matrix u = new DoubleMatrix(system.getInputSize(), 1);
    this.solver.solve((t, x) -> array(system.stateEquation(t, column(x), u)), (t, x) -> system.outputEquation(t, column(x), u, false),
        (t, x) -> system.isRestricted(t, column(x), u), (t, x) -> array(system.update(t, column(x), u)), system.getSamplingInterval(), t0,
        array(system.getInitialState()), t1);
  }

  private static Matrix column(double[] x) {
    return new DoubleMatrix(x).transpose();
  }

  private static double[] array(Matrix x) {
    return ((DoubleMatrix) x).transpose().toRealMatrix().getRow(0);
  }
}
