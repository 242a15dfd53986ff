// Stand-in for the MATLAB runtime's Java API.
package com.mathworks.toolbox.javabuilder;

/** A component's archive source and extract location. */
public class MWComponentOptions
{
    private MWCtfSource fCtfSource;
    private MWCtfExtractLocation fExtractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;

    /** Takes any mix of an {@link MWCtfSource} and an {@link MWCtfExtractLocation}. */
    public MWComponentOptions(Object... options)
    {
        for (Object option : options) {
            if (option instanceof MWCtfSource) {
                fCtfSource = (MWCtfSource) option;
            } else if (option instanceof MWCtfExtractLocation) {
                fExtractLocation = (MWCtfExtractLocation) option;
            }
        }
    }

    /** Copies {@code other}. */
    public MWComponentOptions(MWComponentOptions other)
    {
        this(other.fCtfSource, other.fExtractLocation);
    }

    /** The archive source, or null. */
    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    /** Sets the archive source. */
    public void setCtfSource(MWCtfSource source)
    {
        fCtfSource = source;
    }

    /** The folder the archive is extracted to. */
    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }
}
