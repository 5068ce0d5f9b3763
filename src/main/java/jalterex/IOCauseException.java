package jalterex;

import java.io.IOException;

public class IOCauseException
    extends IOException implements CauseCarrier
{
    private Throwable cause;

    /**
     * Only the message reaches the superclass; the cause is stored here.
     */
    public IOCauseException(String message, Throwable cause)
    {
        super(message);
        this.cause = cause;
    }

    public Throwable getCause()
    {
        return cause;
    }
}
