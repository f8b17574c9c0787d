/*
 * Mutable long parameter identifier that is equal and hashed by value alone, so a plain instance
 * equals the MDP constant with the same code. The no-argument constructor sets -1.
 */
package drametix.jhsm.constants;

public class MD_PARAMETER
{
	private long m_value;
	
	public MD_PARAMETER()
	{
		m_value = -1;
	}

	public MD_PARAMETER(long value)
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
		if (object != null && object instanceof MD_PARAMETER && ((MD_PARAMETER)object).longValue() == m_value)
			return true;
		else
			return false;
	}

	public int hashCode()
	{
		return (int)m_value;
	}
}
