/*
 * Sets up the library once and prints the HSM count and maximum buffer length, then reads each
 * HSM's state and error word by index. The first argument goes to any HSM in normal operation, and
 * MD_Finalize closes the session opened by MD_Initialize.
 */
import drametix.jhsm.MdEx;
import drametix.jhsm.Md_Buffer;
import drametix.jhsm.constants.HSMS;
import drametix.jhsm.constants.HSM_STATE;
import drametix.jhsm.constants.MDP;
import drametix.jhsm.misc.echo_cmd;
import drametix.jhsm.misc.statestr;

// Prints each HSM's state and echoes the first argument through each HSM in normal operation.
public class HsmStatus
{
	public static void main(String[] args)
	{
		// Each MdEx call returns its results through element 0 of an array passed in, so every
		// result gets its own one-element array.
		int[] count = new int[1];
		Object[] maxBufferLength = new Object[1];

		MdEx.MD_Initialize(null);
		MdEx.MD_GetHsmCount(count);
		System.out.println("HSM count: " + count[0]);
		MdEx.MD_GetParameter(MDP.MAX_BUFFER_LENGTH, maxBufferLength);
		System.out.println("MAX_BUFFER_LENGTH: " + maxBufferLength[0]);
		for (int i = 0; i < count[0]; i++)
		{
			HSM_STATE[] state = new HSM_STATE[1];
			int[] error = new int[1];
			MdEx.MD_GetHsmState(i, state, error);
			System.out.println("HSM " + i + ": " + HSMS.errorString(state[0]) + " - " + statestr.E8KSS_getMbox0AsString(state[0].longValue()));
			if (state[0].equals(HSMS.HALT))
				System.out.println("  POST failure: " + statestr.E8KSS_getMbox3PostAsString(error[0] & 0xffffffffL));
			if (state[0].equals(HSMS.NORMAL_OPERATION))
			{
				// At least one command-line argument is required once any HSM reports normal
				// operation.
				echo_cmd cmd = new echo_cmd(args[0].getBytes());
				// The reply buffer is sized to the payload, which is all the echo sends back.
				Md_Buffer[] reply = { new Md_Buffer(cmd.payload_size()) };
				int[] outLengths = new int[1];
				MdEx.MD_SendReceive(i, 0, (short)0, new Md_Buffer[] { new Md_Buffer(cmd.cmd()) }, 1, reply, new int[1], outLengths);
				// outLengths[0] limits the text to the bytes the HSM actually wrote.
				System.out.println("  echo: " + new String(reply[0].getData(), 0, outLengths[0]));
			}
		}
		MdEx.MD_Finalize(null);
	}
}
