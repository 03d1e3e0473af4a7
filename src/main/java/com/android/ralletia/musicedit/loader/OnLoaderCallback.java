package com.android.ralletia.musicedit.loader;

import com.android.ralletia.musicedit.bean.LocalAudioFile;
import com.android.ralletia.musicedit.bean.LocalVideoFile;

import java.util.List;
import java.util.TreeMap;

public interface OnLoaderCallback {

    void onLoadAudioFinished(int id, TreeMap<String, List<LocalAudioFile>> result);

    void onLoadVideoFinished(int id, TreeMap<String, List<LocalVideoFile>> result);
}
