/*
 * Tests CertificateChainIndex with PEM files from the test classpath. findIssuer must return the
 * indexed CA only when the CA both names and signed the leaf. Indexes over the same certificates
 * must be equal and have equal hash codes.
 */
package app.certs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.junit.Test;

public class CertificateChainIndexTest {
    // ca.pem signed leaf.pem. stray-leaf.pem names the same issuer ("CN=Test CA") but another key
    // signed it.
    private static X509Certificate load(String name) throws Exception {
        // getResourceAsStream resolves the name relative to this class's package, and
        // try-with-resources closes the stream even when parsing throws.
        try (InputStream in = CertificateChainIndexTest.class.getResourceAsStream(name)) {
            return (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
    }

    @Test
    public void findsTheCaThatSignedALeaf() throws Exception {
        X509Certificate ca = load("ca.pem");
        CertificateChainIndex index = new CertificateChainIndex(ca);
        assertSame(ca, index.findIssuer(load("leaf.pem")));
        // The issuer name matches but another key signed the certificate, so a name match alone
        // gives null.
        assertNull(index.findIssuer(load("stray-leaf.pem")));
        // No indexed subject matches the issuer name.
        assertNull(new CertificateChainIndex().findIssuer(load("leaf.pem")));
    }

    @Test
    public void equalWhenIndexingTheSameCertificates() throws Exception {
        CertificateChainIndex index = new CertificateChainIndex(load("ca.pem"));
        // Two separate loads give distinct certificate objects, so equality must compare contents,
        // not references.
        CertificateChainIndex same = new CertificateChainIndex(load("ca.pem"));
        assertEquals(index, same);
        assertEquals(index.hashCode(), same.hashCode());
        assertNotEquals(index, new CertificateChainIndex(load("leaf.pem")));
    }
}
