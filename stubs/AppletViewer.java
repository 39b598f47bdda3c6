// Stand-in for the browser with the Java plug-in, the host of the applet: it reads the page's
// <applet> tag and <param>s, shows the applet in a Frame of the tag's size and is its AppletStub
// and AppletContext. The page's script does not run here (see netscape.javascript.JSObject).
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the first <applet> tag and every <param> of a local HTML file, then shows and starts the
 * applet in a Frame.
 */
public class AppletViewer implements AppletStub, AppletContext {

	URL page;
	Map<String, String> params = new HashMap<String, String>();

	public static void main(String[] args) throws Exception {
		open(args[0]);
	}

	// Opens the page as the browser does and returns its applet, started.
	public static Applet open(String path) throws Exception {
		AppletViewer viewer = new AppletViewer();
		File file = new File(path);
		viewer.page = file.toURI().toURL();
		String html = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
		Matcher tag = Pattern.compile("<applet\\s([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
		if (!tag.find())
			throw new IllegalArgumentException("no <applet> tag in " + path);
		Map<String, String> attributes = attributes(tag.group(1));
		Matcher param = Pattern.compile("<param\\s([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
		while (param.find()) {
			Map<String, String> p = attributes(param.group(1));
			viewer.params.put(p.get("name"), p.get("value"));
		}

		final Applet applet = (Applet) Class.forName(attributes.get("code").replaceAll("\\.class$", "")).newInstance();
		applet.setStub(viewer);
		applet.setPreferredSize(new Dimension(Integer.parseInt(attributes.get("width")), Integer.parseInt(attributes.get("height"))));
		applet.setVisible(false);
		Frame frame = new Frame(file.getName());
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		frame.setVisible(true);
		applet.init();
		applet.setVisible(true);
		frame.pack();
		applet.start();
		return applet;
	}

	static Map<String, String> attributes(String tag) {
		Map<String, String> attributes = new HashMap<String, String>();
		Matcher m = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"").matcher(tag);
		while (m.find())
			attributes.put(m.group(1).toLowerCase(), m.group(2));
		return attributes;
	}

	// AppletStub

	public boolean isActive() {
		// Always true in this stub, whereas in a browser it is false before start and after stop.
		return true;
	}

	public URL getDocumentBase() {
		return page;
	}

	public URL getCodeBase() {
		try {
			return new URL(page, ".");
		} catch (MalformedURLException e) {
			return page;
		}
	}

	public String getParameter(String name) {
		// Case-sensitive here, whereas a browser matches applet parameter names
		// case-insensitively.
		return params.get(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		// Always null, where a browser returns the named applet of the same page.
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.emptyEnumeration();
	}

	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void showStatus(String status) {
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.<String>emptyList().iterator();
	}
}
