/*
 * Declares the entry points of the native jhsm library, which is loaded when the class
 * initializes. Every call except MD_Finalize returns an MD_RV status, so any other result has to
 * come back through the array arguments. MdEx wraps these calls and turns non-OK statuses into
 * exceptions.
 */
package drametix.jhsm;

import drametix.jhsm.constants.HSM_STATE;
import drametix.jhsm.constants.MD_PARAMETER;
import drametix.jhsm.constants.MD_RV;

public class Md
{
	static { System.loadLibrary("jhsm"); }

	public native static MD_RV MD_Initialize(Object pUserData);

	public native static void MD_Finalize(Object pUserData);

	public native static MD_RV MD_GetHsmCount(int[] pnHSMCount);

	public native static MD_RV MD_QueryHsms(Object pUserData);

	public native static MD_RV MD_GetHsmState(int nHSMIndex, HSM_STATE[] pnHsmState, int[] pnExtendedError);

	public native static MD_RV MD_ResetHsm(int nHSMIndex);

	public native static MD_RV MD_SendReceive(int nHSMIndex, int nHsmFunction, short nFlags, Md_Buffer[] inBuffers, int nOutBuffers, Md_Buffer[] outBuffers, int[] pnInLengths, int[] pnOutLengths);

	public native static MD_RV MD_GetParameter(MD_PARAMETER eParameter, Object[] pBuffer);

	//Only static methods
	private Md()
	{
	}
}
