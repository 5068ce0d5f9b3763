package keys;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.Z_2;
import org.bouncycastle.asn1.c0_2;
import org.bouncycastle.asn1.d0;
import org.bouncycastle.asn1.e0;
import org.bouncycastle.asn1.e_2;
import org.bouncycastle.asn1.pkcs.g;
import org.bouncycastle.asn1.pkcs.r_2;
import org.bouncycastle.asn1.x509.O_2;
import org.bouncycastle.asn1.x509.U_2;
import org.bouncycastle.asn1.x509.q0_2;
import org.bouncycastle.asn1.x9.c_2;
import org.bouncycastle.asn1.x9.d_2;
import org.bouncycastle.asn1.x9.f_2;
import org.bouncycastle.asn1.x9.h_2;
import org.bouncycastle.asn1.x9.l_2;
import org.bouncycastle.crypto.params.A_2;
import org.bouncycastle.crypto.params.j_2;
import org.bouncycastle.crypto.params.n_2;
import org.bouncycastle.crypto.params.p_2;
import org.bouncycastle.crypto.params.v_2;
import org.bouncycastle.crypto.params.y_2;

public class PublicKeyParser
{
    /**
     * Read a SubjectPublicKeyInfo encoding from an ASN.1 stream and construct a public key parameters object.
     * 
     * @param publicKey
     *            the stream holding the encoded SubjectPublicKeyInfo.
     * @return a public key parameter object
     * @throws IOException
     *             on a parsing or reading error.
     */
    public static org.bouncycastle.crypto.params.b_2 readPublicKey(InputStream publicKey)
            throws IOException
    {

        // Decodes one object from the stream. An unknown algorithm surfaces as a RuntimeException,
        // not an IOException.
        return fromSubjectPublicKeyInfo(U_2.k((new e_2(publicKey)).m()));
    }

    /**
     * Construct a public key parameters object from a SubjectPublicKeyInfo structure.
     * 
     * @param subjectPublicKeyInfo
     *            the structure giving the public key parameters.
     * @return a public key parameter object
     * @throws IOException
     *             on a parsing error.
     * @throws RuntimeException if the algorithm identifier is not recognised.
     */
    public static org.bouncycastle.crypto.params.b_2 fromSubjectPublicKeyInfo(U_2 subjectPublicKeyInfo)
            throws IOException
    {
        // Only the algorithm identifier selects the branch, and the first matching test wins.
        org.bouncycastle.asn1.x509.b_2 algId = subjectPublicKeyInfo.j();

        // Either of the two identifiers selects this branch, so keys tagged with either one decode
        // the same way.
        if (algId.l().equals(r_2.e1) || algId.l().equals(q0_2.Q3))
        {
            O_2 pub = new O_2((org.bouncycastle.asn1.l_2)subjectPublicKeyInfo.m());
            return new org.bouncycastle.crypto.params.Z_2(false, pub.l(), pub.m());
        }
        else if (algId.l().equals(r_2.w1) || algId.l().equals(l_2.c5))
        {
            g params = new g((org.bouncycastle.asn1.l_2)subjectPublicKeyInfo.j().m());
            Z_2 derY = (Z_2)subjectPublicKeyInfo.m();

            return new j_2(
                derY.p(),
                new org.bouncycastle.crypto.params.h_2(params.l(),
                    params.j()));
        }
        else if (algId.l().equals(org.bouncycastle.asn1.oiw.b_2.h))
        {
            org.bouncycastle.asn1.oiw.a_2 params = new org.bouncycastle.asn1.oiw.a_2((org.bouncycastle.asn1.l_2)subjectPublicKeyInfo.j().m());
            Z_2 derY = (Z_2)subjectPublicKeyInfo.m();

            return new A_2(
                derY.p(),
                new y_2(params.k(), params.j()));
        }
        else if (algId.l().equals(l_2.d5) || algId.l().equals(org.bouncycastle.asn1.oiw.b_2.f))
        {
            org.bouncycastle.asn1.x509.r_2 params = new org.bouncycastle.asn1.x509.r_2((org.bouncycastle.asn1.l_2)subjectPublicKeyInfo.j().m());
            Z_2 derY = (Z_2)subjectPublicKeyInfo.m();

            return new p_2(
                derY.p(),
                new n_2(params.m(),
                    params.n(),
                    params.j()));
        }
        else if (algId.l().equals(l_2.s4))
        {
            // The named-or-inline EC parameter handling here matches the private key parser.
            d_2 params = new d_2((c0_2)subjectPublicKeyInfo.j().m());
            org.bouncycastle.crypto.params.r_2 dParams;

            // The identifier is looked up in four tables in order and the first non-null result
            // wins.
            if (params.n())
            {
                d0 oid = ((d0)params.l());
                f_2 ecP = c_2.c(oid);

                if (ecP == null)
                {
                    ecP = org.bouncycastle.asn1.sec.b_2.e(oid);

                    if (ecP == null)
                    {
                        ecP = org.bouncycastle.asn1.nist.a_2.c(oid);
                        if (ecP == null)
                        {
                            ecP = org.bouncycastle.asn1.teletrust.a_2.c(oid);
                        }
                    }
                }
                // If every lookup returned null, ecP is null and this call throws a
                // NullPointerException.
                dParams = new org.bouncycastle.crypto.params.r_2(
                    ecP.j(),
                    ecP.k(),
                    ecP.m(),
                    ecP.l(),
                    ecP.n());

            }
            else
            {
                f_2 ecP = new f_2((org.bouncycastle.asn1.l_2)params.l());
                dParams = new org.bouncycastle.crypto.params.r_2(
                    ecP.j(),
                    ecP.k(),
                    ecP.m(),
                    ecP.l(),
                    ecP.n());
            }

            // The raw key bytes are decoded together with a value taken from dParams, so dParams
            // must be built before this step.
            byte[] data = subjectPublicKeyInfo.n().m();
            e0 substring;

            substring = new e0(data);
            h_2 q = new h_2(dParams.a(), substring);

            return new v_2(
                q.j(),
                dParams);
        }
        else
        {
            // This exception is unchecked, so callers that catch only IOException will not see it.
            throw new RuntimeException("algorithm identifier in key not recognised");
        }
    }

    /**
     * Create a public key parameter from an ASN.1 SubjectPublicKeyInfo encoding.
     *
     * @param subjectPublicKeyInfoData the X.509 SubjectPublicKeyInfo data.
     * @return the corresponding public key parameter.
     * @throws IOException on a decoding or parsing error.
     */
    public static org.bouncycastle.crypto.params.b_2 readPublicKey(byte[] subjectPublicKeyInfoData)
        throws IOException
    {
        // Same path as the stream variant, but decoding from a byte array.
        return fromSubjectPublicKeyInfo(U_2.k(org.bouncycastle.asn1.g.l(subjectPublicKeyInfoData)));
    }
}
