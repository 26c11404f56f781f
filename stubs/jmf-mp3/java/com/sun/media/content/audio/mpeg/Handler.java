/*
 * Stand-in (stubs/): registers the MP3 decoder replacement with JMF. JMF looks for a content
 * handler for "audio.mpeg" under this class name; it plays like JMF's generic handler, once the
 * decoder in stubs.jmf.MP3Decoder is known to the plug-in manager.
 */
package com.sun.media.content.audio.mpeg;

import javax.media.Format;
import javax.media.PlugInManager;
import javax.media.format.AudioFormat;

import stubs.jmf.MP3Decoder;

public class Handler extends com.sun.media.content.unknown.Handler
{
    static
    {
        PlugInManager.addPlugIn(MP3Decoder.class.getName(), new MP3Decoder().getSupportedInputFormats(),
                new Format[] {new AudioFormat(AudioFormat.LINEAR)}, PlugInManager.CODEC);
    }
}
