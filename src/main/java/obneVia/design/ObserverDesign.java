/*
 * Sets two observer poles on a continuous observer designer for the linearized model and prints
 * the observer it produces.
 */
package obneVia.design;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.controller.ObserverDesigner;

import obneVia.model.LinearObneVia;

/**
 * オブザーバを設計するクラスです．
 * 
 */
public class ObserverDesign {

  /**
   * メインメソッドです．
   * 
   * @param args 引数
   */
  public static void main(String[] args) {
    ObserverDesigner designer = new ObserverDesigner(new LinearObneVia());
    // Both poles are real and lie at -20. The real and imaginary parts are given separately and
    // transposed into a column.
    Matrix observerPoles = new DoubleComplexMatrix(new double[] {-20, -20}, new double[] {0, 0}).transpose();
    designer.setObserverPoles(observerPoles);
    designer.showObserver();
  }

}
