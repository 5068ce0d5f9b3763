package jalterex;

import java.security.cert.CertificateEncodingException;

public class CertificateEncodingCauseException
    extends CertificateEncodingException implements CauseCarrier
{
    /**
     * Only the message goes to the superclass; getCause returns the cause stored in this field.
     */
    private Throwable cause;

    public CertificateEncodingCauseException(String s, Throwable throwable)
    {
        super(s);
        cause = throwable;
    }

    public Throwable getCause()
    {
        return cause;
    }
}
