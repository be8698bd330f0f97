/*
 * Stand-in for the MKLab control tool's Saturation: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control.system.discontinuous;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.SystemOperator;

/**
 * 入力の各要素を下限と上限の間に制限して出力する飽和要素です．
 */
public class Saturation extends SystemOperator {

  private final double minimum;
  private final double maximum;

  /**
   * {@link Saturation}を構築します．
   * 
   * @param minimum 下限
   * @param maximum 上限
   */
  public Saturation(double minimum, double maximum) {
    this.minimum = minimum;
    this.maximum = maximum;
  }

  @Override
  public Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling) {
    final DoubleMatrix y = ((DoubleMatrix) u).multiply(1);
    for (int i = 1; i <= y.getRowSize(); i++) {
      y.setElement(i, Math.max(this.minimum, Math.min(this.maximum, y.getDoubleElement(i))));
    }
    return y;
  }
}
