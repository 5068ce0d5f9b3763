package jalterex;

import java.security.cert.CertPath;
import java.security.cert.CertPathBuilderException;

public class CertPathBuilderCauseException
    extends CertPathBuilderException
    implements CauseCarrier
{
    /**
     * The cause is kept in this field so getCause returns it for both constructors.
     */
    private Throwable cause;

    /**
     * Only the message goes to the superclass; the cause is held locally.
     */
    public CertPathBuilderCauseException(String s, Throwable throwable)
    {
        super(s);
        cause = throwable;
    }

    public Throwable getCause()
    {
        return cause;
    }

    public CertPathBuilderCauseException(String msg, Throwable cause, CertPath path, int index) {
        super(msg, cause);
        this.cause = cause;
    }
}
