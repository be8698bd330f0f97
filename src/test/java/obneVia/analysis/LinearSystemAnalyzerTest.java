/*
 * Checks LinearSystemAnalyzer by capturing what it prints to standard output and searching that
 * text for pole figures and for strings loaded through Messages. output swaps System.out for an
 * in-memory buffer while a runnable executes, restores the stream afterwards and returns the
 * captured text. The first test runs main as a whole. The second builds a two-state diagonal
 * system whose second state is neither driven by u nor seen in y, and calls the three show methods
 * directly.
 */
package obneVia.analysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.mklab.nfc.matrix.DoubleMatrix;
import org.mklab.tool.control.LinearSystemFactory;

/**
 * {@link LinearSystemAnalyzer}のテストです．
 */
class LinearSystemAnalyzerTest {

  private static String output(Runnable run) {
    final PrintStream original = System.out;
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Autoflush makes each println reach the buffer at once. UTF-8 here matches the decoding
    // below, so message text compares equal to the strings from Messages.
    System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
    try {
      run.run();
    } finally {
      // Restoring in finally keeps a failing run from leaving later tests printing into a buffer
      // nobody reads.
      System.setOut(original);
    }
    return buffer.toString(StandardCharsets.UTF_8);
  }

  @Test
  void mainShowsUnstableControllableObservablePendulum() {
    final String text = output(() -> LinearSystemAnalyzer.main(new String[0]));
    // The figures are matched as substrings of the printed numbers, so they depend on the print
    // precision as well as the values.
    for (final String pole : new String[] {"6.6523", "-6.5775", "-15.215"}) {
      assertTrue(text.contains(pole), pole);
    }
    assertTrue(text.contains(Messages.getString("LinearSystemAnalyzer.3")));
    // The int 4 is appended to the message by string concatenation, so the text must hold that
    // message directly followed by 4.
    assertTrue(text.contains(Messages.getString("LinearSystemAnalyzer.5") + 4));
    assertTrue(text.contains(Messages.getString("LinearSystemAnalyzer.7")));
    assertTrue(text.contains(Messages.getString("LinearSystemAnalyzer.10") + 4));
    assertTrue(text.contains(Messages.getString("LinearSystemAnalyzer.12")));
  }

  @Test
  void stableSystemWithUnreachedStateIsNeitherControllableNorObservable() {
    // x2 is neither driven by u nor seen in y.
    final DoubleMatrix a = new DoubleMatrix(new double[] {-1, -2}).vectorToDiagonal();
    // A = diag(-1, -2) from vectorToDiagonal, B = [1; 0] as a column, C = [1 0] and D a 1x1 zero
    // matrix.
    final LinearSystemAnalyzer analyzer = new LinearSystemAnalyzer(LinearSystemFactory.createLinearSystem(a, new DoubleMatrix(new double[] {1, 0}).transpose(),
        new DoubleMatrix(new double[] {1, 0}), new DoubleMatrix(1, 1)));
    final String text = output(() -> {
      analyzer.showStability();
      analyzer.showControllability();
      analyzer.showObservability();
    });
    assertTrue(text.contains(Messages.getString("LinearSystemAnalyzer.2")));
    assertTrue(text.contains(Messages.getString("LinearSystemAnalyzer.5") + 1));
    assertTrue(text.contains(Messages.getString("LinearSystemAnalyzer.8")));
    assertTrue(text.contains(Messages.getString("LinearSystemAnalyzer.13")));
    // indexOf returning -1 proves that message 3 is never printed for this system.
    assertEquals(-1, text.indexOf(Messages.getString("LinearSystemAnalyzer.3")));
  }
}
