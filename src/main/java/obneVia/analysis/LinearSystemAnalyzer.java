/*
 * Prints the poles of a linear system, the rank of its controllability matrix and the rank of its
 * observability matrix, each followed by a verdict message looked up through Messages. The
 * constructor stores the system in one field. Each show method reads the A, B or C matrix it needs
 * from that field on its own, so the three methods can run in any order. main runs all three on
 * the default linearized model.
 */
package obneVia.analysis;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.Ctrm;
import org.mklab.tool.control.LinearSystem;
import org.mklab.tool.control.Obsm;

import obneVia.model.LinearObneVia;

/**
 * {@link LinearSystem}の可制御性，可観測性，不安定性を分析するクラスです．
 * 
 */
public class LinearSystemAnalyzer {

  /**
   * ファイルを実行します．
   * 
   * @param args 引数
   */
  public static void main(String[] args) {
    // main checks stability first, then controllability, then observability. The order only
    // affects the order of the printed sections.
    LinearSystemAnalyzer analyzer = new LinearSystemAnalyzer(new LinearObneVia().getLinearSystem());
    analyzer.showStability();
    analyzer.showControllability();
    analyzer.showObservability();
  }

  /**
   * The system being analysed. All three show methods read their matrices from it.
   */
  private LinearSystem linearSystem;

  /**
   * {@link LinearSystemAnalyzer}を構築します．
   * 
   * @param linearSystem 分析する系
   */
  public LinearSystemAnalyzer(LinearSystem linearSystem) {
    this.linearSystem = linearSystem;
  }

  /**
   * 安定性について表示します．
   */
  public void showStability() {
    DoubleMatrix A = this.linearSystem.getA();
    // The poles are the eigenvalues of A and may be complex, so only their real parts are tested
    // below.
    Matrix poles = A.eigenValue();
    poles.print(Messages.getString("LinearSystemAnalyzer.0")); //$NON-NLS-1$
    System.out.println(""); //$NON-NLS-1$
    // The system counts as stable only if every pole lies strictly in the left half plane. For
    // poles -2 and 0 the largest real part is 0, which is not below 0, so the second message is
    // printed.
    if (((DoubleMatrix) poles.getRealPart()).max().doubleValue() < 0) {
      System.out.println(Messages.getString("LinearSystemAnalyzer.2")); //$NON-NLS-1$
    } else {
      System.out.println(Messages.getString("LinearSystemAnalyzer.3")); //$NON-NLS-1$
    }
    System.out.println(""); //$NON-NLS-1$
  }

  /**
   * 可操作性について表示します．
   */
  public void showControllability() {
    Matrix A = this.linearSystem.getA();
    Matrix B = this.linearSystem.getB();
    DoubleMatrix Nc = Ctrm.ctrm(A, B);
    System.out.println(Messages.getString("LinearSystemAnalyzer.5") + Nc.rank()); //$NON-NLS-1$
    System.out.println("");
    // The system counts as controllable when the rank equals the number of states, the row size of
    // A. For the 4-state model, a rank of 3 selects the other message.
    if (Nc.rank() == A.getRowSize()) {
      System.out.println(Messages.getString("LinearSystemAnalyzer.7")); //$NON-NLS-1$
    } else {
      System.out.println(Messages.getString("LinearSystemAnalyzer.8")); //$NON-NLS-1$
    }
    System.out.println(""); //$NON-NLS-1$
  }

  /**
   * 可観測性について表示します．
   */
  public void showObservability() {
    Matrix A = this.linearSystem.getA();
    Matrix C = this.linearSystem.getC();
    DoubleMatrix No = Obsm.obsm(A, C);
    System.out.println(Messages.getString("LinearSystemAnalyzer.10") + No.rank()); //$NON-NLS-1$
    System.out.println("");
    // The same full-rank test as for controllability, here using the matrix built from A and C.
    if (No.rank() == A.getRowSize()) {
      System.out.println(Messages.getString("LinearSystemAnalyzer.12")); //$NON-NLS-1$
    } else {
      System.out.println(Messages.getString("LinearSystemAnalyzer.13")); //$NON-NLS-1$
    }
    System.out.println(""); //$NON-NLS-1$
  }

}
