/*
 * Stand-in for the MKLab control tool's Obsm: a small working replacement holding only what this project
 * calls.
 */
package org.mklab.tool.control;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;

/**
 * 可観測行列を求めるクラスです．
 */
public class Obsm {

  /**
   * 可観測行列 [C; CA; ...; CA^(n-1)] を返します．
   * 
   * @param a A行列
   * @param c C行列
   * @return 可観測行列
   */
  public static DoubleMatrix obsm(Matrix a, Matrix c) {
    // The observability matrix is the transposed controllability matrix of the dual pair.
    return Ctrm.ctrm(((DoubleMatrix) a).transpose(), ((DoubleMatrix) c).transpose()).transpose();
  }
}
