/*
 * Requests pole placement at four real closed-loop poles and hands the design to
 * ObserverStateFeedbackPendulum for connection with an observer.
 */
package obneVia.model.composite;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.SystemOperator;

import obneVia.model.PolePlaceStateFeedback;

/**
 * モデル化した逆振子にオブザーバを加えた極配置法による制御を表すクラスです。
 *
 */
public class ObserverPolePlaceStateFeedbackPendulum {

  /**
   * {@link ObneVia 連続時間でモデル化した逆振子}にフィードバックを返すように連結します。
   * フィードバックのゲイン設計は{@link PolePlaceStateFeedback}で行います。
   * @return 制御をするように連結された逆振子
   */
  public static SystemOperator getInstance() {
    final PolePlaceStateFeedback stateFeedback = new PolePlaceStateFeedback();

    // 目標とする極を設定する。
    final Matrix closedLoopPoles = new DoubleComplexMatrix(
        new double[] {-20, -20, -2, -2},
        new double[] {0, 0, 0, 0}).transpose();

    // Poles -20, -20, -2, -2 with zero imaginary parts form a 4x1 column, one entry per state; the
    // -2 pair is the slower of the two.
    stateFeedback.setClosedLoopPoles(closedLoopPoles);

    return ObserverStateFeedbackPendulum.getInstance(stateFeedback);
  }
}
