/*
 * Checks echo_cmd framing and argument checks, and the text that statestr gives for states,
 * self-test codes and host-interface words.
 */
package drametix.jhsm.misc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;

import org.junit.Test;

import drametix.jhsm.constants.HSMS;

public class MiscTest
{
	@Test
	public void echoCmdFramesThePayload()
	{
		byte[] payload = new byte[0x102];
		Arrays.fill(payload, (byte)7);
		// The frame is a 12-byte header followed by the payload, and header bytes 4 to 7 hold the
		// payload length 0x102 big-endian.
		byte[] frame = new byte[12 + payload.length];
		System.arraycopy(new byte[] { 0, 0, 0, 1, 0, 0, 1, 2, 0, 0, 0, 0 }, 0, frame, 0, 12);
		System.arraycopy(payload, 0, frame, 12, payload.length);

		// Building from a length and a fill byte must give the same frame as copying an equal
		// array.
		echo_cmd filled = new echo_cmd(payload.length, (byte)7);
		echo_cmd copied = new echo_cmd(payload);
		assertArrayEquals(frame, filled.cmd());
		assertArrayEquals(payload, filled.payload());
		assertArrayEquals(frame, copied.cmd());
		assertArrayEquals(payload, copied.payload());
	}

	@Test
	public void echoCmdRefusesAnEmptyPayload()
	{
		// A zero length and a null array are both refused with UnsupportedOperationException.
		assertEquals("Payload length most be > 0", assertThrows(UnsupportedOperationException.class, () -> new echo_cmd(0, (byte)1)).getMessage());
		assertEquals("Payload array is null", assertThrows(UnsupportedOperationException.class, () -> new echo_cmd((byte[])null)).getMessage());
	}

	@Test
	public void statestrDescribesStatesAndWords()
	{
		assertEquals("HSM is HALTed due to a failure.", statestr.E8KSS_getMbox0AsString(HSMS.HALT.longValue()));
		assertEquals("Detected problem whilst testing random number generator.", statestr.E8KSS_getMbox3PostAsString(0x23));
		assertEquals("I2O_INBOARD_MF_OFFSET\t= 129kb Reserved memory at beginning of PCI Window\n"
			+ "I2O_FRAME_LENGTH\t= 4kb Length of an I2O Message Frame in KiloBytes\n"
			+ "I2O_NUM_FRAMES\t\t= 8  Number of message frames in one direction\n"
			+ "Host Interface version\t= V1.2\n", statestr.E8KSS_getMbox3HifaceAsString(0x81040812L));
		// A word with every bit set gives a one-line description instead of the field-by-field
		// listing.
		assertEquals("Host Interface\t = PSIe3", statestr.E8KSS_getMbox3HifaceAsString(-1));
	}
}
