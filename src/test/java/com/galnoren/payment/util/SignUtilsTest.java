/*
 * Holds SignUtils.sign to SHA1withRSA over the UTF-8 bytes of the content, using a Base64 PKCS#8
 * private key and giving Base64 text, and holds it to null on a bad key.
 */
package com.galnoren.payment.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    @Test
    public void signatureVerifiesWithPublicKey() throws Exception {
        KeyPair pair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // getEncoded gives PKCS#8, and the MIME encoder breaks lines every 76 characters, so sign
        // must accept a key that contains line breaks.
        String key = Base64.getMimeEncoder().encodeToString(pair.getPrivate().getEncoded());
        String signed = SignUtils.sign("订单=7", key);
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(pair.getPublic());
        verifier.update("订单=7".getBytes(StandardCharsets.UTF_8));
        assertTrue(verifier.verify(Base64.getDecoder().decode(signed)));
    }

    @Test
    public void keyThatIsNotOneGivesNull() {
        // The text is valid Base64 but no RSA private key, so sign must return null instead of
        // throwing.
        assertNull(SignUtils.sign("content", "bm90IGEga2V5"));
    }
}
