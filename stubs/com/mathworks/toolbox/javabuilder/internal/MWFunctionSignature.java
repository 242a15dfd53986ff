// Stand-in for the MATLAB runtime's Java API.
package com.mathworks.toolbox.javabuilder.internal;

/** A MATLAB function's name and how many outputs and inputs it takes. */
public class MWFunctionSignature
{
    final int fMaxOutputs;
    final String fName;
    final int fMaxInputs;

    /** Describes the function {@code name}; varargout or varargin lifts its limit. */
    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name,
                               int maxInputs, boolean hasVarargin)
    {
        fMaxOutputs = hasVarargout ? Integer.MAX_VALUE : maxOutputs;
        fName = name;
        fMaxInputs = hasVarargin ? Integer.MAX_VALUE : maxInputs;
    }
}
