/*
 * Stand-in for the cloud storage server: serves the files of a folder over HTTP on a loopback
 * port, the file FOLDER/BUCKET/OBJECT as /BUCKET/OBJECT; 404 for a missing one.
 */
package storage.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class StorageServer
{
    private final HttpServer server;

    /**
     * Starts serving the folder on a free loopback port
     */
    public StorageServer(final Path folder) throws IOException
    {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            final Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (file.startsWith(folder) && Files.isRegularFile(file))
            {
                exchange.sendResponseHeaders(200, Files.size(file));
                try (OutputStream out = exchange.getResponseBody())
                {
                    Files.copy(file, out);
                }
            }
            else
            {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    /**
     * The address to use as the storage endpoint
     */
    public String endpoint()
    {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop()
    {
        server.stop(0);
    }
}
