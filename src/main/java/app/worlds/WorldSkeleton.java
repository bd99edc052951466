/*
 * Builds and upgrades Bedrock level.dat files from a fixed table of skeleton profiles ordered by
 * game version. profileFor maps a version string to the newest profile not above it. initLevelDat
 * checks that a skeleton file matches that profile, rewrites its world settings, writes it with
 * writeLevelDat and reads it back to check the result. promoteLevelDat moves an existing world's
 * file up to a 1.19-or-later profile through a staging file and two renames, serialised on the
 * shared lock. Both paths share applyProfileVersions, the header reader and the list checks, and
 * both write the same 8-byte little-endian header layout.
 */
package app.worlds;

import br.com.gamemods.nbtmanipulator.NbtCompound;
import br.com.gamemods.nbtmanipulator.NbtFile;
import br.com.gamemods.nbtmanipulator.NbtIO;
import br.com.gamemods.nbtmanipulator.NbtInt;
import br.com.gamemods.nbtmanipulator.NbtList;

import app.dispatch6.Logger2;
import com.talderex.isometricviewer.engine.FileOps;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Level.dat skeleton profiles for the supported Bedrock version lines, plus
 * customisation of a new world's level.dat and promotion of an existing one
 * to a newer profile.
 */
public abstract class WorldSkeleton {
    // Requested versions above this one are treated as this version.
    public static final int[] latestVersion = {1, 26, 50, 22};
    // Oldest game version that can create hardcore worlds.
    public static final int[] hardcoreMinVersion = {1, 21, 40, 0};
    // Flat presets for game versions older than this use stone instead of deepslate.
    public static final int[] deepslateMinVersion = {1, 17, 0, 0};
    /**
     * Captures one to four dot-separated digit groups at the start, after optional whitespace, so
     * "1.19.0-beta20" yields "1.19.0" and any suffix is ignored.
     */
    public static final Pattern versionPattern = Pattern.compile("^\\s*([0-9]+(?:\\.[0-9]+){0,3})");
    /**
     * Shared by every promoteLevelDat call in the process, so only one promotion runs at a time,
     * across all world directories.
     */
    public static final Object lock = new Object();

    /**
     * Also the result of profileFor when the requested version sorts below every table entry,
     * because the search starts from it.
     */
    public static final SkeletonSpec oldestProfile = new SkeletonSpec(
            "0_16_1",
            "world_skeleton_profiles/v4_0_16_1.dat",
            new int[]{0, 16, 1, 0},
            4,
            4,
            91,
            null,
            null,
            null,
            128,
            0,
            false,
            false
    );
    /**
     * Held in named fields because profileFor falls back to profile1_19 and promoteLevelDat
     * compares against both. The static block assigns them before the later profiles initialiser
     * runs, so the array never holds nulls.
     */
    public static final SkeletonSpec profile1_18;
    public static final SkeletonSpec profile1_19;

    static {
        profile1_18 = new SkeletonSpec(
                "1_18",
                "world_skeleton/level.dat",
                new int[]{1, 18, 0, 0},
                8,
                8,
                475,
                "1.18.0-beta27",
                new int[]{1, 18, 0, 27, 1},
                new int[]{1, 18, 0, 0, 0},
                32767,
                6,
                true,
                true
        );
        profile1_19 = new SkeletonSpec(
                "1_19",
                "world_skeleton_profiles/v9_1_19_0_20.dat",
                new int[]{1, 19, 0, 0},
                9,
                10,
                512,
                "1.19.0-beta20",
                new int[]{1, 19, 0, 20, 1},
                new int[]{1, 19, 0, 0, 0},
                32767,
                6,
                true,
                true
        );
    }

    // Ordered from oldest to newest; profileFor picks the newest profile not above the requested version.
    public static final SkeletonSpec[] profiles = new SkeletonSpec[]{
            oldestProfile,
            new SkeletonSpec(
                    "1_0_4",
                    "world_skeleton_profiles/v5_1_0_4_1.dat",
                    new int[]{1, 0, 4, 1},
                    5,
                    5,
                    102,
                    null,
                    new int[]{1, 0, 4, 1},
                    null,
                    32767,
                    0,
                    false,
                    false
            ),
            new SkeletonSpec(
                    "1_1",
                    "world_skeleton_profiles/v5_1_1_0_0.dat",
                    new int[]{1, 1, 0, 0},
                    5,
                    5,
                    110,
                    null,
                    new int[]{1, 1, 0, 0},
                    null,
                    32767,
                    0,
                    false,
                    false
            ),
            new SkeletonSpec(
                    "1_2_0",
                    "world_skeleton_profiles/v6_1_2_0_31.dat",
                    new int[]{1, 2, 0, 31},
                    6,
                    6,
                    136,
                    null,
                    new int[]{1, 2, 0, 31},
                    null,
                    32767,
                    3,
                    false,
                    false
            ),
            new SkeletonSpec(
                    "1_2_13",
                    "world_skeleton_profiles/v7_1_2_13_10.dat",
                    new int[]{1, 2, 13, 10},
                    7,
                    7,
                    222,
                    "1.2.13-beta10",
                    new int[]{1, 2, 13, 10},
                    null,
                    32767,
                    4,
                    false,
                    false
            ),
            new SkeletonSpec(
                    "1_4_4",
                    "world_skeleton_profiles/v8_1_4_4_0.dat",
                    new int[]{1, 4, 4, 0},
                    8,
                    8,
                    261,
                    "1.4.4",
                    new int[]{1, 4, 4, 0},
                    null,
                    32767,
                    5,
                    false,
                    false
            ),
            new SkeletonSpec(
                    "1_6",
                    "world_skeleton_profiles/v8_1_6_0_5.dat",
                    new int[]{1, 6, 0, 5},
                    8,
                    8,
                    281,
                    "1.6.0-beta5",
                    new int[]{1, 6, 0, 5},
                    null,
                    32767,
                    5,
                    false,
                    false
            ),
            new SkeletonSpec(
                    "1_13",
                    "world_skeleton_profiles/v8_1_13_0_6.dat",
                    new int[]{1, 13, 0, 6},
                    8,
                    8,
                    371,
                    "1.13.0-beta6",
                    new int[]{1, 13, 0, 6, 0},
                    new int[]{1, 13, 0, 6, 0},
                    32767,
                    5,
                    true,
                    false
            ),
            new SkeletonSpec(
                    "1_16_20",
                    "world_skeleton_profiles/v8_1_16_20_3.dat",
                    new int[]{1, 16, 20, 3},
                    8,
                    8,
                    408,
                    "1.16.20",
                    new int[]{1, 16, 20, 3, 0},
                    new int[]{1, 16, 0, 0, 0},
                    32767,
                    5,
                    true,
                    true
            ),
            new SkeletonSpec(
                    "1_16_210",
                    "world_skeleton_profiles/v8_1_16_210_60.dat",
                    new int[]{1, 16, 210, 60},
                    8,
                    8,
                    428,
                    "1.16.210-beta60",
                    new int[]{1, 16, 210, 60, 0},
                    new int[]{1, 16, 210, 0, 0},
                    32767,
                    5,
                    true,
                    true
            ),
            new SkeletonSpec(
                    "1_17_0",
                    "world_skeleton_profiles/v8_1_17_0_54.dat",
                    new int[]{1, 17, 0, 54},
                    8,
                    8,
                    440,
                    "1.17.0-beta54",
                    new int[]{1, 17, 0, 54, 0},
                    new int[]{1, 17, 0, 0, 0},
                    32767,
                    5,
                    true,
                    true
            ),
            new SkeletonSpec(
                    "1_17_2",
                    "world_skeleton_profiles/v8_1_17_2_1.dat",
                    new int[]{1, 17, 2, 1},
                    8,
                    8,
                    440,
                    "1.17.2",
                    new int[]{1, 17, 2, 1, 0},
                    new int[]{1, 17, 2, 0, 0},
                    32767,
                    5,
                    true,
                    true
            ),
            new SkeletonSpec(
                    "1_17_34",
                    "world_skeleton_profiles/v8_1_17_34_2.dat",
                    new int[]{1, 17, 34, 2},
                    8,
                    8,
                    465,
                    "1.17.34",
                    new int[]{1, 17, 34, 2, 0},
                    new int[]{1, 17, 30, 0, 0},
                    32767,
                    5,
                    true,
                    true
            ),
            profile1_18,
            profile1_19,
            new SkeletonSpec(
                    "1_26_50",
                    "world_skeleton_profiles/v10_1_26_50_22.dat",
                    new int[]{1, 26, 50, 22},
                    10,
                    10,
                    2177,
                    "1.26.50-beta22",
                    new int[]{1, 26, 50, 22, 1},
                    new int[]{1, 26, 50, 0, 0},
                    32767,
                    6,
                    true,
                    true
            )
    };

    /**
     * Customises a skeleton level.dat for a new world, writes it and reads it
     * back to verify the written values.
     */
 public static void initLevelDat(File levelDatFile, WorldOptions options, String gameVersion, SkeletonSpec profile) throws IOException {
    // options.name becomes LevelName and is compared with the value read back at the end.
    String levelName = options.name;
    // A missing skeleton file is logged and the method returns without creating anything; the
    // caller gets no exception in that case.
    if (!levelDatFile.isFile()) {
        Logger2.e("level.dat is missing from the world skeleton");
        return;
    }

    // options.hidden selects the flat generator. It decides between Generator 2 and 1 and whether
    // FlatWorldLayers is built.
    boolean flatWorld = options.hidden;
    // The version check runs before the profile null check and before the file is opened.
    GameVersions.requireSupported(gameVersion);
    if (profile == null) {
        Logger2.e("world skeleton profile is missing");
        return;
    }
    // maxApi is used as the highest flat-layer encoding the profile accepts. With 0 the profile
    // writes no FlatWorldLayers tag, and with 3 it writes a fixed legacy layout.
    final int maxFlatEncodingVersion = profile.maxApi;
    final boolean experimentalBaseVersion = profile.experimental;
    final SkeletonSpec selectedProfile = profile;
    final String expectedInventoryChecksum = selectedProfile.checksum;
    final int[] expectedOpenedWithVersion = selectedProfile.extraVersionParts;
    final int[] expectedMinimumClientVersion = selectedProfile.altVersionParts;
    final int expectedProtocolVersion = selectedProfile.protocolVersion;
    final int expectedStorageVersion = selectedProfile.dataVersion;
    final int expectedNetworkVersion = selectedProfile.worldVersion;
    // minApi supplies both SpawnY and LimitedWorldOriginY, and SpawnY is checked against it after
    // writing.
    final int defaultSpawnY = selectedProfile.minApi;
    final String selectedVersion = selectedProfile.skeletonId;
    // The skeleton must match the selected profile before anything is changed.
    NbtFile mainLevelDat = NbtIO.readNbtFile(levelDatFile, false, true, true);
    NbtCompound root = mainLevelDat.getCompound();
    Integer storageVersion = root.getNullableInt("StorageVersion");
    Integer networkVersion = root.getNullableInt("NetworkVersion");
    // The header version and both tags must equal the profile's values, and a missing tag counts
    // as a mismatch. A skeleton from a different profile is therefore refused before any tag is
    // changed.
    if (mainLevelDat.getVersion() == null
            || mainLevelDat.getVersion() != expectedProtocolVersion
            || storageVersion == null
            || storageVersion != expectedStorageVersion
            || networkVersion == null
            || networkVersion != expectedNetworkVersion) {
        Logger2.e("level.dat does not match skeleton profile " + selectedVersion);
        return;
    }
    // These two checks only log a mismatch and return to this method, which goes on. When the
    // profile has no expected list, the tag is reported if it is present at all.
    verifyIntList(root, "lastOpenedWithVersion", expectedOpenedWithVersion, selectedVersion);
    verifyIntList(root, "MinimumCompatibleClientVersion", expectedMinimumClientVersion, selectedVersion);
    String inventoryChecksum = root.getNullableString("InventoryVersion");
    // Objects.equals lets a profile without an inventory marker match a skeleton that has none,
    // because null equals null.
    if (!Objects.equals(expectedInventoryChecksum, inventoryChecksum)) {
        Logger2.e("level.dat inventory marker does not match skeleton profile " + selectedVersion);
        return;
    }

    long seed;
    try {
        // The seed text comes from options.presetJson and must be a decimal long. For example
        // "-42" is accepted, while "12a" or an empty string ends the method with a logged error.
        seed = Long.parseLong(options.presetJson);
    } catch (NumberFormatException e) {
        Logger2.c("Invalid world seed", e);
        return;
    }

    int[] clampedVersion = parseVersion(clampVersion(gameVersion));
    boolean requestedHardcore = options.template;
    // Example: "1.21.30" parses to [1,21,30,0], which compares below [1,21,40,0], so a hardcore
    // request is refused; "1.21.40" passes.
    boolean supportsHardcore = clampedVersion != null
            && compareVersions(clampedVersion, hardcoreMinVersion) >= 0;
    if (requestedHardcore && !supportsHardcore) {
        Logger2.e("Hardcore world creation requires Minecraft 1.21.40 or newer");
        return;
    }
    // The value is 1 only when options.editable is set and hardcore is not requested, otherwise 0.
    // The same value drives the four ability bytes and hasBeenLoadedInCreative, so they stay
    // consistent.
    int gameType = options.editable && !requestedHardcore ? 1 : 0;

    // Boolean tags get the expected value when present; missing ones are not added.
    setByteIfPresent(root, "bonusChestEnabled", 0);
    setByteIfPresent(root, "bonusChestSpawned", 0);
    setByteIfPresent(root, "CenterMapsToOrigin", 0);
    setByteIfPresent(root, "commandblockoutput", 1);
    setByteIfPresent(root, "commandblocksenabled", 1);
    setByteIfPresent(root, "dodaylightcycle", 1);
    setByteIfPresent(root, "doentitydrops", 1);
    setByteIfPresent(root, "dofiretick", 1);
    setByteIfPresent(root, "doimmediaterespawn", 0);
    setByteIfPresent(root, "doinsomnia", 1);
    setByteIfPresent(root, "domobloot", 1);
    setByteIfPresent(root, "domobspawning", 1);
    setByteIfPresent(root, "dotiledrops", 1);
    setByteIfPresent(root, "doweathercycle", 1);
    setByteIfPresent(root, "drowningdamage", 1);
    setByteIfPresent(root, "educationFeaturesEnabled", 0);
    setByteIfPresent(root, "experimentalgameplay", 0);
    setByteIfPresent(root, "falldamage", 1);
    setByteIfPresent(root, "firedamage", 1);
    setByteIfPresent(root, "freezedamage", 1);
    setByteIfPresent(root, "hasLockedBehaviorPack", 0);
    setByteIfPresent(root, "hasLockedResourcePack", 0);
    setByteIfPresent(root, "immutableWorld", 0);
    setByteIfPresent(root, "isFromLockedTemplate", 0);
    setByteIfPresent(root, "isFromWorldTemplate", 0);
    setByteIfPresent(root, "isSingleUseWorld", 0);
    setByteIfPresent(root, "isWorldTemplateOptionLocked", 0);
    setByteIfPresent(root, "keepinventory", 0);
    setByteIfPresent(root, "mobgriefing", 1);
    setByteIfPresent(root, "naturalregeneration", 1);
    setByteIfPresent(root, "pvp", 1);
    setByteIfPresent(root, "requiresCopiedPackRemovalCheck", 0);
    setByteIfPresent(root, "sendcommandfeedback", 1);
    setByteIfPresent(root, "showcoordinates", 0);
    setByteIfPresent(root, "spawnMobs", 1);
    setByteIfPresent(root, "startWithMapEnabled", 0);
    setByteIfPresent(root, "texturePacksRequired", 0);
    setByteIfPresent(root, "tntexplodes", 1);
    setByteIfPresent(root, "LANBroadcast", 1);
    setByteIfPresent(root, "MultiplayerGame", 1);

    // The integer rules follow the same present-only rule, so older skeletons without these keys
    // gain none of them.
    if (root.containsKey("randomtickspeed")) root.set("randomtickspeed", 1);
    if (root.containsKey("serverChunkTickRange")) root.set("serverChunkTickRange", 4);
    if (root.containsKey("spawnradius")) root.set("spawnradius", 5);
    // The abilities compound may be absent from a skeleton, and then none of its flags are
    // touched.
    NbtCompound abilities = root.getNullableCompound("abilities");
    if (abilities != null) {
        setByteIfPresent(abilities, "attackmobs", 1);
        setByteIfPresent(abilities, "attackplayers", 1);
        setByteIfPresent(abilities, "build", 1);
        setByteIfPresent(abilities, "doorsandswitches", 1);
        setByteIfPresent(abilities, "flying", 0);
        setByteIfPresent(abilities, "instabuild", gameType);
        setByteIfPresent(abilities, "invulnerable", gameType);
        setByteIfPresent(abilities, "mayfly", gameType);
        setByteIfPresent(abilities, "mine", 1);
        setByteIfPresent(abilities, "opencontainers", 1);
        setByteIfPresent(abilities, "teleport", gameType);
        if (abilities.containsKey("flySpeed")) abilities.set("flySpeed", 0.05f);
        if (abilities.containsKey("walkSpeed")) abilities.set("walkSpeed", 0.1f);
    }

    // These tags are removed unconditionally, so experiment, template and policy settings carried
    // by a skeleton never reach the new world. Both capitalisations of the experiments key are
    // covered.
    root.remove("experiments");
    root.remove("Experiments");
    root.remove("fixedInventory");
    root.remove("offerName");
    root.remove("PremiumWorldTemplateId");
    root.remove("prid");
    root.remove("world_policies");
    root.remove("PlatformBroadcastMode");
    root.remove("XBLBroadcastMode");

    // From here on the tags are written whether or not the skeleton had them.
    root.set("RandomSeed", seed);
    root.set("LevelName", levelName);
    root.set("Generator", flatWorld ? 2 : 1);
    root.set("SpawnX", 0);
    root.set("SpawnY", defaultSpawnY);
    root.set("SpawnZ", 0);
    root.set("LimitedWorldOriginX", 0);
    root.set("LimitedWorldOriginY", defaultSpawnY);
    root.set("LimitedWorldOriginZ", 0);
    root.set("GameType", gameType);
    // The byte casts store these flags in the same byte form as the rule tags above.
    root.set("ForceGameType", (byte) 0);
    // Hardcore worlds get Difficulty 3, all others 2.
    root.set("Difficulty", requestedHardcore ? 3 : 2);
    // Commands and cheats are always written as 0, and the read-back step refuses any other value.
    root.set("commandsEnabled", (byte) 0);
    root.set("cheatsEnabled", (byte) 0);
    root.set("hasBeenLoadedInCreative", (byte) gameType);
    root.set("worldStartCount", 0xFFFFFFFEL);
    // With the experimental flag the base game version becomes the wildcard "*"; otherwise the tag
    // is removed. The read-back check compares the flag with whether "*" is present.
    if (experimentalBaseVersion) {
        root.set("baseGameVersion", "*");
    } else {
        root.remove("baseGameVersion");
    }
    // When the profile's flatWorldSupported flag is set, both broadcast intents are written as 2;
    // otherwise all four intent tags are removed. This applies to flat and non-flat worlds alike.
    if (selectedProfile.flatWorldSupported) {
        root.set("PlatformBroadcastIntent", 2);
        root.set("XBLBroadcastIntent", 2);
    } else {
        root.remove("PlatformBroadcastIntent");
        root.remove("XBLBroadcastIntent");
        root.remove("LANBroadcastIntent");
        root.remove("MultiplayerGameIntent");
    }
    // LastPlayed is in whole seconds since the epoch, from milliseconds divided by 1000.
    root.set("LastPlayed", System.currentTimeMillis() / 1000L);
    // Time and currentTick share one zero value, so the new world starts at tick 0.
    long worldTime = 0L;
    root.set("Time", worldTime);
    root.set("currentTick", worldTime);
    root.set("rainLevel", 0.0f);
    root.set("lightningLevel", 0.0f);
    root.set("rainTime", 120000);
    root.set("lightningTime", 180000);
    // Hardcore tags are only kept for game versions that support hardcore worlds.
    root.remove("hardcore");
    // A profile too old for hardcore loses both tags entirely rather than storing 0. The lowercase
    // hardcore key is dropped in every case.
    if (supportsHardcore) {
        root.set("IsHardcore", (byte) (requestedHardcore ? 1 : 0));
        root.set("PlayerHasDied", (byte) 0);
    } else {
        root.remove("IsHardcore");
        root.remove("PlayerHasDied");
    }

    String flatLayers = null;
    if (flatWorld) {
        String layers = options.generatorJson;
        // A null or empty generator text falls back to the classic preset, so a flat world always
        // has layers to encode.
        if (layers == null || layers.isEmpty()) {
            layers = FlatWorldTemplate.CLASSIC.presetJson;
        }
        if (maxFlatEncodingVersion == 0) {
            // Profiles without flat layer encoding only support the classic preset.
            if (!FlatWorldTemplate.CLASSIC.presetJson.equals(layers)) {
                Logger2.e("Custom flat presets require Minecraft 1.2.13 or newer");
                return;
            }
            // No layer tag is written for these profiles, so FlatWorldLayers is removed below even
            // though Generator is 2.
            flatLayers = null;
        } else if (maxFlatEncodingVersion == 3) {
            // Encoding version 3 uses the legacy block id layout; only the classic preset is written.
            if (!FlatWorldTemplate.CLASSIC.presetJson.equals(layers)) {
                Logger2.e("Custom flat presets require Minecraft 1.2.13 or newer");
                return;
            }
            // This fixed text replaces the preset entirely; it is reached only when the request
            // was the classic preset.
            flatLayers = "{\"biome_id\":1,\"block_layers\":[{\"block_id\":7,\"block_data\":0,\"count\":1},"
                    + "{\"block_id\":3,\"block_data\":0,\"count\":2},{\"block_id\":2,\"block_data\":0,\"count\":1}],"
                    + "\"encoding_version\":3,\"structure_options\":null}";
        } else {
            // Downgrade the preset to the encoding version the profile accepts.
            if (clampedVersion != null && compareVersions(clampedVersion, deepslateMinVersion) < 0) {
                // For clamped versions before 1.17.0 every quoted deepslate block name becomes
                // stone. A null clampedVersion skips this step.
                layers = layers.replace("\"minecraft:deepslate\"", "\"minecraft:stone\"");
            }
            // Only the exact text "encoding_version":6 is rewritten. Example: with maxApi 5,
            // "encoding_version":6 becomes "encoding_version":5, and a preset written with other
            // spacing keeps its value.
            String requested = "\"encoding_version\":6";
            layers = layers.replace(requested, "\"encoding_version\":" + maxFlatEncodingVersion);
            if (maxFlatEncodingVersion < 6) {
                // Below 6 the post-1.18 world_version field is dropped, but only where it appears
                // with exactly this leading comma.
                layers = layers.replace(",\"world_version\":\"version.post_1_18\"", "");
                if (maxFlatEncodingVersion == 4) {
                    // Encoding version 4 needs a block_data entry beside each block_name.
                    layers = layers.replace("{\"block_name\":", "{\"block_data\":0,\"block_name\":");
                }
            }
            // For maxApi 6 and above the preset passes through unchanged apart from the deepslate
            // step.
            flatLayers = layers;
        }
    }
    // Removing the tag when no layers were built keeps a skeleton's own FlatWorldLayers out of
    // non-flat worlds.
    if (flatLayers != null) {
        root.set("FlatWorldLayers", flatLayers);
    } else {
        root.remove("FlatWorldLayers");
    }
    // The tag is also compared after writing, and promoteLevelDat later reads it back as the
    // world's marker.
    String targetVersionTag = targetVersionTag(gameVersion, selectedProfile);
    root.set("IsometricViewerTargetVersion", targetVersionTag);

    // Profile version tags are applied last, overwriting whatever the skeleton carried, right
    // before the single write.
    applyProfileVersions(mainLevelDat, root, selectedProfile);
    // writeLevelDat syncs the file to disk before the read-back below opens it.
    writeLevelDat(levelDatFile, mainLevelDat);

    // Read the written file back and check every value that was set above.
    Map<String, Object> verified;
    // The read-back parses the file through CommonUtils.readNbt on a fresh stream instead of
    // reusing the in-memory compound, so it checks the bytes actually on disk.
    try (FileInputStream fallbackStream = new FileInputStream(levelDatFile)) {
        verified = CommonUtils.readNbt(fallbackStream);
    }
    // Every failed check below logs and returns, leaving the written file in place.
    if (!levelName.equals(verified.get("LevelName"))) {
        Logger2.e("level.dat LevelName verification failed");
        return;
    }
    // Parsing presetJson again cannot fail here, because the same text was parsed before writing.
    if (!(verified.get("RandomSeed") instanceof Number) || ((Number) verified.get("RandomSeed")).longValue() != Long.parseLong(options.presetJson)) {
        Logger2.e("level.dat RandomSeed verification failed");
        return;
    }
    if (!(verified.get("Generator") instanceof Number) || ((Number) verified.get("Generator")).intValue() != (flatWorld ? 2 : 1)) {
        Logger2.e("level.dat Generator verification failed");
        return;
    }
    if (!targetVersionTag.equals(verified.get("IsometricViewerTargetVersion"))) {
        Logger2.e("level.dat target-version verification failed");
        return;
    }
    if (!(verified.get("SpawnY") instanceof Number) || ((Number) verified.get("SpawnY")).intValue() != defaultSpawnY) {
        Logger2.e("level.dat SpawnY verification failed");
        return;
    }
    // finalHeader[1] must equal the file length minus the 8 header bytes; for a 1000-byte file the
    // stored payload length must be 992.
    int[] finalHeader = readLevelDatHeader(levelDatFile);
    if (finalHeader[0] != expectedProtocolVersion
            || finalHeader[1] <= 0
            || finalHeader[1] != levelDatFile.length() - 8
            || !(verified.get("StorageVersion") instanceof Number)
            || ((Number) verified.get("StorageVersion")).intValue() != expectedStorageVersion) {
        Logger2.e("level.dat storage profile verification failed");
        return;
    }
    if (!(verified.get("NetworkVersion") instanceof Number)
            || ((Number) verified.get("NetworkVersion")).intValue() != expectedNetworkVersion) {
        Logger2.e("level.dat network profile verification failed");
        return;
    }
    verifyVersionList(verified, "lastOpenedWithVersion", expectedOpenedWithVersion, selectedVersion);
    verifyVersionList(verified, "MinimumCompatibleClientVersion", expectedMinimumClientVersion, selectedVersion);
    if (!Objects.equals(expectedInventoryChecksum, verified.get("InventoryVersion"))) {
        Logger2.e("level.dat inventory profile verification failed");
        return;
    }
    // Compares two booleans: the profile's experimental flag and whether baseGameVersion reads
    // back as "*".
    if (!Objects.equals(experimentalBaseVersion, "*".equals(verified.get("baseGameVersion")))) {
        Logger2.e("level.dat base-game profile verification failed");
        return;
    }
    if (!(verified.get("commandsEnabled") instanceof Number)
            || ((Number) verified.get("commandsEnabled")).intValue() != 0
            || !(verified.get("cheatsEnabled") instanceof Number)
            || ((Number) verified.get("cheatsEnabled")).intValue() != 0) {
        Logger2.e("level.dat command safety verification failed");
        return;
    }
    // With maxApi 5 this expects the substring "encoding_version":5 in the stored layers.
    String expectedFlatEncoding = "\"encoding_version\":" + maxFlatEncodingVersion;
    Object verifiedFlatLayers = verified.get("FlatWorldLayers");
    // Profiles with maxApi 0 store no layers, so flat worlds on them skip the layer checks.
    if (flatWorld && maxFlatEncodingVersion > 0) {
        if (!(verifiedFlatLayers instanceof String)
                || !((String) verifiedFlatLayers).contains(expectedFlatEncoding)) {
            Logger2.e("level.dat flat profile verification failed");
            return;
        }
        // From encoding 6 upwards the world_version field is never removed, so it must already be
        // present in the preset itself.
        if (maxFlatEncodingVersion >= 6
                && !((String) verifiedFlatLayers)
                .contains("\"world_version\":\"version.post_1_18\"")) {
            Logger2.e("level.dat modern flat-world origin verification failed");
            return;
        }
    }

 }

 /**
  * Copies the profile's header version and version tags into a parsed level.dat in memory; nothing
  * is saved here. Each null profile field removes its tag, so moving to a profile without that tag
  * drops it instead of keeping another profile's value. Both initLevelDat and promoteLevelDat call
  * this right before writeLevelDat.
  */
 public static void applyProfileVersions(NbtFile levelDatWrapper, NbtCompound root, SkeletonSpec profile) {
 levelDatWrapper.setVersion(profile.protocolVersion);
 root.set("StorageVersion", profile.dataVersion);
 root.set("NetworkVersion", profile.worldVersion);
 if (profile.checksum == null) {
 root.remove("InventoryVersion");
 } else {
 root.set("InventoryVersion", profile.checksum);
 }
 if (profile.extraVersionParts == null) {
 root.remove("lastOpenedWithVersion");
 } else {
 // NbtList.create builds the list tag from the profile's int array, and the read-back checks
 // compare the stored list element by element with that same array.
 root.put("lastOpenedWithVersion", NbtList.create(profile.extraVersionParts));
 }
 if (profile.altVersionParts == null) {
 root.remove("MinimumCompatibleClientVersion");
 } else {
 root.put("MinimumCompatibleClientVersion", NbtList.create(profile.altVersionParts));
 }
 }

 public static String clampVersion(String version) {
 if (version == null) return null;
 int[] parsed = parseVersion(version);
 return parsed != null && compareVersions(parsed, latestVersion) > 0
 ? "1.26.50.22" : version;
 }

 // Missing trailing parts count as 0.
 public static int compareVersions(int[] left, int[] right) {
 // Example: [1,18] against [1,18,0,0] gives 0, and [1,17,34,2] against [1,18,0,0] gives a negative
 // result at the second part.
 int max = Math.max(left.length, right.length);
 for (int i = 0; i < max; i++) {
 int l = i < left.length ? left[i] : 0, r = i < right.length ? right[i] : 0;
 // The first differing part decides, and later parts are not looked at.
 if (l != r) return Integer.compare(l, r);
 }
 return 0;
 }

 // Parses up to four leading numeric version parts; missing parts are 0.
 public static int[] parseVersion(String version) {
 // Returns null for null input, for text without a leading number, and for parts too large for an
 // int, which throw NumberFormatException.
 if (version == null) return null;
 Matcher m = versionPattern.matcher(version);
 if (!m.find()) return null;
 // The regex group holds at most four parts, so the loop never drops a captured part, and fewer
 // parts leave zeros. Example: " 1.20 " becomes [1, 20, 0, 0].
 String[] parts = m.group(1).split("\\.");
 int[] result = new int[4];
 try { for (int i = 0; i < 4 && i < parts.length; i++) result[i] = Integer.parseInt(parts[i]); }
 catch (NumberFormatException e) { return null; }
 return result;
 }

 /**
  * Walks the ascending profiles table and keeps the last entry whose versionParts are not above
  * the request, stopping at the first larger one. Example: "1.16.100" passes 1_16_20, stops at
  * 1_16_210 and returns 1_16_20; "1.20.1" stops at 1_26_50 and returns profile1_19. Unparseable
  * text returns profile1_19.
  */
 public static SkeletonSpec profileFor(String gameVersion) throws UnsupportedVersionException {
 GameVersions.requireSupported(gameVersion);
 int[] parsed = parseVersion(gameVersion);
 if (parsed == null) return profile1_19;
 SkeletonSpec selected = oldestProfile;
 for (SkeletonSpec candidate : profiles) {
 // The early break depends on the table staying sorted from oldest to newest; an entry out of
 // order would end the search too soon.
 if (compareVersions(parsed, candidate.versionParts) < 0) break;
 selected = candidate;
 }
 return selected;
 }

 /**
 * Promotes an app-created world's level.dat to the profile of its newest
 * target version when that profile is 1.19 or later. The promoted file is
 * written to a staging file and verified, the previous level.dat is kept
 * until the installed file has been verified, and leftovers of an
 * interrupted earlier promotion are recovered first.
 */
 public static void promoteLevelDat(File levelsWorldsDir, String gameVersion) {
 // All failures, checked or not, reach the outer catch and are rethrown unchanged through
 // sneakyThrow, since this method declares no exceptions.
 try {
 synchronized (lock) {
 // A missing directory, or a missing level.dat after recovery, makes the call a no-op.
 if (!levelsWorldsDir.isDirectory()) return;
 File levelDat = new File(levelsWorldsDir, "level.dat");
 File staging = new File(levelsWorldsDir, "level.dat.promote-new");
 File previous = new File(levelsWorldsDir, "level.dat.promote-previous");
 // Recovers from an earlier run that stopped midway. If only the backup exists, it is renamed back
 // to level.dat. If both files exist, the install had finished and the backup is deleted. A
 // leftover staging file is deleted. Failures here are logged and the method continues.
 if (!levelDat.exists() && previous.isFile()
 && !previous.renameTo(levelDat)) {
 Logger2.e("Cannot recover level.dat from interrupted promotion");
 } else if (levelDat.isFile() && previous.exists()
 && !previous.delete()) {
 Logger2.e("Cannot clean interrupted level.dat promotion backup");
 } else if (staging.exists() && !staging.delete()) {
 Logger2.e("Cannot clean interrupted level.dat promotion staging file");
 }
 // Checked after recovery, so a level.dat restored from the backup is promoted in the same call.
 if (!levelDat.isFile()) return;

 Map<String, Object> existing;
 try (FileInputStream fis = new FileInputStream(levelDat)) {
 existing = CommonUtils.readNbt(fis);
 }
 Pattern versionPattern = TargetVersions.VERSION_PATTERN;
 String worldMarker = null;
 // The marker tag stored in the world, the version recorded for the directory and the caller's
 // version are all passed to TargetVersions.maxVersion. A non-string marker is ignored, and a null
 // result ends the call.
 Object worldMarkerValue = existing == null
 ? null : existing.get("IsometricViewerTargetVersion");
 if (worldMarkerValue instanceof String) {
 worldMarker = TargetVersions.parseVersion((String) worldMarkerValue);
 }
 String targetVersion = TargetVersions.maxVersion(
 worldMarker, TargetVersions.readTargetVersion(levelsWorldsDir), gameVersion);
 if (targetVersion == null) return;
 SkeletonSpec profile = profileFor(targetVersion);
 // No world is promoted to a profile older than 1.19. For example, a target that maps to
 // profile1_18 makes the method return here.
 if (compareVersions(profile.versionParts, profile1_19.versionParts) < 0) return;

 // Only worlds still on the 1.18 network version or inventory marker are promoted.
 Object worldNetwork = existing.get("NetworkVersion");
 // A non-numeric NetworkVersion also falls through to the inventory-marker test.
 if (!(worldNetwork instanceof Number)
 || ((Number) worldNetwork).intValue() > profile1_18.worldVersion) {
 Object worldInventory = existing.get("InventoryVersion");
 if (!(worldInventory instanceof String)
 || !((String) worldInventory).startsWith("1.18.")) return;
 }
 // Seed and name are taken from the original file, so both verifications can confirm that the
 // promotion left them unchanged. A missing name skips the name check.
 Object seedValue = existing.get("RandomSeed");
 if (!(seedValue instanceof Number)) {
 throw new IOException("App-created level.dat has no numeric RandomSeed");
 }
 long seed = ((Number) seedValue).longValue();
 Object nameValue = existing.get("LevelName");
 String levelName = nameValue instanceof String ? (String) nameValue : null;
 String promotedTag = targetVersionTag(targetVersion, profile);
 // These flags record how far the swap got, so the catch block undoes only the steps that actually
 // happened.
 boolean removePromoted = false;
 boolean restorePrevious = false;
 try {
 // On the parsed compound, only the profile tags and the target marker are changed before it is
 // written to staging.
 NbtFile wrapper = NbtIO.readNbtFile(levelDat, false, true, true);
 NbtCompound root = wrapper.getCompound();
 applyProfileVersions(wrapper, root, profile);
 root.set("IsometricViewerTargetVersion", promotedTag);
 // The staged copy is written and verified before level.dat is touched, so a bad write fails
 // without moving any file.
 writeLevelDat(staging, wrapper);
 verifyPromotedLevelDat(staging, profile, seed, levelName, promotedTag);

 // Two same-directory renames swap in the staged file while keeping the old one.
 if (!levelDat.renameTo(previous)) {
 throw new IOException("Cannot preserve level.dat before profile promotion");
 }
 restorePrevious = true;
 if (!staging.renameTo(levelDat)) {
 throw new IOException("Cannot install promoted level.dat");
 }
 removePromoted = true;
 // The installed file is verified a second time after the rename. If this fails, the installed
 // file is deleted and the backup is renamed back.
 verifyPromotedLevelDat(levelDat, profile, seed, levelName, promotedTag);
 // On success the promoted file is also copied to level.dat_old, the directory's target version is
 // updated and the backup is deleted last. A failed delete is left for the recovery step of the
 // next call.
 FileOps.copyRecursively(levelDat, new File(levelsWorldsDir, "level.dat_old"), null);
 TargetVersions.writeTargetVersion(levelsWorldsDir, promotedTag);
 previous.delete();
 } catch (IOException e) {
 // Undo runs in reverse order: first remove the installed file, then rename the backup back.
 // Failures here are attached as suppressed exceptions, so the original cause is still the one
 // thrown.
 if (removePromoted && levelDat.exists() && !levelDat.delete()) {
 e.addSuppressed(new IOException("Cannot remove failed promoted level.dat"));
 }
 if (restorePrevious && previous.exists() && !previous.renameTo(levelDat)) {
 e.addSuppressed(new IOException("Cannot restore level.dat after failed promotion"));
 }
 throw e;
 } finally {
 // The staging file is deleted on every exit, including success, where it has already been renamed
 // away.
 if (staging.exists()) staging.delete();
 }
 }
 } catch (Throwable thrown) {
 throw sneakyThrow(thrown);
 }
 }

 // Returns the header's version and payload length, both little-endian.
 public static int[] readLevelDatHeader(File levelDat) throws IOException {
 // Reads exactly eight bytes with single-byte reads. in.read returns -1 at end of stream, and the
 // second loop turns that into an IOException.
 try (FileInputStream in = new FileInputStream(levelDat)) {
 int[] bytes = new int[8];
 for (int i = 0; i < bytes.length; i++) bytes[i] = in.read();
 for (int b : bytes) if (b < 0) throw new IOException("level.dat header is truncated");
 // Each int is assembled lowest byte first; for example, bytes 0A 00 00 00 give version 10.
 return new int[]{
 bytes[0] | (bytes[1] << 8) | (bytes[2] << 16) | (bytes[3] << 24),
 bytes[4] | (bytes[5] << 8) | (bytes[6] << 16) | (bytes[7] << 24)
 };
 }
 }

 /**
  * The int is cast to byte, so only small values survive unchanged; the callers here pass 0, 1 or
  * gameType.
  */
 public static void setByteIfPresent(NbtCompound root, String key, int value) {
 if (root.containsKey(key)) root.set(key, (byte) value);
 }

 // Normalised requested version, or the profile's own version when the request cannot be used.
 public static String targetVersionTag(String requestedVersion, SkeletonSpec profile) {
 // A null profile logs and yields null instead of a tag.
 if (profile == null) {
 Logger2.b("world skeleton profile is missing");
 return null;
 }
 StringBuilder profileTag = new StringBuilder();
 for (int i = 0; i < profile.versionParts.length; i++) {
 if (i > 0) profileTag.append('.');
 profileTag.append(profile.versionParts[i]);
 }
 String explicit = TargetVersions.parseVersion(requestedVersion);
 return explicit != null ? explicit : TargetVersions.parseVersion(profileTag.toString());
 }

 /**
  * Reads a written level.dat back and throws IOException at the first mismatch, which
  * promoteLevelDat uses to abort or roll back. The seed, name and target marker must keep their
  * expected values, and the header and version tags must match the profile.
  */
 public static void verifyPromotedLevelDat(File levelDat, SkeletonSpec profile,
                                            long seed, String levelName,
                                            String targetVersion) throws IOException {
 Map<String, Object> promoted;
 try (FileInputStream in = new FileInputStream(levelDat)) {
 promoted = CommonUtils.readNbt(in);
 }
 if (!(promoted.get("RandomSeed") instanceof Number)
 || ((Number) promoted.get("RandomSeed")).longValue() != seed) {
 throw new IOException("Promoted level.dat changed RandomSeed");
 }
 if (levelName != null && !levelName.equals(promoted.get("LevelName"))) {
 throw new IOException("Promoted level.dat changed LevelName");
 }
 if (!targetVersion.equals(promoted.get("IsometricViewerTargetVersion"))) {
 throw new IOException("Promoted level.dat target verification failed");
 }
 // header[1] must be the file length minus the 8 header bytes that writeLevelDat prepends.
 int[] header = readLevelDatHeader(levelDat);
 String profileId = profile.skeletonId;
 if (header[0] != profile.protocolVersion || header[1] <= 0
 || header[1] != levelDat.length() - 8
 || !(promoted.get("StorageVersion") instanceof Number)
 || ((Number) promoted.get("StorageVersion")).intValue() != profile.dataVersion
 || !(promoted.get("NetworkVersion") instanceof Number)
 || ((Number) promoted.get("NetworkVersion")).intValue() != profile.worldVersion) {
 throw new IOException("Promoted level.dat profile verification failed");
 }
 // The logging calls report which tag differs, and the boolean checks after them turn a mismatch
 // into an exception.
 verifyVersionList(promoted, "lastOpenedWithVersion", profile.extraVersionParts, profileId);
 verifyVersionList(promoted, "MinimumCompatibleClientVersion", profile.altVersionParts, profileId);
 if (!versionListMatches(promoted, "lastOpenedWithVersion", profile.extraVersionParts)
 || !versionListMatches(promoted, "MinimumCompatibleClientVersion", profile.altVersionParts)) {
 throw new IOException("Promoted level.dat version tags do not match skeleton profile " + profileId);
 }
 // A missing InventoryVersion in the file fails here, because equals returns false for null.
 if (!profile.checksum.equals(promoted.get("InventoryVersion"))) {
 throw new IOException("Promoted level.dat inventory verification failed");
 }
 }

 /**
  * Checks a list tag in the plain map produced by CommonUtils.readNbt. A null expectation requires
  * the tag to be absent; otherwise the tag must be a list of the same length whose entries are
  * Numbers with equal int values. Example: expected [1,19,0,20,1] against a stored [1,19,0,20]
  * logs a mismatch. It only logs, so callers continue.
  */
 public static void verifyVersionList(Map<String,Object> root, String tagName,
                                      int[] expectedValues, String profileName) {
 Object value = root.get(tagName);
 if (expectedValues == null) {
 if (value != null) Logger2.e(tagName + " is from the future for skeleton profile " + profileName);
 return;
 }
 if (!(value instanceof List)
         || ((List<?>) value).size() != expectedValues.length) {
 Logger2.e(tagName + " does not match skeleton profile " + profileName);
 return;
 }
 List<?> actualVersion = (List<?>) value;
 for (int i = 0; i < expectedValues.length; i++) {
 if (!(actualVersion.get(i) instanceof Number)
         || ((Number) actualVersion.get(i)).intValue() != expectedValues[i]) {
 Logger2.e(tagName + " does not match skeleton profile " + profileName);
 return;
 }
 }
 }

 /**
  * Applies the same rules as verifyVersionList, but to the NbtCompound before it is changed,
  * reading the tag as an int list.
  */
 public static void verifyIntList(NbtCompound root, String tagName,
                                   int[] expectedValues, String profileName) {
 NbtList<NbtInt> actualVersion;
 try {
 // A tag of another type, rejected by the lookup with either exception, is logged and ends the
 // check.
 actualVersion = root.getNullableIntList(tagName);
 } catch (ClassCastException | IllegalStateException e) {
 Logger2.c(tagName + " has an invalid type in skeleton " + profileName, e);
 return;
 }
 if (expectedValues == null) {
 if (actualVersion != null) {
 Logger2.e(tagName + " is from the future for skeleton profile " + profileName);
 }
 return;
 }
 if (actualVersion == null || actualVersion.size() != expectedValues.length) {
 Logger2.e(tagName + " does not match skeleton profile " + profileName);
 return;
 }
 for (int i = 0; i < expectedValues.length; i++) {
 // getValue is the int held by each NbtInt entry, compared directly with the expected part.
 if (actualVersion.get(i).getValue() != expectedValues[i]) {
 Logger2.e(tagName + " does not match skeleton profile " + profileName);
 return;
 }
 }
 }

 /**
  * The NBT body is serialised to memory first, so its byte length is known before the header is
  * written.
  */
 public static void writeLevelDat(File levelDatFile, NbtFile levelDatWrapper) throws IOException {
 // Layout: version and payload length as little-endian ints, then the NBT payload.
 ByteArrayOutputStream payload = new ByteArrayOutputStream();
 NbtIO.writeNbtFileDirectly(new LittleEndianDataOutput(payload), levelDatWrapper);
 byte[] data = payload.toByteArray();
 try (FileOutputStream fos = new FileOutputStream(levelDatFile)) {
 LittleEndianDataOutput header = new LittleEndianDataOutput(fos);
 // A null wrapper version is written as 0.
 header.writeInt(levelDatWrapper.getVersion() == null ? 0 : levelDatWrapper.getVersion());
 header.writeInt(data.length);
 header.write(data);
 fos.flush();
 // flush hands the bytes to the OS, and getFD().sync() asks it to store them on the device before
 // the caller reads the file back or renames it.
 fos.getFD().sync();
 }
 }

 // Same rules as verifyVersionList, returning whether the tag matches.
 private static boolean versionListMatches(Map<String, Object> root, String tagName, int[] expectedValues) {
 // Returns true when the expectation is null and the tag is absent. For example, expected [1, 19]
 // against a stored list of the Integers 1 and 19 gives true.
 Object value = root.get(tagName);
 if (expectedValues == null) return value == null;
 if (!(value instanceof List) || ((List<?>) value).size() != expectedValues.length) return false;
 List<?> actual = (List<?>) value;
 for (int i = 0; i < expectedValues.length; i++) {
 if (!(actual.get(i) instanceof Number)
         || ((Number) actual.get(i)).intValue() != expectedValues[i]) return false;
 }
 return true;
 }

 // Rethrows a checked exception without declaring it.
 @SuppressWarnings("unchecked")
 private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
 // At the call site T is inferred as RuntimeException, so a checked exception passes through
 // without a throws clause. The cast is unchecked and does not change the thrown object.
 throw (T) thrown;
 }

}
