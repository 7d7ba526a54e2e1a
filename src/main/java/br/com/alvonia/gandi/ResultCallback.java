/*
 * Package-private abstract base for SendDataCallback stubs that adds no members.
 */
package br.com.alvonia.gandi;

abstract class ResultCallback extends SendDataCallback.SendDataCallbackStub {
    ResultCallback() {
    }
}
