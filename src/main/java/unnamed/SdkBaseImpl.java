/*
 * Final subclass that only passes its base argument to the superclass.
 */
package unnamed;

public final class SdkBaseImpl extends ads_mobile_sdk.pp0
{
    public SdkBaseImpl(ads_mobile_sdk.rp0 base) {
        super(base);
    }
}
