/*
 * Builds an echo command frame. It has a 4-byte big-endian command ID of 1, then an 8-byte length
 * field whose first four bytes hold the payload length big-endian, then the payload. Both
 * constructors fill all three fields once. cmd() joins them into a new array on each call, while
 * payload() returns the stored payload array itself.
 */
package drametix.jhsm.misc;

import java.util.Arrays;

public class echo_cmd
{
	private static final int HEADER_FIELD_LENGTH 	= 4;
	private static final int LENGTH_FIELD_LENGTH	= 8;
	private static final byte zero 					= 0;
	private static final int CMD_ID					= 0x01;


	private byte[] cmd_header	= new byte[HEADER_FIELD_LENGTH];
	private byte[] cmd_length	= new byte[LENGTH_FIELD_LENGTH];
	private byte[] cmd_payload;

	private int 	payload_length;

	// Writes value as a big-endian (MSB first) 32 bit integer at offset in bytes.
	// Returns false if the buffer is shorter than four bytes, true otherwise.
	private boolean encodeUint32(byte[] bytes, int offset, int value)
	{
		boolean bRetval = true;

		if (bytes.length < 4)
		{
			bRetval = false;
		}
		else
		{
			// Each mask-and-shift picks out one byte, most significant first, so value 0x01020304
			// writes 01 02 03 04 starting at offset.
			bytes[0+offset] = (byte)((value & 0xff000000) >> 24);
			bytes[1+offset] = (byte)((value & 0x00ff0000) >> 16);
			bytes[2+offset] = (byte)((value & 0x0000ff00) >> 8);
			bytes[3+offset] = (byte)((value & 0x000000ff) >> 0);
		}
		return bRetval;
	}

	public echo_cmd(int payload_length, byte fill)
	{
		this.payload_length = payload_length;
		cmd_payload = new byte[payload_length];

		Arrays.fill(cmd_header,0,HEADER_FIELD_LENGTH,zero);
		Arrays.fill(cmd_length,0,LENGTH_FIELD_LENGTH,zero);
		Arrays.fill(cmd_payload,0,payload_length,zero);

		// A zero length is rejected here. A negative length has already thrown
		// NegativeArraySizeException at the allocation above.
		if (payload_length < 1)
			throw new UnsupportedOperationException("Payload length most be > 0");

		boolean bRetval = encodeUint32(cmd_header,0,CMD_ID);
		if (bRetval == false)
			throw new UnsupportedOperationException("Cmd ID length is too short");
		bRetval = encodeUint32(cmd_length,0,this.payload_length);
		if (bRetval == false)
			throw new UnsupportedOperationException("Unable to create cmd_length");

		// For example, payload_length 3 and fill 0x07 give payload 07 07 07 and length field 00 00
		// 00 03 00 00 00 00.
		Arrays.fill(cmd_payload,0,payload_length,fill);
	}

	public echo_cmd(byte[] data)
	{
		if (data != null)
		{
			payload_length = data.length;
			cmd_payload = new byte[payload_length];

			Arrays.fill(cmd_header,0,HEADER_FIELD_LENGTH,zero);
			Arrays.fill(cmd_length,0,LENGTH_FIELD_LENGTH,zero);
			Arrays.fill(cmd_payload,0,payload_length,zero);

			boolean bRetval = encodeUint32(cmd_header,0,CMD_ID);
			if (bRetval == false)
				throw new UnsupportedOperationException("Cmd ID length is too short");
			bRetval = encodeUint32(cmd_length,0,payload_length);
			if (bRetval == false)
				throw new UnsupportedOperationException("Unable to create cmd_length");

			// Copies data, so later changes to the caller's array leave the command unchanged. An
			// empty array is accepted by this constructor.
			System.arraycopy(data,0,cmd_payload,0,payload_length);
		}
		else
		{
			throw new UnsupportedOperationException("Payload array is null");
		}
	}

	public int cmd_size()
	{
		return payload_length + HEADER_FIELD_LENGTH + LENGTH_FIELD_LENGTH;
	}

	public int payload_size()
	{
		return payload_length;
	}

	public int id()
	{
		return CMD_ID;
	}

	public byte[] payload()
	{
		return cmd_payload;
	}

	public byte[] cmd()
	{
		// Same size as cmd_size(); a 3-byte payload gives 4 + 8 + 3 = 15 bytes, with the payload
		// starting at offset 12.
		byte[] result = new byte[HEADER_FIELD_LENGTH+LENGTH_FIELD_LENGTH+payload_length];

		System.arraycopy(cmd_header,0,result,0,HEADER_FIELD_LENGTH);

		System.arraycopy(cmd_length,0,result,HEADER_FIELD_LENGTH,LENGTH_FIELD_LENGTH);

		System.arraycopy(cmd_payload,0,result,HEADER_FIELD_LENGTH+LENGTH_FIELD_LENGTH,payload_length);

		return result;
	}
}
