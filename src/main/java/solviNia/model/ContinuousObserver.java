/*
 * Builds an observer for the linearized SolviNia model by handing a fresh LinearSolviNia to the
 * library observer and assigning three real poles at -10.
 */
package solviNia.model;

import org.mklab.nfc.matrix.DoubleComplexMatrix;

/**
 * {@link SolviNia}の線形同一次元オブザーバです。
 * 
 */
public class ContinuousObserver extends org.mklab.tool.control.system.controller.ContinuousObserver {

  /**
   * インスタンスを生成します。
   */
  public ContinuousObserver() {
    super(new LinearSolviNia());

    final DoubleComplexMatrix observerPoles = new DoubleComplexMatrix(new double[]{-10, -10, -10}, new double[]{0, 0, 0}).transpose();
    setObserverPoles(observerPoles);
  }
}
