package com.obteto.i_play_mp3_clips;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.control.Controller;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.player.basic_player.BasicPlayer;
import com.obteto.i_play_mp3_clips.kernel.gui.frame.RootFrame;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.StatusBarContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.media.Player;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the program as Main.main does, in a fresh home folder, and drives its windows. The
 * program keeps its state in statics, so each test class runs in a JVM of its own.
 */
public final class ProgramUnderTest
{
    public static File home;

    private ProgramUnderTest() {}

    /** A clip shipped with the tests. */
    public static File clip(String name)
    {
        return new File("target/test-classes/clips/" + name).getAbsoluteFile();
    }

    public static File settings(String path)
    {
        return new File(home, ".I Play MP3 Clips/1.0.0/Beta/" + path);
    }

    public static File newHome() throws Exception
    {
        home = Files.createTempDirectory(new File("target").toPath(), "home").toFile().getAbsoluteFile();
        System.setProperty("user.home", home.getPath());
        return home;
    }

    /** Leaves settings as a run that ended normally leaves them, with these clips in the list. */
    public static void prepareLaterRun(boolean endedNormally, File... clips) throws Exception
    {
        write("Configuration Settings/Primary Configuration Settings", "First Run = false",
                "Application Running = " + !endedNormally, "RootFrame Maximized = false", "100", "100", "400", "300", "1");
        write("Configuration Settings/Secondary Configuration Settings", "javax.swing.plaf.metal.MetalLookAndFeel",
                home.getPath(), "Always On Top Selected = false", "Shuffled Playback Enabled = false", "Continuous Playback Enabled = false");
        List<String> paths = new ArrayList<String>();
        for (File clip : clips) paths.add(clip.getPath());
        write("MP3ClipsList/MP3ClipsList", paths.toArray(new String[0]));
    }

    public static void write(String path, String... lines) throws Exception
    {
        File file = settings(path);
        file.getParentFile().mkdirs();
        try (PrintWriter writer = new PrintWriter(file)) {
            for (String line : lines) writer.println(line);
        }
    }

    /** Runs Main.main on its own thread and waits for the main window. */
    public static void start()
    {
        new Thread(() -> Main.main(new String[0]), "main").start();
        waitFor("the main window", () -> Main.getRootFrame() != null && Main.getRootFrame().isShowing());
    }

    public static void waitFor(String what, BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            if (condition.getAsBoolean()) return;
            pause(50);
        }
        fail("Timed out waiting for " + what + " (status bar: " + StatusBarContainingPanel.getMP3FileNameDisplayingJLabel().getText() + " " + StatusBarContainingPanel.getMediaPositionDisplayingJLabel().getText() + StatusBarContainingPanel.getMediaDurationDisplayingJLabel().getText() + ")");
    }

    public static void pause(long millis)
    {
        try { Thread.sleep(millis); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    public static void onEdt(Runnable action)
    {
        try { SwingUtilities.invokeAndWait(action); } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** For actions that open a modal dialog and so do not return until it is closed. */
    public static void later(Runnable action)
    {
        SwingUtilities.invokeLater(action);
    }

    public static JDialog dialog(String title)
    {
        final JDialog[] found = new JDialog[1];
        waitFor("the dialog \"" + title + "\"", () -> {
            for (Window window : Window.getWindows())
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle()))
                    found[0] = (JDialog) window;
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the message or question with that title and answers it; returns its message. */
    public static String answer(String title, int option)
    {
        JOptionPane pane = find(dialog(title), JOptionPane.class);
        String message = String.valueOf(pane.getMessage());
        onEdt(() -> pane.setValue(Integer.valueOf(option)));
        return message;
    }

    public static <T> T find(Container container, Class<T> type)
    {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) return type.cast(component);
            if (component instanceof Container) {
                T inner = find((Container) component, type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The button or menu item with this text, anywhere under the container. */
    public static AbstractButton button(Container container, String text)
    {
        for (Component component : container.getComponents()) {
            if (component instanceof AbstractButton && text.equals(((AbstractButton) component).getText())) return (AbstractButton) component;
            if (component instanceof Container) {
                AbstractButton inner = button((Container) component, text);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** A menu item of the main window by its field name (the window drops its menu bar while inactive). */
    public static JMenuItem menuItem(String field) throws Exception
    {
        Field item = RootFrame.class.getDeclaredField(field);
        item.setAccessible(true);
        return (JMenuItem) item.get(null);
    }

    /** The names in the MP3 Clips List, in its order. */
    public static String clipNames()
    {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < PlayListContainingPanel.getPlayList().getModel().getSize(); i++)
            names.append(PlayListContainingPanel.getPlayList().getModel().getElementAt(i)).append(' ');
        return names.toString().trim();
    }

    /** The JMF player that BasicPlayer holds for the current clip. */
    public static Player player() throws Exception
    {
        Field field = BasicPlayer.class.getDeclaredField("player");
        field.setAccessible(true);
        return (Player) field.get(null);
    }

    /** Waits until this clip plays and its position in the status bar has moved on. */
    public static void waitPlaying(File clip)
    {
        waitFor(clip.getName() + " to play", () -> clip.equals(Controller.getCurrentlyPlayingClipFile())
                && !BasicPlayer.isStopped() && BasicPlayer.isRealized()
                && !StatusBarContainingPanel.getMediaPositionDisplayingJLabel().getText().matches("\\s*|00:00"));
    }

    /** Runs this class's main in a child JVM (for the actions that end in System.exit). */
    public static Process child(Class<?> main, String... args) throws Exception
    {
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + "/bin/java");
        command.add("-Duser.home=" + home.getPath());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(main.getName());
        for (String arg : args) command.add(arg);
        return new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(new File(home, "child.log")).start();
    }

    public static int exitCode(Process process) throws Exception
    {
        assertTrue("the child program ended", process.waitFor(60, TimeUnit.SECONDS));
        return process.exitValue();
    }
}
