/*
 * Computes an LQ state feedback gain for the linearized model from the diagonal weights Q and R,
 * prints it, and then shows the resulting closed-loop poles.
 */
package obneVia.design;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.nfc.matrix.misc.DiagonalMatrix;
import org.mklab.tool.control.system.controller.LqrDesigner;

import obneVia.model.LinearObneVia;

/**
 * LQ(Linear Quadratic)制御器の設計をするクラスです．
 * 
 */
public class LqrDesign {

  /**
   * メインメソッドです．
   * 
   * @param args 引数
   */
  public static void main(String[] args) {
    LqrDesigner designer = new LqrDesigner(new LinearObneVia());
    // In LinearObneVia the third and fourth states are the derivatives of the first two. Here the
    // first two states get a weight of 100000, against 1 for their rates.
    Matrix Q = DiagonalMatrix.create(new double[] {100000.0, 100000.0, 1.0, 1.0});
    Matrix R = new DoubleMatrix(new double[] {1.0});
    designer.setWeightingMatrices(Q, R);
    designer.getStateFeedback().print(Messages.getString("LqrDesign.0")); //$NON-NLS-1$
    System.out.println("");
    designer.showClosedLoopPoles();
  }
}
