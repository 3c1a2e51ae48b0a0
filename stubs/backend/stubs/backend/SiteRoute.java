// Stand-in for the host's network path to the shop's web site (https://shop.example/, which the app reads with its own
// OkHttpClient): the host routes that host name through the backend's tunnel and trusts the site's certificate.
package stubs.backend;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.*;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Host side only: install() is called by the tests, never by the app; Backend.stop() undoes it. */
public final class SiteRoute {
    static final String HOST = "shop.example";
    static final String PASSWORD = "site-stand-in";
    private static ProxySelector previous;

    private SiteRoute() {}

    /** The site's certificate and key (CN and SAN shop.example, www.shop.example). */
    static Path keyStore() {
        Path p = Path.of(System.getProperty("backend.site.keystore", "stubs/backend/site.p12"));
        if (!Files.exists(p)) throw new UncheckedIOException(new FileNotFoundException(p.toString()));
        return p;
    }

    static SSLContext context() {
        try (InputStream in = Files.newInputStream(keyStore())) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASSWORD.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, PASSWORD.toCharArray());
            SSLContext c = SSLContext.getInstance("TLS");
            c.init(kmf.getKeyManagers(), null, null);
            return c;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Requests to shop.example (and its subdomains) go through [b]'s tunnel; the site's certificate is the trusted one. */
    public static synchronized void install(Backend b) {
        if (previous == null) previous = ProxySelector.getDefault();
        ProxySelector direct = previous;
        Proxy site = b.siteProxy();
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) {
                String h = uri.getHost();
                return h != null && (h.equals(HOST) || h.endsWith("." + HOST)) ? List.of(site)
                    : direct != null ? direct.select(uri) : List.of(Proxy.NO_PROXY);
            }
            @Override public void connectFailed(URI uri, SocketAddress sa, IOException e) {}
        });
        System.setProperty("javax.net.ssl.trustStore", keyStore().toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
    }

    public static synchronized void uninstall() {
        if (previous == null) return;
        ProxySelector.setDefault(previous);
        previous = null;
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }
}
