package Tx;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each instance owns the runtime it was built with and stays in sInstances, and so reachable,
 * until dispose or disposeAllInstances runs.
 */
public class Tx extends MWComponentInstance<Tx> implements TxRemote
{
    /**
     * Tracks all live instances of this class so that disposeAllInstances
     * can dispose them.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();
    
    /**
     * Calls with more than one output or more than four inputs fall outside this signature.
     */
    private static final MWFunctionSignature sGetFeatureSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "getFeature",
                                /* max inputs = */ 4,
                                /* has varargin = */ false);
        
    /**
     * Calls with more than one output or more than three inputs fall outside this signature.
     */
    private static final MWFunctionSignature sGetThresholdSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "getThreshold",
                                /* max inputs = */ 3,
                                /* has varargin = */ false);
        
    /**
     * Wraps the given MWMCR instance and registers this object.
     * @param instance The MWMCR instance
     * @throws MWException if an error occurs
     */
    private Tx(MWMCR instance) throws MWException
    {
        // Registration happens only after the superclass constructor returns, so a failed
        // construction never enters the set.
        super(instance);
        synchronized(Tx.class) {
            sInstances.add(this);
        }
    }
    
    /**
     * Creates a new {@code Tx} instance using the default component options.
     * @throws MWException if an error occurs
     */
    public Tx() throws MWException
    {
        super(TxMCRFactory.newInstance());
        // sInstances is a plain HashSet, so every read and write of it holds the Tx.class lock.
        synchronized(Tx.class) {
            sInstances.add(this);
        }
    }
    
    /**
     * The same path serves as both the CTF source and the extraction location.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(
            new MWCtfExtractLocation(path),
            new MWCtfDirectorySource(path));
    }

    /**
     * Returns a new {@code Tx} instance whose CTF archive is read from
     * and extracted to the given path.
     * @param pathToCTF The path of the CTF archive to use.
     * @throws MWException if an error occurs
     */
    public Tx(String pathToCTF) throws MWException
    {
        // pathToCTF names the folder holding the archive, and the extracted files are written
        // under that same folder.
        super(TxMCRFactory.newInstance(
              Tx.getPathToComponentOptions(pathToCTF)));
        synchronized(Tx.class) {
            sInstances.add(this);
        }
    }  
    
    /**
     * Returns a new {@code Tx} instance using the given component options.
     * @param cao component options
     * @throws MWException if an error occurs
     */
    public Tx(MWComponentOptions cao) throws MWException
    {
        super(TxMCRFactory.newInstance(cao));
        synchronized(Tx.class) {
            sInstances.add(this);
        }
    }
    
    /**
     * Frees native resources associated with this object
     */
    @Override
    public void dispose()
    {
        // Removal sits in finally so that a failing native dispose still drops the instance from
        // the set.
        try {
            super.dispose();
        } finally {
            synchronized(Tx.class) {
                sInstances.remove(this);
            }
        } // try-finally
    }
    
    /**
     * Runs getFeature as the main MATLAB function with the given arguments.
     */
    public static void main(String[] args)
    {
        try {
            // This runtime is independent of any Tx instance and is disposed here only if
            // runMain returns normally.
            MWMCR mcr = TxMCRFactory.newInstance();
            // Any failure, including arguments outside the signature, is only printed to standard
            // error, so main still returns normally.
            mcr.runMain( sGetFeatureSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            t.printStackTrace();
        } // try-catch
    }
    
    /**
     * Calls dispose method on every instance created in this class.
     */
    static public void disposeAllInstances()
    {
        // Holding the class lock blocks concurrent registration during the loop. The loop runs over
        // a copy, as each instance's own removal changes the set and acquires the same lock again;
        // this works because Java monitors are reentrant.
        synchronized(Tx.class) {
            for (Disposable i : sInstances.toArray(new Disposable[0])) i.dispose();
            // Clearing after the loop means no instance remains registered even after each one's
            // own removal.
            sInstances.clear();
        } // sync
    }
    
    /**
     * lhs is filled in place, one element per output, so its size sets the number of outputs and
     * it must allow set.
     */
    public void getFeature(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sGetFeatureSignature);
    }
    
    public void getFeature(Object[] lhs, Object[] rhs) throws MWException
    {
        // Arrays.asList gives views of both arrays, so outputs land directly in the caller's lhs
        // array, whose length sets the number of outputs.
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sGetFeatureSignature);
    }
    
    public Object[] getFeature(int nargout, Object ... rhs)  throws MWException
    {
        // The output array is sized by nargout, so a zero nargout yields an empty result array.
        // The invoke call fills the list backed by this array, and those writes show up in lhs.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sGetFeatureSignature), 
                    sGetFeatureSignature);
        return lhs;
    }
    
    public void getThreshold(List lhs, List rhs) throws MWException
    {
        fMCR.invoke(lhs, rhs, sGetThresholdSignature);
    }
    
    public void getThreshold(Object[] lhs, Object[] rhs) throws MWException
    {
        // As in getFeature, outputs are written straight into the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sGetThresholdSignature);
    }
    
    public Object[] getThreshold(int nargout, Object ... rhs)  throws MWException
    {
        // The output array is sized by nargout, and the invoke call fills it through the list view
        // of the array.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sGetThresholdSignature), 
                    sGetThresholdSignature);
        return lhs;
    }
}
