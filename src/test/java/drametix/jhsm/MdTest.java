/*
 * Tests the library against the two HSMs the build configures: index 0 in normal operation and
 * index 1 halted with self-test code 0x23. MdEx methods throw MDR_Exception on failure, while Md
 * methods return the MDR code, and the tests check both paths. Each test opens its own session and
 * finalizeMd closes it afterwards.
 */
package drametix.jhsm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import drametix.jhsm.constants.HSMS;
import drametix.jhsm.constants.HSM_STATE;
import drametix.jhsm.constants.MDP;
import drametix.jhsm.constants.MDR;
import drametix.jhsm.misc.SCFS;
import drametix.jhsm.misc.echo_cmd;
import drametix.jhsm.misc.statestr;

// Runs against the stand-in HSMs that the build sets up: MD_STUB_HSMS=8000,6:23
public class MdTest
{
	/**
	 * Because this runs after every test, the next test starts uninitialized, which
	 * failuresThrowFromMdExAndReturnFromMd depends on for its first assertion.
	 */
	@After
	public void finalizeMd()
	{
		MdEx.MD_Finalize(null);
	}

	@Test
	public void initializeQueryCountAndFinalize()
	{
		int[] count = new int[1];
		MdEx.MD_Initialize(null);
		MdEx.MD_QueryHsms(null);
		MdEx.MD_GetHsmCount(count);
		assertEquals(2, count[0]);
		MdEx.MD_Finalize(null);
		// After finalizing, Md reports NOT_INITIALIZED as a return value instead of throwing.
		assertEquals(MDR.NOT_INITIALIZED, Md.MD_GetHsmCount(count));
	}

	@Test
	public void statesAreReadAndDescribed()
	{
		HSM_STATE[] state = new HSM_STATE[1];
		int[] error = new int[1];
		MdEx.MD_Initialize(null);
		MdEx.MD_GetHsmState(0, state, error);
		assertEquals("S_NORMAL_OPERATION", HSMS.errorString(state[0]));
		assertEquals(0, error[0]);
		MdEx.MD_GetHsmState(1, state, error);
		assertEquals(HSMS.HALT, state[0]);
		assertEquals("HSM is HALTed due to a failure.", statestr.E8KSS_getMbox0AsString(state[0].longValue()));
		// For a halted HSM the error word holds the self-test failure code, here BAD_RNG.
		assertEquals(SCFS.BAD_RNG.intValue(), error[0]);
		assertEquals("Detected problem whilst testing random number generator.", statestr.E8KSS_getMbox3PostAsString(error[0]));
	}

	@Test
	public void resetAnswersOk()
	{
		MdEx.MD_Initialize(null);
		assertEquals(MDR.OK, Md.MD_ResetHsm(1));
	}

	@Test
	public void echoComesBackAcrossTheBuffers()
	{
		byte[] frame = new echo_cmd("hello, HSM".getBytes()).cmd();
		// The request frame is split after byte 5 across two input buffers, so the send has to
		// gather both.
		Md_Buffer[] in = { new Md_Buffer(Arrays.copyOfRange(frame, 0, 5)), new Md_Buffer(Arrays.copyOfRange(frame, 5, frame.length)) };
		// The ten-byte echo fills the 4-byte buffer with "hell" and puts the remaining 6 bytes
		// into the 20-byte one.
		Md_Buffer[] out = { new Md_Buffer(4), new Md_Buffer(20) };
		int[] inLengths = new int[2], outLengths = new int[2];
		MdEx.MD_Initialize(null);
		MdEx.MD_SendReceive(0, 0, (short)0, in, 2, out, inLengths, outLengths);
		// inLengths reports how many bytes were taken from each input buffer.
		assertArrayEquals(new int[] { 5, frame.length - 5 }, inLengths);
		assertArrayEquals(new int[] { 4, 6 }, outLengths);
		assertEquals("hell", new String(out[0].getData()));
		// Only the first 6 bytes are read because the rest of the 20-byte buffer is unused.
		assertEquals("o, HSM", new String(out[1].getData(), 0, 6));
	}

	@Test
	public void maxBufferLengthIsAnInteger()
	{
		Object[] value = new Object[1];
		MdEx.MD_Initialize(null);
		MdEx.MD_GetParameter(MDP.MAX_BUFFER_LENGTH, value);
		// The parameter comes back boxed as an Integer, 0x10000.
		assertEquals(Integer.valueOf(0x10000), value[0]);
	}

	@Test
	public void failuresThrowFromMdExAndReturnFromMd()
	{
		MDR_Exception e = assertThrows(MDR_Exception.class, () -> MdEx.MD_GetHsmCount(new int[1]));
		assertEquals(MDR.NOT_INITIALIZED, e.mdrv);
		assertEquals("MD_GetHsmCount rv=0x1 - MDR_NOT_INITIALIZED", e.getMessage());
		MdEx.MD_Initialize(null);
		e = assertThrows(MDR_Exception.class, () -> MdEx.MD_ResetHsm(2));
		assertEquals(MDR.INVALID_HSM_INDEX, e.mdrv);
		assertEquals("MD_ResetHsm rv=0x4 - MDR_INVALID_HSM_INDEX", e.getMessage());
		// A negative index is refused just as an index past the count is.
		assertEquals(MDR.INVALID_HSM_INDEX, Md.MD_GetHsmState(-1, new HSM_STATE[1], new int[1]));
	}
}
