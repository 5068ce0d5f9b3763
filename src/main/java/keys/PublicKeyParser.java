package keys;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.nist.NISTNamedCurves;
import org.bouncycastle.asn1.pkcs.DHParameter;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DSAParameter;
import org.bouncycastle.asn1.x509.RSAPublicKeyStructure;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.X509ObjectIdentifiers;
import org.bouncycastle.asn1.x9.X962NamedCurves;
import org.bouncycastle.asn1.x9.X962Parameters;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHPublicKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPublicKeyParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ElGamalParameters;
import org.bouncycastle.crypto.params.ElGamalPublicKeyParameters;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.internal.asn1.oiw.ElGamalParameter;
import org.bouncycastle.internal.asn1.oiw.OIWObjectIdentifiers;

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
    public static AsymmetricKeyParameter readPublicKey(InputStream publicKey)
            throws IOException
    {

        // Decodes one object from the stream. An unknown algorithm surfaces as a RuntimeException,
        // not an IOException.
        return fromSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance((new ASN1InputStream(publicKey)).readObject()));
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
    public static AsymmetricKeyParameter fromSubjectPublicKeyInfo(SubjectPublicKeyInfo subjectPublicKeyInfo)
            throws IOException
    {
        // Only the algorithm identifier selects the branch, and the first matching test wins.
        AlgorithmIdentifier algId = subjectPublicKeyInfo.getAlgorithm();

        // Either of the two identifiers selects this branch, so keys tagged with either one decode
        // the same way.
        if (algId.getAlgorithm().equals(PKCSObjectIdentifiers.rsaEncryption) || algId.getAlgorithm().equals(X509ObjectIdentifiers.id_ea_rsa))
        {
            RSAPublicKeyStructure pub = new RSAPublicKeyStructure((ASN1Sequence)subjectPublicKeyInfo.parsePublicKey());
            return new RSAKeyParameters(false, pub.getModulus(), pub.getPublicExponent());
        }
        else if (algId.getAlgorithm().equals(PKCSObjectIdentifiers.dhKeyAgreement) || algId.getAlgorithm().equals(X9ObjectIdentifiers.dhpublicnumber))
        {
            DHParameter params = DHParameter.getInstance((ASN1Sequence)subjectPublicKeyInfo.getAlgorithm().getParameters());
            ASN1Integer derY = (ASN1Integer)subjectPublicKeyInfo.parsePublicKey();

            return new DHPublicKeyParameters(
                derY.getValue(),
                new DHParameters(params.getP(),
                    params.getG()));
        }
        else if (algId.getAlgorithm().equals(OIWObjectIdentifiers.elGamalAlgorithm))
        {
            ElGamalParameter params = ElGamalParameter.getInstance((ASN1Sequence)subjectPublicKeyInfo.getAlgorithm().getParameters());
            ASN1Integer derY = (ASN1Integer)subjectPublicKeyInfo.parsePublicKey();

            return new ElGamalPublicKeyParameters(
                derY.getValue(),
                new ElGamalParameters(params.getP(), params.getG()));
        }
        else if (algId.getAlgorithm().equals(X9ObjectIdentifiers.id_dsa) || algId.getAlgorithm().equals(OIWObjectIdentifiers.dsaWithSHA1))
        {
            DSAParameter params = DSAParameter.getInstance((ASN1Sequence)subjectPublicKeyInfo.getAlgorithm().getParameters());
            ASN1Integer derY = (ASN1Integer)subjectPublicKeyInfo.parsePublicKey();

            return new DSAPublicKeyParameters(
                derY.getValue(),
                new DSAParameters(params.getP(),
                    params.getQ(),
                    params.getG()));
        }
        else if (algId.getAlgorithm().equals(X9ObjectIdentifiers.id_ecPublicKey))
        {
            // The named-or-inline EC parameter handling here matches the private key parser.
            X962Parameters params = X962Parameters.getInstance((ASN1Primitive)subjectPublicKeyInfo.getAlgorithm().getParameters());
            ECDomainParameters dParams;

            // The identifier is looked up in four tables in order and the first non-null result
            // wins.
            if (params.isNamedCurve())
            {
                ASN1ObjectIdentifier oid = ((ASN1ObjectIdentifier)params.getParameters());
                X9ECParameters ecP = X962NamedCurves.getByOID(oid);

                if (ecP == null)
                {
                    ecP = SECNamedCurves.getByOID(oid);

                    if (ecP == null)
                    {
                        ecP = NISTNamedCurves.getByOID(oid);
                        if (ecP == null)
                        {
                            ecP = TeleTrusTNamedCurves.getByOID(oid);
                        }
                    }
                }
                // If every lookup returned null, ecP is null and this call throws a
                // NullPointerException.
                dParams = new ECDomainParameters(
                    ecP.getCurve(),
                    ecP.getG(),
                    ecP.getN(),
                    ecP.getH(),
                    ecP.getSeed());

            }
            else
            {
                X9ECParameters ecP = X9ECParameters.getInstance((ASN1Sequence)params.getParameters());
                dParams = new ECDomainParameters(
                    ecP.getCurve(),
                    ecP.getG(),
                    ecP.getN(),
                    ecP.getH(),
                    ecP.getSeed());
            }

            // The raw key bytes are decoded together with a value taken from dParams, so dParams
            // must be built before this step.
            byte[] data = subjectPublicKeyInfo.getPublicKeyData().getBytes();
            DEROctetString encodedPoint;

            encodedPoint = new DEROctetString(data);
            X9ECPoint q = new X9ECPoint(dParams.getCurve(), encodedPoint);

            return new ECPublicKeyParameters(
                q.getPoint(),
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
    public static AsymmetricKeyParameter readPublicKey(byte[] subjectPublicKeyInfoData)
        throws IOException
    {
        // Same path as the stream variant, but decoding from a byte array.
        return fromSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(ASN1Primitive.fromByteArray(subjectPublicKeyInfoData)));
    }
}
