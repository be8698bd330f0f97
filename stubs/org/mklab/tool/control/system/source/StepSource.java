/*
 * Stand-in for the MKLab control tool's StepSource: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.tool.control.system.source;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.SystemOperator;

/**
 * 時刻0で値が立ち上がるステップ信号の源です．
 */
public class StepSource extends SystemOperator {

  private final double value;

  /**
   * {@link StepSource}を構築します．
   * 
   * @param value ステップの大きさ
   */
  public StepSource(double value) {
    super(0, 1, 0);
    setHasDirectFeedthrough(false);
    this.value = value;
  }

  @Override
  public Matrix outputEquation(double t, Matrix x, Matrix u, boolean sampling) {
    return new DoubleMatrix(new double[] {t < 0 ? 0 : this.value});
  }
}
