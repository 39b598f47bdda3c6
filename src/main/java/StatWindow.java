/*
 * Draws two hands on a canvas and fills each finger with a green-to-red colour and a label for its
 * percentage share of the counts. setValues turns ten raw per-finger counts into whole percentages
 * that sum to 100 and stores them in the nine value fields, with both thumbs merged into one.
 * paint reads those fields, and the hole*_ getters return them. setSize and setTitle must be
 * called before the first paint, since the border and the title come from their fields.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;

class StatWindow extends Canvas {
	int FensterWidth;
	int FensterHigh;
	/**
	 * Percent shares from 0 to 100 set by setValues; paint divides each by 10 to pick a ColorSteps
	 * entry.
	 */
	int iKleinLeftValue = 0;
	int iRingLeftValue = 0;
	int iLangLeftValue = 0;
	int iZeigLeftValue = 0;
	int iDaumenLeftValue = 0;
	int iZeigRightValue = 0;
	int iLangRightValue = 0;
	int iRingRightValue = 0;
	int iKleinRightValue = 0;
	/**
	 * Colours are packed 0xRRGGBB values passed to new Color(int) in paint; setColors replaces all
	 * four.
	 */
	int COL_TEXT = 0x000078B7;
	int COL_HANDFLAECHEN = 0x00FFFFFF;
	int COL_LINIE = 0x000078B7;
	int COL_BORDER = 0x00FFFFFF;
	String strTitle;

	public StatWindow() {

	}

	public void setColors(int Farbe, int Farbe_Text, int Farbe_Linie, int Farbe_Border) {
		COL_HANDFLAECHEN = Farbe;
		COL_TEXT = Farbe_Text;
		COL_LINIE = Farbe_Linie;
		COL_BORDER = Farbe_Border;
	}
		
	public void paint(Graphics g) {
		// Polygon coordinates; the left hand mirrors the right hand at x = 165
		int handRightX[] = new int[] {208, 240, 245, 249, 236, 218, 199, 188};
		// Both hands use the same Y arrays; only the X arrays differ.
		int handY[] = new int[] {208, 208, 177, 142, 133, 129, 154, 177};
		int daumenRightX[] = new int[] {199, 197, 186, 180, 175, 182, 188};
		int daumenY[] = new int[] {154, 153, 124, 120, 121, 154, 177};
		int zeigRightX[] = new int[] {218, 217, 207, 203, 199, 200, 199};
		int zeigY[] = new int[] {129, 127, 81, 79, 84, 152, 154};
		int langRightX[] = new int[] {236, 235, 238, 237, 233, 229, 228, 220, 218};
		int langY[] = new int[] {133, 131, 76, 72, 70, 72, 75, 126, 129};
		int ringRightX[] = new int[] {249, 248, 265, 264, 259, 257, 237, 236};
		int ringY[] = new int[] {142, 139, 84, 80, 79, 82, 131, 133};
		int kleinRightX[] = new int[] {245, 281, 282, 279, 252, 249};
		int kleinY[] = new int[] {177, 112, 110, 108, 140, 142};
		int handLeftX[] = new int[] {122, 90, 85, 81, 94, 112, 131, 142};
		int daumenLeftX[] = new int[] {131, 133, 144, 150, 155, 148, 142};
		int zeigLeftX[] = new int[] {112, 113, 123, 127, 131, 130, 131};
		int langLeftX[] = new int[] {94, 95, 92, 93, 97, 101, 102, 110, 112};
		int ringLeftX[] = new int[] {81, 82, 65, 66, 71, 73, 93, 94};
		int kleinLeftX[] = new int[] {85, 49, 48, 51, 78, 81};
		// Traces the whole hand (palm, little, ring, middle, index finger, thumb) as one 39-point
		// polygon; repeated points are where one finger joins the next.
		int outlineRightX[] = new int[] {
			208, 240, 245, 281, 282, 279, 252, 249, 249, 248, 265, 264, 259, 257, 237, 236, 236, 235, 238,
			237, 233, 229, 228, 220, 218, 218, 217, 207, 203, 199, 200, 199, 199, 197, 186, 180, 175, 182, 188
		};
		int outlineLeftX[] = new int[] {
			122, 90, 85, 49, 48, 51, 78, 81, 81, 82, 65, 66, 71, 73, 93, 94, 94, 95, 92, 93, 97, 101, 102,
			110, 112, 112, 113, 123, 127, 131, 130, 131, 131, 133, 144, 150, 155, 148, 142, 122, 90, 85, 81, 94,
			112, 131, 142
		};
		int outlineY[] = new int[] {
			208, 208, 177, 112, 110, 108, 140, 142, 142, 139, 84, 80, 79, 82, 131, 133, 133, 131, 76, 72, 70,
			72, 75, 126, 129, 129, 127, 81, 79, 84, 152, 154, 154, 153, 124, 120, 121, 154, 177
		};

		// Fill colour per 10 percent step, from green to red
		int ColorSteps[] = new int[] {
			0x0000FF00, 0x0000FF00, 0x000EF100, 0x002BD400, 0x0045BA00,
			0x00619E00, 0x007E8100, 0x00996600, 0x00B44B00, 0x00D22D00,
			0x00FF0000
		};

		// Two nested rectangles give a two-pixel border along the canvas edge.
		g.setColor(new Color(COL_BORDER));
		g.drawRect(0,0,FensterWidth-1,FensterHigh-1);
		g.drawRect(1,1,FensterWidth-3,FensterHigh-3);

		g.setColor(new Color(COL_TEXT));
		g.setFont(new Font("Courier", Font.BOLD, 18));
		// strTitle goes straight to drawString, so setTitle must have been called first.
		g.drawString(strTitle, 15, 30);
		g.setFont(new Font("Courier", Font.PLAIN, 12));
		g.setColor(new Color(COL_HANDFLAECHEN));
		g.fillPolygon(handRightX, handY, 8);
		g.fillPolygon(handLeftX, handY, 8);

		// The colour index is value/10, e.g. 45 gives step 4 and 100 gives step 10 (pure red). The
		// label is drawn in the same colour as its finger, not in COL_TEXT.
		g.setColor(new Color(ColorSteps[iKleinLeftValue/10]));
		g.fillPolygon(kleinLeftX, kleinY, 6);
		g.drawString(""+iKleinLeftValue, 38, 103);

		g.setColor(new Color(ColorSteps[iRingLeftValue/10]));
		g.fillPolygon(ringLeftX, ringY, 8);
		g.drawString(""+iRingLeftValue, 58, 74);

		g.setColor(new Color(ColorSteps[iLangLeftValue/10]));
		g.fillPolygon(langLeftX, langY, 9);
		g.drawString(""+iLangLeftValue, 90, 65);

		g.setColor(new Color(ColorSteps[iZeigLeftValue/10]));
		g.fillPolygon(zeigLeftX, zeigY, 7);
		g.drawString(""+iZeigLeftValue, 118, 74);

		// Both thumbs use the merged thumb share, so they get one colour and one label.
		g.setColor(new Color(ColorSteps[iDaumenLeftValue/10]));
		g.fillPolygon(daumenLeftX, daumenY, 7);
		g.fillPolygon(daumenRightX, daumenY, 7);
		g.drawString(""+iDaumenLeftValue, 155, 115);

		g.setColor(new Color(ColorSteps[iZeigRightValue/10]));
		g.fillPolygon(zeigRightX, zeigY, 7);
		g.drawString(""+iZeigRightValue, 185, 74);

		g.setColor(new Color(ColorSteps[iLangRightValue/10]));
		g.fillPolygon(langRightX, langY, 9);
		g.drawString(""+iLangRightValue, 224, 65);

		g.setColor(new Color(ColorSteps[iRingRightValue/10]));
		g.fillPolygon(ringRightX, ringY, 8);
		g.drawString(""+iRingRightValue, 252, 74);

		g.setColor(new Color(ColorSteps[iKleinRightValue/10]));
		g.fillPolygon(kleinRightX, kleinY, 6);
		g.drawString(""+iKleinRightValue, 272, 103);

		// Outlines are drawn last so they sit on top of the fills.
		g.setColor(new Color(COL_LINIE));
		g.drawPolygon(outlineRightX, outlineY, 39);
		g.drawPolygon(outlineLeftX, outlineY, 39);
		// Redraws the bottom edge of each palm in the palm colour, covering the outline there so
		// the hands look open at the wrist.
		g.setColor(new Color(COL_HANDFLAECHEN)); 
		g.drawLine(208, 208, 240, 208);
		g.drawLine(122, 208, 90, 208);
		
  	}
  
	/**
	 * Replaces Component.setSize(int,int) and only records the size that paint uses for the
	 * border.
	 */
	public void setSize(int x, int y) {
		FensterWidth = x;
		FensterHigh = y;
	}
  
  	public void setTitle(String strTitleParam) {
  		strTitle = strTitleParam;
  	}
  	
 	public void setValues(int iAnschlaegeKleinLeft, int iKleinLeft, int iAnschlaegeRingLeft, int iRingLeft,
 						int iAnschlaegeMittelLeft, int iMittelLeft, int iAnschlaegeZeigLeft, int iZeigLeft,
 						int iAnschlaegeDaumenLeft, int iDaumenLeft, int iAnschlaegeDaumenRight, int iDaumenRight,
 						int iAnschlaegeZeigRight, int iZeigRight, int iAnschlaegeMittelRight, int iMittelRight,
 						int iAnschlaegeRingRight, int iRingRight, int iAnschlaegeKleinRight, int iKleinRight) {
 		float fValues[] = new float[10];
 		int iValues[] = new int[10];
 		//				      0  1 2 3 4 5 6 7 8 9
 		int iFinger[] = {0, 1,2,3,4,5,6,7,8,9};
 		int iSum;

 		// A total of 0 means no data: the else branch resets every share to 0 instead of dividing
 		// by zero.
 		iSum = iKleinLeft + iRingLeft + iMittelLeft + iZeigLeft + iDaumenLeft
  				+ iDaumenRight + iZeigRight + iMittelRight + iRingRight + iKleinRight;
 		if (iSum != 0) {
	 		fValues[0] = ((float)iKleinLeft*100)/iSum;
	 		fValues[1] = ((float)iRingLeft*100)/iSum;
	 		fValues[2] = ((float)iMittelLeft*100)/iSum;
	 		fValues[3] = ((float)iZeigLeft*100)/iSum;
	 		// Both thumbs are merged into slot 4. Slot 5 is set to 0 and has no case in the switch
	 		// below, so it never reaches a field.
	 		fValues[4] = ((float)(iDaumenLeft + iDaumenRight)*100)/iSum;
	 		fValues[5] = 0;
	 		fValues[6] = ((float)iZeigRight*100)/iSum;
	 		fValues[7] = ((float)iMittelRight*100)/iSum;
	 		fValues[8] = ((float)iRingRight*100)/iSum;
	 		fValues[9] = ((float)iKleinRight*100)/iSum;

		    // Bubble sort in ascending order. iFinger is swapped in step, so each sorted share
		    // keeps the finger it came from. Strict > leaves equal shares in their order.
		    for (int j=fValues.length; --j>=0;) {
        		for (int i=0; i<j; i++) {
            		if (fValues[i] > fValues[i+1]) {
                		float tmp = fValues[i]; fValues[i] = fValues[i+1]; fValues[i+1] = tmp;
                		int tmp1 = iFinger[i]; iFinger[i] = iFinger[i+1]; iFinger[i+1] = tmp1;
            		}
        		}
			}

 			// Bringe alle Float Werte in die Integer liste und summiere diese auf
 			int iSum100 = 0;
 			for (int i=0; i<10; i++) {
 				// The cast truncates, so the integers can sum to less than 100, e.g. three equal
 				// counts give 33.33 each and a sum of 99.
 				iValues[i] = (int)fValues[i];
 				iSum100 = iSum100 + iValues[i];
 			}
 			// Falls Summe != 100, dann erhöhe von hinten auf 100
 			for (int i=9; i>=0; i--) {
 				// Walks the sorted slots from the largest share down, adding 1 to each until the
 				// total is 100, so a slot gains at most one; in the 33+33+33 case the last slot
 				// becomes 34.
 				if (iSum100 < 100) {
 					iValues[i]++;
 					iSum100++;
 				}
 			}

 			// Ziehe die Werte nun ein...
 			for (int i=0; i<10; i++) {
 				// Sends each sorted slot back to its finger's field through the index recorded
 				// during sorting.
 				switch (iFinger[i]) {
 					case 0: iKleinLeftValue = iValues[i]; break;
 					case 1: iRingLeftValue = iValues[i]; break;
 					case 2: iLangLeftValue = iValues[i]; break;
 					case 3: iZeigLeftValue = iValues[i]; break;
 					case 4: iDaumenLeftValue = iValues[i]; break;
 					case 6: iZeigRightValue = iValues[i]; break;
 					case 7: iLangRightValue = iValues[i]; break;
 					case 8: iRingRightValue = iValues[i]; break;
 					case 9: iKleinRightValue = iValues[i]; break;
 				}
 			}
 		}
 		else {
 			iKleinLeftValue = 0;
 			iRingLeftValue = 0;
 			iLangLeftValue = 0;
 			iZeigLeftValue = 0;
 			iDaumenLeftValue = 0;
 			iZeigRightValue = 0;
 			iLangRightValue = 0;
 			iRingRightValue = 0;
 			iKleinRightValue = 0;
 		}
  	}

 	/**
 	 * Each getter returns a share stored by the last setValues call, or 0 before any call.
 	 */
 	public int holeKleinfingerLinks_() {
 		return iKleinLeftValue;
 	}
 	public int holeRingfingerLinks_() {
 		return iRingLeftValue;
 	}
 	public int holeMittelfingerLinks_() {
 		return iLangLeftValue;
 	}
 	public int holeZeigfingerLinks_() {
 		return iZeigLeftValue;
 	}
 	/**
 	 * Returns the merged share of both thumbs.
 	 */
 	public int holeDaumen_() {
 		return iDaumenLeftValue;
 	}
 	public int holeKleinfingerRechts_() {
 		return iKleinRightValue;
 	}
 	public int holeRingfingerRechts_() {
 		return iRingRightValue;
 	}
 	public int holeMittelfingerRechts_() {
 		return iLangRightValue;
 	}
 	public int holeZeigfingerRechts_() {
 		return iZeigRightValue;
 	}
}
