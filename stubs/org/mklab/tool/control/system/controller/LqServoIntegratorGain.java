/*
 * Stand-in for the MKLab control tool's LqServoIntegratorGain: a small working replacement holding only
 * what this project calls.
 */
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 最適サーボ系の積分器の状態wに掛かるゲイン要素 (u = -F2 w) です．
 */
public class LqServoIntegratorGain extends StateFeedback {

  private final LqServoDesigner designer;

  /**
   * {@link LqServoIntegratorGain}を構築します．
   * 
   * @param system 制御対象
   */
  public LqServoIntegratorGain(ContinuousLinearDynamicSystem system) {
    this.designer = new LqServoDesigner(system);
  }

  /**
   * 評価関数の重み行列を設定し，ゲインを求めます．
   * 
   * @param qe 信号 [w; y2; ...; yp] の重み
   * @param re 入力の重み
   */
  public void setWeightingMatrices(Matrix qe, Matrix re) {
    this.designer.setWeightingMatrices(qe, re);
    setGain(this.designer.getIntegratorGain());
  }
}
