// Stand-in for the MATLAB runtime's Java API.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's archive is read from. */
public interface MWCtfSource
{
    /** Opens the archive {@code <componentName>.ctf}. */
    InputStream open(String componentName) throws IOException;
}
