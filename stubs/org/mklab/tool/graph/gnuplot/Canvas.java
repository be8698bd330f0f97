/*
 * Stand-in for the MKLab control tool's Canvas: a small working replacement holding only what this project
 * calls.
 */
package org.mklab.tool.graph.gnuplot;

import java.util.ArrayList;
import java.util.List;

import org.mklab.nfc.matrix.DoubleMatrix;

/**
 * gnuplotの描画領域です．
 */
public class Canvas {

  private final Gnuplot gnuplot;

  Canvas(Gnuplot gnuplot) {
    this.gnuplot = gnuplot;
  }

  /**
   * グリッドを表示するか設定します．
   * 
   * @param visible 表示するならばtrue
   */
  public void setGridVisible(boolean visible) {
    this.gnuplot.command(visible ? "set grid" : "unset grid"); //$NON-NLS-1$ //$NON-NLS-2$
  }

  /**
   * 各行を時刻に対して名前を付けて描画します．
   * 
   * @param t 時刻 (行ベクトル)
   * @param data 描画するデータ (行ごとに1本)
   * @param names 各行の名前
   */
  public void plot(DoubleMatrix t, DoubleMatrix data, String[] names) {
    final List<String> lines = new ArrayList<>();
    final StringBuilder plot = new StringBuilder("plot"); //$NON-NLS-1$
    for (int row = 1; row <= data.getRowSize(); row++) {
      plot.append(row == 1 ? " " : ", ").append("'-' with lines title '").append(names[row - 1]).append("'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      for (int column = 1; column <= t.getColumnSize(); column++) {
        lines.add(t.getDoubleElement(1, column) + " " + data.getDoubleElement(row, column)); //$NON-NLS-1$
      }
      lines.add("e"); //$NON-NLS-1$
    }
    lines.add(0, plot.toString());
    this.gnuplot.command(lines.toArray(new String[0]));
  }
}
