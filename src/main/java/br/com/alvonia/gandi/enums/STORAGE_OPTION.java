package br.com.alvonia.gandi.enums;

/**
 * 
 * Usado para informar qual será a opção para a posição do menu Armazenamento
 * 
 */
public enum STORAGE_OPTION {

	MANAGE_STORAGE(0),
	PHOTO_VIDEOS(1),
	MUSIC_AUDIO(2),
	GAMES(3),
	MOVIE_TV_APPS(4),
	OTHER_APPS(5),
	FILES(6),
	SYSTEM(7),
	VISIBLE_STORAGE(8),
	FREE_UP_SPACE(9),
	TRASH(10),
	AUDIO(11),
	VIDEOS(12),
	IMAGES(13),
	/**
	 * ALL uses 99, outside the 0 to 13 run, so adding options below it leaves ALL unchanged.
	 */
	ALL(99);

	private int value;

	STORAGE_OPTION(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
