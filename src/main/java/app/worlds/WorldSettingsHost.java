package app.worlds;

/** The screen a world's settings menu (WorldSettingsDialog) belongs to; its actions cast it to the worlds list. */
public interface WorldSettingsHost {
}
