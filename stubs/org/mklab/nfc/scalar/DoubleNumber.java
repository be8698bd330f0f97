/*
 * Stand-in for the MKLab NFC library's DoubleNumber: a small working replacement holding only what this
 * project calls.
 */
package org.mklab.nfc.scalar;

/**
 * 実数のスカラーです．
 */
public class DoubleNumber {

  private final double value;

  /**
   * {@link DoubleNumber}を構築します．
   * 
   * @param value 値
   */
  public DoubleNumber(double value) {
    this.value = value;
  }

  /**
   * 値を返します．
   * 
   * @return 値
   */
  public double doubleValue() {
    return this.value;
  }
}
