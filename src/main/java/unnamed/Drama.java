/*
 * Holds one drama as a plain data object whose public fields fastjson fills through their
 * @JSONField names. Status defaults to ongoing and the current episode to 1. copy() makes a
 * duplicate with progress restarted, and toString() renders the JSON-mapped fields as text.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

/**
 * Drama entry mapped from JSON.
 */
public class Drama {

    /**
     * These are the values of the status field. A drama parsed without a status keeps
     * STATUS_ONGOING from the field initializer.
     */
    public static final int STATUS_ONGOING = 0;

    public static final int STATUS_FINISHED = 1;

    /**
     * drama id
     */
    @JSONField(name = "id")
    public long dramaId;

    /**
     * drama title
     */
    @JSONField(name = "title")
    public String dramaTitle;

    /**
     * cover image
     */
    @JSONField(name = "coverImage")
    public String coverImage;

    /**
     * total episode number
     */
    @JSONField(name = "total")
    public int totalEpisodes;

    /**
     * drama type
     */
    @JSONField(name = "type")
    public String dramaType;

    /**
     * drama description
     */
    @JSONField(name = "desc")
    public String description;

    /**
     * script name
     */
    @JSONField(name = "scriptName")
    public String scriptName;

    /**
     * script author
     */
    @JSONField(name = "scriptAuthor")
    public String scriptAuthor;

    /**
     * drama status
     */
    @JSONField(name = "status")
    public int status = STATUS_ONGOING;

    /**
     * current progress
     */
    @JSONField(name = "current")
    public int currentEpisode = 1;

    /**
     * csj drama info
     */
    @JSONField(name = "csjDPDrama")
    public Object csjDrama;

    /**
     * award rate per episode
     */
    public double rate;

    /** The drama's source value the trackers report. */
    public String sourceValue;

    /**
     * data version
     */
    public int version;

    /**
     * Copies the source, resetting the current episode to 1.
     */
    public static Drama copy(Drama source) {
        // A null source throws at the first field read. Only the JSON-mapped fields are carried
        // over, so rate, sourceValue and version stay at 0.0, null and 0 and must be set again by
        // the caller if needed.
        Drama drama = new Drama();
        drama.dramaId = source.dramaId;
        drama.dramaTitle = source.dramaTitle;
        drama.coverImage = source.coverImage;
        drama.status = source.status;
        drama.totalEpisodes = source.totalEpisodes;
        // Progress is always restarted. For a source at episode 7 of 20, the copy has
        // currentEpisode 1 and totalEpisodes 20.
        drama.currentEpisode = 1;
        drama.dramaType = source.dramaType;
        drama.description = source.description;
        drama.scriptName = source.scriptName;
        drama.scriptAuthor = source.scriptAuthor;
        // Only the reference is copied, so the original and the copy share the same csjDrama
        // object.
        drama.csjDrama = source.csjDrama;
        return drama;
    }

    @Override
    public String toString() {
        // Joins decoded separators with the field values, adding a quote after each string field
        // and a closing brace at the end. csjDrama, rate, sourceValue and version are left out.
        return StringDecoder.decode(new byte[]{},
        new byte[]{}) + dramaId + StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaTitle + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + coverImage + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + status + StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodes + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEpisode + StringDecoder.decode(new byte[]{}, new byte[]{}) + dramaType + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptName + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + scriptAuthor + '\'' + '}';
    }
}
