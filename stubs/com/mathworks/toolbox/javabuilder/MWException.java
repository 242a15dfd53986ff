// Stand-in for the MATLAB runtime's Java API.
package com.mathworks.toolbox.javabuilder;

/** Thrown when a call into the runtime fails. */
public class MWException extends java.rmi.RemoteException
{
    /** @param message what went wrong */
    public MWException(String message)
    {
        super(message);
    }
}
