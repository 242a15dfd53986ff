// Stand-in for the MATLAB runtime: runs a component's MATLAB functions with GNU Octave.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** A runtime whose functions lie in the folder its archive was extracted to. */
public class MWMCR
{
    private final File fDirectory;
    private boolean fDisposed;

    private MWMCR(File directory)
    {
        fDirectory = directory;
    }

    /** Unzips the archive {@code <name>.ctf} into {@code <extract location>/<id>}. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String name,
                                    String id, int[] version) throws MWException
    {
        File directory = new File(options.getExtractLocation(), id);
        directory.mkdirs();
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Files.write(new File(directory, e.getName()).toPath(), zip.readAllBytes());
            }
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
        return new MWMCR(directory);
    }

    /** The arguments as a list. */
    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Calls the function and sets each lhs element to an output: a Double, or a double[]. */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature)
        throws MWException
    {
        int n = lhs.size();
        check(signature, n, rhs.size());
        String[] lines = run("o = cell(1, " + n + "); [o{:}] = " + call(signature, rhs)
            + "; cellfun(@(v) disp(num2str(v(:)', 17)), o);").split("\n");
        for (int i = 0; i < n; i++) {
            double[] values = Arrays.stream(lines[lines.length - n + i].trim().split("\\s+"))
                .mapToDouble(Double::parseDouble).toArray();
            // Outputs become a Double or double[] in this stub, whereas the MATLAB runtime returns
            // MWArray objects. Non-numeric outputs fail to parse here.
            lhs.set(i, values.length == 1 ? (Object) values[0] : values);
        }
    }

    /** Calls the function on the text arguments without a semicolon and prints what Octave shows. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        check(signature, 0, args.length);
        System.out.print(run(call(signature, Arrays.asList(args))));
    }

    /** Ends this runtime: later calls on it throw MWException. */
    public void dispose()
    {
        fDisposed = true;
    }

    private void check(MWFunctionSignature signature, int outputs, int inputs) throws MWException
    {
        if (fDisposed || outputs > signature.fMaxOutputs || inputs > signature.fMaxInputs) {
            throw new MWException(signature.fName
                + (fDisposed ? ": runtime disposed" : ": too many outputs or inputs"));
        }
    }

    // Strings become char arrays, a double[] a row vector, numbers and booleans their value.
    private static String call(MWFunctionSignature signature, List<?> rhs)
    {
        return signature.fName + "(" + rhs.stream().map(a -> a instanceof String
            ? "'" + ((String) a).replace("'", "''") + "'"
            : a instanceof double[] ? Arrays.toString((double[]) a).replace(",", "") : "" + a)
            .collect(Collectors.joining(",")) + ")";
    }

    private String run(String script) throws MWException
    {
        String out;
        try {
            Process p = new ProcessBuilder("octave-cli", "-q", "--norc", "--eval",
                    "try, " + script + "\ncatch e, disp(e.message), exit(1), end")
                .directory(fDirectory).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            out = new String(p.getInputStream().readAllBytes());
            if (p.waitFor() == 0) {
                return out;
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
        throw new MWException(out.trim());
    }
}
