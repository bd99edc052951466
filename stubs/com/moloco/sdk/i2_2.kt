package com.moloco.sdk

/** Stand-in for the Moloco SDK's mediation platform enum under its shrunk name (not served): the platforms the ILRD service knows. */
enum class i2_2 { MAX, LEVEL_PLAY }
