/*
 * Supplies one value per type code fixed at construction, so a single class can serve as many
 * providers: get() switches on that code and returns a newly constructed object, a platform build
 * string, a constant, or a freshly built set. Nothing is cached between calls, so each call
 * repeats its branch's work. Codes 0 through 15 have their own branches, and every other code,
 * negative ones included, falls to the default.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.google.common.collect.ImmutableSet;

public final class SuppliedValueFactory implements ValueProvider {
    /**
     * Set once and never changed; it is the only input get() consults when choosing what to
     * return.
     */
    public final int type;

    public SuppliedValueFactory(final int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0: {
                // This and the other branches that call new with no arguments (codes 0, 1, 4 to 6,
                // 8 to 10, 12 to 15 and the default) hand back a separate instance on each call,
                // so two calls never share one object.
                return new ads_mobile_sdk.ot1();
            }
            case 1: {
                return new SuppliedComponent();
            }
            case 2: {
                // Built with the ImmutableSet.of overload that takes six elements followed by a
                // varargs array, so the set is given fourteen ou2 entries: six passed directly and
                // eight inside the trailing array. Each entry is constructed from two opaque
                // strings and then zero or more Class objects, for example two entries with no
                // classes and one with NetworkCapabilities, Long and Long. Being a set, entries
                // that compare equal would collapse, so it holds at most fourteen, iterated in
                // insertion order.
                ImmutableSet set =
                    ImmutableSet.of(
                        new ads_mobile_sdk.ou2(
                            "K/xw7DZ9/t/K3KXJ0qc5E3Jbj1TVfLTYtHFkeSpOi3v0nbf/626hx5Miv7zQrqje",
                            "1m6inB3LWLJCrFJafBX3Za2xApwAm799QFDG4Z1hS3I=",
                            Context.class
                        ),
                        new ads_mobile_sdk.ou2(
                            "sa++X+ZkYpXn07+5VZGiKfyqiacHvvrcAD4/HNHPR8KDpm2wVrFQnn+/xLL1XYye",
                            "NCUzn3CNaHd3IXg91zQ+EFQ1ZGvRSN8UVFNr0uTqPCs="
                        ),
                        new ads_mobile_sdk.ou2(
                            "X44UdEUmV+/NYBcp6V2uHL0DkSBvm2mA2wQh84lbH94qgfPrx7vpCpRpfKU2CcLV",
                            "sqW+/L/fB2XdEsVnkXA+LlzPtYePWZL/fp3CM3HfS+E=",
                            NetworkCapabilities.class,
                            Long.class,
                            Long.class
                        ),
                        new ads_mobile_sdk.ou2(
                            "NIba0F4RKd7Zas5UmeKDl1zHRrFSZGHWyEvZi0+SzrqwVe/kBYPFDmOX/OWRGWe8",
                            "rO0a94zE5L6YvGNudnADFLXAZKN3LcE7P/dc5DbzhW0=",
                            String.class
                        ),
                        new ads_mobile_sdk.ou2(
                            "thgUECdalNVO+Tterm8P9ZC7YiWZF+Rybzmns2FaMXp1GYgYu70dTUL9E01wJrhP",
                            "U7oRQFAv98UpdhGN9QjhHt/J3XNUHzm2fTkVPZzR2dY=",
                            View.class,
                            Activity.class
                        ),
                        new ads_mobile_sdk.ou2(
                            "mhEM+klJW6CvNzvz9DVp76NWHBfG7vVc+kwONIeJaNmPvoWN1hOuNb+dmq/jDRFP",
                            "1SZ7hX1GDAlDEYwqj/PkqaUANb40JHtfKCHuGCE70fM=",
                            DisplayMetrics.class,
                            View.class
                        ),
                        new ads_mobile_sdk.ou2[] {
                            new ads_mobile_sdk.ou2(
                                "3aEBH15Clm3tTYvb41kP3tmyeqLT0UsM128Al2wse2iZtohpUkvCxIquIGaZxxR9",
                                "pIx0gg9hmoMinS/S5Ry5r+i8NYAk0fwhOX6q1Ou9OuB=",
                                Long[].class,
                                Integer.class
                            ),
                            new ads_mobile_sdk.ou2(
                                "sUPMMTrtsF8JuHsy7APQdznfwIqPJOVt4BCe9ak1/JLxsJuwexDlWkjkVuOpQMsC",
                                "G1Dxjiu5BX+/d5tS4FMEwEiD9ni7/yziHxyA7KVkUPY="
                            ),
                            new ads_mobile_sdk.ou2(
                                "a1HWYHvdfl9XpZdA2gz0RBaxry62GsTPFmX74YMXboOnbgnjRVHBnpd0DkYg/dTj",
                                "P8l5L3La2NxgyRp6aG7mReE7hfq2zwJ4p4VGUyZaVxE=",
                                Context.class,
                                Integer.class
                            ),
                            new ads_mobile_sdk.ou2(
                                "cZqnqt9VgVr+/L92p4fpa17+GCG9KDTvIwgpTMAbZRXsroKDvJSl6GlXLML7IBKF",
                                "qv186FeSfG9/sfgelOJvwLRlqayZiQ1ezsvhDcOrlRk=",
                                Integer.class,
                                Context.class,
                                Boolean.class
                            ),
                            new ads_mobile_sdk.ou2(
                                "dRZxQSZYhZidD0ilTBxhjkWvYWriBVaNed93pPm40mjHoONyX2Jm+yh0BWPhdtDx",
                                "yaiubkk6/oxDO0Vl+NPY3TDGjgnmVGL9jTpV2kXyyas=",
                                Context.class
                            ),
                            new ads_mobile_sdk.ou2(
                                "REh0q7KAyMs+V1RosUdaDGpH0MiU6FM/O05R/nr5Ev9joOubJl14i/HFjly7Zfu1",
                                "ZPGQJPNlX+SiH60/R2XCfc7oPUNZ6/DP/0zIpYVLfiA=",
                                Context.class
                            ),
                            new ads_mobile_sdk.ou2(
                                "+AjvQ74TUce/+hO/493w3sND5w/6gU1Mu4Pv9rGvfDYcCfl6sC/Xcq/DagR8/+au",
                                "yAgHczSzF2XicQzUWUJOnwaHB87qJ29cQYOcrwtCshU=",
                                MotionEvent.class,
                                DisplayMetrics.class
                            ),
                            new ads_mobile_sdk.ou2(
                                "lRmEk2ONL3kgOvPe3HPov7vc5DiZs66Fl7EPxzbobjvaGW+7c71q/ZfwewacAsj2",
                                "x8Fl0FoB2GyeLUhTkzP1YeXXhgSuo6Lun97mOZ4vX38=",
                                MotionEvent.class,
                                DisplayMetrics.class
                            )
                        }
                    );
                // The whole set, with all its entries, is rebuilt on every call to this branch
                // instead of being kept from an earlier call.
                ProvisionChecks.checkNotNull(set);
                return set;
            }
            case 3: {
                // Build.FINGERPRINT is a static field of the platform Build class, so every call
                // returns the same string for the device build it runs on.
                String fingerprint = Build.FINGERPRINT;
                ProvisionChecks.checkNotNull(fingerprint);
                return fingerprint;
            }
            case 4: {
                return new ads_mobile_sdk.qc3();
            }
            case 5: {
                return new ads_mobile_sdk.qd0();
            }
            case 6: {
                return new SuppliedService();
            }
            case 7: {
                // Read the same way as code 3 but from Build.HOST, so it too stays constant for a
                // given build.
                String host = Build.HOST;
                ProvisionChecks.checkNotNull(host);
                return host;
            }
            case 8: {
                return new SuppliedHandler();
            }
            case 9: {
                return new SuppliedTracker();
            }
            case 10: {
                return new ads_mobile_sdk.tp2();
            }
            case 11: {
                // get() returns Object, so this int literal is autoboxed to an Integer; every call
                // with code 11 yields the value 1.
                return 1;
            }
            case 12: {
                return new ads_mobile_sdk.uj2();
            }
            case 13: {
                return new ads_mobile_sdk.nf3();
            }
            case 14: {
                return new ads_mobile_sdk.vi1();
            }
            case 15: {
                return new SuppliedSettings();
            }
            // Code 16 and above, and every negative code, reach this branch, so an unrecognized
            // code produces this object rather than an exception.
            default: {
                return new ads_mobile_sdk.x42();
            }
        }
    }
}
