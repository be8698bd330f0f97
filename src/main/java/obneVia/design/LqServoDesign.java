/*
 * Designs an LQ servo controller for the linearized model. The weights are set first, then the
 * state feedback gain F1 and the integrator gain F2 are printed with captions from Messages, and
 * finally the closed-loop poles are shown.
 */
package obneVia.design;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.controller.LqServoDesigner;

import obneVia.model.LinearObneVia;

/**
 * 最適サーボ設計クラスです．
 * 
 */
public class LqServoDesign {

  /**
   * メインメソッドです．
   * 
   * @param args 引数
   */
  public static void main(String[] args) {
    LqServoDesigner designer = new LqServoDesigner(new LinearObneVia());
    // Qe is diag(10000, 1), so the first weighted quantity costs 10000 times as much as the
    // second. Re weights the single input.
    DoubleMatrix Qe = new DoubleMatrix(new double[] {10000, 1.0}).vectorToDiagonal();
    DoubleMatrix Re = new DoubleMatrix(new double[] {1.0});
    designer.setWeightingMatrices(Qe, Re);
    System.out.println(Messages.getString("LqServoDesign.0")); //$NON-NLS-1$

    // The gains are read only after setWeightingMatrices, so they reflect Qe and Re.
    designer.getStateFeedback().print("F1"); //$NON-NLS-1$
    System.out.println(""); //$NON-NLS-1$

    System.out.println(Messages.getString("LqServoDesign.3")); //$NON-NLS-1$
    designer.getIntegratorGain().print("F2"); //$NON-NLS-1$
    System.out.println(""); //$NON-NLS-1$

    designer.showClosedLoopPoles();
  }

}
