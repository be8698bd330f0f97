/*
 * Runs each design program's main with its output captured and checks that the printed text
 * contains the expected gain and pole figures as substrings. assertPrints redirects System.out to
 * a UTF-8 buffer, calls main with an empty argument array, restores the stream in finally, then
 * asserts each figure in turn.
 */
package obneVia.design;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

/**
 * 設計のプログラムが表示するゲインと極のテストです．
 */
class DesignTest {

  private static void assertPrints(Consumer<String[]> main, String... figures) {
    final PrintStream original = System.out;
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
    try {
      main.accept(new String[0]);
    } finally {
      System.setOut(original);
    }
    final String text = buffer.toString(StandardCharsets.UTF_8);
    for (final String figure : figures) {
      // The failure message carries the whole captured text, so a missing figure shows what was
      // printed instead.
      assertTrue(text.contains(figure), figure + " in\n" + text);
    }
  }

  @Test
  void lqrDesignPrintsGainAndClosedLoopPoles() {
    assertPrints(LqrDesign::main, "-316.23", "-519.33", "-207.48", "-58.152", "-22.564 + 18.663j", "-22.564 - 18.663j", "-2.4182 + 1.8962j");
  }

  @Test
  void polePlaceDesignPrintsGain() {
    assertPrints(PolePlaceDesign::main, "-62.487", "-255.05", "-95.304", "-31.635");
  }

  @Test
  void lqServoDesignsPrintGainsAndClosedLoopPoles() {
    assertPrints(LqServoDesign::main, "-109.43", "-173.80", "-85.880", "-24.703", "100.00", "-15.215", "-6.7201", "-6.5138", "-1.3786 + 1.3942j");
    // This design class has the same simple name as the obneVia one in this package, so it is
    // named through its package.
    assertPrints(welvoNo.design.LqServoDesign::main, "-71.179 + 70.412j", "-1.3192 + 1.1554j", "-0.62117 + 1.1413j", "-1.2027 + 0.0000j");
  }

  @Test
  void observerDesignsPrintTheirPoles() {
    // The expected text includes the newlines and the padding of the printed rows, so the layout
    // of the block is checked along with the values.
    assertPrints(ObserverDesign::main, "Observer poles =\n       -20.000 + 0.0000j\n       -20.000 + 0.0000j");
    // e^(-20 * 0.005)
    assertPrints(DiscreteObserverDesign::main, "Observer poles =\n       0.90484 + 0.0000j\n       0.90484 + 0.0000j");
  }
}
