package keys;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.Z_2;
import org.bouncycastle.asn1.c0_2;
import org.bouncycastle.asn1.d0;
import org.bouncycastle.asn1.e_2;
import org.bouncycastle.asn1.l_2;
import org.bouncycastle.asn1.pkcs.g;
import org.bouncycastle.asn1.pkcs.r_2;
import org.bouncycastle.asn1.pkcs.t_2;
import org.bouncycastle.asn1.pkcs.w_2;
import org.bouncycastle.asn1.x9.c_2;
import org.bouncycastle.asn1.x9.d_2;
import org.bouncycastle.asn1.x9.f_2;
import org.bouncycastle.crypto.params.a0_2;
import org.bouncycastle.crypto.params.h_2;
import org.bouncycastle.crypto.params.i_2;
import org.bouncycastle.crypto.params.n_2;
import org.bouncycastle.crypto.params.o_2;
import org.bouncycastle.crypto.params.u_2;
import org.bouncycastle.crypto.params.y_2;
import org.bouncycastle.crypto.params.z_2;

public class PrivateKeyParser
{
    /**
     * Read a PKCS8 PrivateKeyInfo encoding from an ASN.1 stream.
     *
     * @param input        the stream to read the encoded key from.
     * @return a private key parameter object.
     * @throws IOException on an error reading or decoding the stream.
     */
    public static org.bouncycastle.crypto.params.b_2 readPrivateKey(InputStream input)
        throws IOException
    {

        // Decodes one object from the stream and passes it on, so an unknown algorithm surfaces as
        // a RuntimeException rather than an IOException.
        return fromPrivateKeyInfo(t_2.l((
            new e_2(input)).m()));
    }

    /**
     * Create a private key parameter from a PKCS8 PrivateKeyInfo structure.
     *
     * @param       privateKeyInfo the structure giving the private key parameters.
     * @return      an appropriate private key parameter
     * @throws      IOException on an error decoding the key
     * @throws RuntimeException if the algorithm identifier is not recognised.
     */
    public static org.bouncycastle.crypto.params.b_2 fromPrivateKeyInfo(t_2 privateKeyInfo)
        throws IOException
    {
        // Only the algorithm identifier selects the branch; the branches are tried in order and
        // the first match wins.
        org.bouncycastle.asn1.x509.b_2 algId = privateKeyInfo.j();

        if (algId.l().equals(r_2.e1))
        {
            // The casts in each branch throw ClassCastException, not IOException, when the
            // encoding has an unexpected shape.
            w_2 keyStructure = new w_2((l_2)privateKeyInfo.n());
            return new a0_2(
                keyStructure.o(), keyStructure.s(), keyStructure.r(),
                keyStructure.p(), keyStructure.q(), keyStructure.k(),
                keyStructure.l(), keyStructure.j());
        }
        else if (algId.l().equals(r_2.w1))
        {
            // Domain parameters come from the algorithm identifier, while the private value comes
            // from the key field.
            g params = new g((l_2)privateKeyInfo.j().m());
            Z_2 derX = (Z_2)privateKeyInfo.n();

            return new i_2(
                derX.p(),
                new h_2(params.l(),
                    params.j()));
        }
        else if (algId.l().equals(org.bouncycastle.asn1.oiw.b_2.h))
        {
            org.bouncycastle.asn1.oiw.a_2 params = new org.bouncycastle.asn1.oiw.a_2((l_2)privateKeyInfo.j().m());
            Z_2 derX = (Z_2)privateKeyInfo.n();

            return new z_2(
                derX.p(),
                new y_2(params.k(), params.j()));
        }
        else if (algId.l().equals(org.bouncycastle.asn1.x9.l_2.d5))
        {
            org.bouncycastle.asn1.x509.r_2 params = new org.bouncycastle.asn1.x509.r_2((l_2)privateKeyInfo.j().m());
            Z_2 derX = (Z_2)privateKeyInfo.n();

            return new o_2(
                derX.p(),
                new n_2(params.m(),
                    params.n(),
                    params.j()));
        }
        else if (algId.l().equals(org.bouncycastle.asn1.x9.l_2.s4))
        {
            // The EC parameters are either a named identifier or an inline structure; params.n()
            // tells which.
            d_2 params = new d_2((c0_2)privateKeyInfo.j().m());

            org.bouncycastle.crypto.params.r_2 dParams;

            // The identifier is looked up in four tables in turn and the first non-null result is
            // used. This order decides which table answers for an identifier that appears in more
            // than one.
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
                // If no table knows the identifier, ecP is still null here and this call throws a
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
                // Inline parameters are decoded directly and no table lookup happens.
                f_2 ecP = new f_2((l_2)params.l());
                dParams = new org.bouncycastle.crypto.params.r_2(
                    ecP.j(),
                    ecP.k(),
                    ecP.m(),
                    ecP.l(),
                    ecP.n());
            }

            // The private value is read from the key field; dParams comes from the algorithm
            // identifier alone.
            org.bouncycastle.asn1.sec.a_2 ec = new org.bouncycastle.asn1.sec.a_2((l_2)privateKeyInfo.n());

            return new u_2(
                ec.j(),
                dParams);
        }
        else
        {
            // This exception is unchecked, so callers that catch only IOException will not see it.
            throw new RuntimeException("algorithm identifier in key not recognised");
        }
    }

    /**
     * Create a private key parameter from a PKCS8 PrivateKeyInfo encoding.
     *
     * @param privateKeyInfoData the PrivateKeyInfo data.
     * @return a private key parameter.
     * @throws IOException on an error decoding the key.
     */
    public static org.bouncycastle.crypto.params.b_2 readPrivateKey(byte[] privateKeyInfoData)
        throws IOException
    {
        // Same path as the stream variant, but decoding from a byte array.
        return fromPrivateKeyInfo(t_2.l(org.bouncycastle.asn1.g.l(privateKeyInfoData)));
    }
}
