/*
 * Checks that return codes, HSM states and self-test codes map to their symbolic names, and that
 * the shared constant objects are read-only.
 */
package drametix.jhsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import drametix.jhsm.constants.HSMS;
import drametix.jhsm.constants.HSM_STATE;
import drametix.jhsm.constants.MDP;
import drametix.jhsm.constants.MDR;
import drametix.jhsm.constants.MD_RV;
import drametix.jhsm.misc.SCFS;

public class ConstantsTest
{
	@Test
	public void codesAreNamed()
	{
		// The message joins the function name, the return value in hex and the code's name, so
		// code 4 reads rv=0x4 - MDR_INVALID_HSM_INDEX.
		assertEquals("MD_ResetHsm rv=0x4 - MDR_INVALID_HSM_INDEX", new MDR_Exception("MD_ResetHsm", new MD_RV(4)).getMessage());
		assertEquals("S_HALT", HSMS.errorString(new HSM_STATE(6)));
		// errorString takes a plain number as well as an HSM_STATE.
		assertEquals("S_NORMAL_OPERATION", HSMS.errorString(0x8000));
		assertEquals("SCFS_BAD_RNG", SCFS.errorString(0x23));
	}

	@Test
	public void constantsRefuseSetValue()
	{
		assertThrows(UnsupportedOperationException.class, () -> MDR.OK.setValue(1));
		assertThrows(UnsupportedOperationException.class, () -> HSMS.HALT.setValue(1));
		assertThrows(UnsupportedOperationException.class, () -> SCFS.BAD_RNG.setValue(1));
		assertThrows(UnsupportedOperationException.class, () -> MDP.MAX_BUFFER_LENGTH.setValue(2));
		// The refused setValue leaves MDR.OK at zero.
		assertEquals(0, MDR.OK.longValue());
	}
}
