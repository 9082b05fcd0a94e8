/*
 * Stand-in for the servers behind updates.example (HTTPS, port 443) and vendor.example (HTTP, port 80):
 * a small file server at 127.0.0.1 that answers GET /a/b with the file a/b of the folder its caller
 * gives, and 404 when there is none. Its certificate is the JVM's key store (javax.net.ssl.keyStore).
 */
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.net.ssl.SSLContext;

public class FileServer implements HttpHandler {

	private final File folder;
	private final HttpServer http;
	private final HttpsServer https;

	public FileServer(File folder) throws Exception {
		this.folder = folder;
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		for (HttpServer server : new HttpServer[] { https, http }) {
			server.createContext("/", this);
			server.start();
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		File file = new File(folder, exchange.getRequestURI().getPath());
		if (!file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, file.length());
			try (OutputStream body = exchange.getResponseBody()) {
				Files.copy(file.toPath(), body);
			}
		}
		exchange.close();
	}

	public void stop() {
		https.stop(0);
		http.stop(0);
	}
}
