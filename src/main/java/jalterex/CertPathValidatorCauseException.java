package jalterex;

import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;

public class CertPathValidatorCauseException
    extends CertPathValidatorException implements CauseCarrier
{
    /**
     * The cause is kept in this field so getCause returns it for both constructors.
     */
    private Throwable cause;

    public CertPathValidatorCauseException(String s, Throwable throwable)
    {
        super(s);
        cause = throwable;
    }

    public Throwable getCause()
    {
        return cause;
    }

    /**
     * The path and index go to the superclass, and the cause is also stored locally for getCause.
     */
    public CertPathValidatorCauseException(String msg, Throwable cause, CertPath certPath, int index) {
        super(msg, cause, certPath, index);
        this.cause = cause;
    }
}
