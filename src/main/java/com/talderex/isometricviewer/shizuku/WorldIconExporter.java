package com.talderex.isometricviewer.shizuku;

import android.os.RemoteException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** Writes the icons of the given worlds under root/<folder>/world_icon.jpeg (the app side asks the Shizuku service for them). */
public interface WorldIconExporter {
    void writeWorldIcons(ArrayList<WorldIconEntry> entries, File root) throws RemoteException, IOException;
}
