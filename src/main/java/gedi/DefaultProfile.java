/*
 * Fixed-value profile: pick returns 156 for sizes up to 8 and 155 above that, and getMode always
 * returns 10.
 */
package gedi;

final class DefaultProfile extends BaseProfile {
	DefaultProfile() {
		super(false,1558,620,22,22,36,-1,62);
	} 
	@Override
	public int pick(int size) {
		if(size<=8)return 156;
		return 155;
	} 
	@Override
	public int getMode() {
		return 10;
	}
}
