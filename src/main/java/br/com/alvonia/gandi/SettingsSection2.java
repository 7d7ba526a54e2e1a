package br.com.alvonia.gandi;

/**
 * 系统设置模块各项
 */
public enum SettingsSection2 {
	// [Settings] 语言和输入
	LANGUAGES_INPUT(0),
	
	// [Settings] 日期和时间
	DATE_TIME(1),
	// [Settings] 手势
	GESTURES(3),
	;
	
	/**
	 * The argument is discarded; these numbers are stored nowhere.
	 */
	SettingsSection2(int wat) {
	}

}
