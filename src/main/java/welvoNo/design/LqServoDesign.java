package welvoNo.design;

import welvoNo.model.LinearWelvoNo;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.system.controller.LqServoDesigner;

/**
 * {@link LinearWelvoNo}の線形2次サーボ制御系の開発クラスです。
 * 
 */
public class LqServoDesign {

  /**
   * メインメソッドです。
   * 
   * @param args 実行引数
   */
  public static void main(String[] args) {
    final LinearWelvoNo system = new LinearWelvoNo();

    // 線形二次形制御系の設計
    final LqServoDesigner designer = new LqServoDesigner(system);
    final DoubleMatrix Qe = new DoubleMatrix(new double[]{1, 100, 19600}).vectorToDiagonal();
    final DoubleMatrix Re = new DoubleMatrix(new double[]{1});
    // Same weights as LqServoStateFeedback and LqServoIntegratorGain in welvoNo.model; keep
    // them equal so the printed gains match those classes.
    designer.setWeightingMatrices(Qe, Re);

    // 結果の表示
    System.out.println(Messages.getString("LqServoDesign.0")); //$NON-NLS-1$
    // F1 is the state feedback gain and F2 the integrator gain; the empty lines separate the
    // blocks.
    designer.getStateFeedback().print("F1"); //$NON-NLS-1$
    System.out.println(""); //$NON-NLS-1$
    System.out.println(Messages.getString("LqServoDesign.3")); //$NON-NLS-1$
    designer.getIntegratorGain().print("F2"); //$NON-NLS-1$
    System.out.println(""); //$NON-NLS-1$
    designer.showClosedLoopPoles();
  }
}
