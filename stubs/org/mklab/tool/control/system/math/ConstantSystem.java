/*
 * Stand-in for the MKLab control tool's ConstantSystem: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control.system.math;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.SystemOperator;

/**
 * 入力にゲインを掛けて出力する要素 (y = K u) です．
 */
public class ConstantSystem extends SystemOperator {

  private final DoubleMatrix gain;

  /**
   * {@link ConstantSystem}を構築します．
   * 
   * @param gain ゲイン
   */
  public ConstantSystem(DoubleMatrix gain) {
    super(gain.getColumnSize(), gain.getRowSize(), 0);
    this.gain = gain;
  }

  @Override
  public Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling) {
    return this.gain.multiply((DoubleMatrix) u);
  }
}
