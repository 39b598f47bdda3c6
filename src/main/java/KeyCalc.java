/*
 * Turns key codes into Latin-1 characters with dead-key accents: a circumflex, grave, diaeresis or
 * acute code arms a flag and returns 0, and the next call combines that flag with a vowel into the
 * accented letter. iKeyVorher keeps each result, so after an accent is swallowed (result 0) a
 * repeated accent comes through as itself.
 */
import java.applet.Applet;

class KeyCalc extends Applet
{
	/**
	 * Last result returned; starting at 1 lets the very first accent key arm a flag.
	 */
	int iKeyVorher = 1;
	boolean bZirkumflex = false;
	boolean bGravis = false;
	boolean bTrema = false;
	boolean bAkut = false;
		
	/**
	 * An armed flag is cleared before mapping, so it affects exactly one following key.
	 */
	public int KeyCalc(int iKey) {
		if (bZirkumflex) {
			bZirkumflex = false;
			// A non-vowel after the accent becomes the accent itself, e.g. '^' then 'x' returns 94
			// and the 'x' is dropped.
			if (iKey == 65) iKey = 194;
			else if (iKey == 69) iKey = 202;
			else if (iKey == 73) iKey = 206;
			else if (iKey == 79) iKey = 212;
			else if (iKey == 85) iKey = 219;
			else if (iKey == 97) iKey = 226;		// 'â'
			else if (iKey == 101) iKey = 234;
			else if (iKey == 105) iKey = 238;
			else if (iKey == 111) iKey = 244;		// 'ô'
			else if (iKey == 117) iKey = 251;
			else iKey = 94;
		}
		else if (bGravis) {
			bGravis = false;
			if (iKey == 65) iKey = 192;			// 'À'
			else if (iKey == 69) iKey = 200;		// 'È'
			else if (iKey == 73) iKey = 204;		// 'Ì'
			else if (iKey == 79) iKey = 210;		// 'Ò'
			else if (iKey == 85) iKey = 217;		// 'Ù'
			else if (iKey == 97) iKey = 224;		// 'à'
			else if (iKey == 101) iKey = 232;		// 'è'
			else if (iKey == 105) iKey = 236;		// 'ì'
			else if (iKey == 111) iKey = 242;		// 'ò'
			else if (iKey == 117) iKey = 249;		// 'ù'
			else iKey = 96;
		}
		else if (bTrema) {
			bTrema = false;
			if (iKey == 65) iKey = 196;			// 'Ä'
			else if (iKey == 69) iKey = 203;		// 'Ë'
			else if (iKey == 73) iKey = 207;		// 'Ï'
			else if (iKey == 79) iKey = 214;		// 'Ö'
			else if (iKey == 85) iKey = 220;		// 'Ü'
			else if (iKey == 97) iKey = 228;		// 'ä'
			else if (iKey == 101) iKey = 235;		// 'ë'
			else if (iKey == 105) iKey = 239;		// 'ï'
			else if (iKey == 111) iKey = 246;		// 'ö'
			else if (iKey == 117) iKey = 252;		// 'ü'
			else iKey = 168;
		}
		if (bAkut) {
			bAkut = false;
			if (iKey == 65) iKey = 193;
			else if (iKey == 69) iKey = 201;
			else if (iKey == 73) iKey = 205;
			else if (iKey == 79) iKey = 211;
			else if (iKey == 85) iKey = 218;
			else if (iKey == 97) iKey = 225;
			else if (iKey == 101) iKey = 233;
			else if (iKey == 105) iKey = 237;
			else if (iKey == 111) iKey = 243;		// 'ó'
			else if (iKey == 117) iKey = 250;
			else iKey = 180;
		}
		// Pressing '^' twice gives 0, then 94: the second call sees iKeyVorher == 0 and returns
		// the accent instead of arming the flag again.
		if ((iKey == 94) && (iKeyVorher != 0)) { bZirkumflex = true; iKey = 0; }
		else if ((iKey == 96) && (iKeyVorher != 0)) { bGravis = true; iKey = 0; }
		else if ((iKey == 168) && (iKeyVorher != 0)) { bTrema = true; iKey = 0; }
		else if ((iKey == 180) && (iKeyVorher != 0)) { bAkut = true; iKey = 0; }

		// Codes 136 to 159 become Latin-1 lower-case accented letters, except right after a
		// swallowed accent.
		if (iKeyVorher != 0) {
			if (iKey == 136) iKey = 224;				// 'a`
			else if (iKey == 137) iKey = 226;			// 'a^
			else if (iKey == 138) iKey = 228;			// 'a:
			else if (iKey == 141) iKey = 231;			// 'c,
			else if (iKey == 143) iKey = 232; 			// 'e`
			else if (iKey == 142) iKey = 233;			// 'e.
			else if (iKey == 144) iKey = 234;			// 'e^
			else if (iKey == 145) iKey = 235;			// 'e:
			else if (iKey == 148) iKey = 238;			// 'i^
			else if (iKey == 149) iKey = 239;			// 'i:
			else if (iKey == 153) iKey = 244;			// 'o^
			else if (iKey == 154) iKey = 246;			// 'o:
			else if (iKey == 157) iKey = 249;			// 'u`
			else if (iKey == 158) iKey = 251;			// 'u^
			else if (iKey == 159) iKey = 252;			// 'u:
		}

		// Stored after all mapping, because the next call's accent tests read this result.
		iKeyVorher = iKey;
		return iKey;
	}
}
