/*
 * Stand-in for the MKLab control tool's LinearSystemFactory: a small working replacement holding only what
 * this project calls.
 */
package org.mklab.tool.control;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;

/**
 * {@link LinearSystem}を生成するクラスです．
 */
public class LinearSystemFactory {

  /**
   * 線形システムを生成します．
   * 
   * @param a A行列
   * @param b B行列
   * @param c C行列
   * @param d D行列
   * @return 線形システム
   */
  public static LinearSystem createLinearSystem(Matrix a, Matrix b, Matrix c, Matrix d) {
    return new LinearSystem((DoubleMatrix) a, (DoubleMatrix) b, (DoubleMatrix) c, (DoubleMatrix) d);
  }
}
