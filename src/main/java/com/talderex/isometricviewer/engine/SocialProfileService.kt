package com.talderex.isometricviewer.engine

import app.buildings.SocialProfile

/**
 * What CallbackDispatcher2's profile branch hands the read of socialProfiles/<uid> to (through acm.http.a_2 kind 13):
 * the stored profile, or one under the sign-in's display name while none is stored, or the read's failure.
 */
interface SocialProfileService : (Result<SocialProfile>) -> Unit
