package drametix.jhsm.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Named HSM state codes with a reverse lookup from value to name.
 */
public class HSMS extends HSM_STATE
{
	/**
	 * Must be declared before the constants. Each constructor puts into this map, and it would
	 * still be null during class init if moved below them.
	 */
	private static Map<Long,String> errLookupTbl = new HashMap<Long,String>();

	public static final HSMS POWER_OFF_WITH_NO_KEYS = new HSMS("S_POWER_OFF_WITH_NO_KEYS", 0x00000000L);		// Power off state, with no key material in the HSM.
	public static final HSMS WAIT_ON_TAMPER = new HSMS("S_WAIT_ON_TAMPER", 0x00000001L);						// HSM is waiting for tamper cause to be removed.
	public static final HSMS POWER_OFF_WITH_KEYS = new HSMS("S_POWER_OFF_WITH_KEYS", 0x00000002L);				// Power off state, with key material stored in secure memory.
	public static final HSMS NONFIPS_MODE = new HSMS("S_NONFIPS_MODE", 0x00000005L);								// HSM is in NON FIPS mode.
	public static final HSMS HALT = new HSMS("S_HALT", 0x00000006L);											// HSM is HALTed due to a failure.
	public static final HSMS POST = new HSMS("S_POST", 0x00000007L);											// HSM is initializing performing POST.
	public static final HSMS TAMPER_RESPOND = new HSMS("S_TAMPER_RESPOND", 0x00000008L);						// HSM is responding to tamper.
	public static final HSMS FIPS_MODE = new HSMS("S_FIPS_MODE", 0x00000009L);									// Firmware is started, and HSM is in FIPS mode.
	public static final HSMS WAIT_FOR_INIT = new HSMS("S_WAIT_FOR_INIT", 0x0000000AL);							// HSM OK waiting for Initialize.
	public static final HSMS NORMAL_OPERATION = new HSMS("S_NORMAL_OPERATION", 0x00008000L);					// HSM in NORMAL MODE.
	public static final HSMS MTF_MODE = new HSMS("S_MTF_MODE", 0x00008001L);									// HSM loaded Manufacturing Test, and is started.

	/**
	 * Comparisons go by value, so changing a shared constant would change every check against it.
	 * That is why it is blocked.
	 */
	@Override
	public void setValue(long value) {
		throw new UnsupportedOperationException("Not allowed to modify a HSM_STATE constant");
	}

	private HSMS(String name,long value) {
		super(value);
		errLookupTbl.put(value,name);
	}

	/**
	 * Returns null for a value with no constant, such as 3. Throws NullPointerException if rv is
	 * null.
	 */
	public static String errorString(HSM_STATE rv) {
		return errLookupTbl.get(rv.longValue());
	}

	public static String errorString(long rv) {
		return errLookupTbl.get(rv);
	}
}
