/*
 * Tests the Tx component's two MATLAB functions end to end: getFeature, which returns a signal's
 * power in a frequency band from samples, sample rate and band edges, and getThreshold. The calls
 * go through main's text arguments, the array, list and varargs forms, construction from a folder
 * or from options, disposal and an RMI export. Runtime failures surface as RemoteException, and
 * assertFails matches them by message text.
 */
package Tx;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.rules.TemporaryFolder;

public class TxTest
{
    /** A 10 Hz sine, 100 samples at 100 Hz: its power 0.5 lies in the band 5..15 Hz. */
    static final double[] sSine =
        IntStream.range(0, 100).mapToDouble(i -> Math.sin(2 * Math.PI * i / 10)).toArray();

    /**
     * Each test gets a fresh temporary folder, deleted afterwards, so extracted archives never
     * leak between tests.
     */
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    @Test
    public void mainShowsTheBandPowerOfTextArguments()
    {
        // The real stream is kept so it can be restored before asserting, letting a failure report
        // print normally.
        PrintStream out = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown));
        // At 8 Hz this is a 2 Hz unit sine whose squares average (0+1+0+1)/4 = 0.5, all inside
        // 1..3 Hz; without a semicolon Octave shows it as ans.
        Tx.main(new String[] {"[0 1 0 -1 0 1 0 -1]", "8", "1", "3"});
        System.setOut(out);
        assertEquals("ans = 0.5000", shown.toString().trim());
    }

    @Test
    public void callsBothFunctionsInAllThreeForms() throws Exception
    {
        Tx tx = new Tx();
        Object[] a = new Object[1];
        Object[] b = new Object[1];
        List<Object> c = Arrays.asList(new Object[1]);
        List<Object> d = Arrays.asList(new Object[1]);
        // The 25..35 Hz band misses the 10 Hz sine, so a[0] is expected to be 0.
        tx.getFeature(a, new Object[] {sSine, 100, 25, 35});
        tx.getFeature(c, Arrays.asList(sSine, 100, 5, 15));
        tx.getThreshold(b, new Object[] {0.05, 100, 1});
        tx.getThreshold(d, Arrays.asList(0.05, 100, 1));
        assertArrayEquals(new double[] {0.5, 0, 0.5, 1.23262, 1.23262, 1.23262}, new double[] {
            (Double) tx.getFeature(1, sSine, 100, 5, 15)[0], (Double) a[0], (Double) c.get(0),
            (Double) tx.getThreshold(1, 0.05, 100, 1)[0], (Double) b[0], (Double) d.get(0)}, 1e-5);
        tx.dispose();
    }

    @Test
    public void makesTxFromAPathAndFromOptionsWithoutSource() throws Exception
    {
        File path = fFolder.newFolder();
        // The archive is copied from the class path into a new folder, so the path constructor
        // must read it from there.
        Files.copy(Tx.class.getResourceAsStream("Tx.ctf"), new File(path, "Tx.ctf").toPath());
        File cache = fFolder.getRoot();
        // Only an extract location is given, so the constructor has to supply the archive source
        // itself.
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation("" + cache));
        for (Tx tx : new Tx[] {new Tx(path.getPath()), new Tx(options)}) {
            assertEquals(0.5, (Double) tx.getFeature(1, sSine, 100, 5, 15)[0], 1e-9);
            tx.dispose();
        }
        // The caller's options stay without a source after Tx(options) is used.
        assertNull(options.getCtfSource());
        assertTrue(new File(cache, "Tx_62E9319855523CA3A4C3BF6FDADAC94A/getFeature.m").exists());
    }

    @Test
    public void callsOutsideTheSignatureOrFailingInMatlabThrow() throws Exception
    {
        Tx tx = new Tx();
        // Six inputs exceed the input count, and two outputs exceed the output count.
        assertFails("getFeature", () -> tx.getFeature(1, sSine, 100, 5, 15, 0));
        assertFails("getFeature", () -> tx.getFeature(2, sSine, 100, 5, 15));
        assertFails("getThreshold", () -> tx.getThreshold(1, 0.05, 100, 1, 0));
        // Two inputs pass the count check, but the function body fails in Octave with an
        // undefined-value message.
        assertFails("undefined", () -> tx.getThreshold(1, 0.05));
        tx.dispose();
    }

    @Test
    public void disposeAllInstancesDisposesEveryInstance() throws Exception
    {
        Tx[] made = {new Tx(), new Tx(), new Tx()};
        Tx.disposeAllInstances();
        for (Tx tx : made) {
            assertFails("disposed", () -> tx.getThreshold(1, 0.05, 100, 1));
        }
        assertEquals(1.23262, (Double) new Tx().getThreshold(1, 0.05, 100, 1)[0], 1e-5);
    }

    @Test
    public void servesTxThroughRmi() throws Exception
    {
        // Binding to loopback keeps the exported stub's address local.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        Tx tx = new Tx();
        TxRemote remote = (TxRemote) UnicastRemoteObject.exportObject(tx, 0);
        assertEquals(0.5, (Double) remote.getFeature(1, sSine, 100.0, 5.0, 15.0)[0], 1e-9);
        assertFails("getThreshold", () -> remote.getThreshold(1, 0.05, 100, 1, 0));
        // Forced unexport ends pending calls before the runtime is disposed.
        UnicastRemoteObject.unexportObject(tx, true);
        tx.dispose();
    }

    private static void assertFails(String message, ThrowingRunnable call)
    {
        // MWException extends RemoteException, so runtime failures are caught here as well.
        String thrown = assertThrows(RemoteException.class, call).getMessage();
        assertTrue(thrown, thrown.contains(message));
    }
}
