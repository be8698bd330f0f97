/*
 * Stand-in for the MKLab control tool's LqServoStateFeedback: a small working replacement holding only what
 * this project calls.
 */
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 最適サーボ系の状態フィードバック要素 (u = -F1 x) です．
 */
public class LqServoStateFeedback extends StateFeedback {

  private final LqServoDesigner designer;

  /**
   * {@link LqServoStateFeedback}を構築します．
   * 
   * @param system 制御対象
   */
  public LqServoStateFeedback(ContinuousLinearDynamicSystem system) {
    this.designer = new LqServoDesigner(system);
  }

  /**
   * 評価関数の重み行列を設定し，ゲインを求めます．
   * 
   * @param qe 信号 [w; y2; ...; yp] の重み
   * @param re 入力の重み
   */
  public void setWeightingMatrix(Matrix qe, Matrix re) {
    this.designer.setWeightingMatrices(qe, re);
    setGain(this.designer.getStateFeedback());
  }
}
