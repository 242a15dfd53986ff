// Stand-in for the MATLAB runtime's Java API.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/** A component object that calls its functions through one runtime. */
public class MWComponentInstance<T> implements Disposable
{
    /** The runtime this component calls. */
    protected final MWMCR fMCR;

    /** @param mcr the runtime this component calls */
    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    /** Ends this component's runtime. */
    @Override
    public void dispose()
    {
        fMCR.dispose();
    }
}
