/*
 * Configures an LQR state-feedback design with fixed weights and passes it to
 * DiscreteObserverStateFeedbackPendulum, which returns the connected pendulum system.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.misc.DiagonalMatrix;
import org.mklab.tool.control.system.SystemOperator;

import obneVia.model.LqrStateFeedback;

/**
 * モデル化した逆振子にオブザーバを加えたLQRによる安定化制御を表すクラスです。
 * 
 */
public class DiscreteObserverLqrStateFeedbackPendulum {

  /**
   * {@link ObneVia 連続時間でモデル化した逆振子}にオブザーバを加えたLQRを用いて制御を行うように連結します。
   * 
   * LQRの設計を行う際に、評価関数の重み行列を下記のように設計します。
   * 
   * この行列を用いてLQRを設計してフィードバックゲインとして{@link StateFeedback}で実現します。
   * DiscreteObserverも用いているので、フィードバックをする際に出力の単位をV単位にしなくてはいけません。
   * 
   * @return LQRによる制御をするように連結された逆振子
   */
  public static SystemOperator getInstance() {

    // 制御の設計
    // Q
    // r th dr dth
    final DoubleMatrix Q = DiagonalMatrix.create(new double[] {100000, 100000, 1, 1});
    // R
    final DoubleMatrix R = new DoubleMatrix(new double[] {1});

    final LqrStateFeedback stateFeedback = new LqrStateFeedback();
    // Q's diagonal follows the state order r, th, dr, dth and weights position and angle at 100000
    // times the rates; R is 1x1 because the plant has one input.
    stateFeedback.setWeightingMatrices(Q, R);

    return DiscreteObserverStateFeedbackPendulum.getInstance(stateFeedback);
  }
}
