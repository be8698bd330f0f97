/*
 * Stand-in for the MKLab control tool's LqrStateFeedback: a small working replacement holding only what
 * this project calls.
 */
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 最適レギュレータで設計した状態フィードバック要素です．
 */
public class LqrStateFeedback extends StateFeedback {

  private final LqrDesigner designer;

  /**
   * {@link LqrStateFeedback}を構築します．
   * 
   * @param system 制御対象
   */
  public LqrStateFeedback(ContinuousLinearDynamicSystem system) {
    this.designer = new LqrDesigner(system);
  }

  /**
   * 評価関数の重み行列を設定し，ゲインを求めます．
   * 
   * @param q 状態の重み
   * @param r 入力の重み
   */
  public void setWeightingMatrices(Matrix q, Matrix r) {
    this.designer.setWeightingMatrices(q, r);
    setGain(this.designer.getStateFeedback());
  }
}
