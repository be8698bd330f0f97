/*
 * Builds an observer for WelvoNo by giving the library observer a fresh LinearWelvoNo and three
 * real poles at -30.
 */
package welvoNo.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;

/**
 * {@link WelvoNo}の線形同一次元オブザーバです。
 * 
 */
public class ContinuousObserver extends org.mklab.tool.control.system.controller.ContinuousObserver {

  /**
   * インスタンスを生成します。
   */
  public ContinuousObserver() {
    super(new LinearWelvoNo());

    final DoubleComplexMatrix observerPoles = new DoubleComplexMatrix(new double[]{-30, -30, -30}, new double[]{0, 0, 0}).transpose();
    setObserverPoles(observerPoles);
  }
}
