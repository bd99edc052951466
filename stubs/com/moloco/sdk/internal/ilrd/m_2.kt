package com.moloco.sdk.internal.ilrd

/** Stand-in for the Moloco SDK's revenue event under its shrunk name (not served). */
class m_2
