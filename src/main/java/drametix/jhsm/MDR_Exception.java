/*
 * Unchecked exception holding the failing MD_RV and call name; message looks like "MD_ResetHsm
 * rv=0x4 - MDR_INVALID_HSM_INDEX", or ends "null" for unlisted codes.
 */
package drametix.jhsm;

import drametix.jhsm.constants.MDR;
import drametix.jhsm.constants.MD_RV;

public class MDR_Exception extends RuntimeException {
	private static final long serialVersionUID = 1L;
	public MD_RV mdrv;
	public String methodName;
	
	public MDR_Exception(String methodName, MD_RV rv) {
		super(methodName+" rv=0x"+Long.toHexString(rv.longValue())+" - "+MDR.errorString(rv));
		mdrv = rv;
		this.methodName = methodName;
	}
}
