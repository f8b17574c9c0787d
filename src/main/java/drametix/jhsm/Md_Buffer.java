/*
 * Byte holder for MD_SendReceive buffers. setData and the byte[] constructor copy their input, but
 * getData returns the internal array. Null data gives length 0, and a size of zero or less leaves
 * data null while size() still returns that size.
 */
package drametix.jhsm;

import java.util.Arrays;

public class Md_Buffer
{
	private byte[] pData;
	private int	   length;
	
	public Md_Buffer()
	{
		pData  = null;
		length = 0;
	}
	
	public Md_Buffer(byte[] data)
	{
		setData(data);
	}
	
	public Md_Buffer(int size)
	{
		length = size;
		if (length > 0)
		{
			pData = new byte[length];
			Arrays.fill(pData, (byte)0);
		}
		else
		{
			pData = null;
		}
	}
	
	public byte[] getData()
	{
		return pData;
	}
	
	public void setData(byte[] data)
	{
		if (data != null)
		{
			length = data.length;
			pData  = new byte[length];
			System.arraycopy(data, 0, pData, 0, length);
		}
		else
		{
			length = 0;
			pData  = null;
		}
	}
	
	public int size()
	{
		return length;
	}
}
