/*
 * Stand-in for the MKLab control tool's PolePlaceStateFeedback: a small working replacement holding only
 * what this project calls.
 */
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;

/**
 * 極配置法で設計した状態フィードバック要素です．
 */
public class PolePlaceStateFeedback extends StateFeedback {

  private final PolePlaceDesigner designer;

  /**
   * {@link PolePlaceStateFeedback}を構築します．
   * 
   * @param system 制御対象
   */
  public PolePlaceStateFeedback(ContinuousLinearDynamicSystem system) {
    this.designer = new PolePlaceDesigner(system);
  }

  /**
   * 閉ループ系の極を設定し，ゲインを求めます．
   * 
   * @param closedLoopPoles 極 (列ベクトル)
   */
  public void setClosedLoopPoles(Matrix closedLoopPoles) {
    this.designer.setClosedLoopPoles(closedLoopPoles);
    setGain(this.designer.getStateFeedback());
  }
}
