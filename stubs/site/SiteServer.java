/*
 * Stand-in for the news site that the app reads (www.rpp.com.pe, cdn.rpp.com.pe), which can't be
 * had here. A loopback HTTP server that the JVM uses as its HTTP proxy (http.proxyHost and
 * http.proxyPort): it answers http://<host>/<path> with the file <folder>/<host>/<path>, the
 * query string left out, and 404 when there is no such file. Sample pages are in pages/.
 */
package site;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.file.Files;

public final class SiteServer {

	private SiteServer() {
	}

	/** Serves the folder on the given loopback port, 0 for a free one. */
	public static HttpServer start(final File folder, int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			File file = new File(new File(folder, String.valueOf(uri.getHost())), uri.getPath());
			if (!file.isFile()) {
				exchange.sendResponseHeaders(404, -1);
				exchange.close();
				return;
			}
			byte[] body = Files.readAllBytes(file.toPath());
			exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static String contentType(String name) {
		if (name.endsWith(".php") || name.endsWith(".html")) {
			return "text/html; charset=UTF-8";
		}
		String type = URLConnection.guessContentTypeFromName(name);
		return type != null ? type : "application/octet-stream";
	}
}
