/*
 * Enumerates key types, each declared with an integer code.
 */
package gedi;

public enum KeyType5
{
  KEY_TYPE_IPEK(1),  KEY_TYPE_MK(2),  KEY_TYPE_FIXEDKEY(3),  KEY_TYPE_PEK(4),  KEY_TYPE_DEK(5),  KEY_TYPE_MEK(6),  KEY_TYPE_BDK(7),  KEY_TYPE_KBPK(9),  KEY_TYPE_RSA(11);
  
  private KeyType5(int code) {}
}
