/*
 * Drives the ssk typing applet through AppletViewer on a temporary copy of the web directory. The
 * tests send AWT 1.0 key and action events and check the shown text, error counts, tick rate,
 * finger statistics and the encoded info string. Each applet test calls starte first, and beende
 * runs after every test to shut the applet down. KeyCalc and StatWindow are also checked directly,
 * with no applet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Event;
import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SskTest {

	/**
	 * Each test gets a fresh directory that is removed afterwards, so lesson edits never reach the
	 * real web directory.
	 */
	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	/**
	 * Stays null until starte runs, which is why beende checks it.
	 */
	ssk a;

	// Opens a copy of web/ with the given lesson (none if null) as AppletViewer opens the page.
	void starte(String lektion) throws Exception {
		Path web = Paths.get("web"), kopie = ordner.getRoot().toPath().resolve("web");
		// Files.walk yields the root first and parents before children, so each directory is
		// created before any file is copied into it.
		for (Path p : (Iterable<Path>) Files.walk(web)::iterator)
			Files.copy(p, kopie.resolve(web.relativize(p).toString()));
		// The lesson file must exist in web, or delete throws; removing it lets a null lesson
		// leave no lesson file at all.
		Files.delete(kopie.resolve("lektion1.txt"));
		if (lektion != null)
			Files.write(kopie.resolve("lektion1.txt"), lektion.getBytes("ISO-8859-1"));
		a = (ssk) AppletViewer.open(kopie.resolve("ssk.html").toString());
	}

	@After
	public void beende() {
		if (a != null) {
			// Stops the applet before disposing of the window that holds it, whose parent is
			// assumed to be a Window.
			a.stop();
			((Window) a.getParent()).dispose();
		}
	}

	void tippe(String text) {
		// Each character goes in as a KEY_PRESS with the character as key code; the tests use \b
		// as backspace and \n as Enter.
		for (char c : text.toCharArray())
			a.keyDown(new Event(a, Event.KEY_PRESS, null), c);
	}

	void waehle(Object komponente) {
		// The event's target is the chosen component, and the argument stays null.
		a.action(new Event(komponente, Event.ACTION_EVENT, null), null);
	}

	@Test
	public void startLiestSeiteLektionUndSprache() throws Exception {
		String lektion = new String(Files.readAllBytes(Paths.get("web/lektion1.txt")), "ISO-8859-1").trim();
		starte(lektion);
		assertEquals("      " + lektion + "                  ", a.holeText());
		assertEquals(8, a.Takt.getItemCount());
		assertEquals("Kein Takt", a.Takt.getSelectedItem());
		assertEquals("180 Anschläge pro Minute", a.Takt.getItem(7));
		assertEquals("Nein", a.holeLektionBeendet());
		assertTrue(a.getAccousticControl());
		assertTrue(a.getOpticControl());
	}

	@Test
	public void tippenZaehltFehlerUndRuecktasteNimmtZurueck() throws Exception {
		starte("asdf jklö");
		tippe("as\b\bx\n");
		// CAPS_LOCK arrives as a KEY_ACTION and is expected to add no text.
		a.keyDown(new Event(a, Event.KEY_ACTION, null), Event.CAPS_LOCK);
		assertEquals("x", a.getEnteredText());
		assertEquals(1, a.holeTotalFehler());
		assertEquals(33, a.holeFehlerrate());
		tippe("\b");
		assertEquals("", a.getEnteredText());
	}

	@Test
	public void endeDerLektionStopptTaktUndTasten() throws Exception {
		starte("as");
		a.Takt.select(3);
		waehle(a.Takt);
		tippe("as");
		assertEquals("Ja", a.holeLektionBeendet());
		// Finishing the lesson is expected to turn the tick off, and later keys are ignored.
		assertEquals(0, a.getSelectedTicRate());
		assertEquals(0, a.getTicRate());
		tippe("x");
		assertEquals("as", a.getEnteredText());
		assertEquals(0, a.holeTotalFehler());
	}

	@Test
	public void taktWahlSetztIntervall() throws Exception {
		starte("asdf");
		a.Takt.select(3);
		waehle(a.Takt);
		assertEquals(900, a.getTicRate());
		a.Takt.select(0);
		waehle(a.Takt);
		assertEquals(0, a.getTicRate());
	}

	@Test
	public void statistikZeigtFehlerJeFinger() throws Exception {
		starte("aj");
		// Against "aj", one x falls on a and two fall on j, so 1 of 3 errors gives 33 and 2 of 3
		// gives 67.
		tippe("xaxx");
		waehle(a.Statistik);
		assertTrue(a.StatistikFenster.isVisible());
		assertFalse(a.Eingabe.isVisible());
		// Finger values are read only after UpdateFinger is called explicitly.
		a.UpdateFinger();
		assertEquals(33, a.holeKleinfingerLinks());
		assertEquals(67, a.holeZeigfingerRechts());
		assertEquals(100, a.holeKleinfingerLinks() + a.holeRingfingerLinks() + a.holeMittelfingerLinks() + a.holeZeigfingerLinks() + a.holeDaumen()
				+ a.holeZeigfingerRechts() + a.holeMittelfingerRechts() + a.holeRingfingerRechts() + a.holeKleinfingerRechts());
		waehle(a.Statistik);
		assertFalse(a.StatistikFenster.isVisible());
		assertTrue(a.Eingabe.isVisible());
	}

	// "e", key digit, errors XOR key, "a", key digit, speed XOR key
	static int[] entschluessle(String infos) {
		// Splits at the first 'a', so both number fields must be digits only. For "e31a42" the
		// result is 31^3=28 and 2^4=6.
		int e = infos.charAt(1) - '0', i = infos.indexOf('a'), s = infos.charAt(i + 1) - '0';
		return new int[] { Integer.parseInt(infos.substring(2, i)) ^ e, Integer.parseInt(infos.substring(i + 2)) ^ s };
	}

	@Test
	public void getInfosVerschluesseltFehlerUndAnschlaege() throws Exception {
		starte("asdf");
		tippe("axxs");
		int[] infos = entschluessle(a.getInfos());
		assertEquals(2, infos[0]);
		assertEquals(a.holeAnschlaegeProMinute(), infos[1]);
	}

	@Test
	public void kontrollenUndTaktRufenSave() throws Exception {
		starte("asdf");
		PrintStream alt = System.out;
		ByteArrayOutputStream aus = new ByteArrayOutputStream();
		// The stream flushes on each println, so every bridge call lands in aus; finally restores
		// System.out.
		System.setOut(new PrintStream(aus, true));
		try {
			a.AkustischeKontrolle.setState(false);
			waehle(a.AkustischeKontrolle);
			a.OptischeKontrolle.setState(false);
			waehle(a.OptischeKontrolle);
			a.Takt.select(2);
			waehle(a.Takt);
			waehle(a.Statistik);
		} finally {
			System.setOut(alt);
		}
		// Splitting with -1 keeps trailing empty parts, so length-1 counts matches; four actions
		// are expected to give three saves.
		assertEquals(3, aus.toString().split("JSObject.call: save", -1).length - 1);
		assertFalse(a.getAccousticControl());
		assertFalse(a.getOpticControl());
		assertEquals(2, a.getSelectedTicRate());
	}

	@Test
	public void ohneLektionKeineErgebnisse() throws Exception {
		starte(null);
		assertTrue(a.holeText().startsWith("Keine Lektion geladen"));
		tippe("x");
		assertEquals(1, a.holeTotalFehler());
		// A wrong key still counts as an error, yet the encoded error count stays 0 without a
		// lesson.
		assertEquals(0, entschluessle(a.getInfos())[0]);
	}

	@Test
	public void eingabeBrichtNachSpalte42BeimLeerzeichen() throws Exception {
		// Forty a's plus " bc " make a 44-character line, so the break is expected before d.
		String zeile = String.format("%40s", "").replace(' ', 'a') + " bc ";
		starte(zeile + "de");
		tippe(zeile + "d");
		assertEquals(zeile + "\nd", a.getEnteredText());
		tippe("\b");
		assertEquals(zeile + "\n", a.getEnteredText());
	}

	@Test
	public void keyCalcToteTastenUndMacCodes() {
		KeyCalc k = new KeyCalc();
		String tote = "^`¨´", vokale = "oEuA", akzente = "ôÈüÁ";
		for (int i = 0; i < 4; i++) {
			// A dead key returns 0, and the next vowel returns the composed letter; a dead key
			// followed by x returns the dead key itself.
			assertEquals(0, k.KeyCalc(tote.charAt(i)));
			assertEquals(akzente.charAt(i), k.KeyCalc(vokale.charAt(i)));
			assertEquals(0, k.KeyCalc(tote.charAt(i)));
			assertEquals(tote.charAt(i), k.KeyCalc('x'));
		}
		assertEquals('à', k.KeyCalc(136));
		assertEquals('ç', k.KeyCalc(141));
		assertEquals('ü', k.KeyCalc(159));
	}

	@Test
	public void statWindowRundetVomGroesstenAufHundert() {
		StatWindow s = new StatWindow();
		// Counts 1, 3 and 3 give 14, 43 and 43, which add up to 100.
		s.setValues(0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 0, 0, 0, 0, 0, 3);
		assertEquals(14, s.holeKleinfingerLinks_());
		assertEquals(43, s.holeZeigfingerRechts_());
		assertEquals(43, s.holeKleinfingerRechts_());
		s.setValues(0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0);
		assertEquals(50, s.holeDaumen_());
		// All-zero counts give all-zero shares.
		s.setValues(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		assertEquals(0, s.holeKleinfingerLinks_() + s.holeZeigfingerRechts_() + s.holeKleinfingerRechts_());
	}
}
