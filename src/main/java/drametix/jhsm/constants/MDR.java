package drametix.jhsm.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * Named result codes with a reverse lookup from value to name. Codes 2, 5 and 7 have no constant,
 * so errorString returns null for them.
 */
public class MDR extends MD_RV
{
	/**
	 * Keep this above the constants. Their constructors fill it during class init, and it must
	 * already exist when they run.
	 */
	private static Map<Long,String> errLookupTbl = new HashMap<Long,String>();

	public static final MDR OK = new MDR("MDR_OK", 0x00000000L);																				/* The call completed successfully.	*/
	public static final MDR NOT_INITIALIZED = new MDR("MDR_NOT_INITIALIZED", 0x00000001L);																/* The call failed because the subsystem has not been initialized yet.	*/
	public static final MDR INVALID_PARAMETER = new MDR("MDR_INVALID_PARAMETER", 0x00000003L);																/* One or more of the parameters are invalid.								*/
	public static final MDR INVALID_HSM_INDEX = new MDR("MDR_INVALID_HSM_INDEX", 0x00000004L);																/* The pnHSMIndex parameter does not point to a valid HSM index.		*/
	public static final MDR INSUFFICIENT_RESOURCES = new MDR("MDR_INSUFFICIENT_RESOURCES", 0x00000006L);													/* There are insufficient resources to complete the requested operation.	*/
	public static final MDR OPERATION_CANCELLED = new MDR("MDR_OPERATION_CANCELLED", 0x00000008L);															/* The requested operation was cancelled.										*/
	public static final MDR HSM_RESET = new MDR("MDR_HSM_RESET", 0x00000009L);																			/* The HSM pair was just reset, and needs to be re-Initialized.	*/
	public static final MDR FM_NOT_AVAILABLE = new MDR("MDR_FM_NOT_AVAILABLE", 0x0000000AL);																/* FM Methods are not available at this time.	*/
	public static final MDR UNSUCCESSFUL = new MDR("MDR_UNSUCCESSFUL", 0x0000000BL);																		/* A call to a system driver failed.		*/
	public static final MDR INTERNAL_ERROR = new MDR("MDR_INTERNAL_ERROR", 0x0000000CL);																	/* An internal error, most likely caused by an invalid internal state.		*/
	public static final MDR OPERATION_NOT_ALLOWED = new MDR("MDR_OPERATION_NOT_ALLOWED", 0x0000000DL);														/* The operation that was attempted cannot be done in the HSM's current state.		*/

	/**
	 * MDR.OK is shared by every success check in MdEx. Allowing a value change would make those
	 * checks accept other codes.
	 */
	@Override
	public void setValue(long value)
	{
		throw new UnsupportedOperationException("Not allowed to modify a MDR constant");
	}

	private MDR(String name,long value)
	{
		super(value);
		errLookupTbl.put(value,name);
	}

	public static String errorString(MD_RV rv)
	{
		return errLookupTbl.get(rv.longValue());
	}

	public static String errorString(long rv) {
		return errLookupTbl.get(rv);
	}
}
