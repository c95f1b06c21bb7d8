package de.bratanor.uiframework.classpath;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Handler for classpath: URLs, found through java.protocol.handler.pkgs, which
 * FileSystemIconRegistry extends by de.bratanor.uiframework. The content of such a URL is the
 * class path resource it names, e.g. classpath:/de/bratanor/uiframework/icons/image.png gives
 * /de/bratanor/uiframework/icons/image.png.
 */
public class Handler extends URLStreamHandler {

	protected URLConnection openConnection(URL u) {
		return new URLConnection(u) {
			// Nothing to open: the content comes from the URL alone.
			public void connect() {
			}

			public Object getContent() {
				// A String, not a stream or image, e.g. classpath:/x/y.png gives /x/y.png.
				return getURL().getPath();
			}
		};
	}
}
