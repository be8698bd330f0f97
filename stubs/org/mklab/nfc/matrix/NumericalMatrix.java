/*
 * Stand-in for the MKLab NFC library's NumericalMatrix: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.nfc.matrix;

/**
 * 数値を要素とする行列です．
 * 
 * @param <E> 要素の型
 */
public abstract class NumericalMatrix<E> extends Matrix {

  /**
   * 行<code>from</code>から行<code>to</code>までを返します．
   * 
   * @param from 最初の行
   * @param to 最後の行
   * @return 行ベクトルを並べた行列
   */
  public abstract NumericalMatrix<E> getRowVectors(int from, int to);

  /**
   * 行ベクトルを返します．
   * 
   * @param row 行の番号
   * @return 行ベクトル
   */
  public NumericalMatrix<E> getRowVector(int row) {
    return getRowVectors(row, row);
  }
}
