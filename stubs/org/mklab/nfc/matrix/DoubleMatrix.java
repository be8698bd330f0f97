/*
 * Stand-in for the MKLab NFC library's DoubleMatrix: a small working replacement holding only what this
 * project calls. The numerical work is handed on to Hipparchus.
 */
package org.mklab.nfc.matrix;

import org.hipparchus.complex.Complex;
import org.hipparchus.linear.EigenDecompositionNonSymmetric;
import org.hipparchus.linear.LUDecomposition;
import org.hipparchus.linear.MatrixUtils;
import org.hipparchus.linear.RealMatrix;
import org.hipparchus.linear.SingularValueDecomposition;
import org.mklab.nfc.scalar.DoubleNumber;

/**
 * 実数を要素とする行列です．要素の番号は1から始まります．
 */
public class DoubleMatrix extends NumericalMatrix<DoubleNumber> {

  private final double[][] elements;
  private final int columnSize;

  /**
   * 零行列を構築します．
   * 
   * @param rowSize 行の数
   * @param columnSize 列の数
   */
  public DoubleMatrix(int rowSize, int columnSize) {
    this.elements = new double[rowSize][columnSize];
    this.columnSize = columnSize;
  }

  /**
   * 行ベクトルを構築します．
   * 
   * @param elements 要素
   */
  public DoubleMatrix(double[] elements) {
    this(new double[][] {elements});
  }

  /**
   * 行列を構築します．
   * 
   * @param elements 行ごとの要素
   */
  public DoubleMatrix(double[][] elements) {
    this(elements.length, elements.length == 0 ? 0 : elements[0].length);
    for (int row = 0; row < elements.length; row++) {
      System.arraycopy(elements[row], 0, this.elements[row], 0, this.columnSize);
    }
  }

  /**
   * Hipparchusの行列から構築します．
   * 
   * @param matrix 行列
   */
  public DoubleMatrix(RealMatrix matrix) {
    this(matrix.getData());
  }

  /**
   * Hipparchusの行列に変換します．
   * 
   * @return 行列
   */
  public RealMatrix toRealMatrix() {
    return MatrixUtils.createRealMatrix(this.elements);
  }

  @Override
  public int getRowSize() {
    return this.elements.length;
  }

  @Override
  public int getColumnSize() {
    return this.columnSize;
  }

  /**
   * 列の順に数えた番号の要素を返します．
   * 
   * @param index 番号
   * @return 要素
   */
  public double getDoubleElement(int index) {
    return getDoubleElement((index - 1) % getRowSize() + 1, (index - 1) / getRowSize() + 1);
  }

  /**
   * 要素を返します．
   * 
   * @param row 行
   * @param column 列
   * @return 要素
   */
  public double getDoubleElement(int row, int column) {
    return this.elements[row - 1][column - 1];
  }

  /**
   * 列の順に数えた番号の要素を設定します．
   * 
   * @param index 番号
   * @param value 値
   */
  public void setElement(int index, double value) {
    setElement((index - 1) % getRowSize() + 1, (index - 1) / getRowSize() + 1, value);
  }

  /**
   * 要素を設定します．
   * 
   * @param row 行
   * @param column 列
   * @param value 値
   */
  public void setElement(int row, int column, double value) {
    this.elements[row - 1][column - 1] = value;
  }

  /**
   * 転置行列を返します．
   * 
   * @return 転置行列
   */
  public DoubleMatrix transpose() {
    final DoubleMatrix transposed = new DoubleMatrix(this.columnSize, getRowSize());
    for (int row = 0; row < getRowSize(); row++) {
      for (int column = 0; column < this.columnSize; column++) {
        transposed.elements[column][row] = this.elements[row][column];
      }
    }
    return transposed;
  }

  /**
   * 和を返します．
   * 
   * @param value 加える行列
   * @return 和
   */
  public DoubleMatrix add(DoubleMatrix value) {
    final DoubleMatrix sum = new DoubleMatrix(this.elements);
    for (int row = 0; row < getRowSize(); row++) {
      for (int column = 0; column < this.columnSize; column++) {
        sum.elements[row][column] += value.elements[row][column];
      }
    }
    return sum;
  }

  /**
   * 積を返します．
   * 
   * @param value 右から掛ける行列
   * @return 積
   */
  public DoubleMatrix multiply(DoubleMatrix value) {
    final DoubleMatrix product = new DoubleMatrix(getRowSize(), value.columnSize);
    for (int row = 0; row < getRowSize(); row++) {
      for (int column = 0; column < value.columnSize; column++) {
        for (int k = 0; k < this.columnSize; k++) {
          product.elements[row][column] += this.elements[row][k] * value.elements[k][column];
        }
      }
    }
    return product;
  }

  /**
   * スカラー倍を返します．
   * 
   * @param value スカラー
   * @return スカラー倍
   */
  public DoubleMatrix multiply(double value) {
    final DoubleMatrix product = new DoubleMatrix(this.elements);
    for (final double[] row : product.elements) {
      for (int column = 0; column < row.length; column++) {
        row[column] *= value;
      }
    }
    return product;
  }

  /**
   * 符号を反転した行列を返します．
   * 
   * @return 符号を反転した行列
   */
  public DoubleMatrix unaryMinus() {
    return multiply(-1);
  }

  /**
   * 逆行列を返します．
   * 
   * @return 逆行列
   */
  public DoubleMatrix inverse() {
    return new DoubleMatrix(MatrixUtils.inverse(toRealMatrix()));
  }

  @Override
  public DoubleMatrix leftDivide(Matrix b) {
    return new DoubleMatrix(new LUDecomposition(toRealMatrix()).getSolver().solve(((DoubleMatrix) b).toRealMatrix()));
  }

  /**
   * 右に行列を並べた行列を返します．
   * 
   * @param right 右に並べる行列
   * @return 並べた行列
   */
  public DoubleMatrix appendRight(Matrix right) {
    return transpose().appendDown(((DoubleMatrix) right).transpose()).transpose();
  }

  /**
   * 下に行列を並べた行列を返します．
   * 
   * @param bottom 下に並べる行列
   * @return 並べた行列
   */
  public DoubleMatrix appendDown(Matrix bottom) {
    final DoubleMatrix appended = new DoubleMatrix(getRowSize() + bottom.getRowSize(), this.columnSize);
    final double[][] lower = ((DoubleMatrix) bottom).elements;
    for (int row = 0; row < appended.getRowSize(); row++) {
      final double[] source = row < getRowSize() ? this.elements[row] : lower[row - getRowSize()];
      System.arraycopy(source, 0, appended.elements[row], 0, this.columnSize);
    }
    return appended;
  }

  /**
   * 単位行列を返します．
   * 
   * @param size 大きさ
   * @return 単位行列
   */
  public static DoubleMatrix unit(int size) {
    return new DoubleMatrix(MatrixUtils.createRealIdentityMatrix(size));
  }

  /**
   * ベクトルの要素を対角成分とする対角行列を返します．
   * 
   * @return 対角行列
   */
  public DoubleMatrix vectorToDiagonal() {
    final int size = getRowSize() * this.columnSize;
    final DoubleMatrix diagonal = new DoubleMatrix(size, size);
    for (int i = 1; i <= size; i++) {
      diagonal.setElement(i, i, getDoubleElement(i));
    }
    return diagonal;
  }

  /**
   * 階数を返します．
   * 
   * @return 階数
   */
  public int rank() {
    return new SingularValueDecomposition(toRealMatrix()).getRank();
  }

  /**
   * 固有値を並べた列ベクトルを返します．
   * 
   * @return 固有値
   */
  public DoubleComplexMatrix eigenValue() {
    final Complex[] values = new EigenDecompositionNonSymmetric(toRealMatrix()).getEigenvalues();
    final double[] real = new double[values.length];
    final double[] imaginary = new double[values.length];
    for (int i = 0; i < values.length; i++) {
      real[i] = values[i].getReal();
      imaginary[i] = values[i].getImaginary();
    }
    return new DoubleComplexMatrix(real, imaginary).transpose();
  }

  /**
   * 最大の要素を返します．
   * 
   * @return 最大の要素
   */
  public DoubleNumber max() {
    double max = Double.NEGATIVE_INFINITY;
    for (final double[] row : this.elements) {
      for (final double value : row) {
        max = Math.max(max, value);
      }
    }
    return new DoubleNumber(max);
  }

  @Override
  public DoubleMatrix getRealPart() {
    return this;
  }

  @Override
  public DoubleMatrix getRowVectors(int from, int to) {
    final DoubleMatrix rows = new DoubleMatrix(Math.max(0, to - from + 1), this.columnSize);
    for (int row = from; row <= to; row++) {
      rows.elements[row - from] = this.elements[row - 1].clone();
    }
    return rows;
  }

  @Override
  public DoubleMatrix getRowVector(int row) {
    return getRowVectors(row, row);
  }

  @Override
  public void print(String name) {
    System.out.println(name + " ="); //$NON-NLS-1$
    for (final double[] row : this.elements) {
      final StringBuilder line = new StringBuilder();
      for (final double value : row) {
        line.append(String.format("%14.5g", value)); //$NON-NLS-1$
      }
      System.out.println(line);
    }
  }
}
