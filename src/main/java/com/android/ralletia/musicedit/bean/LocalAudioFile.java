/*
 * Describes one audio file on the device, with its path, size, duration, format details and a
 * content Uri, and lets it cross Android component boundaries as a Parcelable. writeToParcel and
 * the Parcel constructor form a matched pair, and CREATOR is what the framework calls to rebuild
 * an instance.
 */
package com.android.ralletia.musicedit.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.audio.edit.MediaItemBase;

public class LocalAudioFile extends MediaItemBase implements Parcelable {

    public long duration;
    public String displayName2;
    public String filePath;
    public long fileSize;
    /**
     * Marked transient, so Java serialization and Gson skip it, but it is still written into the
     * Parcel.
     */
    public transient Uri uri;
    public int format;
    public int sampleFormat;
    public int sampleRate;
    public int bitrate;
    public int channels;

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back in the same order.
     * Adding, removing or reordering a field here needs the same change there, or later values are
     * read from the wrong positions.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(duration);
        dest.writeString(displayName2);
        dest.writeString(filePath);
        dest.writeLong(fileSize);
        dest.writeParcelable(uri, flags);
        dest.writeInt(format);
        dest.writeInt(sampleFormat);
        dest.writeInt(sampleRate);
        dest.writeInt(bitrate);
        dest.writeInt(channels);
    }

    public LocalAudioFile() {
    }

    public LocalAudioFile(Parcel in) {
        this.duration = in.readLong();
        this.displayName2 = in.readString();
        this.filePath = in.readString();
        this.fileSize = in.readLong();
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.format = in.readInt();
        this.sampleFormat = in.readInt();
        this.sampleRate = in.readInt();
        this.bitrate = in.readInt();
        this.channels = in.readInt();
    }

    /**
     * The framework calls createFromParcel to rebuild an instance and newArray to size arrays of
     * this type.
     */
    public static final Creator<LocalAudioFile> CREATOR = new Creator<LocalAudioFile>() {
        @Override
        public LocalAudioFile createFromParcel(Parcel source) {
            return new LocalAudioFile(source);
        }

        @Override
        public LocalAudioFile[] newArray(int size) {
            return new LocalAudioFile[size];
        }
    };
}
