/*
 * Computes a state feedback gain that places the closed-loop poles of the linearized model at
 * chosen values, then prints the gain under a caption from Messages.
 */
package obneVia.design;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.controller.PolePlaceDesigner;

import obneVia.model.LinearObneVia;

/**
 * {@link PolePlaceDesigner}のサンプルクラスです．
 * 
 */
public class PolePlaceDesign {

  /**
   * メインメソッドです．
   * 
   * @param args 引数
   */
  public static void main(String[] args) {
    PolePlaceDesigner designer = new PolePlaceDesigner(new LinearObneVia());
    // There are four poles, one for each state of the model: a double pole at -20 and a double
    // pole at -2, all of them real.
    Matrix closedLoopPoles = new DoubleComplexMatrix(new double[] {-20, -20, -2, -2}, new double[] {0, 0, 0, 0}).transpose();
    designer.setClosedLoopPoles(closedLoopPoles);
    Matrix F = designer.getStateFeedback();
    F.print(Messages.getString("PolePlaceDesign.0")); //$NON-NLS-1$
  }

}
