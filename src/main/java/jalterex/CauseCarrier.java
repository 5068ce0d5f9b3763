package jalterex;

/**
 * Common type for this package's exceptions that carry a cause through getCause.
 */
public interface CauseCarrier
{
    public abstract Throwable getCause();
}
