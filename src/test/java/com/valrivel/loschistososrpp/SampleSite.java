package com.valrivel.loschistososrpp;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;

import site.SiteServer;

/**
 * Points the JVM's HTTP proxy settings at the site stand-in: over stubs/site/pages, or the folder
 * named by -Dsite=DIR, started once.
 */
final class SampleSite {

	private static HttpServer sample;

	private SampleSite() {
	}

	static synchronized void start() throws IOException {
		if (sample == null) {
			sample = serve(new File(System.getProperty("site", "stubs/site/pages")));
		}
		proxy(sample);
	}

	/** Serves another folder until the next start(). */
	static HttpServer serve(File folder) throws IOException {
		return proxy(SiteServer.start(folder, 0));
	}

	private static HttpServer proxy(HttpServer server) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}
}
