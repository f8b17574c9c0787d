/*
 * Throwing versions of the Md native calls. Each method passes its arguments unchanged to the Md
 * method of the same name. If the returned status is not MDR.OK, it throws an MDR_Exception naming
 * that call. MD_Finalize is the only one with nothing to check, because its native form returns
 * void. Callers catch exceptions instead of testing MD_RV values, but results still come back in
 * the array arguments.
 */
package drametix.jhsm;

import drametix.jhsm.constants.HSM_STATE;
import drametix.jhsm.constants.MDR;
import drametix.jhsm.constants.MD_PARAMETER;
import drametix.jhsm.constants.MD_RV;

public class MdEx
{
	static { System.loadLibrary("jhsm"); }

	public static void MD_Initialize(Object pUserData) throws MDR_Exception
	{
		MD_RV rv = Md.MD_Initialize(pUserData);
		// MD_RV.equals compares only the numeric value, so a status object that native code builds
		// with value 0 counts as OK even though it is not the MDR.OK instance.
		if(!rv.equals(MDR.OK)) 
			throw new MDR_Exception("MD_Initialize",rv);
	}

	public static void MD_QueryHsms(Object pUserData) throws MDR_Exception
	{
		MD_RV rv = Md.MD_QueryHsms(pUserData);
		if(!rv.equals(MDR.OK))
			throw new MDR_Exception("MD_QueryHsms",rv);
	}

	public static void MD_Finalize(Object pUserData)
	{
		Md.MD_Finalize(pUserData);
	}

	public static void MD_GetHsmCount(int[] pnHSMCount) throws MDR_Exception
	{
		MD_RV rv = Md.MD_GetHsmCount(pnHSMCount);
		if(!rv.equals(MDR.OK))
			throw new MDR_Exception("MD_GetHsmCount",rv);
	}

	public static void MD_GetHsmState(int nHSMIndex, HSM_STATE[] pnHsmState, int[] pnExtendedError)
	{
		MD_RV rv = Md.MD_GetHsmState(nHSMIndex, pnHsmState, pnExtendedError);
		if(!rv.equals(MDR.OK))
			throw new MDR_Exception("MD_GetHsmState",rv);
	}

	public static void MD_ResetHsm(int nHSMIndex)
	{
		MD_RV rv = Md.MD_ResetHsm(nHSMIndex);
		if(!rv.equals(MDR.OK))
			throw new MDR_Exception("MD_ResetHsm",rv);
	}

	public static void MD_SendReceive(int nHSMIndex, int nHsmFunction, short nFlags, Md_Buffer[] inBuffers, int nOutBuffers, Md_Buffer[] outBuffers, int[] pnInLengths, int[] pnOutLengths)
	{
		MD_RV rv = Md.MD_SendReceive(nHSMIndex, nHsmFunction, nFlags, inBuffers, nOutBuffers, outBuffers, pnInLengths, pnOutLengths);
		if(!rv.equals(MDR.OK))
			throw new MDR_Exception("MD_SendReceive",rv);
	}

	public static void MD_GetParameter(MD_PARAMETER eParameter, Object[] pBuffer)
	{
		MD_RV rv = Md.MD_GetParameter(eParameter, pBuffer);
		if(!rv.equals(MDR.OK))
			throw new MDR_Exception("MD_GetParameter",rv);
	}

	//Only static methods
	private MdEx()
	{
	}
}
