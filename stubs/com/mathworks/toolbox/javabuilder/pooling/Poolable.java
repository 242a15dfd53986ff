// Stand-in for the MATLAB runtime's Java API.
package com.mathworks.toolbox.javabuilder.pooling;

/** Marks a component's remote view for pooled use. */
public interface Poolable extends java.rmi.Remote
{
}
