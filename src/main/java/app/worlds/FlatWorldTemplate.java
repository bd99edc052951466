package app.worlds;

import app.text.StringConcat;

import com.talderex.buildingsformcpe.R;

public enum FlatWorldTemplate {
	CLASSIC(R.string.flat_template_classic,
		toPresetJson(1,
			toBlockJson(1, "minecraft:bedrock"),
			toBlockJson(2, "minecraft:dirt"),
			toBlockJson(1, "minecraft:grass")
		)
	),
	TUNNELERS_DREAM(R.string.flat_template_tunnelers_dream,
		toPresetJson(1,
			toBlockJson(1, "minecraft:bedrock"),
			toBlockJson(230, "minecraft:stone"),
			toBlockJson(5, "minecraft:dirt"),
			toBlockJson(1, "minecraft:grass")
		)
	),
	WATER(R.string.flat_template_water,
		toPresetJson(0,
			toBlockJson(1, "minecraft:bedrock"),
			toBlockJson(5, "minecraft:dirt"),
			toBlockJson(5, "minecraft:sand"),
			toBlockJson(16, "minecraft:water")
		)
	),
	OVERWORLD(R.string.flat_template_overworld,
		toPresetJson(1,
			toBlockJson(1, "minecraft:bedrock"),
			toBlockJson(59, "minecraft:stone"),
			toBlockJson(3, "minecraft:dirt"),
			toBlockJson(1, "minecraft:grass")
		)
	),
	SNOWY_KINGDOM(R.string.flat_template_snowy_kingdom,
		toPresetJson(12,
			toBlockJson(1, "minecraft:bedrock"),
			toBlockJson(59, "minecraft:stone"),
			toBlockJson(3, "minecraft:dirt"),
			toBlockJson(1, "minecraft:grass"),
			toBlockJson(1, "minecraft:snow_layer")
		)
	),
	BOTTOMLESS_PIT(R.string.flat_template_bottomless_pit,
		toPresetJson(1,
			toBlockJson(2, "minecraft:cobblestone"),
			toBlockJson(3, "minecraft:dirt"),
			toBlockJson(1, "minecraft:grass")
		)
	),
	DESERT(R.string.flat_template_desert,
		toPresetJson(2,
			toBlockJson(1, "minecraft:bedrock"),
			toBlockJson(3, "minecraft:sandstone"),
			toBlockJson(8, "minecraft:sand")
		)
	),
	REDSTONE(R.string.flat_template_redstone,
		toPresetJson(2,
			toBlockJson(1, "minecraft:bedrock"),
			toBlockJson(52, "minecraft:sandstone")
		)
	),
	VOID(R.string.flat_template_void,
		toPresetJson(1,
			toBlockJson(1, "minecraft:air")
		)
	),
	BUILDING(R.string.flat_template_building,
		toPresetJson(1,
			toBlockJson(1, "minecraft:bedrock"),
			toBlockJson(1, "minecraft:grass")
		)
	),
	DEEP(R.string.flat_template_deep,
		toPresetJson(1,
			toBlockJson(1, "minecraft:bedrock"),
			toBlockJson(32, "minecraft:deepslate"),
			toBlockJson(32, "minecraft:stone"),
			toBlockJson(2, "minecraft:dirt"),
			toBlockJson(1, "minecraft:grass")
		)
	);
	
	
	
	/**
	 * The JSON is built by plain concatenation with no escaping, so name must not contain quotes
	 * or backslashes if the result is to stay valid JSON. For example, (2, "minecraft:dirt")
	 * yields {"block_name":"minecraft:dirt","count":2}.
	 */
	public static String toBlockJson(int count, String name) {
		return "{"+
			"\"block_name\":\"" + name + "\","+
			"\"count\":" + count +
		"}";
	}
	
	public static String toPresetJson(int biomeId, String... blocks) {
		StringBuilder json = StringConcat.build(biomeId, "{\"biome_id\":", ",\"block_layers\":[");
		
		// A comma goes before every layer except the first, so an empty blocks array yields an
		// empty block_layers list.
		for (int i = 0; i < blocks.length; ++i) {
			if (i > 0) {
				json.append(',');
			}
			json.append(blocks[i]);
		}
		
		// Closes the layer array and the object, so every preset carries the same encoding
		// version, null structure options and world version string.
		json.append("],\"encoding_version\":6,\"structure_options\":null,\"world_version\":\"version.post_1_18\"}");
		
		return json.toString();
	}
	
	
	
	/**
	 * The string resource id of the display name, and the complete preset JSON supplied by each
	 * constant.
	 */
	public final int nameResId;
	public final String presetJson;

	/** The template's key in a create-world request (SettingsResult.templateKey): its name. */
	public String getKey() {
		return name();
	}
	
	
	FlatWorldTemplate(
			int nameResId,
			String presetJson
		) {
		this.nameResId = nameResId;
		this.presetJson = presetJson;
	}
}
