/*
 * Builds a table of encoder profiles keyed by integer codec id, once, in the static initializer,
 * and answers lookups from it through getProfile. The four shared lists are filled first. They
 * hold channel modes 2 then 1, the matching channel layouts from AudioSaveUtil, five sample rates
 * from 48000 down to 11025, and five bit rates from 320000 down to 64000. Most profiles then copy
 * these lists with addAll. One profile keeps its own sample rates and one carries stereo only. The
 * LinkedHashMap keeps the profiles in the order they are put.
 */
package app.audioutil;

import app.audio.edit.BufferPool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Encoder profiles by codec id. Each profile takes the channel modes, channel layouts, sample rates
 * and bit rates in the order they are added below.
 */
public final class EncoderProfiles {
   /**
    * Insertion-ordered map from boxed codec id to profile; it is a raw type, so callers cast the
    * values, as getProfile does.
    */
   public static final LinkedHashMap profiles = new LinkedHashMap<>();
   /**
    * Channel counts in preference order, kept index-aligned with channelConfigs: index 0 is stereo
    * and index 1 is mono.
    */
   public static final ArrayList channelModes = new ArrayList<>();
   public static final ArrayList channelConfigs = new ArrayList<>();
   public static final ArrayList sampleRates = new ArrayList<>();
   public static final ArrayList bitRates = new ArrayList<>();

   /**
    * Returns null when the id has no profile. The int is boxed to Integer, which matches the boxed
    * codecId keys used by put.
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
      // The stereo layout is fetched first so channelConfigs follows the same stereo-then-mono
      // order as channelModes.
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
      profile86017.codecId = 86017;
      SimpleDateFormat dateFormat = AudioSaveUtil.dateFormat;
      profile86017.channelModes.addAll(channelModes);
      profile86017.channelLayouts.addAll(channelConfigs);
      profile86017.sampleRates.addAll(sampleRates);
      profile86017.bitRates.addAll(bitRates);
      profiles.put(profile86017.codecId, profile86017);
      BufferPool profile86018 = new BufferPool();
      profile86018.codecId = 86018;
      profile86018.channelModes.addAll(channelModes);
      profile86018.channelLayouts.addAll(channelConfigs);
      profile86018.sampleRates.addAll(sampleRates);
      profile86018.bitRates.addAll(bitRates);
      profiles.put(profile86018.codecId, profile86018);
      BufferPool profile65536 = new BufferPool();
      profile65536.codecId = 65536;
      profile65536.channelModes.addAll(channelModes);
      profile65536.channelLayouts.addAll(channelConfigs);
      profile65536.sampleRates.addAll(sampleRates);
      profile65536.bitRates.addAll(bitRates);
      profiles.put(profile65536.codecId, profile65536);
      BufferPool profile86019 = new BufferPool();
      profile86019.codecId = 86019;
      // Unlike the other profiles, this one takes the shared lists themselves rather than copies,
      // so a later change to channelModes or channelConfigs, or to this profile's lists, shows
      // through both.
      profile86019.channelModes = channelModes;
      profile86019.channelLayouts = channelConfigs;
      // Own sample-rate list of 48000, 44100 and 32000; 32000 is not in the shared list, and rates
      // of 24000 and below are left out.
      profile86019.sampleRates.add(rate48000);
      profile86019.sampleRates.add(rate44100);
      profile86019.sampleRates.add(Integer.valueOf(32000));
      profile86019.bitRates.addAll(bitRates);
      profiles.put(profile86019.codecId, profile86019);
      BufferPool profile86028 = new BufferPool();
      profile86028.codecId = 86028;
      profile86028.channelModes.addAll(channelModes);
      profile86028.channelLayouts.addAll(channelConfigs);
      profile86028.sampleRates.addAll(sampleRates);
      profile86028.bitRates.addAll(bitRates);
      profiles.put(profile86028.codecId, profile86028);
      BufferPool profile86024 = new BufferPool();
      profile86024.codecId = 86024;
      profile86024.channelModes.addAll(channelModes);
      profile86024.channelLayouts.addAll(channelConfigs);
      profile86024.sampleRates.addAll(sampleRates);
      profile86024.bitRates.addAll(bitRates);
      profiles.put(profile86024.codecId, profile86024);
      // stereo only
      ArrayList stereoModes = new ArrayList<>();
      // Separate one-element lists give this profile only stereo and its layout while leaving the
      // shared channelModes and channelConfigs untouched.
      stereoModes.add(stereo);
      ArrayList stereoConfigs = new ArrayList<>();
      stereoConfigs.add(Integer.valueOf(stereoLayout));
      BufferPool profile86021 = new BufferPool();
      profile86021.codecId = 86021;
      profile86021.channelModes.addAll(stereoModes);
      profile86021.channelLayouts.addAll(stereoConfigs);
      profile86021.sampleRates.addAll(sampleRates);
      profile86021.bitRates.addAll(bitRates);
      // This is the last put, so iteration over profiles ends with this id.
      profiles.put(profile86021.codecId, profile86021);
   }
}
