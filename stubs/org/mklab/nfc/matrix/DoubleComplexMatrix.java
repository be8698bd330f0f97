/*
 * Stand-in for the MKLab NFC library's DoubleComplexMatrix: a small working replacement holding only what
 * this project calls.
 */
package org.mklab.nfc.matrix;

/**
 * 複素数を要素とする行列です．
 */
public class DoubleComplexMatrix extends Matrix {

  private final DoubleMatrix realPart;
  private final DoubleMatrix imaginaryPart;

  /**
   * 行ベクトルを構築します．
   * 
   * @param realPart 実部
   * @param imaginaryPart 虚部
   */
  public DoubleComplexMatrix(double[] realPart, double[] imaginaryPart) {
    this(new DoubleMatrix(realPart), new DoubleMatrix(imaginaryPart));
  }

  private DoubleComplexMatrix(DoubleMatrix realPart, DoubleMatrix imaginaryPart) {
    this.realPart = realPart;
    this.imaginaryPart = imaginaryPart;
  }

  /**
   * 転置行列を返します．
   * 
   * @return 転置行列
   */
  public DoubleComplexMatrix transpose() {
    return new DoubleComplexMatrix(this.realPart.transpose(), this.imaginaryPart.transpose());
  }

  @Override
  public int getRowSize() {
    return this.realPart.getRowSize();
  }

  @Override
  public int getColumnSize() {
    return this.realPart.getColumnSize();
  }

  @Override
  public DoubleMatrix getRealPart() {
    return this.realPart;
  }

  /**
   * 虚部を返します．
   * 
   * @return 虚部
   */
  public DoubleMatrix getImaginaryPart() {
    return this.imaginaryPart;
  }

  @Override
  public void print(String name) {
    System.out.println(name + " ="); //$NON-NLS-1$
    for (int row = 1; row <= getRowSize(); row++) {
      final StringBuilder line = new StringBuilder();
      for (int column = 1; column <= getColumnSize(); column++) {
        final double imaginary = this.imaginaryPart.getDoubleElement(row, column);
        line.append(String.format("%14.5g %s %.5gj", this.realPart.getDoubleElement(row, column), imaginary < 0 ? "-" : "+", Math.abs(imaginary))); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      }
      System.out.println(line);
    }
  }
}
