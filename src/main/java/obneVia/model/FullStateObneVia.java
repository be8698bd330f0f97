package obneVia.model;

import org.mklab.nfc.matrix.Matrix;

/**
 * {@link ObneVia}の出力を全状態フィードバックする{@link FullStateObneVia}を表すクラスです．
 * 
 */
public class FullStateObneVia extends ObneVia {

  /**
   * {@link FullStateObneVia}を構築します．
   */
  public FullStateObneVia() {
    super();
    // As many outputs as states, because the output is the full state.
    setOutputSize(getStateSize());
  }


  /**
   * {@inheritDoc}
   */
  @Override
  public Matrix outputEquation(double t, Matrix x) {
    // The state is returned as the output with no scaling.
    return x;
  }
}
