/*
 * Configures a discrete observer designer for the default linearized model and prints the
 * resulting observer. The designer is given a sampling interval and continuous-time observer
 * poles, and showObserver is called only after both are set.
 */
package obneVia.design;

import org.mklab.nfc.matrix.DoubleComplexMatrix;
import org.mklab.nfc.matrix.Matrix;
import org.mklab.tool.control.system.controller.DiscreteObserverDesigner;

import obneVia.model.LinearObneVia;

/**
 * 離散オブザーバ設計を表すクラスです．
 * 
 */
public class DiscreteObserverDesign {

  /**
   * メインメソッドです．
   * 
   * @param args 引数
   */
  public static void main(String[] args) {
    // オブザーバの極配置行列(連続系)
    Matrix observerPoles = new DoubleComplexMatrix(new double[] {-20, -20}, new double[] {0, 0}).transpose();

    // サンプリング時間(s)
    double samplingInterval = 0.005;

    DiscreteObserverDesigner dDesigner = new DiscreteObserverDesigner(new LinearObneVia());
    dDesigner.setSamplingInterval(samplingInterval);
    // The poles form a double real pole at -20. The real parts are {-20, -20} and the imaginary
    // parts {0, 0}, transposed into a column.
    dDesigner.setContinuousObserverPoles(observerPoles);
    dDesigner.showObserver();
  }

}
