/*
 * Declares an empty final class with no members.
 */
package com.talderex.isometricviewer.shizuku;

public final class ShizukuConstants {}
