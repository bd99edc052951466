/*
 * Declares the string module ID and integer version of a dynamite module; both constants and the
 * class are kept for clients by the retention annotations.
 */
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.ads1.dynamite;

import androidx.annotation.NonNull;

import com.google.android.gms.common.util.DynamiteApi;
import com.google.android.gms.common.util.RetainForClient;

@DynamiteApi
@RetainForClient
public class ModuleDescriptor {
  @RetainForClient @NonNull public static final String MODULE_ID = "#.dynamite";
  @RetainForClient public static final int MODULE_VERSION = 244410203;
}
