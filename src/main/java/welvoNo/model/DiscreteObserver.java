/*
 * Sampled observer for WelvoNo: the design gets a fresh LinearWelvoNo, three continuous-time poles
 * at -30 and a sampling interval of 0.005 s.
 */
package welvoNo.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;

/**
 * {@link LinearWelvoNo}の線形同一次元オブザーバです。
 * 
 */
public class DiscreteObserver extends org.mklab.tool.control.system.controller.DiscreteObserver {

  /**
   * インスタンスを生成します。
   */
  public DiscreteObserver() {
    super(new LinearWelvoNo());

    final DoubleComplexMatrix continuousObserverPoles = new DoubleComplexMatrix(new double[]{-30, -30, -30}, new double[]{0, 0, 0}).transpose();
    setContinuousObserverPoles(continuousObserverPoles);

    setSamplingInterval(0.005);
  }
}
