/*
 * Read-only MD_PARAMETER constants for MD_GetParameter; setValue always throws, so shared
 * constants stay fixed.
 */
package drametix.jhsm.constants;

public class MDP extends MD_PARAMETER
{
   public final static MDP MAX_BUFFER_LENGTH = new MDP(0x00000001L);

   private MDP(long value)
   {
      super(value);
   }

   public void setValue(long value)
   {
      throw new UnsupportedOperationException("Not allowed to modify a MD constant");
   }

}
