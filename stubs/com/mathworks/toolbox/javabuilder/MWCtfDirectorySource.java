// Stand-in for the MATLAB runtime's Java API.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the archive from a folder. */
public class MWCtfDirectorySource extends File implements MWCtfSource
{
    /** @param directory the folder holding the archive */
    public MWCtfDirectorySource(String directory)
    {
        super(directory);
    }

    @Override
    public InputStream open(String componentName) throws IOException
    {
        return new FileInputStream(new File(this, componentName + ".ctf"));
    }
}
