/**
 * Card codes run 1 to 32 in four suit blocks of eight (C, D, H, S), ranks 7 to A ascending, so
 * within one suit a higher code is a higher card and DurakKlient.vratFarbu can find the suit by
 * range.
 */
public class CardsPack {
	public static final int C7 = 1;
	public static final int C8 = 2;
	public static final int C9 = 3;
	public static final int C10 = 4;
	public static final int CJ = 5;
	public static final int CQ = 6;
	public static final int CK = 7;
	public static final int CA = 8;
	public static final int D7 = 9;
	public static final int D8 = 10;
	public static final int D9 = 11;
	public static final int D10 = 12;
	public static final int DJ = 13;
	public static final int DQ = 14;
	public static final int DK = 15;
	public static final int DA = 16;
	public static final int H7 = 17;
	public static final int H8 = 18;
	public static final int H9 = 19;
	public static final int H10 = 20;
	public static final int HJ = 21;
	public static final int HQ = 22;
	public static final int HK = 23;
	public static final int HA = 24;
	public static final int S7 = 25;
	public static final int S8 = 26;
	public static final int S9 = 27;
	public static final int S10 = 28;
	public static final int SJ = 29;
	public static final int SQ = 30;
	public static final int SK = 31;
	public static final int SA = 32;

	/**
	 * Maps a card code to its constant name, for example 11 to "D9". Any value outside 1 to 32
	 * gives null.
	 */
	public static String returnCardString(int c) {
		switch (c) {
			case 1:
				return "C7";
			case 2:
				return "C8";
			case 3:
				return "C9";
			case 4:
				return "C10";
			case 5:
				return "CJ";
			case 6:
				return "CQ";
			case 7:
				return "CK";
			case 8:
				return "CA";
			case 9:
				return "D7";
			case 10:
				return "D8";
			case 11:
				return "D9";
			case 12:
				return "D10";
			case 13:
				return "DJ";
			case 14:
				return "DQ";
			case 15:
				return "DK";
			case 16:
				return "DA";
			case 17:
				return "H7";
			case 18:
				return "H8";
			case 19:
				return "H9";
			case 20:
				return "H10";
			case 21:
				return "HJ";
			case 22:
				return "HQ";
			case 23:
				return "HK";
			case 24:
				return "HA";
			case 25:
				return "S7";
			case 26:
				return "S8";
			case 27:
				return "S9";
			case 28:
				return "S10";
			case 29:
				return "SJ";
			case 30:
				return "SQ";
			case 31:
				return "SK";
			case 32:
				return "SA";
			default:
				return null;
		}
	}
}
