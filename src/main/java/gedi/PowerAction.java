package gedi;

/**
 * Three power actions, each declared with an integer code.
 */
public enum PowerAction {
	RESET(0),
	POWEROFF(1),
	NONE(2);

	PowerAction(int value) {
	}
}
