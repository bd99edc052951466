package com.talderex.isometricviewer.addon

import android.content.Context

/** Whether the catalog shows only the buildings the add-on export takes (the setting AddonUtils reads). */
val Context.isCompatibleBuildingsShown: Boolean
    get() = AddonUtils.isCompatibleBuildingsShown(this)
