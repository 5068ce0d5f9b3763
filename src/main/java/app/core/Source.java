package app.core;

/**
 * Marker type; Resource and Resource.Scope extend it.
 */
public interface Source {
}
