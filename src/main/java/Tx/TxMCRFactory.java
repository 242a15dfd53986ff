/*
 * Creates the MATLAB runtime instances that back the Tx component, filling in a class-loader CTF
 * source whenever the caller's options lack one.
 */
package Tx;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

public class TxMCRFactory 
{
    private static final String sComponentId = "Tx_62E9319855523CA3A4C3BF6FDADAC94A";    
    private static final String sComponentName = "Tx";    
    /**
     * Defaults extract the CTF archive to the cache and read it through this class's own class
     * loader.
     */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions(
            new Object[] {
                MWCtfExtractLocation.EXTRACT_TO_CACHE,
                new MWCtfClassLoaderSource(TxMCRFactory.class)});
        
    private TxMCRFactory()
    {
    }
    
    public static MWMCR newInstance(MWComponentOptions options) throws MWException
    {
        // Options without a CTF source are copied before the default source is set, so the
        // caller's object stays unchanged.
        if (null == options.getCtfSource()) {
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            options, TxMCRFactory.class, sComponentName, sComponentId,
            new int[]{8,3,0});
    }
    
    public static MWMCR newInstance() throws MWException
    {
        return newInstance(sDefaultComponentOptions);
    }
}
