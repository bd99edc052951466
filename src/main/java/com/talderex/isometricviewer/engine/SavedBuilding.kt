package com.talderex.isometricviewer.engine

import java.io.File

/** A building saved from the editor: its folder, which holds its files and its preview.webp (r_2 kind 7). */
class SavedBuilding(@JvmField val directory: File)
