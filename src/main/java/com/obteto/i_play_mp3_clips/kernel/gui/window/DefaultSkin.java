/*
 * A borderless window owned by the root frame that shows a compact skin mode of the player. It has
 * a draggable title bar with return and exit buttons above a center panel, into which the logo,
 * status bar and control panels from RootPanel are moved. showDefaultSkin hides the root frame,
 * moves the panels in, sizes and places the window from the root frame and the panels' preferred
 * sizes, and then shows it. disposeDefaultSkin hands the panels back to RootPanel. Layout,
 * position and the skin-mode flag are static, so every instance shares them, and files dropped
 * anywhere on the window go to the recent-files menu and the media type detector.
 */
package com.obteto.i_play_mp3_clips.kernel.gui.window;

import com.obteto.i_play_mp3_clips.kernel.application_settings.SecondaryConfigurationSettings;
import com.obteto.i_play_mp3_clips.kernel.business_logic.ExceptionAndErrorHandler;
import com.obteto.i_play_mp3_clips.kernel.business_logic.FileTypeDetector;
import com.obteto.i_play_mp3_clips.kernel.gui.panel.RootPanel;
import com.obteto.i_play_mp3_clips.kernel.main.Main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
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
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * The window is its own listener for mouse presses and drags (which move it), for window events
 * and for file drops.
 */
public final class DefaultSkin extends JWindow implements MouseListener,
		MouseMotionListener, WindowListener, DropTargetListener {

	// X and Y positions of the default skin window
	private static int x = 0;
	private static int y = 0;

	/**
	 * Size last computed by setBounds(): the width follows the center panel alone, while the
	 * height adds the title bar above it.
	 */
	private static int width = 0;
	private static int height = 0;

	/**
	 * Press point inside the pressed component, recorded by mousePressed so that mouseDragged
	 * keeps that point under the cursor.
	 */
	private static int cursorPositionX = 0;
	private static int cursorPositionY = 0;

	/**
	 * The default skin title bar holds a JLabel showing the application name,
	 * followed by two buttons that enable the user to return to the "normal"
	 * mode or exit from the application.
	 */

	private static final JPanel titleBarContainerPanel = new JPanel(
			new GridBagLayout());

	private static final JLabel theTitleBar = new JLabel(
			Main.getApplicationName());

	/**
	 * A relative name, so the image is looked up in an image folder under this class's package.
	 */
	private static final URL returnImageURL = DefaultSkin.class
			.getResource("image/return.png");

	private static final ImageIcon returnImageIcon = new ImageIcon(
			returnImageURL);

	private static final JButton returnButton = new JButton(returnImageIcon);

	private static final URL exitImageURL = DefaultSkin.class
			.getResource("image/exit.png");

	private static final ImageIcon exitImageIcon = new ImageIcon(exitImageURL);

	private static final JButton exitButton = new JButton(exitImageIcon);

	private static final JPanel centerPanel = new JPanel(new BorderLayout());

	/**
	 * True from showDefaultSkin until disposeDefaultSkin, and read through isInSkinMode().
	 */
	private static boolean isInSkinMode = false;

	// ------------------------------CONSTRUCTOR-----------------------------//
	public DefaultSkin(JFrame parent) {
		super(parent);
		addWindowListener(this);
		setLayout(new BorderLayout());
		// Each visible part gets its own DropTarget with this window as listener, so a file
		// dropped on any of them reaches drop().
		new DropTarget(this, this);

		/**
		 * The title bar begins.
		 **/
		titleBarContainerPanel.addMouseListener(this);
		// Both the panel and its label listen for press and drag, so grabbing either one moves the
		// window.
		titleBarContainerPanel.addMouseMotionListener(this);
		new DropTarget(titleBarContainerPanel, this);

		add(titleBarContainerPanel, BorderLayout.NORTH);

		theTitleBar.addMouseListener(this);
		theTitleBar.addMouseMotionListener(this);
		new DropTarget(theTitleBar, this);
		theTitleBar.setForeground(Color.DARK_GRAY);
		theTitleBar.setFont(new Font("Serif", Font.BOLD, 16));
		titleBarContainerPanel.add(theTitleBar);

		// Blank labels act as spacers in the GridBagLayout row; this one also accepts drops.
		JLabel label = new JLabel("                    ");
		new DropTarget(label, this);
		titleBarContainerPanel.add(label);

		titleBarContainerPanel.add(new JLabel("     "));

		returnButton.setPreferredSize(new Dimension(24, 24));
		returnButton.setToolTipText("Return to Normal Mode");
		new DropTarget(returnButton, this);
		titleBarContainerPanel.add(returnButton);
		returnButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// Passing true makes the root frame visible again once the skin is closed.
				disposeDefaultSkin(true);
			}
		});

		titleBarContainerPanel.add(new JLabel("     "));
		exitButton.setPreferredSize(new Dimension(24, 24));
		exitButton.setToolTipText("Exit " + Main.getApplicationName() + " - "
				+ Main.getApplicationVersion() + " ("
				+ Main.getApplicationVersionDescription() + ")");
		new DropTarget(exitButton, this);
		titleBarContainerPanel.add(exitButton);
		exitButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				Main.terminate();
			}
		});

		/**
		 * The title bar ends, while the center panel begins.
		 **/

		new DropTarget(centerPanel, this);
		add(centerPanel, BorderLayout.CENTER);

	}// End of the default constructor.

	// ------------------------------MAIN METHODS-----------------------------//
	public final void showDefaultSkin() {
		// Disposing first when already showing lets a repeated call rebuild the layout.
		if (isShowing()) {
			dispose();
		}

		if (Main.getRootFrame().isShowing()) {
			Main.getRootFrame().dispose();
		}

		// The panels are detached from RootPanel before being added here, since a Swing component
		// has only one parent.
		RootPanel.removeStatusBarContainingPanel();
		RootPanel.removeControlComponentsContainingPanel();

		// Clearing first keeps panels from an earlier call from piling up in the center panel.
		centerPanel.removeAll();
		centerPanel.add(RootPanel.getApplicationLogoContainingPanel(),
				BorderLayout.NORTH);
		centerPanel.add(RootPanel.getStatusBarContainingPanel(),
				BorderLayout.CENTER);
		centerPanel.add(RootPanel.getControlComponentsContainingPanel(),
				BorderLayout.SOUTH);

		// Bounds are computed only after the panels are in place, so the preferred sizes include
		// them.
		isInSkinMode = true;
		setBounds();

		if (SecondaryConfigurationSettings.isAlwaysOnTopSelected() == true) {
			setAlwaysOnTop(true);
		} else {
			setAlwaysOnTop(false);
		}

		Thread thread = new Thread() {
			public void run() {
				Main.getDefaultSkin().setVisible(true);
			}
		};
		thread.start();
	}// End of showDefaultSkin().

	public final void disposeDefaultSkin(boolean makeRootFrameVisible) {
		// An early return when not showing keeps the panels from being handed back to RootPanel
		// twice and leaves the flag unchanged.
		if (isShowing() == false)
			return;
		dispose();

		if (SecondaryConfigurationSettings.isAlwaysOnTopSelected() == true) {
			setAlwaysOnTop(true);
		} else {
			setAlwaysOnTop(false);
		}

		// The panels go back into the root frame's layout before that frame may be shown.
		RootPanel.addStatusBarContainingPanel();
		RootPanel.addControlComponentsContainingPanel();

		isInSkinMode = false;

		// With false, the panels still return to RootPanel, but the root frame stays hidden.
		if (makeRootFrameVisible == false)
			return;

		Thread thread = new Thread() {
			public void run() {
				Main.getRootFrame().setVisible(true);
			}
		};
		thread.start();
	}// End of disposeDefaultSkin().

	/**
	 * Puts only the control panel back into the south slot and revalidates so the layout takes it
	 * in; the other panels are left as they are.
	 */
	public final void addControlComponentsContainingPanel() {
		centerPanel.add(RootPanel.getControlComponentsContainingPanel(),
				BorderLayout.SOUTH);
		centerPanel.validate();
	}// End of addControlComponentsContainingPanel().

	public final boolean isInSkinMode() {
		return isInSkinMode;
	}

	/**
	 * For example, a root frame at (100, 50), a center panel preferring 300x120 and a title bar 30
	 * high give bounds (100, 50, 300, 150); the title bar's own preferred width is ignored.
	 */
	public final void setBounds() {
		x = Main.getRootFrame().getX();
		y = Main.getRootFrame().getY();
		width = centerPanel.getPreferredSize().width;
		height = titleBarContainerPanel.getPreferredSize().height
				+ centerPanel.getPreferredSize().height;
		setBounds(x, y, width, height);
	}// End of setBounds().

	// -------------------------MOUSE LISTENER METHODS------------------------//
	public void mouseClicked(MouseEvent event) {
		if (event.getButton() == MouseEvent.BUTTON1) {
			if (event.getClickCount() == 1) {
			} else if (event.getClickCount() == 2) {
			} // End of if/else.

		} else if (event.getButton() == MouseEvent.BUTTON2) {
			if (event.getClickCount() == 1) {
			} else {
			} // End of if/else.

		} // End of if/else.

	}// End of mouseClicked(MouseEvent).

	public void mousePressed(MouseEvent event) {
		// The stored point is in the coordinates of the component pressed, which is the title bar
		// panel or its label.
		toFront();
		cursorPositionX = event.getPoint().x;
		cursorPositionY = event.getPoint().y;

		if (event.isPopupTrigger()) {
		}
	}// End of mousePressed().

	public void mouseReleased(MouseEvent event) {
		if (event.isPopupTrigger()) {
		}
	}// End of mouseReleased().

	public void mouseEntered(MouseEvent event) {
	}// End of mouseEntered().

	public void mouseExited(MouseEvent event) {
	}// End of mouseExited().

	// ----------------------MOUSE MOTION LISTENER METHODS------------------//
	public void mouseDragged(MouseEvent e) {
		// The event point is relative to the dragged component, so its offset from the press point
		// shifts the window. A window at (200, 100), pressed at (10, 5) and dragged to (25, 8),
		// moves to (215, 103).
		x = this.getX() + e.getX() - cursorPositionX;
		y = this.getY() + e.getY() - cursorPositionY;
		this.setLocation(x, y);
	}// End of mouseDragged().

	public void mouseMoved(MouseEvent event) {
	}// End of mouseMoved().

	// ------------------------WINDOW LISTENER METHODS----------------------//
	public void windowOpened(WindowEvent e) {
	}// End of windowOpened().

	public void windowClosing(WindowEvent event) {
	}// End of windowClosing().

	public void windowClosed(WindowEvent event) {
	}// End of windowClosed().

	public void windowIconified(WindowEvent e) {
	}// End of windowIconified().

	public void windowDeiconified(WindowEvent e) {
	}// End of windowDeiconified().

	public void windowActivated(WindowEvent e) {
	}// End of windowActivated().

	public void windowDeactivated(WindowEvent e) {
	}// End of windowDeactivated().

	// ------------------------DRAG AND DROP LISTENER METHODS----------------//
	public void dragEnter(DropTargetDragEvent event) {
	}// End of dragEnter().

	public void dragExit(DropTargetEvent event) {
	}// End of dragExit().

	public void dragOver(DropTargetDragEvent event) {
	}// End of dragOver().

	public void dropActionChanged(DropTargetDragEvent event) {
	}// End of dropActionChanged().

	public void drop(DropTargetDropEvent event) {
		try {
			Transferable transferable = event.getTransferable();
			// Only file lists are taken; any other data is rejected.
			if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				// The drop is accepted before the data is read. It is then reported as failed if
				// reading fails and clipList stays null.
				event.acceptDrop(DnDConstants.ACTION_COPY);
				List clipList = null;

				try {
					// For this flavor, the list holds java.io.File objects.
					clipList = (List) transferable
							.getTransferData(DataFlavor.javaFileListFlavor);
				} catch (IOException exception) {
					ExceptionAndErrorHandler.handleException(exception);
				}

				event.getDropTargetContext().dropComplete(clipList != null);
				// The files go to the recently imported menu before the type detector processes
				// them.
				if (clipList != null) {
					Main.addMenuItemsForRecentlyImportedFiles(clipList);
					FileTypeDetector
							.identifyMediaTypeOfMediaFilesAndThenProcess(clipList);
				}
			} else {
				event.rejectDrop();
			}
		} catch (UnsupportedFlavorException exception) {
			// getTransferData can still throw this after the flavor check passed, and the drop is
			// then reported as failed.
			event.dropComplete(false);
			ExceptionAndErrorHandler.handleException(exception);
		}
	}// End of drop().
}
