/*
 * Stand-in for the MKLab control tool's DiscreteObserver: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.system.SystemOperator;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 離散時間の最小次元オブザーバです．サンプル点で入力 [u; y] を取り込み，次のサンプル点まで状態の推定値を保持して出力します．状態は
 * [z; 保持している推定値] です．
 */
public class DiscreteObserver extends SystemOperator {

  private final DiscreteObserverDesigner designer;
  private boolean hasPoles;
  private double samplingInterval;
  private LinearSystem observer;

  /**
   * {@link DiscreteObserver}を構築します．
   * 
   * @param system 観測する系
   */
  public DiscreteObserver(ContinuousLinearDynamicSystem system) {
    this.designer = new DiscreteObserverDesigner(system);
  }

  /**
   * 連続時間でのオブザーバの極を設定します．
   * 
   * @param observerPoles 極 (列ベクトル)
   */
  public void setContinuousObserverPoles(Matrix observerPoles) {
    this.designer.setContinuousObserverPoles(observerPoles);
    this.hasPoles = true;
    design();
  }

  /**
   * サンプリング周期を設定します．
   * 
   * @param samplingInterval サンプリング周期
   */
  public void setSamplingInterval(double samplingInterval) {
    this.designer.setSamplingInterval(samplingInterval);
    this.samplingInterval = samplingInterval;
    design();
  }

  private void design() {
    // The poles and the sampling interval may be set in either order.
    if (this.hasPoles && this.samplingInterval > 0) {
      this.observer = this.designer.getObserver();
      setInputSize(this.observer.getInputSize());
      setOutputSize(this.observer.getOutputSize());
      setStateSize(this.observer.getStateSize() + this.observer.getOutputSize());
    }
  }

  @Override
  public double getSamplingInterval() {
    return this.samplingInterval;
  }

  private DoubleMatrix estimate(DoubleMatrix z, Matrix u) {
    return this.observer.getC().multiply(z).add(this.observer.getD().multiply((DoubleMatrix) u));
  }

  @Override
  public Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling) {
    final int order = this.observer.getStateSize();
    if (sampling) {
      return estimate(((DoubleMatrix) x).getRowVectors(1, order), u);
    }
    return ((DoubleMatrix) x).getRowVectors(order + 1, getStateSize());
  }

  @Override
  public Matrix update(double t, Matrix x, Matrix u) {
    final DoubleMatrix z = ((DoubleMatrix) x).getRowVectors(1, this.observer.getStateSize());
    return this.observer.getA().multiply(z).add(this.observer.getB().multiply((DoubleMatrix) u)).appendDown(estimate(z, u));
  }
}
