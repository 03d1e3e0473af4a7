package app.audioutil;

import app.audio.edit.BufferPool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Encoder profiles by id. Each profile's pendingChunks, freeChunks, chunks and doneChunks take the
 * channel modes, channel layouts, sample rates and bit rates, in the order they are added below.
 */
public final class EncoderProfiles {
   public static final LinkedHashMap profiles = new LinkedHashMap<>();
   public static final ArrayList channelModes = new ArrayList<>();
   public static final ArrayList channelConfigs = new ArrayList<>();
   public static final ArrayList sampleRates = new ArrayList<>();
   public static final ArrayList bitRates = new ArrayList<>();

   /**
    * Returns null when the id has no profile. The int is boxed to Integer, which matches the boxed
    * bufferSize keys used by put.
    */
   public static BufferPool getProfile(int id) {
      BufferPool profile;
      if (!profiles.containsKey(id)) {
         profile = null;
      } else {
         profile = (BufferPool)profiles.get(id);
      }

      return profile;
   }

   static {
      // Stereo is added first to both channelModes and channelConfigs, so index 0 is stereo and
      // index 1 is mono in each list.
      int stereoLayout = AudioSaveUtil.getChannelLayout(2);
      Integer stereo = 2;
      channelModes.add(stereo);
      channelModes.add(Integer.valueOf(1));
      Integer stereoLayoutValue = stereoLayout;
      channelConfigs.add(stereoLayoutValue);
      Integer monoLayout = AudioSaveUtil.getChannelLayout(1);
      channelConfigs.add(monoLayout);
      Integer rate48000 = 48000;
      sampleRates.add(rate48000);
      Integer rate44100 = 44100;
      sampleRates.add(rate44100);
      Integer rate24000 = 24000;
      sampleRates.add(rate24000);
      Integer rate22050 = 22050;
      sampleRates.add(rate22050);
      Integer rate11025 = 11025;
      sampleRates.add(rate11025);
      bitRates.add(Integer.valueOf(320000));
      bitRates.add(Integer.valueOf(256000));
      bitRates.add(Integer.valueOf(192000));
      bitRates.add(Integer.valueOf(128000));
      bitRates.add(Integer.valueOf(64000));
      BufferPool profile86017 = new BufferPool();
      profile86017.bufferSize = 86017;
      SimpleDateFormat dateFormat = AudioSaveUtil.dateFormat;
      profile86017.pendingChunks.addAll(channelModes);
      profile86017.freeChunks.addAll(channelConfigs);
      profile86017.chunks.addAll(sampleRates);
      profile86017.doneChunks.addAll(bitRates);
      // LinkedHashMap keeps insertion order, so iteration runs 86017, 86018, 65536, 86019, 86028,
      // 86024, 86021.
      profiles.put(profile86017.bufferSize, profile86017);
      BufferPool profile86018 = new BufferPool();
      profile86018.bufferSize = 86018;
      profile86018.pendingChunks.addAll(channelModes);
      profile86018.freeChunks.addAll(channelConfigs);
      profile86018.chunks.addAll(sampleRates);
      profile86018.doneChunks.addAll(bitRates);
      profiles.put(profile86018.bufferSize, profile86018);
      BufferPool profile65536 = new BufferPool();
      profile65536.bufferSize = 65536;
      profile65536.pendingChunks.addAll(channelModes);
      profile65536.freeChunks.addAll(channelConfigs);
      profile65536.chunks.addAll(sampleRates);
      profile65536.doneChunks.addAll(bitRates);
      profiles.put(profile65536.bufferSize, profile65536);
      BufferPool profile86019 = new BufferPool();
      profile86019.bufferSize = 86019;
      // These two fields hold the static lists themselves, not copies, so changing them through
      // this profile changes channelModes and channelConfigs.
      profile86019.pendingChunks = channelModes;
      profile86019.freeChunks = channelConfigs;
      // This profile offers 48000, 44100 and 32000 instead of the shared sample-rate list.
      profile86019.chunks.add(rate48000);
      profile86019.chunks.add(rate44100);
      profile86019.chunks.add(Integer.valueOf(32000));
      profile86019.doneChunks.addAll(bitRates);
      profiles.put(profile86019.bufferSize, profile86019);
      BufferPool profile86028 = new BufferPool();
      profile86028.bufferSize = 86028;
      profile86028.pendingChunks.addAll(channelModes);
      profile86028.freeChunks.addAll(channelConfigs);
      profile86028.chunks.addAll(sampleRates);
      profile86028.doneChunks.addAll(bitRates);
      profiles.put(profile86028.bufferSize, profile86028);
      BufferPool profile86024 = new BufferPool();
      profile86024.bufferSize = 86024;
      profile86024.pendingChunks.addAll(channelModes);
      profile86024.freeChunks.addAll(channelConfigs);
      profile86024.chunks.addAll(sampleRates);
      profile86024.doneChunks.addAll(bitRates);
      profiles.put(profile86024.bufferSize, profile86024);
      // stereo only
      ArrayList stereoModes = new ArrayList<>();
      stereoModes.add(stereo);
      ArrayList stereoConfigs = new ArrayList<>();
      stereoConfigs.add(Integer.valueOf(stereoLayout));
      // Only stereo mode and the stereo layout are offered, with the shared rates and bit rates.
      BufferPool profile86021 = new BufferPool();
      profile86021.bufferSize = 86021;
      profile86021.pendingChunks.addAll(stereoModes);
      profile86021.freeChunks.addAll(stereoConfigs);
      profile86021.chunks.addAll(sampleRates);
      profile86021.doneChunks.addAll(bitRates);
      profiles.put(profile86021.bufferSize, profile86021);
   }
}
