/*
 * Stand-in for the MKLab control tool's StateFeedback: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control.system.controller;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.SystemOperator;

/**
 * 状態フィードバックのゲイン要素 (u = -F x) です．
 */
public class StateFeedback extends SystemOperator {

  private DoubleMatrix gain;

  /**
   * ゲインを返します．
   * 
   * @return ゲインF
   */
  public DoubleMatrix getGain() {
    return this.gain;
  }

  /**
   * ゲインを設定します．
   * 
   * @param gain ゲインF
   */
  protected void setGain(DoubleMatrix gain) {
    this.gain = gain;
    setInputSize(gain.getColumnSize());
    setOutputSize(gain.getRowSize());
  }

  @Override
  public Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling) {
    return this.gain.multiply((DoubleMatrix) u).unaryMinus();
  }
}
