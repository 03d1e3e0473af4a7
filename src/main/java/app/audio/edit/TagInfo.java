package app.audio.edit;

import json.JsonKey;

public final class TagInfo {
	@JsonKey(value = "title")
	public String title;
	@JsonKey(value = "artist")
	public String artist;
	@JsonKey(value = "albumArtist")
	public String albumArtist;
	@JsonKey(value = "year")
	public String year;
	@JsonKey(value = "trackNumber")
	public String trackNumber;
	@JsonKey(value = "discNumber")
	public String discNumber;
	@JsonKey(value = "album")
	public String album;
	/**
	 * The JSON keys "style" and "compose" differ from the field names genre and composer.
	 */
	@JsonKey(value = "style")
	public String genre;
	@JsonKey(value = "compose")
	public String composer;
}
