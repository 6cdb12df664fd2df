/*
 * Has one abstract method, so a lambda can implement it; implementations decide the result when
 * nothing matches.
 */
package app.certs;

import java.security.cert.X509Certificate;

/**
 * Stands for OkHttp's internal TrustRootIndex: finds the trusted CA that signed a certificate.
 */
public interface IssuerLookup {
    X509Certificate findIssuer(X509Certificate certificate);
}
