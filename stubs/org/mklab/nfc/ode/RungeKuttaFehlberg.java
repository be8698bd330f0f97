/*
 * Stand-in for the MKLab NFC library's RungeKuttaFehlberg: a small working replacement holding only what
 * this project calls. The embedded Runge-Kutta integration and its event location are handed on to
 * Hipparchus (Dormand-Prince 5(4)).
 */
package org.mklab.nfc.ode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.BiPredicate;

import org.hipparchus.analysis.UnivariateFunction;
import org.hipparchus.analysis.solvers.BracketedUnivariateSolver;
import org.hipparchus.analysis.solvers.BracketingNthOrderBrentSolver;
import org.hipparchus.ode.ODEState;
import org.hipparchus.ode.ODEStateAndDerivative;
import org.hipparchus.ode.OrdinaryDifferentialEquation;
import org.hipparchus.ode.events.Action;
import org.hipparchus.ode.events.AdaptableInterval;
import org.hipparchus.ode.events.ODEEventDetector;
import org.hipparchus.ode.events.ODEEventHandler;
import org.hipparchus.ode.nonstiff.DormandPrince54Integrator;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;

/**
 * 刻み幅を自動で調節する埋め込み型ルンゲ・クッタ法のソルバーです．解いた時刻と出力を保存します．
 */
public class RungeKuttaFehlberg {

  private double absoluteTolerance = 1.0e-6;
  private double minimumSavingInterval = 0;
  private final List<Double> times = new ArrayList<>();
  private final List<Matrix> outputs = new ArrayList<>();

  /**
   * 許容誤差を設定します．相対誤差にも同じ値を用います．
   * 
   * @param tolerance 許容誤差
   */
  public void setAbsoluteTolerance(double tolerance) {
    this.absoluteTolerance = tolerance;
  }

  /**
   * 保存する点の最小の時間間隔を設定します．
   * 
   * @param interval 時間間隔
   */
  public void setMinimumSavingInterval(double interval) {
    this.minimumSavingInterval = interval;
  }

  /**
   * 保存した時刻を並べた行ベクトルを返します．
   * 
   * @return 時刻の系列
   */
  public Matrix getTimeSeries() {
    return new DoubleMatrix(this.times.stream().mapToDouble(Double::doubleValue).toArray());
  }

  /**
   * 保存した出力を時刻の順に列として並べた行列を返します．
   * 
   * @return 出力の系列
   */
  public Matrix getOutputSeries() {
    final DoubleMatrix series = new DoubleMatrix(this.outputs.isEmpty() ? 0 : this.outputs.get(0).getRowSize(), this.outputs.size());
    for (int column = 1; column <= this.outputs.size(); column++) {
      for (int row = 1; row <= series.getRowSize(); row++) {
        series.setElement(row, column, ((DoubleMatrix) this.outputs.get(column - 1)).getDoubleElement(row));
      }
    }
    return series;
  }

  /**
   * 微分方程式を解き，時刻と出力の系列を新しく保存します．サンプリング周期が正ならば，各サンプル点で離散時間の状態を更新してから積分を続けます．
   * 
   * @param derivative 時刻と状態から状態の微分を求める関数
   * @param output 時刻と状態から出力を求める関数
   * @param restricted 時刻と状態で制限を外れたか判定する関数。外れた時刻で解くのを終えます
   * @param update 時刻と状態から離散時間の状態を更新した状態を求める関数
   * @param samplingInterval サンプリング周期 (連続時間のみならば0)
   * @param t0 開始時刻
   * @param x0 状態の初期値
   * @param t1 終了時刻
   */
  public void solve(BiFunction<Double, double[], double[]> derivative, BiFunction<Double, double[], Matrix> output, BiPredicate<Double, double[]> restricted,
      BiFunction<Double, double[], double[]> update, double samplingInterval, double t0, double[] x0, double t1) {
    this.times.clear();
    this.outputs.clear();
    final boolean[] stopped = {false};
    // Here the Dormand-Prince 5(4) pair is used, not the Runge-Kutta-Fehlberg 4(5) coefficients
    // that the class name denotes. So at the same tolerance, the chosen step sizes and the saved
    // time points can differ from those of a Fehlberg integration.
    final DormandPrince54Integrator integrator = new DormandPrince54Integrator(0, t1 - t0, this.absoluteTolerance, this.absoluteTolerance);
    integrator.addStepHandler(interpolator -> save(interpolator.getCurrentState(), output));
    integrator.addEventDetector(new ODEEventDetector() {

      @Override
      public double g(ODEStateAndDerivative state) {
        return restricted.test(state.getTime(), state.getPrimaryState()) ? -1 : 1;
      }

      @Override
      public AdaptableInterval getMaxCheckInterval() {
        return AdaptableInterval.of(0.01);
      }

      @Override
      public int getMaxIterationCount() {
        return 100;
      }

      @Override
      public BracketedUnivariateSolver<UnivariateFunction> getSolver() {
        return new BracketingNthOrderBrentSolver(1.0e-12, 5);
      }

      @Override
      public ODEEventHandler getHandler() {
        return (state, detector, increasing) -> {
          stopped[0] = true;
          return Action.STOP;
        };
      }
    });
    final OrdinaryDifferentialEquation equation = new OrdinaryDifferentialEquation() {

      @Override
      public int getDimension() {
        return x0.length;
      }

      @Override
      public double[] computeDerivatives(double t, double[] x) {
        return derivative.apply(t, x);
      }
    };

    double t = t0;
    double[] x = x0;
    for (int k = 1; !stopped[0] && t < t1; k++) {
      if (samplingInterval > 0) {
        x = update.apply(t, x);
      }
      if (k == 1) {
        save(new ODEState(t, x), output);
      }
      final double next = samplingInterval > 0 ? Math.min(t0 + k * samplingInterval, t1) : t1;
      x = integrator.integrate(equation, new ODEState(t, x), next).getPrimaryState();
      t = next;
    }
  }

  private void save(ODEState state, BiFunction<Double, double[], Matrix> output) {
    if (this.times.isEmpty() || state.getTime() - this.times.get(this.times.size() - 1) >= this.minimumSavingInterval) {
      this.times.add(state.getTime());
      this.outputs.add(output.apply(state.getTime(), state.getPrimaryState()));
    }
  }
}
