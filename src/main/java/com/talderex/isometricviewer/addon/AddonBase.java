/*
 * Abstract base type with no members, adding no state or behaviour.
 */
package com.talderex.isometricviewer.addon;

public abstract class AddonBase {}
