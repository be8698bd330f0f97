/*
 * Stand-in for the MKLab control tool's ConstantSource: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control.system.source;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.SystemOperator;

/**
 * 一定値を出力する信号の源です．
 */
public class ConstantSource extends SystemOperator {

  private final DoubleMatrix value;

  /**
   * {@link ConstantSource}を構築します．
   * 
   * @param value 出力する値 (列ベクトル)
   */
  public ConstantSource(DoubleMatrix value) {
    super(0, value.getRowSize(), 0);
    setHasDirectFeedthrough(false);
    this.value = value;
  }

  @Override
  public Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling) {
    return this.value;
  }
}
