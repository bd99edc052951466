package com.talderex.isometricviewer.engine

/** The options a world export is written with (n0_2 kind 11 hands them to [WorldFileWriter]); no caller reads one yet. */
class ExportSettings
