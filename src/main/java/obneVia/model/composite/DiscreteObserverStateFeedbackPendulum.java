package obneVia.model.composite;

import org.mklab.tool.control.system.SystemOperator;
import org.mklab.tool.control.system.controller.StateFeedback;

import obneVia.model.DiscreteObserver;

/**
 * 離散時間オブザーバで推定した状態をフィードバックして安定化制御する逆振子を表すクラスです。
 *
 */
public class DiscreteObserverStateFeedbackPendulum {

  /**
   * {@link obneVia.model.ObneVia 逆振子}の状態を{@link DiscreteObserver}で0.005秒ごとに推定し，{@link StateFeedback}で入力に返すように連結します。
   * @param stateFeedback 状態フィードバック
   * @return 制御するように連結された逆振子 (出力は [u; r; th])
   */
  public static SystemOperator getInstance(StateFeedback stateFeedback) {
    return ObserverStateFeedbackPendulum.getInstance(stateFeedback, new DiscreteObserver());
  }
}
