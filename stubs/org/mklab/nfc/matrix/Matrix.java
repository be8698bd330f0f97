/*
 * Stand-in for the MKLab NFC library's Matrix: a small working replacement holding only what this project
 * calls.
 */
package org.mklab.nfc.matrix;

/**
 * 行列の基底クラスです．要素の番号は1から始まります．
 */
public abstract class Matrix {

  /**
   * 行の数を返します．
   * 
   * @return 行の数
   */
  public abstract int getRowSize();

  /**
   * 列の数を返します．
   * 
   * @return 列の数
   */
  public abstract int getColumnSize();

  /**
   * 実部を返します．
   * 
   * @return 実部
   */
  public abstract Matrix getRealPart();

  /**
   * 名前を付けて標準出力に表示します．
   * 
   * @param name 名前
   */
  public abstract void print(String name);

  /**
   * <code>this \ b</code>，すなわち<code>this * x = b</code>の解<code>x</code>を返します．
   * 
   * @param b 右辺
   * @return 解
   */
  public Matrix leftDivide(Matrix b) {
    // Only real matrices are divided in this project.
    throw new UnsupportedOperationException();
  }
}
