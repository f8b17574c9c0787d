/*
 * Mutable long holder for SCFS self-check codes that compares by value only. hashCode keeps the
 * low 32 bits, so SCFS.SEE_LOG's 0xffffffff hashes to -1.
 */
package drametix.jhsm.misc;

public class SCFS_STATE 
{
	private long m_value;
	
	public SCFS_STATE()
	{
		m_value = -1;
	}

	public SCFS_STATE(long value)
	{
		m_value = value;
	}

	public long longValue()
	{
		return m_value;
	}

	public int intValue()
	{
		return (int)m_value;
	}

	public void setValue(long value)
	{
		m_value = value;
	}
	
	public boolean equals(Object object)
	{
		if (object != null && object instanceof SCFS_STATE && ((SCFS_STATE)object).longValue() == m_value)
			return true;
		else
			return false;
	}

	public int hashCode()
	{
		return (int)m_value;
	}
}
