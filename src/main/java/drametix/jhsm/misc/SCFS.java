package drametix.jhsm.misc;

import java.util.HashMap;
import java.util.Map;

/**
 * Named POST failure codes with a reverse lookup from value to name.
 */
public class SCFS extends SCFS_STATE 
{
	/**
	 * Must come before the constants, whose constructors add to it during class init.
	 */
	private static Map<Long,String> errLookupTbl = new HashMap<Long,String>();

	/**
	 * Stored as the unsigned long 4294967295. intValue() gives -1, but the lookup only finds it by
	 * that unsigned long, never by -1L.
	 */
	public static final SCFS SEE_LOG = new SCFS("SCFS_SEE_LOG", 0xffffffffL);						// Please, see hsmtrace output for details.
	public static final SCFS BAD_SDRAM = new SCFS("SCFS_BAD_SDRAM", 0x00000001L);					// HSM has reset, configured, but has not completed checking SDRAM.
	public static final SCFS BAD_SRAM = new SCFS("SCFS_BAD_SRAM", 0x00000004L);						// Detected problem with SRAM.
	public static final SCFS BAD_SMFS = new SCFS("SCFS_BAD_SMFS", 0x0000000aL);						// Detected problem with SMFS.
	public static final SCFS BAD_CRYPT = new SCFS("SCFS_BAD_CRYPT", 0x00000021L);					// Detected problem whilst testing cryptographic algorithms.
	public static final SCFS BAD_RNG = new SCFS("SCFS_BAD_RNG", 0x00000023L);						// Detected problem whilst testing random number generator.
	public static final SCFS UART_CON = new SCFS("SCFS_UART_CON", 0x00000025L);						// Failed to detect Serial Port.
	public static final SCFS RTC_CON = new SCFS("SCFS_RTC_CON", 0x00000026L);						// Failed to detect the RTC.
	public static final SCFS FLASH_FM = new SCFS("SCFS_FLASH_FM", 0x00000040L);						// Detected problem with section of Flash ROM containing functionality module.
	public static final SCFS FLASH_SA0 = new SCFS("SCFS_FLASH_SA0", 0x00000041L);					// Detected problem with Flash ROM sector SA0 (hardware info).
	public static final SCFS TAMP_ACTIVE = new SCFS("SCFS_TAMP_ACTIVE", 0x00000083L);				// HSM has been tampered and tamper is still active. 

	@Override
	public void setValue(long value) {
		throw new UnsupportedOperationException("Not allowed to modify a SCFS_STATE constant");
	}

	private SCFS(String name,long value) {
		super(value);
		errLookupTbl.put(value,name);
	}

	public static String errorString(SCFS_STATE rv) {
		return errLookupTbl.get(rv.longValue());
	}

	public static String errorString(long rv) {
		return errLookupTbl.get(rv);
	}
}
