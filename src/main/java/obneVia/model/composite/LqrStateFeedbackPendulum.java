/*
 * Sets up an LQR state-feedback design and hands it to StateFeedbackPendulum, which returns the
 * connected system without an observer.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.misc.DiagonalMatrix;
import org.mklab.tool.control.system.SystemOperator;

import obneVia.model.LqrStateFeedback;

/**
 * モデル化した逆振子をLQRで安定化制御するクラスを表すクラスです。
 *
 */
public class LqrStateFeedbackPendulum {

  /**
   * {@link ObneVia 連続時間でモデル化した逆振子}をLQRで制御をするように連結します。
   * LQRの設計を行う際に、評価関数の重み行列を設計します。
   * この行列を用いてLQRを設計してフィードバックゲインとして{@link StateFeedback}で実現します。
   * @return LQRにより制御するように連結された逆振子
   */
  public static SystemOperator getInstance() {

    // 制御の設計
    // Q
    // r th dr dth
    final DoubleMatrix Q = DiagonalMatrix.create(new double[] {100000, 100000, 1, 1});
    // R
    final DoubleMatrix R = new DoubleMatrix(new double[] {1});

    final LqrStateFeedback stateFeedback = new LqrStateFeedback();
    // These are the same weights as in the observer variants: 100000 on r and th and 1 on dr and
    // dth, in ObneVia's state order, with a 1x1 R for the single input.
    stateFeedback.setWeightingMatrices(Q, R);

    return StateFeedbackPendulum.getInstance(stateFeedback);
  }
}
