package engine;

/**
 * The voice effects by FModUtil.MODE_* id, each a fixed chain of plain steps. Tempo effects
 * change the length by 1/tempo: funny 1.6, baby 0.85, flash 2.0, slow motion 0.7, as
 * AudioEffectFragment expects. Unknown ids are left unchanged.
 *
 * <pre>
 *  0 normal      none              14 echo        echo 250 ms x0.5   21 sci-fi      ring 400 Hz 50 %
 *  1 girl        pitch 1.4         15 hall        echo 60/120/180 ms 22 alien       pitch 1.3, ring 120 Hz
 *  2 uncle       pitch 0.75        16 flash       tempo 2.0          23 chaos       pitch 1.2, vibrato 8 Hz, echo
 *  3 thrill      pitch 0.7, tremolo 17 golem      pitch 0.5          24 interrupt   chop 60 ms
 *  4 funny       tape speed 1.6    18 slow motion tempo 0.7          25 distortion  drive x8
 *  5 vacant      echo 180 ms x0.4  19 robot       ring 60 Hz         26 afraid      tremolo 8 Hz, 70 %
 * 10 baby        pitch 1.6, tempo 0.85 20 doubler  echo 30 ms x0.7    27 vibrate     vibrato 6 Hz, 3 ms
 * 12 ghost       pitch 0.8, echo 300 ms x0.5
 * </pre>
 */
public final class Effects {
    private Effects() {
    }

    public static float tempo(int id) {
        switch (id) {
            case 4:
                return 1.6f;
            case 10:
                return 0.85f;
            case 16:
                return 2.0f;
            case 18:
                return 0.7f;
            default:
                return 1f;
        }
    }

    public static float[] apply(float[] x, int id, int rate) {
        switch (id) {
            case 1:
                return Dsp.pitch(x, 1.4f, rate);
            case 2:
                return Dsp.pitch(x, 0.75f, rate);
            case 3:
                x = Dsp.pitch(x, 0.7f, rate);
                Dsp.tremolo(x, 4, 0.5f, rate);
                return x;
            case 4:
                return Dsp.resample(x, Math.round(x.length / tempo(id)));
            case 5:
                Dsp.echo(x, 180, 0.4f, rate);
                return x;
            case 10:
                x = Dsp.pitch(x, 1.6f, rate);
                return Dsp.stretch(x, Math.round(x.length / tempo(id)), rate);
            case 12:
                x = Dsp.pitch(x, 0.8f, rate);
                Dsp.echo(x, 300, 0.5f, rate);
                return x;
            case 14:
                Dsp.echo(x, 250, 0.5f, rate);
                return x;
            case 15:
                Dsp.echo(x, 60, 0.3f, rate);
                Dsp.echo(x, 120, 0.25f, rate);
                Dsp.echo(x, 180, 0.2f, rate);
                return x;
            case 16:
            case 18:
                return Dsp.stretch(x, Math.round(x.length / tempo(id)), rate);
            case 17:
                return Dsp.pitch(x, 0.5f, rate);
            case 19:
                Dsp.ring(x, 60, 1f, rate);
                return x;
            case 20:
                Dsp.echo(x, 30, 0.7f, rate);
                return x;
            case 21:
                Dsp.ring(x, 400, 0.5f, rate);
                return x;
            case 22:
                x = Dsp.pitch(x, 1.3f, rate);
                Dsp.ring(x, 120, 0.5f, rate);
                return x;
            case 23:
                x = Dsp.pitch(x, 1.2f, rate);
                x = Dsp.vibrato(x, 8, 4, rate);
                Dsp.echo(x, 90, 0.4f, rate);
                return x;
            case 24:
                Dsp.chop(x, 60, rate);
                return x;
            case 25:
                Dsp.drive(x, 8);
                return x;
            case 26:
                Dsp.tremolo(x, 8, 0.7f, rate);
                return x;
            case 27:
                return Dsp.vibrato(x, 6, 3, rate);
            default:
                return x;
        }
    }
}
