/**
 * Numbers a 32-card pack from 1 to 32 and turns each number back into its short text name. Each
 * suit is one block of eight in the order C, D, H, S, running 7 up to A. So comparing two numbers
 * of the same suit compares their ranks.
 */
public class CardsPack {
	/**
	 * Example: C7 is 1 and CA is 8, so D7 starts the next block at 9. The first card of a suit is
	 * 8k+1.
	 */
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
	 * Gives the suit letter followed by the rank. For example, 12 (D10) returns "D10".
	 */
	public static String returnCardString(int c) {
		switch (c) {
			case C7:
				return "C7";
			case C8:
				return "C8";
			case C9:
				return "C9";
			case C10:
				return "C10";
			case CJ:
				return "CJ";
			case CQ:
				return "CQ";
			case CK:
				return "CK";
			case CA:
				return "CA";
			case D7:
				return "D7";
			case D8:
				return "D8";
			case D9:
				return "D9";
			case D10:
				return "D10";
			case DJ:
				return "DJ";
			case DQ:
				return "DQ";
			case DK:
				return "DK";
			case DA:
				return "DA";
			case H7:
				return "H7";
			case H8:
				return "H8";
			case H9:
				return "H9";
			case H10:
				return "H10";
			case HJ:
				return "HJ";
			case HQ:
				return "HQ";
			case HK:
				return "HK";
			case HA:
				return "HA";
			case S7:
				return "S7";
			case S8:
				return "S8";
			case S9:
				return "S9";
			case S10:
				return "S10";
			case SJ:
				return "SJ";
			case SQ:
				return "SQ";
			case SK:
				return "SK";
			case SA:
				return "SA";
			// Any number outside 1–32, including 0, returns null, so callers must check for null.
			default:
				return null;
		}
	}
}
