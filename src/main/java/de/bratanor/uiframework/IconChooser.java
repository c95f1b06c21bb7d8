/*
 * Builds an icon picker panel with a filesystem tree above an image library and a preview beside
 * the tree, and wraps it in a dialog with approve and abort buttons. Picking an image file in the
 * tree adds it to the library and selects it. Selecting in the library updates selectedItem, and
 * any non-null selection is shown in the preview and mirrored back into the library. Texts for the
 * title and the buttons live in client properties. They are read when showIconChooserDialog first
 * builds the dialog, which it then reuses.
 */
package de.bratanor.uiframework;

import de.commons.io.HiddenFilesFileFilter;
import de.bratanor.uiframework.event.SelectionEvent;
import de.bratanor.uiframework.event.SelectionListener;
import de.bratanor.uiframework.image.ImageLibraryItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.net.MalformedURLException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class IconChooser extends JPanel {
	
	private static final Log log = LogFactory.getLog(IconChooser.class);
	/**
	 * Values returned by showIconChooserDialog; they are wrapped as Integer and handed to the
	 * buttons.
	 */
	public static final int APPROVE_OPTION = 0;
	public static final int ABORT_OPTION   = 1;
	
	private JPanel jContentPanel = null;
	private JPanel fileSystemTreePanel = null;
	private JPanel imageLibraryPanel = null;
	private JPanel previewPanel = null;
	private FileSystemTreeView fileSystemTreeView = null;
	private ImageLibrary imageLibrary = null;
	private ImageLibraryItem previewedItem = null;
	private ImageLibraryItem selectedItem = null;
	private ImageLibraryItemPreview imageLibraryItemPreview = null;
	/**
	 * Built on the first showIconChooserDialog call and kept for every later call.
	 */
	private ModalDialog dialog;

	/**
	 * This is the default constructor
	 */
	public IconChooser() {
		super();
		initialize();
			
		// A new ImageFileFilter is created here rather than the shared getInstance one, so its
		// allowDirectories starts true and directories pass the inner filter; the tree view
		// already exists from initialize when the filter is set.
		HiddenFilesFileFilter onlyNonHiddenAndImageFiles = new HiddenFilesFileFilter(new ImageFileFilter());
		// nur nicht versteckte Dateien akzeptieren
		onlyNonHiddenAndImageFiles.setAccept(1);
		getFileSystemTreeView().setFileFilter(onlyNonHiddenAndImageFiles);
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
        this.setLayout(new BorderLayout());
        // The texts are stored before any dialog exists; showIconChooserDialog reads them only
        // while building the dialog on its first call, so changing them afterwards leaves the
        // buttons unchanged.
        setAbortButtonText("Abbrechen");
        setApproveButtonText("OK");
        add(getJContentPanel(), BorderLayout.CENTER);
	}

	/**
	 * This method initializes jContentPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPanel() {
		if (jContentPanel == null) {
			// Row 0 holds the tree in column 0, which takes all extra width, and the preview in
			// column 1 with no weight; row 1 holds the library spanning both columns, and as the
			// only part with nonzero weighty it takes all extra height.
			GridBagConstraints previewConstraints = new GridBagConstraints();
			previewConstraints.gridx = 1;
			previewConstraints.weightx = 0.0D;
			previewConstraints.weighty = 0.0D;
			previewConstraints.gridy = 0;
			GridBagConstraints imageLibraryConstraints = new GridBagConstraints();
			imageLibraryConstraints.gridx = 0;
			imageLibraryConstraints.gridwidth = 2;
			imageLibraryConstraints.weightx = 0.5D;
			imageLibraryConstraints.weighty = 1.0D;
			imageLibraryConstraints.fill = GridBagConstraints.BOTH;
			imageLibraryConstraints.gridy = 1;
			GridBagConstraints fileSystemTreeConstraints = new GridBagConstraints();
			fileSystemTreeConstraints.gridx = 0;
			fileSystemTreeConstraints.weightx = 1.0D;
			fileSystemTreeConstraints.fill = GridBagConstraints.HORIZONTAL;
			fileSystemTreeConstraints.weighty = 0.0D;
			fileSystemTreeConstraints.gridy = 0;
			jContentPanel = new JPanel();
			jContentPanel.setLayout(new GridBagLayout());
			jContentPanel.add(getFileSystemTreePanel(), fileSystemTreeConstraints);
			jContentPanel.add(getImageLibraryPanel(), imageLibraryConstraints);
			jContentPanel.add(getPreviewPanel(), previewConstraints);
		}
		return jContentPanel;
	}

	/**
	 * This method initializes fileSystemTreePanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getFileSystemTreePanel() {
		if (fileSystemTreePanel == null) {
			fileSystemTreePanel = new JPanel();
			fileSystemTreePanel.setLayout(new BorderLayout());
			fileSystemTreePanel.setBorder(BorderFactory.createTitledBorder(null, "Icon Auswahl", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			// Height is pinned at 150 by minimum, preferred and maximum size, while the narrow 32
			// pixel width leaves the actual width to the horizontal fill and weight.
			fileSystemTreePanel.setMinimumSize(new Dimension(32, 150));
			fileSystemTreePanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 150));
			fileSystemTreePanel.setPreferredSize(new Dimension(32, 150));
			fileSystemTreePanel.add(getFileSystemTreeView(), BorderLayout.CENTER);
		}
		return fileSystemTreePanel;
	}

	/**
	 * This method initializes imageLibraryPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getImageLibraryPanel() {
		if (imageLibraryPanel == null) {
			imageLibraryPanel = new JPanel();
			imageLibraryPanel.setLayout(new BorderLayout());
			imageLibraryPanel.setBorder(BorderFactory.createTitledBorder(null, "Icon Bibliothek", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			imageLibraryPanel.add(getImageLibrary(), BorderLayout.CENTER);
		}
		return imageLibraryPanel;
	}

	/**
	 * This method initializes previewPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPreviewPanel() {
		if (previewPanel == null) {
			imageLibraryItemPreview = new ImageLibraryItemPreview();
			previewPanel = new JPanel();
			previewPanel.setLayout(new BorderLayout());
			previewPanel.setBorder(BorderFactory.createTitledBorder(null, "Vorschau", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			previewPanel.setPreferredSize(new Dimension(150, 150));
			previewPanel.add(imageLibraryItemPreview, BorderLayout.CENTER);
		}
		return previewPanel;
	}

	/**
	 * This method initializes fileSystemTreeView	
	 * 	
	 * @return de.bratanor.uiframework.FileSystemTreeView	
	 */
	private FileSystemTreeView getFileSystemTreeView() {
		if (fileSystemTreeView == null) {
			fileSystemTreeView = new FileSystemTreeView();
			fileSystemTreeView.addFileSelectionListener(new FileSelectionListener() {
				public void valueChanged(FileSelectionEvent e) {
					File[] files = e.getFiles();
					// Only the first file of the event is used, and directories are ignored, so
					// selecting a folder changes nothing.
					if (!files[0].isDirectory()) {
						try {
							// The file is added to the library as a URL and the returned item is
							// selected, which shows it in the preview and selects it in the
							// library; on a MalformedURLException the trace is printed and the
							// selection stays as it was.
							ImageLibraryItem item = IconChooser.this.getImageLibrary().addImageFile(files[0].toURL());
							IconChooser.this.setSelectedItem(item);	
						} catch (MalformedURLException ex) {
							ex.printStackTrace();
						}
					}
				}
			});
		}
		return fileSystemTreeView;
	}

	public ImageLibraryItem getPreviewedItem() {
		return previewedItem;
	}
	/**
	 * Setzte neuen Item zum Ansehne 
	 */
	public void setPreviewedItem(ImageLibraryItem img) {
		if (img == null) {
			// The preview panel is created in getPreviewPanel during initialize, so it exists before
			// this can be called.
			imageLibraryItemPreview.setImageLibraryItem(null);
			previewedItem = null;
		}
		else {
			imageLibraryItemPreview.setImageLibraryItem(img);
			previewedItem = img;	
		}
	}
	
	/**
	 * Fuege neuen Icon der Bibliothek hinzu 
	 */
	public void addFileToLibrary(File file) {
		// Passes the path string on to the String variant.
		addFileToLibrary(file.toString());
	}
	/**
	 * Fuege neuen Icon der Bibliothek hinzu 
	 */
	public void addFileToLibrary(String file) {
		if (file == null) 
			throw new IllegalArgumentException("file can't be null");
		
		try {
			// Only adds the image; unlike a pick in the tree, the new item is neither selected nor
			// previewed.
			getImageLibrary().addImageFile(new File(file).toURL());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This method initializes imageLibrary	
	 * 	
	 * @return de.bratanor.uiframework.ImageLibrary	
	 */
	private ImageLibrary getImageLibrary () {
		if (imageLibrary == null) {
			imageLibrary = new ImageLibrary();
			// The tiny preferred size keeps the library's content from setting the size of its
			// panel, so the weights in getJContentPanel decide it.
			imageLibrary.setPreferredSize(new Dimension(10, 0));
			imageLibrary.addSelectionListener(new SelectionListener() {
				public void itemSelectionStateChanged(SelectionEvent e) {
					// 0: ausgewaehlt, 1: abgewaehlt
					if (e.getStateChange() == SelectionEvent.SELECTED) {
						// Only the first item of the event is taken as the selection.
						ImageLibraryItem item = (ImageLibraryItem ) e.getItems()[0];
						IconChooser.this.setSelectedItem(item);
					}
					else if (e.getStateChange() == SelectionEvent.DESELECTED) {
						// Deselection clears selectedItem; setSelectedItem explains what a null
						// does.
						IconChooser.this.setSelectedItem(null);
					}
				}
			});
		}
		return imageLibrary;
	}

	public ImageLibraryItem getSelectedItem() {
		return selectedItem;
	}

	public void setSelectedItem(ImageLibraryItem selectedItem) {
		this.selectedItem = selectedItem;
		// A null item only clears the field, leaving preview and library as they were; a non-null
		// one is pushed to the preview and to the library's own selection.
		if (this.selectedItem != null) {
			setPreviewedItem(selectedItem);
			getImageLibrary().setSelectedLibraryItem(selectedItem);		
		}
	}

	
	public String getDialogTitle() {
		// Title and button texts are client properties of this panel; each getter returns null
		// while nothing was set, and the title is never set by default.
		return (String )getClientProperty("dialogTitle");
	}

	public void setDialogTitle(String dialogTitle) {
		putClientProperty("dialogTitle", dialogTitle);
	}

	public String getApproveButtonText() {
		return (String )getClientProperty("approveButtonText");
	}

	public void setApproveButtonText(String approveButtonText) {
		putClientProperty("approveButtonText", approveButtonText);
	}

	public String getAbortButtonText() {
		return (String )getClientProperty("abortButtonText");
	}

	public void setAbortButtonText(String abortButtonText) {
		putClientProperty("abortButtonText", abortButtonText);
	}
	
	/**
	 * Dialog oeffnen
	 */
	public int showIconChooserDialog(Component parent) {
		if (dialog == null) {
			
			// The owner is the top-level window holding the given component; a Frame or Dialog
			// root owns the new dialog, otherwise an unowned dialog is created and its title set
			// separately.
			parent = SwingUtilities.getRoot(parent);
			
			if (parent instanceof Frame) {
				log.trace("owner ist Frame Exemplar");
				dialog = new ModalDialog((Frame )parent, getDialogTitle());
			}
			else if (parent instanceof Dialog) {
				log.trace("owner ist Dialog Exemplar");
				dialog = new ModalDialog((Dialog )parent, getDialogTitle());				
			}
			else {
				log.trace("owner ist weder Frame noch Dialog Exemplar");
				dialog = new ModalDialog();
				dialog.setTitle(getDialogTitle());
			}
			
			dialog.getContentPane().setLayout(new BorderLayout());
			dialog.getContentPane().add(this, BorderLayout.CENTER);
	
			JPanel buttons = new JPanel();
			buttons.setLayout(new FlowLayout());
			// Each button gets its label from the client properties, the dialog, and the Integer
			// option it stands for.
			buttons.add(new JButton(new DialogButtonActionListener(
					getApproveButtonText(),
					dialog,
					new Integer(APPROVE_OPTION))));
	
			buttons.add(new JButton(new DialogButtonActionListener(
					getAbortButtonText(),
					dialog,
					new Integer(ABORT_OPTION))));
	
			dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
			dialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
			// ABORT_OPTION is registered as the dialog's default return value; HIDE_ON_CLOSE only
			// hides the window, so the same dialog can be shown again.
			dialog.setDefaultReturnValue(new Integer(ABORT_OPTION));				
		}
	
		// Packing and placement run on every call; on the first call parent is the resolved root,
		// on later calls it is the component passed in.
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
		// The value is read once setVisible returns and cast back to the Integer type given to the
		// buttons and the default.
		return ((Integer )dialog.getReturnValue()).intValue();
	}
}
