/*
 * Mutable long wrapper for HSM state codes that is equal and hashed by value. The no-argument
 * constructor sets -1. HSMS subclasses it for named constants and blocks setValue.
 */
package drametix.jhsm.constants;

public class HSM_STATE
{
	private long m_value;
	
	public HSM_STATE()
	{
		m_value = -1;
	}

	public HSM_STATE(long value)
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
		if (object != null && object instanceof HSM_STATE && ((HSM_STATE)object).longValue() == m_value)
			return true;
		else
			return false;
	}

	public int hashCode()
	{
		return (int)m_value;
	}
}
