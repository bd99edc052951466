/* Stand-in for an internal class of the InMobi SDK under its short name (not served): a value its deferred calls
   are handed; no member is called. */
package com.inmobi.media;

public class l_2 {
}
