/*
 * Builds an LQ state feedback gain and a continuous observer for the model, then hands both to
 * PoleViewer to plot the poles. The gain uses weights of 100000 on the first two states and 1 on
 * their rates. The observer uses a double pole at -20. The viewer is built on a separately created
 * LinearObneVia.
 */
package obneVia.design;

import java.io.IOException;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.controller.PoleViewer;

import obneVia.model.ContinuousObserver;
import obneVia.model.LinearObneVia;
import obneVia.model.LqrStateFeedback;

/**
 * 極配置を最適レギュレータとオブザーバを用いて表示するクラスです．
 * 
 */
public class PoleViewer2 {

  public static void main(String[] args) throws InterruptedException, IOException {

    // 振り子を生成
    LinearObneVia linearPendulum = new LinearObneVia();

    // 最適レギュレータゲインを求める
    DoubleMatrix Q = new DoubleMatrix(new double[] {100000, 100000, 1, 1}).vectorToDiagonal();
    DoubleMatrix R = new DoubleMatrix(new double[] {1});
    LqrStateFeedback stateFeedback = new LqrStateFeedback();
    // The LqrStateFeedback constructor already sets these same weights. This call replaces them
    // with the Q and R built here.
    stateFeedback.setWeightingMatrices(Q, R);
    Matrix F = stateFeedback.getGain();

    // オブザーバゲインを求める
    Matrix observerPoles = new DoubleComplexMatrix(new double[] {-20, -20}, new double[] {0, 0}).transpose();
    ContinuousObserver observer = new ContinuousObserver();
    // The ContinuousObserver constructor already uses poles at -20. Setting them here keeps this
    // program's poles in one visible place.
    observer.setObserverPoles(observerPoles);

    // プロット
    PoleViewer viewer = new PoleViewer(linearPendulum);
    // The viewer receives the gain F and the observer together, after both have been configured.
    viewer.plot(F, observer);
  }
}
