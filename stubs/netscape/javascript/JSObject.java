// Stand-in for the Java plug-in's JavaScript bridge (netscape.javascript.JSObject): only what ssk calls.
// The page's script does not run here: call prints the call on standard output and returns null.
package netscape.javascript;

import java.applet.Applet;

public class JSObject {

	/**
	 * Any applet gives a new object; the real method returns its page's window.
	 */
	public static JSObject getWindow(Applet applet) {
		return new JSObject();
	}

	public Object call(String methodName, Object[] args) {
		System.out.println("JSObject.call: " + methodName);
		return null;
	}
}
