// Stand-in for the MATLAB runtime's Java API.
package com.mathworks.toolbox.javabuilder;

/** An object whose resources are freed by dispose. */
public interface Disposable
{
    /** Frees this object's resources. */
    void dispose();
}
