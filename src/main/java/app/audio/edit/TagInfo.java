/*
 * Tag metadata that Gson maps to and from JSON by the key in each annotation; most keys match the
 * field names.
 */
package app.audio.edit;

import com.google.gson.annotations.SerializedName;

public final class TagInfo {
	@SerializedName(value = "title")
	public String title;
	@SerializedName(value = "artist")
	public String artist;
	@SerializedName(value = "albumArtist")
	public String albumArtist;
	@SerializedName(value = "year")
	public String year;
	@SerializedName(value = "trackNumber")
	public String trackNumber;
	@SerializedName(value = "discNumber")
	public String discNumber;
	@SerializedName(value = "album")
	public String album;
	/**
	 * Here the keys differ from the fields: genre is read from and written to "style", and
	 * composer to "compose".
	 */
	@SerializedName(value = "style")
	public String genre;
	@SerializedName(value = "compose")
	public String composer;
}
