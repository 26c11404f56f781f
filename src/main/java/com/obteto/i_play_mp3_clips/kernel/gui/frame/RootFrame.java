/*
 * The main application window. It builds a menu bar whose items call either one shared Controller
 * or static Main dialog methods, and it places a single RootPanel that fills the whole window. On
 * startup it restores its size and position from saved settings and accepts file drops. The menus,
 * the controller, the layout and the panel are static fields, so they are created when the class
 * loads. The constructor then wires them in a fixed order: drop target, menus, menu bar, panel,
 * bounds, window listener. Files dropped on the frame or the panel go to the recently-imported
 * menu and then to media-type detection. When the window is activated or deactivated, the menu bar
 * is attached or detached.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.frame;

import com.obteto.i_play_mp3_clips.kernel.application_settings.PrimaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.application_settings.SecondaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.business_logic.ExceptionAndErrorHandler;
import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.business_logic.RecentlyImportedFilesUpdateManager;
import com.obteto.i_play_mp3_clips.kernel.business_logic.information_provider.InformationProvider;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.control.Controller;
import com.obteto.i_play_mp3_clips.kernel.business_logic.playback.player.basic_player.BasicPlayer;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.PlayListContainingPanel;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.RootPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * The class implements WindowListener so it can end the application on close and swap the menu bar
 * on focus changes. It implements DropTargetListener so that both the frame and the root panel
 * send their drops to drop().
 */
public final class RootFrame extends JFrame implements WindowListener, DropTargetListener {
	/**
	 * The logo path is resolved relative to this class's package. getResource returns null if the
	 * image is not on the classpath.
	 */
	private static final URL logoImageURL=RootFrame.class.getResource("image/logo.png");
	private static final Image logoImage=Toolkit.getDefaultToolkit().getImage(logoImageURL);
	
	/**
	 * A single static menu bar, shared by every window event. windowActivated and
	 * windowDeactivated add it to the frame and remove it again.
	 */
	private static final JMenuBar menuBar=new JMenuBar();
	
	private static final JMenu fileMenu=new JMenu("File");
	
	private static final JMenuItem openMenuItem=new JMenuItem("Open");
	private static final JMenuItem scanStorageDevicesMenuItem=new JMenuItem("Scan All Storage Devices for MP3 Clips...");
	/**
	 * This submenu's contents are rebuilt by updateRecentlyImportedClipsContainerSubMenu. It holds
	 * either the MP3 clips submenu below or a disabled notice item.
	 */
	private static final JMenu recentlyImportedClipsContainerSubMenu=new JMenu("Recently Imported Clips");
	/**
	 * This submenu is only nested into or left out of the parent here. The code in this class
	 * never adds entries to it.
	 */
	private static final JMenu recentlyImportedMP3ClipsContainerSubMenu=new JMenu("MP3 Clips");
	private static final JMenuItem exitMenuItem=new JMenuItem("Exit");
	
	private static final JMenu playMenu=new JMenu("Play");
	
	/**
	 * A single item that toggles between play and pause. Each click goes to
	 * controller.playAndPause().
	 */
	private static final JMenuItem playAndPauseMenuItem=new JMenuItem("Play");
	private static final JMenuItem stopMenuItem=new JMenuItem("Stop");
	private static final JMenuItem rewindBackMenuItem=new JMenuItem("Rewind Back");
	private static final JMenuItem fastForwardMenuItem=new JMenuItem("Fast Forward");
	private static final JMenuItem playPreviousClipMenuItem=new JMenuItem("Play Previous Clip");
	private static final JMenuItem playNextClipMenuItem=new JMenuItem("Play Next Clip");
	private static final JMenuItem increaseVolumeMenuItem=new JMenuItem("Increase Volume");
	private static final JMenuItem decreaseVolumeMenuItem=new JMenuItem("Decrease Volume");
	/**
	 * The check-box items start unchecked. Their item listeners run on every state change,
	 * including changes made through setState from elsewhere.
	 */
	private static final JCheckBoxMenuItem muteCheckBoxMenuItem=new JCheckBoxMenuItem("Mute");
	private static final JCheckBoxMenuItem shuffleCheckBoxMenuItem=new JCheckBoxMenuItem("Shuffle");
	private static final JCheckBoxMenuItem continuousPlaybackCheckBoxMenuItem=new JCheckBoxMenuItem("Continuous Playback");
	
	private static final JMenu actionMenu=new JMenu("Action");
	
	private static final JMenuItem changePlaybackSpeedMenuItem=new JMenuItem("Change Playback Speed");
	private static final JMenuItem goToPositionMenuItem=new JMenuItem("Go To Position");
	private static final JMenuItem clearRecentlyImportedClipsListMenuItem=new JMenuItem("Clear Recently Imported Clips List");
	private static final JMenuItem clearMP3ClipsListMenuItem=new JMenuItem("Clear MP3 Clips List");
	
	private static final JMenu viewMenu=new JMenu("View");
	
	private static final JCheckBoxMenuItem alwaysOnTopCheckBoxMenuItem=new JCheckBoxMenuItem("Always On Top");
	private static final JMenuItem skinModeMenuItem=new JMenuItem("Skin Mode");
	private static final JMenuItem mp3ClipsListMenuItem=new JMenuItem("MP3 Clips List");
	private static final JMenuItem currentlyPlayingMP3ClipInfoMenuItem=new JMenuItem("Currently Playing MP3 Clip Information");
	
	private static final JMenu toolsMenu=new JMenu("Tools");
	
	private static final JMenuItem optionsMenuItem=new JMenuItem("Options");
	
	private static final JMenu helpMenu=new JMenu("Help");
	
	/**
	 * The label is built once at class load. For example, it reads "Reset <name> - <version>
	 * (<description>) settings for <user>", with the parts taken from Main and
	 * InformationProvider.
	 */
	private static final JMenuItem resetPlayerSettingsMenuItem=new JMenuItem(new StringBuilder().append("Reset ").append(Main.getApplicationName()).append(" - ").append(Main.getApplicationVersion()).append(" (").append(Main.getApplicationVersionDescription()).append(")").append(" settings for ").append(InformationProvider.getUserName()).toString());
	private static final JMenuItem aboutMenuItem=new JMenuItem(new StringBuilder().append("About ").append(Main.getApplicationName()).append(" - ").append(Main.getApplicationVersion()).append(" (").append(Main.getApplicationVersionDescription()).append(")").toString());
	
	/**
	 * A single controller shared by every menu listener. getController exposes it to other
	 * classes.
	 */
	private static final Controller controller=new Controller();
	
	private static final GridBagLayout gridBagLayout=new GridBagLayout();
	/**
	 * This field is not final because addGUIsOntoTheContainer changes its fields before applying
	 * it to the root panel.
	 */
	private static GridBagConstraints gridBagConstraints=new GridBagConstraints();
	
	private static final RootPanel rootPanel=new RootPanel();
	
	
	/**
	 * The order of the steps matters. The menus are filled before setJMenuBar so the bar is
	 * complete when attached, and the panel is added before the bounds are set.
	 */
	public RootFrame(final String frameTitle) {
		super(frameTitle);
		
		setIconImage(logoImage);
		
		// Creating the DropTarget registers it with this frame, so no reference to it has to be
		// kept. Drops then reach drop() below.
		new DropTarget(this, this);
		
		addMenusSubMenusAndMenuItems();
		setJMenuBar(menuBar);
		
		addGUIsOntoTheContainer();
		setBounds();
		addWindowListener(this);
		
		// Asks the JVM to collect garbage once construction is finished.
		System.gc();
	}
	
	//this method attaches all menus, sub menus and menu items to the root frame and attaches listeners to
	//the menu items so that, when a menu item is clicked, its corresponding action is performed
	private final void addMenusSubMenusAndMenuItems(){
		fileMenu.add(openMenuItem);
		openMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				controller.showMultimediaFileChooser();
			}
		});
		
		fileMenu.addSeparator();
		
		fileMenu.add(scanStorageDevicesMenuItem);
		scanStorageDevicesMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				Main.showScanAllStorageDevicesForMP3FilesDialogBox();
			}
		});
		
		fileMenu.addSeparator();
		
		// The submenu is filled according to the current saving setting before it is added to the
		// File menu.
		updateRecentlyImportedClipsContainerSubMenu();
		fileMenu.add(recentlyImportedClipsContainerSubMenu);
		
		fileMenu.addSeparator();
		
		fileMenu.add(exitMenuItem);
		exitMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				Main.terminate();
			}
		});
		
		menuBar.add(fileMenu);
		
		playMenu.add(playAndPauseMenuItem);
		playAndPauseMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				controller.playAndPause();
			}
		});
		
		playMenu.add(stopMenuItem);
		stopMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				controller.stop();
			}
		});
		
		playMenu.addSeparator();
		
		playMenu.add(rewindBackMenuItem);
		rewindBackMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				controller.rewindBack();
			}
		});
		
		playMenu.add(fastForwardMenuItem);
		fastForwardMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				controller.fastForward();
			}
		});
		
		playMenu.addSeparator();
		
		playMenu.add(playPreviousClipMenuItem);
		playPreviousClipMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				controller.playPreviousClip();
			}
		});
		
		playMenu.add(playNextClipMenuItem);
		playNextClipMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				controller.playNextClip();
			}
		});
		
		playMenu.addSeparator();
		
		playMenu.add(increaseVolumeMenuItem);
		increaseVolumeMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				controller.increaseVolume();
			}
		});
		
		playMenu.add(decreaseVolumeMenuItem);
		decreaseVolumeMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				controller.decreaseVolume();
			}
		});
		
		playMenu.addSeparator();
		
		// The state is set before the listener is attached, so setting it here never triggers
		// controller.mute().
		muteCheckBoxMenuItem.setState(false);
		playMenu.add(muteCheckBoxMenuItem);
		muteCheckBoxMenuItem.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// This runs on both checking and unchecking. No state is passed, so the controller
				// gets the same call either way.
				controller.mute();
			}
		});
		
		playMenu.addSeparator();
		
		shuffleCheckBoxMenuItem.setState(false);
		playMenu.add(shuffleCheckBoxMenuItem);
		shuffleCheckBoxMenuItem.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// The setting is saved first and then applied to the controller, so the saved
				// value follows the check mark on every change.
				SecondaryConfigurationSettings.setShuffledPlaybackEnabled(shuffleCheckBoxMenuItem.getState());
				
				if(shuffleCheckBoxMenuItem.getState()){controller.enableShuffledPlayback(true);}
				else{controller.enableShuffledPlayback(false);}
			}
		});
		
		continuousPlaybackCheckBoxMenuItem.setState(false);
		playMenu.add(continuousPlaybackCheckBoxMenuItem);
		continuousPlaybackCheckBoxMenuItem.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				SecondaryConfigurationSettings.setContinuousPlaybackEnabled(continuousPlaybackCheckBoxMenuItem.getState());
				
				if(continuousPlaybackCheckBoxMenuItem.getState()){controller.enableContinuousPlayback(true);}
				else{controller.enableContinuousPlayback(false);}
			}
		});
		
		menuBar.add(playMenu);
		
		actionMenu.add(changePlaybackSpeedMenuItem);
		changePlaybackSpeedMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				// Guard: when playback is stopped there is nothing to retime, so an information
				// message is shown and the dialog is never opened.
				if(BasicPlayer.isStopped()){
					JOptionPane.showMessageDialog(Main.getRootFrame(),
							"It is impossible to Change the Playback Rate\nwhile playback is stopped.", "Information", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				
				Main.showChangePlaybackRateDialogBox();
			}
		});
		
		actionMenu.addSeparator();
		
		actionMenu.add(goToPositionMenuItem);
		goToPositionMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				// The same stopped-playback guard as for playback speed, here before the position
				// dialog is opened.
				if(BasicPlayer.isStopped()){
					JOptionPane.showMessageDialog(Main.getRootFrame(), "Can't reposition playback\nwhile playback is stopped!",
							"Information", JOptionPane.INFORMATION_MESSAGE);
					return;
				}
				
				Main.showGoToPositionDialogBox();
			}
		});
		
		actionMenu.addSeparator();
		
		actionMenu.add(clearRecentlyImportedClipsListMenuItem);
		clearRecentlyImportedClipsListMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				// The list is cleared without asking for confirmation. The message afterwards only
				// reports the result.
				RecentlyImportedFilesUpdateManager.clearRecentlyImportedFilesList();
				
				JOptionPane.showMessageDialog(Main.getRootFrame(), "Recently Imported Clips List is cleared.", "Information", JOptionPane.INFORMATION_MESSAGE);
			}
		});
		
		actionMenu.addSeparator();
		
		actionMenu.add(clearMP3ClipsListMenuItem);
		clearMP3ClipsListMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				// An empty play list is reported as information instead of being cleared. This way
				// the success message appears only when at least one file was removed.
				if(PlayListContainingPanel.getTotalNoOfFiles()>0){
					PlayListContainingPanel.clearPlayList(false);
					
					JOptionPane.showMessageDialog(Main.getRootFrame(), "The MP3 Clips List was cleared successfully.", "Success", JOptionPane.INFORMATION_MESSAGE);
				}
				else{
					JOptionPane.showMessageDialog(Main.getRootFrame(), "It is not possible to clear an Empty\nMP3 Clips List!",
							"Information", JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		
		menuBar.add(actionMenu);
		
		alwaysOnTopCheckBoxMenuItem.setState(false);
		viewMenu.add(alwaysOnTopCheckBoxMenuItem);
		alwaysOnTopCheckBoxMenuItem.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent event) {
				// The setting is saved first. It is then applied through Main.getRootFrame()
				// rather than this listener's enclosing instance.
				SecondaryConfigurationSettings.setAlwaysOnTopSelected(alwaysOnTopCheckBoxMenuItem.getState());
				
				if(alwaysOnTopCheckBoxMenuItem.getState()){Main.getRootFrame().setAlwaysOnTop(true);}
				else{Main.getRootFrame().setAlwaysOnTop(false);}
			}
		});
		
		viewMenu.addSeparator();
		
		viewMenu.add(skinModeMenuItem);
		skinModeMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				// Opens the skin view held by Main; this menu item does nothing else.
				Main.getDefaultSkin().showDefaultSkin();
			}
		});
		
		viewMenu.addSeparator();
		
		viewMenu.add(mp3ClipsListMenuItem);
		mp3ClipsListMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				// Acts as a toggle: a play-list dialog that is already showing is disposed,
				// otherwise it is shown.
				if(Main.getPlayListDialogBox().isShowing()){Main.disposePlayListDialogBox();}
				else{Main.showPlayListDialogBox();}
			}
		});
		
		viewMenu.addSeparator();
		
		viewMenu.add(currentlyPlayingMP3ClipInfoMenuItem);
		currentlyPlayingMP3ClipInfoMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				// The same show/dispose toggle, for the currently-playing clip information dialog.
				if(Main.getCurrentlyPlayingClipInfoDisplayerDialogBox().isShowing()){Main.disposeCurrentlyPlayingClipInfoDisplayerDialogBox();}
				else{Main.showCurrentlyPlayingClipInfoDisplayerDialogBox();}
			}
		});
		
		menuBar.add(viewMenu);
		
		
		toolsMenu.add(optionsMenuItem);
		optionsMenuItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				Main.showOptionsDialogBox();
			}
		});
		
		menuBar.add(toolsMenu);
		
		
		helpMenu.add(resetPlayerSettingsMenuItem);
		resetPlayerSettingsMenuItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				// Delegates the whole reset to Main; this class changes none of its own items
				// here.
				Main.resetApplicationSettings();
			}
		});
		
		helpMenu.addSeparator();
		
		helpMenu.add(aboutMenuItem);
		aboutMenuItem.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent event) {
				Main.showAboutDialogBox();
			}
		});
		
		menuBar.add(helpMenu);
		
		// This is called last so that every menu item the controller may adjust already exists and
		// has been added.
		controller.fixStatusOfMenuItemsAtProgramStartup();
	}
	
	/**
	 * The static accessors let the controller and other classes enable, disable or check items
	 * without holding a reference to the frame.
	 */
	public static final JMenuItem getPlayAndPauseMenuItem(){
		return playAndPauseMenuItem;
	}
	
	public static final JMenuItem getStopMenuItem(){
		return stopMenuItem;
	}
	
	public static final JMenuItem getRewindBackMenuItem(){
		return rewindBackMenuItem;
	}
	
	public static final JMenuItem getFastForwardMenuItem(){
		return fastForwardMenuItem;
	}
	
	public static final JMenuItem getPlayPreviousClipMenuItem(){
		return playPreviousClipMenuItem;
	}
	
	public static final JMenuItem getPlayNextClipMenuItem(){
		return playNextClipMenuItem;
	}
	
	public static final JMenuItem getIncreaseVolumeMenuItem(){
		return increaseVolumeMenuItem;
	}
	
	public static final JMenuItem getDecreaseVolumeMenuItem(){
		return decreaseVolumeMenuItem;
	}
	
	public static final JCheckBoxMenuItem getMuteCheckBoxMenuItem(){
		return muteCheckBoxMenuItem;
	}
	
	public static final JCheckBoxMenuItem getShuffleCheckBoxMenuItem(){
		return shuffleCheckBoxMenuItem;
	}
	
	public static final JCheckBoxMenuItem getContinuousPlaybackCheckBoxMenuItem(){
		return continuousPlaybackCheckBoxMenuItem;
	}
	
	public static final JCheckBoxMenuItem getAlwaysOnTopCheckBoxMenuItem(){
		return alwaysOnTopCheckBoxMenuItem;
	}
	
	/**
	 * This accessor is an instance method even though it returns a static field. Callers therefore
	 * need the frame instance.
	 */
	public final JMenu getRecentlyImportedClipsContainerSubMenu(){
		return recentlyImportedClipsContainerSubMenu;
	}
	
	public final JMenu getRecentlyImportedMP3ClipsContainerSubMenu(){
		return recentlyImportedMP3ClipsContainerSubMenu;
	}
	
	/**
	 * The submenu is emptied and then refilled, so it can be called again after the saving setting
	 * changes without duplicating entries. When saving is off, a disabled item explains why the
	 * list is absent.
	 */
	public final void updateRecentlyImportedClipsContainerSubMenu(){
		recentlyImportedClipsContainerSubMenu.removeAll();
		
		if(RecentlyImportedFilesUpdateManager.isRecentlyImportedFilesSavingEnabled()==true){
			recentlyImportedClipsContainerSubMenu.add(recentlyImportedMP3ClipsContainerSubMenu);
		}
		else{
			final JMenuItem temporaryMenuItem=new JMenuItem("Recently Imported Clips List Saving is not Enabled...");
			
			temporaryMenuItem.setEnabled(false);
			
			recentlyImportedClipsContainerSubMenu.add(temporaryMenuItem);
		}
	}
	
	public static final Controller getController(){
		return controller;
	}
	
	//this method adds the root panel of the application onto the root frame
	private final void addGUIsOntoTheContainer(){
		//set the layout manager of the root frame
		setLayout(gridBagLayout);
		
		// The panel gets one cell at (0,0). With fill BOTH and weights of 1.0 on both axes, it
		// takes all extra space when the frame is resized.
		gridBagConstraints.gridx=0; gridBagConstraints.gridy=0;
		gridBagConstraints.gridwidth=1; gridBagConstraints.gridheight=1;
		gridBagConstraints.fill=GridBagConstraints.BOTH; gridBagConstraints.anchor=GridBagConstraints.CENTER;
		gridBagConstraints.weightx=1.0; gridBagConstraints.weighty=1.0;
		gridBagLayout.setConstraints(rootPanel, gridBagConstraints);
		add(rootPanel);
		// The root panel covers the frame's content area, so it needs its own DropTarget. It
		// routes to the same drop() as the frame.
		new DropTarget(rootPanel, this);
	}
	
	public final RootPanel getRootPanel(){
		return rootPanel;
	}
	
	//this method sets the location and size of the root frame 
	private final void setBounds(){
		// A saved maximized state takes precedence, and the stored coordinates and size are
		// ignored in that case.
		if(PrimaryConfigurationSettings.isRootFrameMaximized()==true){
			setExtendedState(MAXIMIZED_BOTH);
		}
		else{
			setBounds(PrimaryConfigurationSettings.get_X_CoordinateOfRootFrame(), PrimaryConfigurationSettings.get_Y_CoordinateOfRootFrame(),
					PrimaryConfigurationSettings.getWidthOfRootFrame(), PrimaryConfigurationSettings.getHeightOfRootFrame());
		}
	}
	
	/**
	 * The frame keeps its current position; only its size changes.
	 */
	public final void setBounds(final int width, final int height){
		// Only the size changes. The current x and y are passed back unchanged.
		setBounds(getX(), getY(), width, height);
	}
	
	public void windowOpened(WindowEvent e) {
	}
	
	/**
	 * Closing the window ends the whole application through Main.terminate() instead of only
	 * hiding or disposing this frame.
	 */
	public void windowClosing(WindowEvent e) {
		Main.terminate();
	}
	
	public void windowClosed(WindowEvent e) {
	}
	
	public void windowIconified(WindowEvent e) {
	}
	
	public void windowDeiconified(WindowEvent e) {
	}
	
	/**
	 * The menu bar is attached again when the frame regains focus. validate() re-lays out the
	 * content so the panel makes room for the bar.
	 */
	public void windowActivated(WindowEvent e) {
		setJMenuBar(menuBar);
		validate();
	}
	
	public void windowDeactivated(WindowEvent e) {
		// The menu bar is detached while another window has focus, and windowActivated restores
		// it.
		setJMenuBar(null);
	}
	
	/**
	 * The drag callbacks are empty. Drops are accepted or rejected only in drop().
	 */
	public void dragEnter(DropTargetDragEvent event) {
	}
	
	public void dragExit(DropTargetEvent event) {
	}
	
	public void dragOver(DropTargetDragEvent event) {
	}
	
	public void dropActionChanged(DropTargetDragEvent event) {
	}
	
	/**
	 * Handles a drop in four steps. It accepts only a file list, reads it and reports completion.
	 * It then records the files as recently imported and passes them on for media-type detection
	 * and processing. A drop without a file list is rejected.
	 */
	public void drop(DropTargetDropEvent event) {
		try{
			//the following code segment gets the transferable object after a drop happens
            final Transferable transferable=event.getTransferable();
            
            //the following code segment makes sure that the transferable object contains a file list
            if(transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)){
            		// Under the AWT drag-and-drop protocol, the drop must be accepted before
            		// getTransferData is called. Copy is the only action used.
            		event.acceptDrop(DnDConstants.ACTION_COPY);
            		
            		//the transfer data is obtained as a List<File> file list
            		List clipList=null;
					// The list holds java.io.File entries for the javaFileListFlavor. If reading
					// fails, clipList stays null, the drop is reported as failed, and nothing
					// is processed.
					try {clipList=(List)transferable.getTransferData(DataFlavor.javaFileListFlavor);}
					catch(IOException exception){ExceptionAndErrorHandler.handleException(exception);}
            		
				//the following statement indicates that the drop has been completed
            		event.getDropTargetContext().dropComplete(clipList != null);
            		
            		// Nothing is processed when the data could not be read, so both steps below
            		// run only on a successfully read list.
            		if(clipList!=null){
            			// The recently-imported menu entries are added before the files are
            			// processed, using the same list passed on the next line.
            			Main.addMenuItemsForRecentlyImportedFiles(clipList);
            			
            			//now the media type of the dropped files is identified and then the files are processed
            			FileTypeDetector.identifyMediaTypeOfMediaFilesAndThenProcess(clipList);
            		}
            }
            else{event.rejectDrop();}
        }
        catch(UnsupportedFlavorException exception){event.dropComplete(false);ExceptionAndErrorHandler.handleException(exception);}
	}
}
