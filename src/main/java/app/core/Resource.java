/*
 * Declares Resource and its nested Scope, both extending Source without adding members.
 */
package app.core;

public interface Resource extends Source {

    interface Scope extends Source {

    }

}
