/*
 * Stand-in (stubs/) for a sound card, for machines that have none: a Java Sound mixer whose
 * SourceDataLine discards the samples at the pace of real time. Its frame position counts what it
 * has "played", and it offers the controls that JMF's JavaSoundOutput asks for: MASTER_GAIN,
 * MUTE and SAMPLE_RATE, whose value sets the pace (JMF changes the playback speed through it).
 * The gain range (-80 to +10 dB) takes every level that JMF sets, up to its +8 dB for level 1.
 * It is registered in META-INF/services and belongs on the test classpath and the run-here
 * command only.
 */
package stubs.sound;

import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.BooleanControl;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public final class DiscardingMixerProvider extends MixerProvider
{
    static final Mixer.Info INFO = new Mixer.Info("Discarding Mixer", "stubs", "Discards what it plays", "1.0") {};
    static final DiscardingMixer MIXER = new DiscardingMixer();

    public Mixer.Info[] getMixerInfo()
    {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info)
    {
        if (info != null && !INFO.equals(info)) throw new IllegalArgumentException("Not this provider's mixer: " + info);
        return MIXER;
    }

    /** Controls, listeners and the rest that a line shares with the mixer. */
    abstract static class BasicLine implements Line
    {
        protected final List<Control> controls = new ArrayList<Control>();

        public Control[] getControls()
        {
            return controls.toArray(new Control[0]);
        }

        public boolean isControlSupported(Control.Type type)
        {
            for (Control c : controls) if (c.getType().equals(type)) return true;
            return false;
        }

        public Control getControl(Control.Type type)
        {
            for (Control c : controls) if (c.getType().equals(type)) return c;
            throw new IllegalArgumentException("Unsupported control type: " + type);
        }

        /**
         * Listeners are ignored here, so no LineEvent is ever sent, whereas Java Sound lines
         * report open, close, start and stop to their listeners.
         */
        public void addLineListener(LineListener listener) {}

        public void removeLineListener(LineListener listener) {}
    }

    static final class DiscardingMixer extends BasicLine implements Mixer
    {
        private static final Line.Info SOURCE = new Line.Info(SourceDataLine.class);

        public Mixer.Info getMixerInfo() { return INFO; }
        public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
        public Line.Info[] getSourceLineInfo() { return new Line.Info[] {SOURCE}; }
        public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
        public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0]; }
        public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
        public int getMaxLines(Line.Info info) { return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0; }
        /**
         * Always empty here, even with lines open, whereas Mixer documents this as the source
         * lines currently open on it.
         */
        public Line[] getSourceLines() { return new Line[0]; }
        public Line[] getTargetLines() { return new Line[0]; }
        public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException("No synchronization"); }
        public void unsynchronize(Line[] lines) {}
        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
        /**
         * open and close do nothing, and isOpen stays true throughout, whereas a Java Sound mixer
         * reports itself closed until opened and again after close.
         */
        public void open() {}
        public void close() {}
        public boolean isOpen() { return true; }

        public boolean isLineSupported(Line.Info info)
        {
            return info.getLineClass().isAssignableFrom(SourceDataLine.class);
        }

        public Line getLine(Line.Info info)
        {
            if (!isLineSupported(info)) throw new IllegalArgumentException("Unsupported line: " + info);
            return new DiscardingLine();
        }
    }

    static final class DiscardingLine extends BasicLine implements SourceDataLine
    {
        private AudioFormat format = new AudioFormat(44100f, 16, 2, true, false);
        private int bufferSize;
        private boolean open, running;
        private long written;          // frames taken by write
        private double played;         // frames played so far, never more than written
        private long lastNanos;
        private int interruptions;     // stops, flushes and closes, which end a waiting write
        private FloatControl rate;

        DiscardingLine()
        {
            controls.add(new FloatControl(FloatControl.Type.MASTER_GAIN, -80f, 10f, 0.01f, -1, 0f, "dB") {});
            controls.add(new BooleanControl(BooleanControl.Type.MUTE, false) {});
        }

        /** Moves the play position on by the time passed since the last call, at the rate set. */
        private synchronized void advance()
        {
            long now = System.nanoTime();
            if (running) played = Math.min(written, played + (now - lastNanos) / 1e9 * rate.getValue());
            lastNanos = now;
        }

        public synchronized void open(AudioFormat format, int bufferSize)
        {
            this.format = format;
            int frameSize = Math.max(1, format.getFrameSize());
            int size = bufferSize > 0 ? bufferSize : (int) format.getFrameRate() * frameSize / 2;
            this.bufferSize = Math.max(frameSize, size - size % frameSize);
            controls.remove(rate);
            rate = new FloatControl(FloatControl.Type.SAMPLE_RATE, format.getSampleRate() / 8, format.getSampleRate() * 8,
                    1f, -1, format.getSampleRate(), "FPS") {};
            controls.add(rate);
            written = 0;
            played = 0;
            open = true;
        }

        public void open(AudioFormat format) { open(format, AudioSystem.NOT_SPECIFIED); }
        public void open() { open(format); }
        public synchronized boolean isOpen() { return open; }
        public Line.Info getLineInfo() { return new DataLine.Info(SourceDataLine.class, format); }
        public AudioFormat getFormat() { return format; }
        public int getBufferSize() { return bufferSize; }
        /**
         * getLevel always returns NOT_SPECIFIED, whatever has been written.
         */
        public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
        public synchronized boolean isRunning() { return running; }

        public synchronized boolean isActive()
        {
            advance();
            return running && played < written;
        }

        public synchronized int available()
        {
            advance();
            return bufferSize - (int) (written - (long) played) * Math.max(1, format.getFrameSize());
        }

        /** Blocks until all is taken, or until the line is stopped, flushed or closed. */
        public synchronized int write(byte[] b, int off, int len)
        {
            int frameSize = Math.max(1, format.getFrameSize());
            int done = 0;
            int mark = interruptions;
            while (done < len && open && mark == interruptions) {
                int n = Math.min(available(), len - done);
                n -= n % frameSize;
                if (n > 0) {
                    written += n / frameSize;
                    done += n;
                }
                else {
                    try { wait(5); } catch (InterruptedException e) { break; }
                }
            }
            return done;
        }

        public synchronized void start()
        {
            advance();
            running = true;
        }

        public synchronized void stop()
        {
            advance();
            running = false;
            interruptions++;
            notifyAll();
        }

        public synchronized void flush()
        {
            advance();
            written = (long) played;
            played = written;
            interruptions++;
            notifyAll();
        }

        public synchronized void drain()
        {
            while (open && running && isActive()) {
                try { wait(5); } catch (InterruptedException e) { return; }
            }
        }

        public synchronized void close()
        {
            running = false;
            open = false;
            interruptions++;
            notifyAll();
        }

        public synchronized int getFramePosition() { return (int) getLongFramePosition(); }

        public synchronized long getLongFramePosition()
        {
            advance();
            return (long) played;
        }

        public synchronized long getMicrosecondPosition()
        {
            return (long) (getLongFramePosition() * 1e6 / format.getSampleRate());
        }
    }
}
