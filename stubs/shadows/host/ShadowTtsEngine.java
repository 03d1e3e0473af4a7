/*
 * Stand-in for the device's text-to-speech engine. Robolectric's shadow answers the language
 * checks from the locales a test installs (ShadowTextToSpeech.addLanguageAvailability) but leaves
 * getAvailableLanguages to the framework, which is bound to no engine and gives null; this answers
 * it with those same locales.
 */
package host;

import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

@Implements(TextToSpeech.class)
public class ShadowTtsEngine extends ShadowTextToSpeech {

    @Implementation
    protected Set<Locale> getAvailableLanguages() {
        Set<Locale> installed = ReflectionHelpers.getStaticField(ShadowTextToSpeech.class, "languageAvailabilities");
        return new HashSet<>(installed);
    }
}
