/*
 * Indexes CA certificates by subject principal and finds the issuer of a certificate by matching
 * its issuer principal and then verifying its signature against each candidate's public key. The
 * constructor fills the map once; findIssuer only reads it, and equals and hashCode compare that
 * map.
 */
package app.certs;

import runtime.NullChecks;

import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateChainIndex implements IssuerLookup {
    /**
     * Each set holds certificates sharing one subject, in insertion order; a certificate added
     * twice (by equals) is kept once.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> issuersByPrincipal;

    public CertificateChainIndex(X509Certificate... caCerts) {
        NullChecks.requireParameter("caCerts", caCerts);
        LinkedHashMap<X500Principal, Set<X509Certificate>> linkedHashMap = new LinkedHashMap<>();
        for (X509Certificate x509Certificate : caCerts) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            NullChecks.requireExpression("caCert.subjectX500Principal", subjectX500Principal);
            Set<X509Certificate> issuers = linkedHashMap.get(subjectX500Principal);
            if (issuers == null) {
                issuers = new LinkedHashSet<>();
                linkedHashMap.put(subjectX500Principal, issuers);
            }
            issuers.add(x509Certificate);
        }
        this.issuersByPrincipal = linkedHashMap;
    }

    @Override
    public final X509Certificate findIssuer(X509Certificate certificate) {
        Object next;
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        // With no certificate whose subject equals this issuer principal, null is returned without
        // any signature check.
        Set<X509Certificate> set = this.issuersByPrincipal.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        Iterator<X509Certificate> it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Running out of candidates leaves next null, so a principal match whose keys all
                // fail verification also returns null.
                next = null;
                break;
            }
            next = it.next();
            X509Certificate x509Certificate = (X509Certificate) next;
            // The first candidate whose key verifies the certificate's signature is its issuer
            boolean signed = false;
            try {
                // Any exception from verify, whether a signature mismatch or another error, counts
                // as not signed and moves to the next candidate.
                certificate.verify(x509Certificate.getPublicKey());
                signed = true;
            } catch (Exception ignored) {
            }
            if (signed) {
                break;
            }
        }
        return (X509Certificate) next;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return (obj instanceof CertificateChainIndex) && NullChecks.areEqual(((CertificateChainIndex) obj).issuersByPrincipal, this.issuersByPrincipal);
    }

    @Override
    public final int hashCode() {
        // Hashes the same map that equals compares, so equal indexes give equal hash codes.
        return this.issuersByPrincipal.hashCode();
    }
}
