/*
 * Stand-in for the MKLab control tool's Ctrm: a small working replacement holding only what this project
 * calls.
 */
package org.mklab.tool.control;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;

/**
 * 可制御行列を求めるクラスです．
 */
public class Ctrm {

  /**
   * 可制御行列 [B AB ... A^(n-1)B] を返します．
   * 
   * @param a A行列
   * @param b B行列
   * @return 可制御行列
   */
  public static DoubleMatrix ctrm(Matrix a, Matrix b) {
    DoubleMatrix block = (DoubleMatrix) b;
    DoubleMatrix controllability = block;
    for (int i = 1; i < a.getRowSize(); i++) {
      block = ((DoubleMatrix) a).multiply(block);
      controllability = controllability.appendRight(block);
    }
    return controllability;
  }
}
