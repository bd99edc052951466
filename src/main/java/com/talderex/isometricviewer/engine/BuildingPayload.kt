package com.talderex.isometricviewer.engine

/** A building fetched for the offline save, which the save's frame (app.buildings.ContinuationState) keeps until it is stored. */
class BuildingPayload
