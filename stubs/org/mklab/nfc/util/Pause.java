/*
 * Stand-in for the MKLab NFC library's Pause: a small working replacement holding only what this project
 * calls.
 */
package org.mklab.nfc.util;

import java.io.IOException;

/**
 * 実行を一時停止するクラスです．
 */
public class Pause {

  /**
   * 標準入力からEnterが入力されるまで待ちます．
   * 
   * @throws IOException 標準入力を読めないとき
   */
  public static void pause() throws IOException {
    System.out.println("Press Enter to continue."); //$NON-NLS-1$
    int character;
    do {
      character = System.in.read();
    } while (character != '\n' && character != -1);
  }
}
