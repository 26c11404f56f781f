/*
 * Stand-in (stubs/): a JMF codec from MPEG-1/2 Layer III ("mpeglayer3") to 16-bit signed
 * little-endian LINEAR audio, in place of the JMF MP3 plug-in that no registry serves. The
 * decoding itself is done by JLayer (javazoom:jlayer). JMF hands the codec the clip in pieces of
 * any size; whole frames are cut out of them and fed to one JLayer Bitstream, which keeps the bits
 * that Layer III carries from frame to frame.
 */
package stubs.jmf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.media.Buffer;
import javax.media.Format;
import javax.media.format.AudioFormat;

import com.sun.media.BasicCodec;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

public final class MP3Decoder extends BasicCodec
{
    private static final int[][] KBPS = {
        {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160},      // MPEG-2 and 2.5
        {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}}; // MPEG-1
    private static final int[][] RATES = {{11025, 12000, 8000}, {0, 0, 0}, {22050, 24000, 16000}, {44100, 48000, 32000}};

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final FrameStream frames = new FrameStream();
    private Bitstream bitstream;
    private Decoder decoder;
    private int framesQueued;

    public MP3Decoder()
    {
        inputFormats = new Format[] {new AudioFormat(AudioFormat.MPEGLAYER3)};
    }

    public String getName()
    {
        return "MP3 Decoder (JLayer)";
    }

    public Format[] getSupportedOutputFormats(Format input)
    {
        if (!(input instanceof AudioFormat))
            return new Format[] {new AudioFormat(AudioFormat.LINEAR)};
        AudioFormat in = (AudioFormat) input;
        return new Format[] {new AudioFormat(AudioFormat.LINEAR, in.getSampleRate(), 16, in.getChannels(),
                AudioFormat.LITTLE_ENDIAN, AudioFormat.SIGNED)};
    }

    public synchronized void reset()
    {
        pending.reset();
        frames.clear();
        framesQueued = 0;
        bitstream = null;
        decoder = null;
    }

    public synchronized int process(Buffer in, Buffer out)
    {
        if (in.isEOM()) {
            reset();
            out.setLength(0);
            out.setEOM(true);
            return BUFFER_PROCESSED_OK;
        }
        pending.write((byte[]) in.getData(), in.getOffset(), in.getLength());
        frames.add(cutWholeFrames());
        if (framesQueued == 0)
            return OUTPUT_BUFFER_NOT_FILLED;
        if (bitstream == null) {
            bitstream = new Bitstream(frames);
            decoder = new Decoder();
        }
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        try {
            Header header;
            while (framesQueued > 0 && (header = bitstream.readFrame()) != null) {
                framesQueued--;
                SampleBuffer samples = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                short[] s = samples.getBuffer();
                for (int i = 0; i < samples.getBufferLength(); i++) {
                    pcm.write(s[i]);
                    pcm.write(s[i] >> 8);
                }
                bitstream.closeFrame();
            }
        }
        catch (Exception e) {
            reset();
        }
        byte[] data = validateByteArraySize(out, pcm.size());
        System.arraycopy(pcm.toByteArray(), 0, data, 0, pcm.size());
        out.setOffset(0);
        out.setLength(pcm.size());
        out.setFormat(outputFormat);
        out.setTimeStamp(in.getTimeStamp());
        return pcm.size() > 0 ? BUFFER_PROCESSED_OK : OUTPUT_BUFFER_NOT_FILLED;
    }

    /** Takes every whole frame from the front of the pending bytes; a part frame waits for more. */
    private byte[] cutWholeFrames()
    {
        byte[] b = pending.toByteArray();
        int start = 0, end = 0;
        while (end + 4 <= b.length) {
            int length = frameLength(b, end);
            if (length <= 0 && start == end) {
                start = ++end;                   // no frame starts here: look from the next byte
                continue;
            }
            if (length <= 0 || end + length > b.length) break;
            end += length;
            framesQueued++;
        }
        pending.reset();
        pending.write(b, end, b.length - end);
        byte[] whole = new byte[end - start];
        System.arraycopy(b, start, whole, 0, whole.length);
        return whole;
    }

    /** The length in bytes of the Layer III frame whose header starts at i, or 0 if none does. */
    static int frameLength(byte[] b, int i)
    {
        int b1 = b[i + 1] & 0xFF, b2 = b[i + 2] & 0xFF;
        int version = (b1 >> 3) & 3, bitrate = b2 >> 4, rate = (b2 >> 2) & 3;
        if ((b[i] & 0xFF) != 0xFF || (b1 & 0xE0) != 0xE0 || version == 1 || ((b1 >> 1) & 3) != 1
                || bitrate == 0 || bitrate == 15 || rate == 3)
            return 0;
        int mpeg1 = version == 3 ? 1 : 0;
        return (mpeg1 == 1 ? 144000 : 72000) * KBPS[mpeg1][bitrate] / RATES[version][rate] + ((b2 >> 1) & 1);
    }

    /** The whole frames not yet read by the Bitstream; it reads the end of the data as no more. */
    private static final class FrameStream extends InputStream
    {
        private byte[] data = new byte[0];
        private int position;

        void add(byte[] more)
        {
            byte[] joined = new byte[data.length - position + more.length];
            System.arraycopy(data, position, joined, 0, data.length - position);
            System.arraycopy(more, 0, joined, data.length - position, more.length);
            data = joined;
            position = 0;
        }

        void clear()
        {
            data = new byte[0];
            position = 0;
        }

        public int available()
        {
            return data.length - position;
        }

        public int read()
        {
            return position < data.length ? data[position++] & 0xFF : -1;
        }

        public int read(byte[] b, int off, int len)
        {
            if (len == 0) return 0;
            int n = Math.min(len, available());
            if (n <= 0) return -1;
            System.arraycopy(data, position, b, off, n);
            position += n;
            return n;
        }
    }
}
