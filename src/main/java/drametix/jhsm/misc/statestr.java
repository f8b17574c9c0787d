/*
 * Turns raw state codes into readable text. hsmsTable holds one description per HSMS state code
 * and postTable one per SCFS self-check code, and both are filled once in the static initializer.
 * The two table getters return null for any code not in their table. The host-interface method
 * instead unpacks a packed 32-bit word into a multi-line report.
 */
package drametix.jhsm.misc;

import java.util.HashMap;
import java.util.Map;

import drametix.jhsm.constants.HSMS;

public class statestr
{
	private static Map<Long,String> hsmsTable = new HashMap<Long,String>();
	private static Map<Long,String> postTable = new HashMap<Long,String>();

	static
	{
		hsmsTable.put(HSMS.POWER_OFF_WITH_NO_KEYS.longValue(),"Power off state, with no key material in the HSM.");
		hsmsTable.put(HSMS.WAIT_ON_TAMPER.longValue(),"HSM is waiting for tamper cause to be removed.");
		hsmsTable.put(HSMS.POWER_OFF_WITH_KEYS.longValue(),"Power off state, with key material stored in secure memory.");
		hsmsTable.put(HSMS.NONFIPS_MODE.longValue(),"HSM is in NON FIPS mode.");
		hsmsTable.put(HSMS.HALT.longValue(),"HSM is HALTed due to a failure.");
		hsmsTable.put(HSMS.POST.longValue(),"HSM is initializing performing POST.");
		hsmsTable.put(HSMS.TAMPER_RESPOND.longValue(),"HSM is responding to tamper.");
		hsmsTable.put(HSMS.FIPS_MODE.longValue(),"Firmware is started, and HSM is in FIPS mode.");
		hsmsTable.put(HSMS.WAIT_FOR_INIT.longValue(),"HSM OK waiting for Initialize.");
		hsmsTable.put(HSMS.NORMAL_OPERATION.longValue(),"HSM in NORMAL MODE.");
		hsmsTable.put(HSMS.MTF_MODE.longValue(),"HSM loaded Manufacturing Test, and is started."); 

		postTable.put(SCFS.SEE_LOG.longValue(),"Please, see hsmtrace output for details.");
		postTable.put(SCFS.BAD_SDRAM.longValue(),"HSM has reset, configured, but has not completed checking SDRAM.");
		postTable.put(SCFS.BAD_SRAM.longValue(),"Detected problem with SRAM.");
		postTable.put(SCFS.BAD_CRYPT.longValue(),"Detected problem whilst testing cryptographic algorithms.");
		postTable.put(SCFS.BAD_RNG.longValue(),"Detected problem whilst testing random number generator.");
		postTable.put(SCFS.UART_CON.longValue(),"Failed to detect Serial Port.");
		postTable.put(SCFS.RTC_CON.longValue(),"Failed to detect the RTC.");
		postTable.put(SCFS.FLASH_FM.longValue(),"Detected problem with section of Flash ROM containing functionality module.");
		postTable.put(SCFS.FLASH_SA0.longValue(),"Detected problem with Flash ROM sector SA0 (hardware info).");
		postTable.put(SCFS.TAMP_ACTIVE.longValue(),"HSM has been tampered and tamper is still active."); 
		postTable.put(SCFS.BAD_SMFS.longValue(),"Detected problem with SMFS."); 
	}

	/**
	 * Keys are SCFS values, and SEE_LOG's key is 0xffffffffL, so a caller must pass that unsigned
	 * value; -1 finds nothing.
	 */
	public static String E8KSS_getMbox3PostAsString(long param)
	{
		return postTable.get(param);
	}

	/**
	 * Keys are HSMS values; for example, 0x8000 returns the NORMAL MODE text.
	 */
	public static String E8KSS_getMbox0AsString(long param)
	{
		return hsmsTable.get(param);
	}

	public static String E8KSS_getMbox3HifaceAsString(long param)
	{
		String temp;

		// -1 is a marker value that yields a single line with no trailing newline, unlike the
		// field report below.
		if (param == -1)
			temp = "Host Interface\t = PSIe3";
		else
		{
			// Each field is one byte taken from the top down, and the last byte is split into two
			// version nibbles. For example, 0x10080412 gives offset 16, frame length 8, 4 frames
			// and version V1.2.
			int inBoardMFOffset 	= (int)((param & 0xff000000)>>24);
			int frameLength 		= (int)(param & 0x00ff0000)>>16;
			int nFrames 			= (int)(param & 0x0000ff00)>>8;
			long HstifVerMajor 		= ((param & 0x000000f0)>>4);
			long HstifVerMinor 		= (param & 0x0000000f);
            
			// Every line ends in a newline, so the result can be printed directly as a block.
			temp = (new StringBuffer()).
			append("I2O_INBOARD_MF_OFFSET\t= " + inBoardMFOffset + "kb Reserved memory at beginning of PCI Window\n").
			append("I2O_FRAME_LENGTH\t= " + frameLength + "kb Length of an I2O Message Frame in KiloBytes\n").
			append("I2O_NUM_FRAMES\t\t= " + nFrames + "  Number of message frames in one direction\n").
			append("Host Interface version\t= V" + HstifVerMajor + "." + HstifVerMinor + "\n").toString();
		}

		return temp;
	}
}
