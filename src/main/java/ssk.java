/*
 * Runs a typing-lesson applet: it loads a lesson line, a keyboard-to-finger map and ten interface
 * strings from files named by applet parameters, then checks each typed key against the next
 * lesson character. Correct keys move a 24-character window along the lesson, and every key is
 * counted per finger in two arrays that feed the statistics panel. One Runnable serves two
 * threads: one plays the beat sound and one counts the seconds used for keystrokes per minute.
 * Page scripts read results through the public getters, and changes to the beat or control
 * settings call the page's JavaScript save function.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.TextArea;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Random;

import netscape.javascript.JSObject;

public class ssk extends Applet implements Runnable {

	/**
	 * Colours are RGB ints that init can replace from hex applet parameters; a missing or
	 * malformed parameter keeps the default shown here.
	 */
	int COL_EINGABEFELD = 0x000078B7;
	int COL_APPLETRAHMEN = 0x000078B7;
	int COL_SMILE_RAHMEN = 0x000078B7;
	int COL_STATUSBALKEN = 0x00F2B200;
	int COL_AKTUELLESZEICHEN = 0x00F2B200;
	int COL_LEKTIONTEXT = 0x000078B7;
	int COL_STATUSBALKENRAHMEN = 0x000078B7;

	int COL_BACKGROUND = 0x00E5E9F4;
	int COL_FOREGROUND = 0x000078B7;
	int COL_INPUTFOREGROUND = 0x000078B7;
	int COL_INPUTBACKGROUND = 0x00FFFFFF;
	int COL_BUTTONFOREGROUND = 0x00000000;
	int COL_BUTTONBACKGROUND = 0x00DDDDDD;
	int COL_BEATFOREGROUND = 0x00000000;
	int COL_BEATBACKGROUND = 0x00FFFFFF;

	static final boolean COMPETITION = false;

	boolean bLessonLoaded = false;

	Thread soundThread;
	Thread messenAnschlägeThread;

	int i;
	/**
	 * Pause in milliseconds between beats; the beat thread adds a fixed 100 ms to it, and 0 turns
	 * the beep off.
	 */
	int eingestellterTakt;
	int TotalZeichenLektion;
	/**
	 * One-based position of the expected character, so the character itself is at index
	 * AktuellesZeichenLektion-1. Seven points at index 6, the first character after the six spaces
	 * of padding that init puts in front of the lesson.
	 */
	int AktuellesZeichenLektion = 7;

	int TotalFehler = 0;
	/**
	 * Starts at 1 rather than 0 because FehlerrateBerechnung divides by it.
	 */
	int TotalSekunden = 1;
	int AnschlägeProMinute = 0;

	/**
	 * Column counter for the input area, used to wrap the typed text after 42 columns at a space.
	 */
	int Spalte = 1;
	int Rate = 0;

	/**
	 * Cleared while the statistics panel is shown, so the timing thread stops adding seconds.
	 */
	boolean Zeitmessung = true;
	boolean LektionBeendet = false;

	Font f = new Font("Courier", Font.BOLD, 36);
	Font keinFehler = new Font("Courier", Font.PLAIN, 14);

	Image r0, r1, r2, r3, r4, r5;
	Image EndeLektion;
	Image Logo;

	AudioClip beep, Tippfehler;

	String Lektion;
	String LektionAnzeige;

	char gedrückteTaste;

	TextArea Eingabe = new TextArea(Lektion);
	Choice Takt = new Choice();

	String strAkkKontr;
	String strOptKontr;
	String strErrorRate;
	String strAnschProMin;
	String strTotFehler;
	String strStatistik;
	String strNoLektionLoad;
	String strNoTakt;
	String strJa;
	String strNein;

	Checkbox AkustischeKontrolle;
	Checkbox OptischeKontrolle;
	Label Fehlerrate = new Label("");
	Label Anschläge = new Label("");
	Label Fehler = new Label("");
	Button Statistik = new Button("");

	StatWindow StatistikFenster = new StatWindow();

	int FensterX = 20;
	int FensterY = 113;
	int FensterWidth = 330;
	int FensterHigh = 220;
	/**
	 * Finger index (0 to 9) for each character code below 256, read from the keyboard file; lesson
	 * characters are used directly as indexes here.
	 */
	int[] iaTastatur = new int[256];
	int Debug = 0;
	/**
	 * Per-finger counts indexed by the finger numbers in iaTastatur: total keystrokes and wrong
	 * keystrokes.
	 */
	int[] iaAnzFehlerAnschlaege = new int[10];
	int[] iaAnzAnschlaege = new int[10];

	KeyCalc KeyCalculator = new KeyCalc();

	/**
	 * Length of the text typed into Eingabe, kept in step with every append so backspace can
	 * remove the last character.
	 */
	int iCaret = 0;

	public URL url_ = null;

	boolean Mac = false;

	MediaTracker tracker;
	MediaTracker LogoTracker;

	Image offscreenImg;
	Graphics offscreen;

	// --------------------------------------------------------------------------------------------------------

	public void start() {
		try {
			// Both threads run this applet's run method, which picks its loop by checking which
			// field holds the current thread. The null checks let a start that follows stop create
			// fresh threads.
			if (soundThread == null) {
				soundThread = new Thread(this);
				soundThread.start();
			}
			if (messenAnschlägeThread == null) {
				messenAnschlägeThread = new Thread(this);
				messenAnschlägeThread.start();
			}
		} catch (Exception e) {
			Eingabe.setText("ThreadError! ");
			repaint();
		}
	}

	// --------------------------------------------------------------------------------------------------------

	public void init() {
		try {

			// Off-screen buffer for the lesson window, drawn in one piece by paint.
			offscreenImg = createImage(535, 60);
			offscreen = offscreenImg.getGraphics();
			tracker = new MediaTracker(this);

			EndeLektion = getImage(getCodeBase(), "images/ende.gif");
			tracker.addImage(EndeLektion, 0);

			r0 = getImage(getCodeBase(), "images/r0.gif");
			tracker.addImage(r0, 0);
			r1 = getImage(getCodeBase(), "images/r1.gif");
			tracker.addImage(r1, 1);
			r2 = getImage(getCodeBase(), "images/r2.gif");
			tracker.addImage(r2, 2);
			r3 = getImage(getCodeBase(), "images/r3.gif");
			tracker.addImage(r3, 3);
			r4 = getImage(getCodeBase(), "images/r4.gif");
			tracker.addImage(r4, 4);
			r5 = getImage(getCodeBase(), "images/r5.gif");
			tracker.addImage(r5, 5);

			LogoTracker = new MediaTracker(this);
			Logo = getImage(getCodeBase(), "images/logo.jpg");
			LogoTracker.addImage(Logo, 0);

			beep = getAudioClip(getCodeBase(), "sounds/takt.au");
			Tippfehler = getAudioClip(getCodeBase(), "sounds/fehler.au");

			try {
				url_ = new URL(getDocumentBase(), "http://www.typingcourse.example");
				// Blocks until every image in tracker has loaded; if interrupted, init returns
				// here and none of the parameters, files or controls below are set up.
				tracker.waitForAll();

			} catch (InterruptedException e) {
				return;
			}

			// Variables-----connect applet to html-file---------
			eingestellterTakt = Integer.parseInt(getParameter("TicRate"));
			String strTaktIndex = getParameter("TicRateIndex");
			Boolean bAkustisch = Boolean.valueOf(getParameter("AccousticControl"));
			Boolean bOptisch = Boolean.valueOf(getParameter("OpticControl"));

			String strHexColour = getParameter("colBorderSmile");
			try {
				// Integer.valueOf throws NumberFormatException for both null and malformed text,
				// so an absent parameter simply leaves the default in place.
				COL_SMILE_RAHMEN = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colInputField");
			try {
				COL_EINGABEFELD = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colBorderApplet");
			try {
				COL_APPLETRAHMEN = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colStatusBar");
			try {
				COL_STATUSBALKEN = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colActualChar");
			try {
				COL_AKTUELLESZEICHEN = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colLessonText");
			try {
				COL_LEKTIONTEXT = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}

			strHexColour = getParameter("colBorderStatusBar");
			try {
				COL_STATUSBALKENRAHMEN = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}

			strHexColour = getParameter("colBackground");
			try {
				COL_BACKGROUND = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colForeground");
			try {
				COL_FOREGROUND = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colInputForeground");
			try {
				COL_INPUTFOREGROUND = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colInputBackground");
			try {
				COL_INPUTBACKGROUND = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colButtonForeground");
			try {
				COL_BUTTONFOREGROUND = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colButtonBackground");
			try {
				COL_BUTTONBACKGROUND = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colBeatForeground");
			try {
				COL_BEATFOREGROUND = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colBeatBackground");
			try {
				COL_BEATBACKGROUND = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}

			int iStatHands = 0x00FFFFFF;
			int iStatText = 0x000078B7;
			int iStatLine = 0x000078B7;
			int iStatBorder = 0x000078B7;
			strHexColour = getParameter("colStatHands");
			try {
				iStatHands = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colStatText");
			try {
				iStatText = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colStatLine");
			try {
				iStatLine = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}
			strHexColour = getParameter("colStatBorder");
			try {
				iStatBorder = (Integer.valueOf(strHexColour, 16)).intValue();
			} catch (NumberFormatException n) {
			}

			StatistikFenster.setColors(iStatHands, iStatText, iStatLine, iStatBorder);

			// ------------Lesson=----------------------
			String strLesson;
			String strLektionDatei = getParameter("Lektion");
			try {
				URL url = new URL(getCodeBase(), strLektionDatei);
				DataInputStream dis = new DataInputStream(url.openStream());
				// Only the first line of the lesson file is used. Six leading and eighteen
				// trailing spaces let the display substring and the end test stay in range at both
				// ends of the lesson.
				strLesson = "      " + dis.readLine() + "                  ";

				bLessonLoaded = true;
			} catch (IOException e) {
				// On failure, bLessonLoaded stays false, so getInfos reports zeros instead of the
				// counters.
				strLesson = "Keine Lektion geladen:                                       ";
			}
			// ------------Languagefile----------------------
			String strSprachDatei = getParameter("Sprache");
			try {
				URL url = new URL(getCodeBase(), strSprachDatei);
				DataInputStream dis = new DataInputStream(url.openStream());
				// The language file must hold these ten strings in this exact order, one per line.
				// On an IOException the remaining fields stay null.
				strAkkKontr = "" + dis.readLine();// Language;0
				strOptKontr = "" + dis.readLine();// Language;1
				strErrorRate = "" + dis.readLine();// Language;2
				strAnschProMin = "" + dis.readLine();// Language;3
				strTotFehler = "" + dis.readLine();// Language;4
				strStatistik = "" + dis.readLine();// Language;5
				strNoLektionLoad = "" + dis.readLine();// Language;6
				strNoTakt = "" + dis.readLine();// Language;7
				strJa = "" + dis.readLine();// Language;8
				strNein = "" + dis.readLine();// Language;9
			} catch (IOException e) {
			}
			// ------------Keybord=----------------------
			String strTastaturDatei = getParameter("Tastatur");
			try {
				URL url = new URL(getCodeBase(), strTastaturDatei);
				DataInputStream dis = new DataInputStream(url.openStream());
				// The keyboard file's first line must hold at least 256 digit characters. A
				// shorter line throws StringIndexOutOfBoundsException, which is not an
				// IOException, so the outer catch reports InitError.
				String strFinger = "" + dis.readLine();
				for (int i = 0; i <= 255; i++) {
					iaTastatur[i] = strFinger.charAt(i) - 48;
				}
			} catch (IOException e) {
			}

			// ------------------------------------
			Lektion = strLesson;

			TotalZeichenLektion = Lektion.length();
			// Takes 24 characters starting seven before the current position, so the current
			// character is always the seventh in the window.
			LektionAnzeige = Lektion.substring(AktuellesZeichenLektion - 7, AktuellesZeichenLektion + 17);
			setBackground(new Color(COL_BACKGROUND));
			setForeground(new Color(COL_FOREGROUND));
			setFont(new Font("Courier", Font.PLAIN, 12));
			setLayout(null);

			StatistikFenster.reshape(FensterX, FensterY, FensterWidth, FensterHigh);
			StatistikFenster.setVisible(false);
			add(StatistikFenster);

			Eingabe.reshape(20, 113, 415, 100);
			Eingabe.setForeground(new Color(COL_INPUTFOREGROUND));
			Eingabe.setBackground(new Color(COL_INPUTBACKGROUND));
			// Not editable: text reaches Eingabe only through keyDown, which appends or removes
			// characters itself.
			Eingabe.setEditable(false);
			add(Eingabe);

			requestFocus();

			Takt.setForeground(new Color(COL_BEATFOREGROUND));
			Takt.setBackground(new Color(COL_BEATBACKGROUND));
			Takt.addItem(strNoTakt);
			Takt.addItem("30 " + strAnschProMin);
			Takt.addItem("45 " + strAnschProMin);

			Takt.addItem("60 " + strAnschProMin);
			Takt.addItem("90 " + strAnschProMin);
			Takt.addItem("120 " + strAnschProMin);
			Takt.addItem("150 " + strAnschProMin);
			Takt.addItem("180 " + strAnschProMin);

			Takt.reshape(20, 250, 200, 20);
			add(Takt);
			// The selection comes from TicRateIndex, while the beat pause came from TicRate above.
			// TaktEinstellen is not called here, so the two parameters have to agree until the
			// user picks an entry.
			Takt.select(Integer.parseInt(strTaktIndex));

			AkustischeKontrolle = new Checkbox(strAkkKontr);
			AkustischeKontrolle.reshape(20, 293, 200, 20);
			AkustischeKontrolle.setState(bAkustisch.booleanValue());
			add(AkustischeKontrolle);

			OptischeKontrolle = new Checkbox(strOptKontr);
			OptischeKontrolle.reshape(20, 313, 200, 20);
			OptischeKontrolle.setState(bOptisch.booleanValue());
			add(OptischeKontrolle);

			Fehler.setText(strTotFehler + ":");
			Fehler.reshape(366, 273, 170, 20);
			add(Fehler);
			Fehlerrate.setText(strErrorRate + ":");
			Fehlerrate.reshape(366, 293, 160, 20);
			add(Fehlerrate);

			Anschläge.setText(strAnschProMin + ":");
			Anschläge.reshape(366, 313, 160, 20);
			add(Anschläge);

			Statistik.reshape(366, 250, 100, 20);
			Statistik.setLabel(strStatistik);
			Statistik.setForeground(new Color(COL_BUTTONFOREGROUND));
			Statistik.setBackground(new Color(COL_BUTTONBACKGROUND));
			add(Statistik);
		} catch (Exception e) {
			Eingabe.setText("InitError! ");
			repaint();
		}

	}

	// --------------------------------------------------------------------------------------------------------

	public void stop() {
		// Clearing the fields makes each run loop exit at its next identity check; the threads are
		// not interrupted, so a sleep in progress finishes first.
		if (soundThread != null) {
			soundThread = null;
		}
		if (messenAnschlägeThread != null) {
			messenAnschlägeThread = null;
		}
	}

	// --------------------------------------------------------------------------------------------------------

	public boolean keyDown(Event event, int key)

	{
		// Any keypress while the statistics panel is open closes it, which also restarts time
		// measurement.
		if (StatistikFenster.isVisible() == true)
			ZeigeStatistik();

		try {

			key = KeyCalculator.KeyCalc(key);
			if (LektionBeendet == false) {

				gedrückteTaste = (char) key;

				// Codes 0, 10 and 1022 from KeyCalc are ignored entirely, and 8 acts as backspace.
				// Backspace only removes display text; it never moves the lesson position back or
				// undoes the counters.
				if (key != 0 && key != 10 && key != 1022) {

					if (key == 8) {
						if (iCaret > 0) {
							Eingabe.replaceRange("", iCaret - 1, iCaret);
							iCaret--;
						}
					} else {

						if (Lektion.substring(AktuellesZeichenLektion - 1, AktuellesZeichenLektion)
								.compareTo(String.valueOf(gedrückteTaste)) == 0) {
							// The finger is looked up by the expected lesson character, not the
							// typed one, so an error counts against the finger that should have
							// pressed the key.
							int Finger = iaTastatur[Lektion.charAt(AktuellesZeichenLektion - 1)];
							iaAnzAnschlaege[Finger]++;

							keinFehler();
						} else {
							int Finger = iaTastatur[Lektion.charAt(AktuellesZeichenLektion - 1)];
							iaAnzAnschlaege[Finger]++;
							iaAnzFehlerAnschlaege[Finger]++;
							// A wrong key is still appended to the input area but does not advance
							// the position, so the same character is expected again.
							Fehler();
						}

						FehlerrateBerechnung();

						Spalte++;

						if (Spalte > 42) {
							// Index AktuellesZeichenLektion-2 is the character before the expected
							// one. After a correct key this is the character just typed, so the
							// line breaks only after a space and words are never split.
							if (Lektion.substring(AktuellesZeichenLektion - 2, AktuellesZeichenLektion - 1).compareTo(" ") == 0) {
								Spalte = 1;
								Eingabe.appendText("\n");
								iCaret++;
							}
						}

					}
				}

				// The lesson ends exactly after its last real character. For a 10-character lesson
				// TotalZeichenLektion is 6+10+18 = 34, and after ten correct keys the position is
				// 7+10 = 17 = 34-17. Selecting index 0 and applying it turns the beat off.
				if (AktuellesZeichenLektion == (TotalZeichenLektion - 17)) {
					LektionBeendet = true;
					Takt.select(0);
					TaktEinstellen();
					repaint();
				}
			}

		} catch (Exception e) {
			// Every failure inside key handling, including a lesson character code of 256 or more,
			// replaces the whole typed text with this message.
			Eingabe.setText("KeyError ");
			repaint();
		}
		return true;
	}

	// --------------------------------------------------------------------------------------------------------
	public void pause(int i) {
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
		}
	}

	// --------------------------------------------------------------------------------------------------------

	public void TaktEinstellen() {
		requestFocus();
		repaint();

		// Maps the choice index to a pause; the beat thread adds 100 ms, giving the labelled rate.
		// Index 3 gives 900+100 = 1000 ms, which is 60 beats a minute, and index 1 gives 1900+100
		// = 2000 ms, which is 30.
		if (Takt.getSelectedIndex() == 1) {
			eingestellterTakt = 1900;
		} else if (Takt.getSelectedIndex() == 2) {
			eingestellterTakt = 1233;
		} else if (Takt.getSelectedIndex() == 3) {
			eingestellterTakt = 900;
		} else if (Takt.getSelectedIndex() == 4) {
			eingestellterTakt = 566;
		} else if (Takt.getSelectedIndex() == 5) {
			eingestellterTakt = 400;
		} else if (Takt.getSelectedIndex() == 6) {
			eingestellterTakt = 300;
		} else if (Takt.getSelectedIndex() == 7) {
			eingestellterTakt = 233;
		} else if (Takt.getSelectedIndex() == 0) {
			eingestellterTakt = 0;
		}
	}

	// --------------------------------------------------------------------------------------------------------

	public String holeText() {
		return Lektion;
	}

	public String getEnteredText() {
		return Eingabe.getText();
	}

	public int getTicRate() {
		return eingestellterTakt;
	}

	public int getSelectedTicRate() {
		return Takt.getSelectedIndex();
	}

	public boolean getAccousticControl() {
		return AkustischeKontrolle.getState();
	}

	public boolean getOpticControl() {
		return OptischeKontrolle.getState();
	}

	public int holeTotalFehler() {
		return TotalFehler;
	}

	public int holeAnschlaegeProMinute() {
		return AnschlägeProMinute;
	}

	public int holeFehlerrate() {
		return Rate;
	}

	public String getInfos()

	{
		// Hides each value by XOR with a random key from 1 to 9, and writes the key as the single
		// digit before the value. With key 5 and 3 errors, 3^5 = 6 gives "e56"; with key 7 and 40
		// keystrokes per minute, 40^7 = 47 gives "a747". XOR with the same digit restores the
		// value.
		Random wuerfel = new Random();

		int integerran1 = Math.round(wuerfel.nextFloat() * 8) + 1;
		int integerran2 = Math.round(wuerfel.nextFloat() * 8) + 1;

		int StoreFehler = 0;
		int StoreAnschlProMin = 0;

		if (bLessonLoaded) {
			StoreFehler = holeTotalFehler();
			StoreAnschlProMin = holeAnschlaegeProMinute();
		}

		StoreFehler = StoreFehler ^ integerran1;
		StoreAnschlProMin = StoreAnschlProMin ^ integerran2;

		return "e" + integerran1 + "" + StoreFehler + "a" + integerran2 + "" + StoreAnschlProMin;
	}
	// ------------------------------------------------------------------------------------------------

	public String UpdateFinger() {
		// Pushes the twenty counters to StatistikFenster as (keystrokes, errors) pairs for fingers
		// 0 to 9 without showing it, so the finger getters below read current values.
		StatistikFenster.setValues(iaAnzAnschlaege[0], iaAnzFehlerAnschlaege[0], iaAnzAnschlaege[1], iaAnzFehlerAnschlaege[1], iaAnzAnschlaege[2], iaAnzFehlerAnschlaege[2], iaAnzAnschlaege[3], iaAnzFehlerAnschlaege[3], iaAnzAnschlaege[4], iaAnzFehlerAnschlaege[4], iaAnzAnschlaege[5], iaAnzFehlerAnschlaege[5], iaAnzAnschlaege[6], iaAnzFehlerAnschlaege[6], iaAnzAnschlaege[7], iaAnzFehlerAnschlaege[7], iaAnzAnschlaege[8], iaAnzFehlerAnschlaege[8], iaAnzAnschlaege[9], iaAnzFehlerAnschlaege[9]);

		return "";
	}

	public int holeKleinfingerLinks() {
		return StatistikFenster.holeKleinfingerLinks_();
	}

	public int holeRingfingerLinks() {
		return StatistikFenster.holeRingfingerLinks_();
	}

	public int holeMittelfingerLinks() {
		return StatistikFenster.holeMittelfingerLinks_();
	}

	public int holeZeigfingerLinks() {
		return StatistikFenster.holeZeigfingerLinks_();
	}

	public int holeDaumen() {
		return StatistikFenster.holeDaumen_();
	}

	public int holeKleinfingerRechts() {
		return StatistikFenster.holeKleinfingerRechts_();
	}

	public int holeRingfingerRechts() {
		return StatistikFenster.holeRingfingerRechts_();
	}

	public int holeMittelfingerRechts() {
		return StatistikFenster.holeMittelfingerRechts_();
	}

	public int holeZeigfingerRechts() {
		return StatistikFenster.holeZeigfingerRechts_();
	}

	public String holeLektionBeendet() {

		if (LektionBeendet) {
			return strJa;
		} else {
			return strNein;
		}

	}

	public String holeIP() {

		try {

			return InetAddress.getLocalHost().getHostAddress();

		} catch (UnknownHostException e) {
			return "0.0.0.0";
		}

	}

	// -----------------------------------------------------------------------------------------

	public boolean action(Event evt, Object arg) {

		String[] sarg = { "" };

		try {

			repaint();

			// A new beat closes the statistics panel first, so the timing flag is restored before
			// the pause changes.
			if (evt.target instanceof Choice) {
				if (StatistikFenster.isVisible())
					ZeigeStatistik();
				TaktEinstellen();

			} else if (evt.target == Statistik) {
				ZeigeStatistik();
			}

			// Settings changes are handed to the page's JavaScript save function with a single
			// empty-string argument. Any exception, including a page without scripting, is
			// swallowed here.
			if (evt.target == AkustischeKontrolle || evt.target == OptischeKontrolle || evt.target == Takt) {
				JSObject win;
				win = JSObject.getWindow(this);
				win.call("save", sarg);
			}

		} catch (Exception e) {
		}

		// Returning false leaves the event to the rest of the AWT handling.
		return false;
	}

	// ---------------------------------------------------------------------------------------------

	public void FehlerrateBerechnung() {

		// Error rate as a whole percent, with the denominator being the correct keystrokes plus
		// one. At position 27 (20 correct) with 3 errors: 100/21*3*10 = 142.8, which is 142 as an
		// int, then /10 = 14. The denominator is at least 1 because the position starts at 7.
		Rate = (int) (100.0f / (AktuellesZeichenLektion - 6) * TotalFehler * 10.0f) / 10;
		// Keystrokes per minute from correct characters and elapsed seconds, all in integer
		// arithmetic. With 20 correct in 30 s: 2000/30 = 66, *100*60 = 396000, /10000 = 39.
		AnschlägeProMinute = ((AktuellesZeichenLektion - 7) * 100 / TotalSekunden * 100 * 60) / 10000;

	}

	// ---------------------------------------------------------------------------------------------

	public void keinFehler() {
		AktuellesZeichenLektion++;
		// Only correct keys move the display window, so it always shows the expected character in
		// the seventh slot.
		LektionAnzeige = Lektion.substring(AktuellesZeichenLektion - 7, AktuellesZeichenLektion + 17);
		Eingabe.appendText(String.valueOf(gedrückteTaste));
		iCaret++;
		Eingabe.setFont(keinFehler);
		repaint();
	}

	// --------------------------------------------------------------------------------------------------------

	public void Fehler() {

		TotalFehler++;

		Eingabe.appendText(String.valueOf(gedrückteTaste));
		iCaret++;

		if (AkustischeKontrolle.getState()) {
			try {
				Tippfehler.play();
			} catch (Exception e) {
				Eingabe.setText("SoundError! ");
				repaint();
			}
		}

		repaint();
	}
	// --------------------------------------------------------------------------------------------------------

	public void run() {

		repaint();

		Thread thread = Thread.currentThread();
		// The beat thread loops here until stop or a new start replaces soundThread. Each round
		// sleeps the beat pause plus 100 ms, and at pause 0 it sleeps only 100 ms without sound.
		while (soundThread == thread) {

			if (eingestellterTakt > 0) {
				try {
					beep.play();
				} catch (Exception e) {
					Eingabe.setText("SoundError! ");
					repaint();
				}
			}

			pause(eingestellterTakt);
			pause(100);

		}

		// The timing thread skips the first loop and counts one second per round, but only after
		// the first correct key and while the statistics panel is closed.
		while (messenAnschlägeThread == thread) {

			if (((AktuellesZeichenLektion - 7) >= 1) && (Zeitmessung))
				TotalSekunden++;

			pause(1000);
		}

	}

	// ---------------------------------------------------------------------------------------------

	public void paint(Graphics g) {

		try {

			// The face image follows the integer error rate: under 1 gives r5, 1–2 gives r4, 3–5
			// gives r3, 6–8 gives r2, and 9 or more gives r1. r0 is shown when optical control is
			// off.
			if (OptischeKontrolle.getState() == false) {
				if (r0 != null)
					g.drawImage(r0, 466, 113, this);
			} else {

				if (Rate < 1) {
					if (r5 != null)
						g.drawImage(r5, 466, 113, this);

				} else if ((Rate >= 1) & (Rate < 3)) {
					if (r4 != null)
						g.drawImage(r4, 466, 113, this);

				} else if ((Rate >= 3) & (Rate < 6)) {
					if (r3 != null)
						g.drawImage(r3, 466, 113, this);

				} else if ((Rate >= 6) & (Rate < 9)) {
					if (r2 != null)
						g.drawImage(r2, 466, 113, this);

				} else if (Rate >= 9) {
					if (r1 != null)
						g.drawImage(r1, 466, 113, this);
				}
			}
			g.setColor(new Color(COL_EINGABEFELD));
			g.drawRect(20, 20, 545, 80);

			g.setColor(new Color(COL_APPLETRAHMEN));
			g.drawRect(0, 0, 597, 347);

			g.setColor(new Color(COL_SMILE_RAHMEN));
			g.drawRect(466, 113, 100, 100);

			if (LektionBeendet) {
				g.setColor(new Color(COL_STATUSBALKEN));
				g.fillRect(20, 225, 548, 10);
				g.setColor(new Color(COL_STATUSBALKENRAHMEN));
				g.drawRect(20, 225, 548, 10);
			} else {
				g.setColor(new Color(COL_STATUSBALKEN));
				// TotalZeichenLektion-24 is the lesson length without padding and
				// AktuellesZeichenLektion-7 is the number of correct keys, so the bar fills in
				// proportion. With 5 of 10 done, 548/10*5 gives 274 pixels.
				g.fillRect(20, 225, (int) (548 / (TotalZeichenLektion - 18.0 - 6.0) * (AktuellesZeichenLektion - 7)), 10);
				g.setColor(new Color(COL_STATUSBALKENRAHMEN));
				g.drawRect(20, 225, 548, 10);
			}
			g.setColor(getBackground());
			g.fillRect(0, 350, 600, 100);

			g.setColor(new Color(COL_FOREGROUND));
			g.setFont(new Font("Courier", Font.PLAIN, 12));
			g.drawString(String.valueOf(TotalFehler), 540, 287);
			g.drawString(String.valueOf(Rate), 540, 307);
			g.drawString(String.valueOf(AnschlägeProMinute), 540, 327);

			if (LektionBeendet) {
				if (EndeLektion != null)
					g.drawImage(EndeLektion, 22, 22, this);
			} else {
				// The lesson window is drawn into the off-screen buffer first and copied in one
				// drawImage call. The highlight stays at a fixed x, because the window keeps the
				// current character in the same slot.
				offscreen.setColor(getBackground());
				offscreen.fillRect(0, 0, 535, 120);
				offscreen.setColor(getForeground());
				offscreen.setColor(new Color(COL_AKTUELLESZEICHEN));
				offscreen.fillRect(140, 5, 25, 60);
				offscreen.setFont(f);
				offscreen.setColor(new Color(COL_LEKTIONTEXT));
				offscreen.drawString(LektionAnzeige, 10, 40);
				g.drawImage(offscreenImg, 25, 30, this);
			}
		}

		catch (Exception e) {
			Eingabe.setText("GraphicsError! ");
			repaint();
		}

	}

	// ---------------------------------------------------------------------------------------------

	public void update(Graphics g) {
		// Clears only the 50×50 area behind the three counters instead of the whole applet before
		// repainting. This stops old digits from showing under new ones without a full-surface
		// clear on every keystroke.
		g.setColor(getBackground());
		g.fillRect(540, 277, 50, 50);
		g.setColor(getForeground());
		paint(g);
	}

	// --------------------------------------------------------------------------------------------------------

	public void ZeigeStatistik() {

		// The panel is placed over the input area, so the controls there are hidden while it shows
		// and shown again when it closes. The timing flag follows the panel, so time spent reading
		// the statistics does not lower keystrokes per minute.
		if (StatistikFenster.isVisible() == true) {
			Eingabe.setVisible(true);
			AkustischeKontrolle.setVisible(true);
			OptischeKontrolle.setVisible(true);
			Takt.setVisible(true);
			StatistikFenster.setVisible(false);
			Zeitmessung = true;

		} else {
			Zeitmessung = false;
			Eingabe.setVisible(false);
			AkustischeKontrolle.setVisible(false);
			OptischeKontrolle.setVisible(false);
			Takt.setVisible(false);
			StatistikFenster.setSize(FensterWidth, FensterHigh);
			StatistikFenster.setTitle(strErrorRate + ":");

			StatistikFenster.setValues(iaAnzAnschlaege[0], iaAnzFehlerAnschlaege[0], iaAnzAnschlaege[1], iaAnzFehlerAnschlaege[1], iaAnzAnschlaege[2], iaAnzFehlerAnschlaege[2], iaAnzAnschlaege[3], iaAnzFehlerAnschlaege[3], iaAnzAnschlaege[4], iaAnzFehlerAnschlaege[4], iaAnzAnschlaege[5], iaAnzFehlerAnschlaege[5], iaAnzAnschlaege[6], iaAnzFehlerAnschlaege[6], iaAnzAnschlaege[7], iaAnzFehlerAnschlaege[7], iaAnzAnschlaege[8], iaAnzFehlerAnschlaege[8], iaAnzAnschlaege[9], iaAnzFehlerAnschlaege[9]);

			StatistikFenster.setVisible(true);
		}

	}

	// ---------------------------------------------------------------------------------------------

	public void destroy() {
		// Frees the graphics context of the off-screen buffer created in init.
		offscreen.dispose();
	}

	// ---------------------------------------------------------------------------------------------

	public static class Error extends Throwable {

		/**
		 * Carries no message or state; the enclosing applet passed in is not stored.
		 */
		public Error(ssk outer) {

		}
	}

}
