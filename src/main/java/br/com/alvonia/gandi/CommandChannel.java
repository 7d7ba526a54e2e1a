/*
 * Contract for one call that takes a byte array and an int array and returns an int.
 */
package br.com.alvonia.gandi;

public interface CommandChannel {

    public int execute(byte[] sendData, int[] recvLen);


}
