/*
 * Stand-in for the MKLab control tool's ContinuousObserver: a small working replacement holding only what
 * this project calls.
 */
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 連続時間の最小次元オブザーバです．入力は [u; y]，出力は状態の推定値です．
 */
public class ContinuousObserver extends ContinuousLinearDynamicSystem {

  private final ObserverDesigner designer;

  /**
   * {@link ContinuousObserver}を構築します．
   * 
   * @param system 観測する系
   */
  public ContinuousObserver(ContinuousLinearDynamicSystem system) {
    this.designer = new ObserverDesigner(system);
  }

  /**
   * オブザーバの極を設定し，オブザーバを求めます．
   * 
   * @param observerPoles 極 (列ベクトル)
   */
  public void setObserverPoles(Matrix observerPoles) {
    this.designer.setObserverPoles(observerPoles);
    final LinearSystem observer = this.designer.getObserver();
    setLinearSystem(observer);
    setInputSize(observer.getInputSize());
    setOutputSize(observer.getOutputSize());
    setStateSize(observer.getStateSize());
  }
}
