/*
 * Declares the remote-callable view of Tx: its two MATLAB functions, each returning nargout
 * results, plus dispose, all able to throw RemoteException.
 */
package Tx;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

public interface TxRemote extends Poolable
{
    Object[] getFeature(int nargout , Object ...rhs)
                               throws RemoteException;
    Object[] getThreshold(int nargout , Object ...rhs)
                               throws RemoteException;
    void dispose() throws RemoteException;
}
