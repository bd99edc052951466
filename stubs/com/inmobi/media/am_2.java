/* Stand-in for an internal class of the InMobi SDK under its short name (not served): the owner that the
   app's merged dispatchers hand to r_2. */
package com.inmobi.media;

public class am_2 {
}
