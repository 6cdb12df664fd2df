/*
 * Returns the engine as Object, so callers cast it to the JCE class they requested.
 */
package crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

/**
 * Stands for Tink's EngineWrapper: gets a JCE engine from a provider, or from the preferred one when
 * the provider is null.
 */
public interface CipherEngine {
    Object getCipher(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
