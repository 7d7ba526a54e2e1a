/*
 * Declares an empty subclass of InstructionSendDataCallback.Stub that adds no members.
 */
package gedi;

class GediHelper extends InstructionSendDataCallback.Stub{

}
