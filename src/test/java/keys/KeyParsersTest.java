package keys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;

import org.bouncycastle.crypto.params.DHPrivateKeyParameters;
import org.bouncycastle.crypto.params.DHPublicKeyParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.junit.Test;

/**
 * The parsers turn the PKCS#8 and X.509 encodings of keys the JDK makes into BouncyCastle key
 * parameters holding the same numbers.
 */
public class KeyParsersTest {
    @Test
    public void readKeysMadeByTheJdk() throws Exception {
        KeyPair rsa = pair("RSA", 1024);
        RSAPrivateCrtKeyParameters rsaPrivate = (RSAPrivateCrtKeyParameters) PrivateKeyParser.readPrivateKey(rsa.getPrivate().getEncoded());
        assertEquals(((RSAPrivateCrtKey) rsa.getPrivate()).getPrimeQ(), rsaPrivate.getQ());
        RSAKeyParameters rsaPublic = (RSAKeyParameters) PublicKeyParser.readPublicKey(rsa.getPublic().getEncoded());
        assertEquals(((RSAPublicKey) rsa.getPublic()).getModulus(), rsaPublic.getModulus());

        KeyPair dsa = pair("DSA", 1024);
        DSAPrivateKeyParameters dsaPrivate = (DSAPrivateKeyParameters) PrivateKeyParser.readPrivateKey(dsa.getPrivate().getEncoded());
        assertEquals(((DSAPrivateKey) dsa.getPrivate()).getX(), dsaPrivate.getX());
        assertEquals(((DSAPrivateKey) dsa.getPrivate()).getParams().getQ(), dsaPrivate.getParameters().getQ());
        assertEquals(((DSAPublicKey) dsa.getPublic()).getY(),
                ((DSAPublicKeyParameters) PublicKeyParser.readPublicKey(dsa.getPublic().getEncoded())).getY());

        KeyPair dh = pair("DH", 2048);
        DHPrivateKeyParameters dhPrivate = (DHPrivateKeyParameters) PrivateKeyParser.readPrivateKey(dh.getPrivate().getEncoded());
        assertEquals(((DHPrivateKey) dh.getPrivate()).getX(), dhPrivate.getX());
        assertEquals(((DHPrivateKey) dh.getPrivate()).getParams().getP(), dhPrivate.getParameters().getP());
        assertEquals(((DHPublicKey) dh.getPublic()).getY(),
                ((DHPublicKeyParameters) PublicKeyParser.readPublicKey(dh.getPublic().getEncoded())).getY());

        KeyPairGenerator ecGenerator = KeyPairGenerator.getInstance("EC");
        ecGenerator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair ec = ecGenerator.generateKeyPair();
        ECPrivateKeyParameters ecPrivate = (ECPrivateKeyParameters) PrivateKeyParser.readPrivateKey(ec.getPrivate().getEncoded());
        assertEquals(((ECPrivateKey) ec.getPrivate()).getS(), ecPrivate.getD());
        ECPublicKeyParameters ecPublic = (ECPublicKeyParameters) PublicKeyParser.readPublicKey(ec.getPublic().getEncoded());
        assertEquals(((ECPublicKey) ec.getPublic()).getW().getAffineX(), ecPublic.getQ().getAffineXCoord().toBigInteger());
        assertEquals(new BigInteger("ffffffff00000000ffffffffffffffffbce6faada7179e84f3b9cac2fc632551", 16), ecPublic.getParameters().getN());
    }

    @Test
    public void refuseAnUnknownAlgorithm() throws Exception {
        KeyPair ed = KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
        try {
            fail("parsed " + PrivateKeyParser.readPrivateKey(ed.getPrivate().getEncoded()));
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("not recognised"));
        }
        try {
            fail("parsed " + PublicKeyParser.readPublicKey(ed.getPublic().getEncoded()));
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("not recognised"));
        }
    }

    private static KeyPair pair(String algorithm, int bits) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
        generator.initialize(bits);
        return generator.generateKeyPair();
    }
}
