/*
 * Declares five constants, PIN, DATA, KEK, SRED and AUTH, and nothing else.
 */
package gedi;

public enum KeyType4 {
	PIN, DATA, KEK, SRED, AUTH;
}
