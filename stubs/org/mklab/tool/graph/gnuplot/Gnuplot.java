/*
 * Stand-in for the MKLab control tool's Gnuplot: a small working replacement holding only what this project
 * calls. It hands the plots on to the gnuplot program, started as a process.
 */
package org.mklab.tool.graph.gnuplot;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * gnuplotのプロセスです．
 */
public class Gnuplot {

  private final Process process;
  private final PrintWriter commands;

  /**
   * gnuplotを起動します．
   * 
   * @throws IOException gnuplotを起動できないとき
   */
  public Gnuplot() throws IOException {
    this.process = new ProcessBuilder("gnuplot").inheritIO().redirectInput(ProcessBuilder.Redirect.PIPE).start(); //$NON-NLS-1$
    this.commands = new PrintWriter(this.process.getOutputStream());
  }

  /**
   * 描画領域を生成します．
   * 
   * @return 描画領域
   */
  public Canvas createCanvas() {
    return new Canvas(this);
  }

  /**
   * gnuplotにコマンドを送ります．
   * 
   * @param lines コマンドの行
   */
  public void command(String... lines) {
    for (final String line : lines) {
      this.commands.println(line);
    }
    this.commands.flush();
  }

  /**
   * gnuplotを終了し，プロセスが終わるまで待ちます．
   * 
   * @throws InterruptedException 待つ間に割り込まれたとき
   */
  public void close() throws InterruptedException {
    command("quit"); //$NON-NLS-1$
    this.commands.close();
    this.process.waitFor();
  }
}
