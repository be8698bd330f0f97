/*
 * Stand-in for the MKLab control tool's PoleViewer: a small working replacement holding only what this
 * project calls. The plot is handed on to the gnuplot program.
 */
package org.mklab.tool.control.system.controller;

import java.io.IOException;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.system.continuous.ContinuousLinearDynamicSystem;
import org.mklab.tool.graph.gnuplot.Gnuplot;

/**
 * 閉ループ系の極とオブザーバの極を複素平面に描くクラスです．
 */
public class PoleViewer {

  private final ContinuousLinearDynamicSystem system;

  /**
   * {@link PoleViewer}を構築します．
   * 
   * @param system 制御対象
   */
  public PoleViewer(ContinuousLinearDynamicSystem system) {
    this.system = system;
  }

  /**
   * 閉ループ系の極 eig(A - BF) とオブザーバの極を描き，描画の窓が閉じられるまで待ちます．
   * 
   * @param stateFeedback 状態フィードバックゲインF
   * @param observer オブザーバ
   * @throws IOException gnuplotを起動できないとき
   * @throws InterruptedException 待つ間に割り込まれたとき
   */
  public void plot(Matrix stateFeedback, ContinuousObserver observer) throws IOException, InterruptedException {
    final LinearSystem plant = this.system.getLinearSystem();
    final Gnuplot gnuplot = new Gnuplot();
    gnuplot.command("set grid", "set xlabel 'Re'", "set ylabel 'Im'", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "plot '-' with points pt 2 ps 2 title 'closed-loop poles', '-' with points pt 6 ps 2 title 'observer poles'"); //$NON-NLS-1$
    points(gnuplot, plant.getA().add(plant.getB().multiply((DoubleMatrix) stateFeedback).unaryMinus()).eigenValue());
    points(gnuplot, observer.getLinearSystem().getA().eigenValue());
    gnuplot.command("pause mouse close"); //$NON-NLS-1$
    gnuplot.close();
  }

  private static void points(Gnuplot gnuplot, DoubleComplexMatrix poles) {
    for (int i = 1; i <= poles.getRowSize(); i++) {
      gnuplot.command(poles.getRealPart().getDoubleElement(i) + " " + poles.getImaginaryPart().getDoubleElement(i)); //$NON-NLS-1$
    }
    gnuplot.command("e"); //$NON-NLS-1$
  }
}
