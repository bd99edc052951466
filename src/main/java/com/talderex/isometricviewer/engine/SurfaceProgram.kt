package com.talderex.isometricviewer.engine

/** The linked program of flat coloured surfaces (assets shaders/vertex_surface.glsl, fragment_surface.glsl). */
class SurfaceProgram(@JvmField val program: Int)
