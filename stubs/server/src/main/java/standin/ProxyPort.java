/*
 * Part of the stand-in for the app's servers, written for this project (not the maker's code).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * The port the app's proxy setting names. The JDK's HttpServer cannot answer CONNECT, which is
 * how a client asks a proxy for an https tunnel, so this port sits in front of it: a plain
 * request is passed through to the HttpServer as it is; a CONNECT is answered "200", then the
 * stand-in speaks TLS in the tunnel (a self-signed certificate, made with the JDK's keytool once
 * per process) and passes the decrypted requests on, where the Host header routes them.
 */
final class ProxyPort {

    private static final String PASSWORD = "standin";
    private static SSLContext tls;

    private final ServerSocket listener;
    private final int target;
    private final ExecutorService threads = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-proxy");
        t.setDaemon(true);
        return t;
    });

    /** Listens on 127.0.0.1:port (0 = any free port) and passes requests to 127.0.0.1:target. */
    ProxyPort(int port, int target) throws IOException {
        this.target = target;
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        threads.execute(this::accept);
    }

    int port() {
        return listener.getLocalPort();
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        threads.shutdownNow();
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                final Socket client = listener.accept();
                threads.execute(() -> serve(client));
            } catch (IOException | RuntimeException e) {
                // closed, or stopped between the accept and the hand-over
                return;
            }
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String first = line(in);
            if (first.toUpperCase(Locale.ROOT).startsWith("CONNECT ")) {
                while (!line(in).isEmpty()) {
                    // the CONNECT request's headers
                }
                OutputStream out = client.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket secure = (SSLSocket) tls().getSocketFactory().createSocket(client,
                        client.getInetAddress().getHostAddress(), client.getPort(), true);
                secure.setUseClientMode(false);
                pass(secure, secure.getInputStream(), new byte[0]);
            } else {
                pass(client, in, (first + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (Exception e) {
            close(client);
        }
    }

    /** Copies both ways between the client and the HttpServer until either side closes. */
    private void pass(final Socket client, InputStream in, byte[] consumed) throws IOException {
        final Socket server = new Socket(InetAddress.getLoopbackAddress(), target);
        final InputStream back = server.getInputStream();
        threads.execute(() -> {
            copy(back, client);
            close(server);
            close(client);
        });
        OutputStream out = server.getOutputStream();
        out.write(consumed);
        out.flush();
        copy(in, server);
        close(server);
        close(client);
    }

    private static void copy(InputStream in, Socket to) {
        byte[] buf = new byte[16384];
        try {
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // one side closed
        }
    }

    /** One request line without its CR LF, read a byte at a time so nothing after it is taken. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) >= 0 && b != '\n') {
            if (b != '\r') {
                bytes.write(b);
            }
        }
        if (b < 0 && bytes.size() == 0) {
            throw new IOException("closed before a request");
        }
        return new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The TLS side of the tunnels: a self-signed key pair that keytool makes on first use. */
    private static synchronized SSLContext tls() throws Exception {
        if (tls == null) {
            File dir = Files.createTempDirectory("standin-tls").toFile();
            File store = new File(dir, "standin.p12");
            String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "standin", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=appapi.news.example",
                    "-storetype", "PKCS12", "-keystore", store.getPath(),
                    "-storepass", PASSWORD, "-keypass", PASSWORD)
                    .redirectErrorStream(true).redirectOutput(new File(dir, "keytool.log")).start();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                throw new IOException("keytool could not make the stand-in's certificate");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            store.delete();
            new File(dir, "keytool.log").delete();
            dir.delete();
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            tls = context;
        }
        return tls;
    }
}
