package keys;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.nist.NISTNamedCurves;
import org.bouncycastle.asn1.pkcs.DHParameter;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKeyStructure;
import org.bouncycastle.asn1.sec.ECPrivateKeyStructure;
import org.bouncycastle.asn1.sec.SECNamedCurves;
import org.bouncycastle.asn1.teletrust.TeleTrusTNamedCurves;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DSAParameter;
import org.bouncycastle.asn1.x9.X962NamedCurves;
import org.bouncycastle.asn1.x9.X962Parameters;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.DHParameters;
import org.bouncycastle.crypto.params.DHPrivateKeyParameters;
import org.bouncycastle.crypto.params.DSAParameters;
import org.bouncycastle.crypto.params.DSAPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ElGamalParameters;
import org.bouncycastle.crypto.params.ElGamalPrivateKeyParameters;
import org.bouncycastle.crypto.params.RSAPrivateCrtKeyParameters;
import org.bouncycastle.internal.asn1.oiw.ElGamalParameter;
import org.bouncycastle.internal.asn1.oiw.OIWObjectIdentifiers;

public class PrivateKeyParser
{
    /**
     * Read a PKCS8 PrivateKeyInfo encoding from an ASN.1 stream.
     *
     * @param input        the stream to read the encoded key from.
     * @return a private key parameter object.
     * @throws IOException on an error reading or decoding the stream.
     */
    public static AsymmetricKeyParameter readPrivateKey(InputStream input)
        throws IOException
    {

        // Decodes one object from the stream and passes it on, so an unknown algorithm surfaces as
        // a RuntimeException rather than an IOException.
        return fromPrivateKeyInfo(PrivateKeyInfo.getInstance((
            new ASN1InputStream(input)).readObject()));
    }

    /**
     * Create a private key parameter from a PKCS8 PrivateKeyInfo structure.
     *
     * @param       privateKeyInfo the structure giving the private key parameters.
     * @return      an appropriate private key parameter
     * @throws      IOException on an error decoding the key
     * @throws RuntimeException if the algorithm identifier is not recognised.
     */
    public static AsymmetricKeyParameter fromPrivateKeyInfo(PrivateKeyInfo privateKeyInfo)
        throws IOException
    {
        // Only the algorithm identifier selects the branch; the branches are tried in order and
        // the first match wins.
        AlgorithmIdentifier algId = privateKeyInfo.getPrivateKeyAlgorithm();

        if (algId.getAlgorithm().equals(PKCSObjectIdentifiers.rsaEncryption))
        {
            // The casts in each branch throw ClassCastException, not IOException, when the
            // encoding has an unexpected shape.
            RSAPrivateKeyStructure keyStructure = new RSAPrivateKeyStructure((ASN1Sequence)privateKeyInfo.parsePrivateKey());
            return new RSAPrivateCrtKeyParameters(
                keyStructure.getModulus(), keyStructure.getPublicExponent(), keyStructure.getPrivateExponent(),
                keyStructure.getPrime1(), keyStructure.getPrime2(), keyStructure.getExponent1(),
                keyStructure.getExponent2(), keyStructure.getCoefficient());
        }
        else if (algId.getAlgorithm().equals(PKCSObjectIdentifiers.dhKeyAgreement))
        {
            // Domain parameters come from the algorithm identifier, while the private value comes
            // from the key field.
            DHParameter params = DHParameter.getInstance((ASN1Sequence)privateKeyInfo.getPrivateKeyAlgorithm().getParameters());
            ASN1Integer derX = (ASN1Integer)privateKeyInfo.parsePrivateKey();

            return new DHPrivateKeyParameters(
                derX.getValue(),
                new DHParameters(params.getP(),
                    params.getG()));
        }
        else if (algId.getAlgorithm().equals(OIWObjectIdentifiers.elGamalAlgorithm))
        {
            ElGamalParameter params = ElGamalParameter.getInstance((ASN1Sequence)privateKeyInfo.getPrivateKeyAlgorithm().getParameters());
            ASN1Integer derX = (ASN1Integer)privateKeyInfo.parsePrivateKey();

            return new ElGamalPrivateKeyParameters(
                derX.getValue(),
                new ElGamalParameters(params.getP(), params.getG()));
        }
        else if (algId.getAlgorithm().equals(X9ObjectIdentifiers.id_dsa))
        {
            DSAParameter params = DSAParameter.getInstance((ASN1Sequence)privateKeyInfo.getPrivateKeyAlgorithm().getParameters());
            ASN1Integer derX = (ASN1Integer)privateKeyInfo.parsePrivateKey();

            return new DSAPrivateKeyParameters(
                derX.getValue(),
                new DSAParameters(params.getP(),
                    params.getQ(),
                    params.getG()));
        }
        else if (algId.getAlgorithm().equals(X9ObjectIdentifiers.id_ecPublicKey))
        {
            // The EC parameters are either a named identifier or an inline structure;
            // params.isNamedCurve() tells which.
            X962Parameters params = X962Parameters.getInstance((ASN1Primitive)privateKeyInfo.getPrivateKeyAlgorithm().getParameters());

            ECDomainParameters dParams;

            // The identifier is looked up in four tables in turn and the first non-null result is
            // used. This order decides which table answers for an identifier that appears in more
            // than one.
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
                // If no table knows the identifier, ecP is still null here and this call throws a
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
                // Inline parameters are decoded directly and no table lookup happens.
                X9ECParameters ecP = X9ECParameters.getInstance((ASN1Sequence)params.getParameters());
                dParams = new ECDomainParameters(
                    ecP.getCurve(),
                    ecP.getG(),
                    ecP.getN(),
                    ecP.getH(),
                    ecP.getSeed());
            }

            // The private value is read from the key field; dParams comes from the algorithm
            // identifier alone.
            ECPrivateKeyStructure ec = new ECPrivateKeyStructure((ASN1Sequence)privateKeyInfo.parsePrivateKey());

            return new ECPrivateKeyParameters(
                ec.getKey(),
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
    public static AsymmetricKeyParameter readPrivateKey(byte[] privateKeyInfoData)
        throws IOException
    {
        // Same path as the stream variant, but decoding from a byte array.
        return fromPrivateKeyInfo(PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(privateKeyInfoData)));
    }
}
