/*
 * Lists the outcomes of inspecting a building's source, each with a fixed reason code. Only READY
 * has a null code, which BuildingInspection.describeFailure replaces with the native-create text.
 */
package com.talderex.isometricviewer.engine;

/** Outcome of inspecting a building's source; message is null when ready. */
public enum BuildingStatus
{
    READY(null),
    INPUT_MISSING("building_input_missing"),
    SOURCE_MISSING("building_source_missing"),
    SOURCE_UNREADABLE("building_source_unreadable"),
    EMPTY_DIRECTORY("building_source_empty_directory"),
    NO_CHUNK_FILES("building_source_no_chunk_files"),
    EMPTY_MONOLITH("building_source_empty_monolith"),
    NATIVE_CREATE_NULL("building_native_create_null");

    public final String message;

    BuildingStatus(String message)
    {
        this.message = message;
    }
}
