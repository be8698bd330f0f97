/*
 * Stand-in for the MKLab NFC library's DiagonalMatrix: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.nfc.matrix.misc;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * 対角行列を生成するクラスです．
 */
public class DiagonalMatrix {

  /**
   * 対角行列を生成します．
   * 
   * @param diagonal 対角成分
   * @return 対角行列
   */
  public static DoubleMatrix create(double[] diagonal) {
    return new DoubleMatrix(diagonal).vectorToDiagonal();
  }
}
