/*
 * Holds one shared building: its vertical range, chunk extent, world top, storage file and image
 * names, author, counters and client-side display state. Some fields and accessors are marked @h_2
 * and others are plain. toMap builds the key/value record that LoadNewBuildingActivity writes
 * under the buildings tree. The three constructors that take arguments all chain down to the
 * eleven-argument one, so each of them sets createdTimestamp to t.a, while the empty constructor
 * leaves every field at its default.
 */
package com.talderex.buildingsformcpe;

import android.net.Uri;

import androidx.annotation.Keep;

import com.google.firebase.database.h_2;
import com.google.firebase.database.t;

import java.util.HashMap;
import java.util.Map;

@Keep
public class BuildingOnline
{

    /**
     * Not among toMap's entries; a written record's key lives in its database path instead, as in
     * buildings/castle/<key>.
     */
    @h_2
    private String key;

    @h_2
    private String deepLink;

    @h_2
    private int positionInRecycler;

    @h_2
    private String category;

    @h_2
    private Uri uri;

    private String name;
    /**
     * Bounds and chunk counts are stored exactly as given; no constructor or setter checks that
     * topY lies above bottomY or that the counts are positive.
     */
    private int topY;
    private int bottomY;
    private int chunksOnX;
    private int chunksOnY;
    private int worldTop;
    private String fileBlocksUrl; //name of the zipped blocks file in storage
    private String imageUrl;
    private String author;
    /**
     * Typed Object so it can hold whatever t.a is at construction or whatever a caller sets;
     * getCreatedTimestampLong gives the numeric view.
     */
    private Object createdTimestamp;
    private int downloads = 0;
    private int complaints = 0;
    private String authorUid;
    /**
     * Left out of toMap; only the thirteen-argument constructor and the setters fill authorUid and
     * likesCount, and no constructor takes likesRevision.
     */
    private int likesCount;
    private long likesRevision;

    @h_2
    private String previewMetadata;

    @h_2
    private String uploadGeneration;

    @h_2
    private String recommendationAttribution;

    /** Uploaded but not yet published (shown to its author only); not stored. */
    @h_2
    private boolean pendingModeration;

    /**
     * Base constructor the others delegate to; authorUid, likesCount and likesRevision stay null
     * and 0 here.
     */
    public BuildingOnline(String name, int topY, int bottomY, int chunksOnX,
                          int chunksOnY, int worldTop, String fileBlocksUrl, String imageUrl,
                          String author, int downloads, int complaints)
    {
        this.name = name;
        this.topY = topY;
        this.bottomY = bottomY;
        this.chunksOnX = chunksOnX;
        this.chunksOnY = chunksOnY;
        this.fileBlocksUrl = fileBlocksUrl;
        this.imageUrl = imageUrl;
        this.worldTop = worldTop;
        // The timestamp is never taken from the caller; t.a is stored, and setCreatedTimestamp is
        // the only method in this class that replaces it.
        this.createdTimestamp = t.a;
        this.downloads = downloads;
        this.author = author;
        this.complaints = complaints;
    }

    /** A new building, not yet complained about. */
    public BuildingOnline(String name, int topY, int bottomY, int chunksOnX,
                          int chunksOnY, int worldTop, String fileBlocksUrl, String imageUrl,
                          String author, int downloads)
    {
        this(name, topY, bottomY, chunksOnX, chunksOnY, worldTop, fileBlocksUrl, imageUrl, author, downloads, 0);
    }

    /** A building as the catalog API lists it, with its author's uid and its likes. */
    public BuildingOnline(String name, int topY, int bottomY, int chunksOnX,
                          int chunksOnY, int worldTop, String fileBlocksUrl, String imageUrl,
                          String author, String authorUid, int downloads, int complaints, int likesCount)
    {
        // The base constructor runs first, then the two fields it skips are filled in.
        this(name, topY, bottomY, chunksOnX, chunksOnY, worldTop, fileBlocksUrl, imageUrl, author, downloads, complaints);
        this.authorUid = authorUid;
        this.likesCount = likesCount;
    }

    /**
     * Every field stays at its default here: null references, zero numbers and false for
     * pendingModeration.
     */
    public BuildingOnline()
    {

    }

    public String getAuthor()
    {
        return author;
    }

    public int getBottomY()
    {
        return bottomY;
    }

    @h_2
    public String getCategory()
    {
        return category;
    }

    public int getChunksOnX()
    {
        return chunksOnX;
    }

    public int getChunksOnY()
    {
        return chunksOnY;
    }

    public int getComplaints()
    {
        return complaints;
    }

    public Object getCreatedTimestamp()
    {
        return createdTimestamp;
    }

    @h_2
    public long getCreatedTimestampLong()
    {
        // A null timestamp reads as 0; otherwise the stored object must be a Long, because casting
        // Object to long unboxes and any other type throws ClassCastException.
        return createdTimestamp == null? 0 : (long) createdTimestamp;
    }

    @h_2
    public String getDeepLink()
    {
        return deepLink;
    }

    public int getDownloads()
    {
        return downloads;
    }

    public String getFileBlocksUrl()
    {
        return fileBlocksUrl;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    @h_2
    public String getKey()
    {
        return key;
    }

    public String getName()
    {
        return name;
    }

    @h_2
    public int getPositionInRecycler()
    {
        return positionInRecycler;
    }

    public int getTopY()
    {
        return topY;
    }

    @h_2
    public Uri getUri()
    {
        return uri;
    }

    public int getWorldTop()
    {
        return worldTop;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public void setBottomY(int bottomY)
    {
        this.bottomY = bottomY;
    }

    @h_2
    public void setCategory(String category)
    {
        this.category = category;
    }

    public void setChunksOnX(int chunksOnX)
    {
        this.chunksOnX = chunksOnX;
    }

    public void setChunksOnY(int chunksOnY)
    {
        this.chunksOnY = chunksOnY;
    }

    /**
     * Takes any object, which getCreatedTimestampLong later has to cast to long.
     */
    public void setCreatedTimestamp(Object createdTimestamp)
    {
        this.createdTimestamp = createdTimestamp;
    }

    @h_2
    public void setDeepLink(String deepLink)
    {
        this.deepLink = deepLink;
    }

    public void setDownloads(int downloads)
    {
        this.downloads = downloads;
    }

    public void setFileBlocksUrl(String fileBlocksUrl)
    {
        this.fileBlocksUrl = fileBlocksUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    @h_2
    public void setKey(String key)
    {
        this.key = key;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @h_2
    public void setPositionInRecycler(int position)
    {
        this.positionInRecycler = position;
    }

    public void setTopY(int topY)
    {
        this.topY = topY;
    }

    @h_2
    public void setUri(Uri uri)
    {
        this.uri = uri;
    }

    public void setWorldTop(int worldTop)
    {
        this.worldTop = worldTop;
    }

    public String getAuthorUid()
    {
        return authorUid;
    }

    public void setAuthorUid(String authorUid)
    {
        this.authorUid = authorUid;
    }

    public int getLikesCount()
    {
        return likesCount;
    }

    public void setLikesCount(int likesCount)
    {
        this.likesCount = likesCount;
    }

    public long getLikesRevision()
    {
        return likesRevision;
    }

    public void setLikesRevision(long likesRevision)
    {
        this.likesRevision = likesRevision;
    }

    /** The catalog's preview metadata as JSON text, or null. */
    @h_2
    public String getPreviewMetadata()
    {
        return previewMetadata;
    }

    @h_2
    public void setPreviewMetadata(String previewMetadata)
    {
        this.previewMetadata = previewMetadata;
    }

    @h_2
    public String getUploadGeneration()
    {
        return uploadGeneration;
    }

    @h_2
    public void setUploadGeneration(String uploadGeneration)
    {
        this.uploadGeneration = uploadGeneration;
    }

    /** Where the card was shown (list, recommendation) as JSON text, or null. */
    @h_2
    public String getRecommendationAttribution()
    {
        return recommendationAttribution;
    }

    @h_2
    public void setRecommendationAttribution(String recommendationAttribution)
    {
        this.recommendationAttribution = recommendationAttribution;
    }

    @h_2
    public Map<String, Object> toMap()
    {
        // Twelve entries go in; key, deepLink, positionInRecycler, category, uri, authorUid, the
        // likes fields, previewMetadata, uploadGeneration, recommendationAttribution and
        // pendingModeration are left out, so a record written from this map carries none of them.
        HashMap<String, Object> result = new HashMap<>();

        result.put("name", name);
        result.put("topY", topY);
        result.put("bottomY", bottomY);
        result.put("chunksOnX", chunksOnX);
        result.put("chunksOnY", chunksOnY);
        result.put("fileBlocksUrl", fileBlocksUrl);
        result.put("imageUrl", imageUrl);
        result.put("worldTop", worldTop);
        // The stored object goes in as it is, which for a freshly built instance is t.a.
        result.put("createdTimestamp", createdTimestamp);
        result.put("downloads", downloads);
        result.put("complaints", complaints);
        result.put("author", author);

        // A new HashMap is built on each call, so changing the returned map doesn't touch this
        // object.
        return result;
    }

    @h_2
    public boolean isPendingModeration()
    {
        return pendingModeration;
    }

    public void setPendingModeration(boolean pendingModeration)
    {
        this.pendingModeration = pendingModeration;
    }
}
