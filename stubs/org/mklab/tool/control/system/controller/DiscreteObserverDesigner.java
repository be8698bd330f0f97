/*
 * Stand-in for the MKLab control tool's DiscreteObserverDesigner: a small working replacement holding only
 * what this project calls. The matrix exponential is computed by Hipparchus.
 */
package org.mklab.tool.control.system.controller;

import org.hipparchus.linear.MatrixUtils;
import org.hipparchus.linear.RealMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.LinearSystemFactory;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 連続時間の最小次元オブザーバを零次ホールドで離散化した離散時間オブザーバを設計するクラスです．
 */
public class DiscreteObserverDesigner {

  private final ObserverDesigner continuousDesigner;
  private double samplingInterval;

  /**
   * {@link DiscreteObserverDesigner}を構築します．
   * 
   * @param system 観測する系
   */
  public DiscreteObserverDesigner(ContinuousLinearDynamicSystem system) {
    this.continuousDesigner = new ObserverDesigner(system);
  }

  /**
   * サンプリング周期を設定します．
   * 
   * @param samplingInterval サンプリング周期
   */
  public void setSamplingInterval(double samplingInterval) {
    this.samplingInterval = samplingInterval;
  }

  /**
   * 連続時間でのオブザーバの極を設定します．
   * 
   * @param observerPoles 極 (列ベクトル)
   */
  public void setContinuousObserverPoles(Matrix observerPoles) {
    this.continuousDesigner.setObserverPoles(observerPoles);
  }

  /**
   * 離散時間オブザーバを返します．
   * 
   * @return z(k+1) = Ad z(k) + Bd [u; y](k)，推定値 = C z(k) + D [u; y](k) の線形システム
   */
  public LinearSystem getObserver() {
    final LinearSystem observer = this.continuousDesigner.getObserver();
    final int n = observer.getStateSize();
    final int m = observer.getInputSize();
    // exp([A B; 0 0] T) = [Ad Bd; 0 I]
    final RealMatrix augmented = MatrixUtils.createRealMatrix(n + m, n + m);
    augmented.setSubMatrix(observer.getA().toRealMatrix().getData(), 0, 0);
    augmented.setSubMatrix(observer.getB().toRealMatrix().getData(), 0, n);
    final RealMatrix exponential = MatrixUtils.matrixExponential(augmented.scalarMultiply(this.samplingInterval));
    return LinearSystemFactory.createLinearSystem(new DoubleMatrix(exponential.getSubMatrix(0, n - 1, 0, n - 1)),
        new DoubleMatrix(exponential.getSubMatrix(0, n - 1, n, n + m - 1)), observer.getC(), observer.getD());
  }

  /**
   * 離散時間オブザーバの行列と極を表示します．
   */
  public void showObserver() {
    ObserverDesigner.show(getObserver());
  }
}
