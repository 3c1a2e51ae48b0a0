// Stand-in for the Android host's "AndroidKeyStore" provider and "AndroidCAStore" (absent under Robolectric); keys live in memory.
package stubs.keystore;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provider "AndroidKeyStore": KeyStore types "AndroidKeyStore" (keys made by this provider's
 * KeyGenerator "AES", kept in memory under the spec's alias) and "AndroidCAStore" (the JDK's
 * cacerts as "system:" entries, or none if they can't be read). Host side only: install() is
 * called by the start command and the tests, never by the app.
 */
public final class AndroidKeyStoreProvider extends Provider {
    public static final String NAME = "AndroidKeyStore";
    private static final long serialVersionUID = 1L;

    private final Map<String, Entry> keys = new ConcurrentHashMap<>();
    private Map<String, Entry> caCerts;

    /** Adds the provider once per JVM; later calls keep the first one and its keys. */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(new AndroidKeyStoreProvider());
    }

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "In-memory stand-in for Android's key stores");
        add("KeyStore", "AndroidKeyStore", () -> new Store(keys));
        add("KeyStore", "AndroidCAStore", () -> new Store(caCerts()));
        add("KeyGenerator", "AES", () -> new AesGenerator(keys));
    }

    private void add(String type, String algorithm, Supplier<Object> factory) {
        putService(new Service(this, type, algorithm, getClass().getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return factory.get();
            }
        });
    }

    private synchronized Map<String, Entry> caCerts() {
        if (caCerts == null) {
            caCerts = new ConcurrentHashMap<>();
            // The trusted certificates are the running JDK's cacerts, not the device's system CA
            // set, and each alias is the JDK's own name after "system:", where Android uses
            // subject-hash file names.
            File file = new File(System.getProperty("java.home"), "lib/security/cacerts");
            try {
                KeyStore jdk = KeyStore.getInstance(file, (char[]) null);
                for (String alias : Collections.list(jdk.aliases())) {
                    if (jdk.isCertificateEntry(alias)) caCerts.put("system:" + alias, new Entry(jdk.getCertificate(alias)));
                }
            } catch (Exception e) {
                // no readable cacerts: the store stays empty, which still lets a TrustManagerFactory init
            }
        }
        return caCerts;
    }

    private static final class Entry {
        final Object value; // a Key or a Certificate
        final Date created = new Date();

        Entry(Object value) {
            this.value = value;
        }
    }

    /** Both key store types; entries live in the provider, so every instance sees the same ones. */
    private static final class Store extends KeyStoreSpi {
        private final Map<String, Entry> entries;

        Store(Map<String, Entry> entries) {
            this.entries = entries;
        }

        private Object value(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : entry.value;
        }

        @Override public Key engineGetKey(String alias, char[] password) {
            return value(alias) instanceof Key ? (Key) value(alias) : null;
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            return value(alias) instanceof Certificate ? new Certificate[] {(Certificate) value(alias)} : null;
        }
        @Override public Certificate engineGetCertificate(String alias) {
            return value(alias) instanceof Certificate ? (Certificate) value(alias) : null;
        }
        @Override public Date engineGetCreationDate(String alias) {
            Entry entry = entries.get(alias);
            return entry == null ? null : new Date(entry.created.getTime());
        }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // The password and chain are dropped and only the key is kept, so
            // engineGetCertificateChain gives null for a key alias; Android keeps a private key's
            // certificate chain with it.
            entries.put(alias, new Entry(key));
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Encoded keys are not supported");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            entries.put(alias, new Entry(cert));
        }
        @Override public void engineDeleteEntry(String alias) {
            entries.remove(alias);
        }
        @Override public Enumeration<String> engineAliases() {
            return Collections.enumeration(new ArrayList<>(entries.keySet()));
        }
        @Override public boolean engineContainsAlias(String alias) {
            return entries.containsKey(alias);
        }
        @Override public int engineSize() {
            return entries.size();
        }
        @Override public boolean engineIsKeyEntry(String alias) {
            return value(alias) instanceof Key;
        }
        @Override public boolean engineIsCertificateEntry(String alias) {
            return value(alias) instanceof Certificate;
        }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            for (Map.Entry<String, Entry> e : entries.entrySet()) if (cert.equals(e.getValue().value)) return e.getKey();
            return null;
        }
        @Override public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("Android key stores can't be exported");
        }
        @Override public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw new IllegalArgumentException("Android key stores load from no stream");
        }
        /** No password needed: a secret key comes back as a SecretKeyEntry, a certificate as trusted. */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            Object v = value(alias);
            if (v instanceof SecretKey) return new KeyStore.SecretKeyEntry((SecretKey) v);
            if (v instanceof Certificate) return new KeyStore.TrustedCertificateEntry((Certificate) v);
            // Any key that is not a SecretKey, for example a PrivateKey set through setKeyEntry,
            // gives null here, where Android gives a PrivateKeyEntry.
            return null;
        }
    }

    /**
     * KeyGenerator "AES": init needs a KeyGenParameterSpec (read by reflection, so the spec may
     * come from any class loader); generateKey stores a fresh key under its alias.
     */
    private static final class AesGenerator extends KeyGeneratorSpi {
        private final Map<String, Entry> keys;
        private String alias;
        private int bits;
        private SecureRandom random;

        AesGenerator(Map<String, Entry> keys) {
            this.keys = keys;
        }

        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException {
            try {
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                int size = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
                bits = size == -1 ? 128 : size;
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new InvalidAlgorithmParameterException("A KeyGenParameterSpec is needed, not " + spec, e);
            }
            if (alias == null || alias.isEmpty()) throw new InvalidAlgorithmParameterException("No key alias");
            if (bits != 128 && bits != 192 && bits != 256) throw new InvalidAlgorithmParameterException("AES key size " + bits);
            this.random = random != null ? random : new SecureRandom();
        }
        @Override protected void engineInit(SecureRandom random) {
            throw new UnsupportedOperationException("Initialize with a KeyGenParameterSpec");
        }
        @Override protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("Initialize with a KeyGenParameterSpec");
        }
        @Override protected SecretKey engineGenerateKey() {
            if (alias == null) throw new IllegalStateException("Not initialized");
            byte[] bytes = new byte[bits / 8];
            random.nextBytes(bytes);
            // A SecretKeySpec holds the raw bytes, so getEncoded on this key returns them; a key
            // from Android's key store does not expose its material and returns null there.
            SecretKey key = new SecretKeySpec(bytes, "AES");
            keys.put(alias, new Entry(key));
            return key;
        }
    }
}
