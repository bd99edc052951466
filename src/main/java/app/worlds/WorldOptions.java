package app.worlds;

import java.io.Serializable;

public final class WorldOptions implements Serializable {

	public final String name;
	public final boolean editable;
	public final boolean hidden;
	public final boolean template;
	public final String generatorJson;
	public String presetJson;
	public boolean selected;

	public WorldOptions(String worldName, String presetJson, boolean hidden) {
		this(worldName, presetJson, FlatWorldTemplate.CLASSIC.presetJson, true, hidden, false);
	}

	public WorldOptions(
			String name, 
			String presetJson, 
			String generatorJson,
			boolean editable, 
			boolean hidden, 
			boolean template
	) {
		// A whitespace-only name becomes "My World". Any other name is stored as given, without
		// trimming, and a null name throws NullPointerException.
		this.name = name.trim().isEmpty() ? "My World" : name;
		this.presetJson = presetJson;
		// A template is never editable, whatever value is passed for editable.
		this.editable = editable && !template;
		this.hidden = hidden;
		this.template = template;
		this.generatorJson = generatorJson;
	}
}
