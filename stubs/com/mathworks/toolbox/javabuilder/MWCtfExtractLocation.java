// Stand-in for the MATLAB runtime's Java API.
package com.mathworks.toolbox.javabuilder;

/** The folder a component's archive is extracted to. */
public class MWCtfExtractLocation extends java.io.File
{
    /** A folder under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(System.getProperty("java.io.tmpdir") + "/mcrCache");

    /** @param path the folder */
    public MWCtfExtractLocation(String path)
    {
        super(path);
    }
}
