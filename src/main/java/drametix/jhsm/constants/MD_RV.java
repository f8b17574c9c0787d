/*
 * Mutable long status code returned by the Md natives and compared by value. MDR subclasses it
 * with named constants, and an instance built without a value holds -1.
 */
package drametix.jhsm.constants;

public class MD_RV
{
	private long m_value;
	
	public MD_RV()
	{
		m_value = -1;
	}

	public MD_RV(long value)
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
		if (object != null && object instanceof MD_RV && ((MD_RV)object).longValue() == m_value)
			return true;
		else
			return false;
	}

	public int hashCode()
	{
		return (int)m_value;
	}
}
