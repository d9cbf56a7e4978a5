/*
 * An HttpServer on loopback, on a port the system picks, serves files under the working
 * directory's stubs/ by request path. serve rewrites the maps' fixed local URLs to that port.
 * Tests open it with try-with-resources, so close stops it.
 */
package high.school.minecraft.school.mcpe.niki;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import high.school.minecraft.school.mcpe.niki.model.Im;
import high.school.minecraft.school.mcpe.niki.model.Urls;

/** The test's own content server on loopback: the files of stubs/, and 404 for any other. */
final class StubServer implements AutoCloseable {

    private final HttpServer server;

    StubServer() throws IOException {
        // Port 0 takes any free port, so runs don't collide; a backlog of 0 uses the system
        // default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File("stubs", exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A length of -1 tells HttpServer there is no body. An empty file that exists is still
            // sent as 200, just with no body.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    /** Points the maps' URLs, which name the served stubs/ on port 8000, at this server. */
    void serve(List<Urls> maps) {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        for (Urls map : maps) {
            map.setMap_url(map.getMap_url().replace("http://127.0.0.1:8000", base));
            for (Im picture : map.getIm_url()) {
                picture.setIm(picture.getIm().replace("http://127.0.0.1:8000", base));
            }
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
