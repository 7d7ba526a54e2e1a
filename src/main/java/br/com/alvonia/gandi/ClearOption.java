package br.com.alvonia.gandi;

public enum ClearOption {
	// 0x0000_0000	[Settings] 清除存储  CLEAR_STORAGE
	// 0x0000_0001	[Settings] 清除缓存  CLEAR_CACHE
	CLEAR_STORAGE(0),
	CLEAR_CACHE(1);

	private int value;
	
	/**
	 * getValue() gives the code to pass on; here it equals ordinal() for both constants.
	 */
	private ClearOption(int value) {
		this.value = value;
	}
	
	public int getValue() {
		return value;
	}
}
