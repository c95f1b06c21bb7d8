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
	public static final int APPROVE_OPTION = 0;
	public static final int ABORT_OPTION   = 1;
	
	private JPanel jContentPanel = null;
	private JPanel jPanel = null;
	private JPanel jPanel1 = null;
	private JPanel jPanel2 = null;
	private FileSystemTreeView fileSystemTreeView = null;
	private ImageLibrary imageLibrary = null;
	private ImageLibraryItem previewedItem = null;
	private ImageLibraryItem selectedItem = null;
	private ImageLibraryItemPreview imageLibraryItemPreview = null;
	private ModalDialog dialog;

	/**
	 * This is the default constructor
	 */
	public IconChooser() {
		super();
		initialize();
			
		// The image filter is wrapped so that hidden files are also excluded. The meaning of the
		// value 1 comes only from the comment below it.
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
        // Default button texts are stored as client properties. They are read only when the dialog
        // is first built, so changing them after the first showIconChooserDialog has no effect.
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
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.weightx = 0.0D;
			gridBagConstraints2.weighty = 0.0D;
			gridBagConstraints2.gridy = 0;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridwidth = 2;
			gridBagConstraints1.weightx = 0.5D;
			gridBagConstraints1.weighty = 1.0D;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.weightx = 1.0D;
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.weighty = 0.0D;
			gridBagConstraints.gridy = 0;
			jContentPanel = new JPanel();
			jContentPanel.setLayout(new GridBagLayout());
			jContentPanel.add(getJPanel(), gridBagConstraints);
			jContentPanel.add(getJPanel1(), gridBagConstraints1);
			jContentPanel.add(getJPanel2(), gridBagConstraints2);
		}
		return jContentPanel;
	}

	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.setBorder(BorderFactory.createTitledBorder(null, "Icon Auswahl", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			jPanel.setMinimumSize(new Dimension(32, 150));
			jPanel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 150));
			jPanel.setPreferredSize(new Dimension(32, 150));
			jPanel.add(getFileSystemTreeView(), BorderLayout.CENTER);
		}
		return jPanel;
	}

	/**
	 * This method initializes jPanel1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel1() {
		if (jPanel1 == null) {
			jPanel1 = new JPanel();
			jPanel1.setLayout(new BorderLayout());
			jPanel1.setBorder(BorderFactory.createTitledBorder(null, "Icon Bibliothek", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			jPanel1.add(getImageLibrary(), BorderLayout.CENTER);
		}
		return jPanel1;
	}

	/**
	 * This method initializes jPanel2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel2() {
		if (jPanel2 == null) {
			imageLibraryItemPreview = new ImageLibraryItemPreview();
			jPanel2 = new JPanel();
			jPanel2.setLayout(new BorderLayout());
			jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Vorschau", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
			jPanel2.setPreferredSize(new Dimension(150, 150));
			jPanel2.add(imageLibraryItemPreview, BorderLayout.CENTER);
		}
		return jPanel2;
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
					// Only the first selected file is used; a directory selection leaves the
					// library and the selection unchanged.
					if (!files[0].isDirectory()) {
						try {
							// Each selected file is added to the library again before it is
							// selected. A malformed URL is only printed and nothing is selected.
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
			// The preview panel is created in getJPanel2 during initialize, so it exists before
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
		addFileToLibrary(file.toString());
	}
	/**
	 * Fuege neuen Icon der Bibliothek hinzu 
	 */
	public void addFileToLibrary(String file) {
		if (file == null) 
			throw new IllegalArgumentException("file can't be null");
		
		try {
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
			imageLibrary.setPreferredSize(new Dimension(10, 0));
			imageLibrary.addSelectionListener(new SelectionListener() {
				public void itemSelectionStateChanged(SelectionEvent e) {
					// 0: ausgewaehlt, 1: abgewaehlt
					if (e.getStateChange() == SelectionEvent.SELECTED) {
						ImageLibraryItem item = (ImageLibraryItem ) e.getItems()[0];
						IconChooser.this.setSelectedItem(item);
					}
					else if (e.getStateChange() == SelectionEvent.DESELECTED) {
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

	/**
	 * Setting null clears the selection but leaves the preview and the library highlight as they
	 * were.
	 */
	public void setSelectedItem(ImageLibraryItem selectedItem) {
		this.selectedItem = selectedItem;
		if (this.selectedItem != null) {
			setPreviewedItem(selectedItem);
			getImageLibrary().setSelectedLibraryItem(selectedItem);		
		}
	}

	
	public String getDialogTitle() {
		// Returns null until a title has been set, and the dialog is then created with no title.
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
		// The dialog is built once and reused, so its owner is the root of the parent from the
		// first call only.
		if (dialog == null) {
			
			// Dialog owners must be a Frame or a Dialog, so the parent is replaced by its
			// top-level root.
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
			// Closing with the window button hides the dialog, and the result then defaults to
			// ABORT_OPTION.
			dialog.setDefaultReturnValue(new Integer(ABORT_OPTION));				
		}
	
		dialog.pack();
		dialog.setLocationRelativeTo(parent);
		// The call blocks here while the modal dialog is open, and the result is read after it
		// closes.
		dialog.setVisible(true);
		return ((Integer )dialog.getReturnValue()).intValue();
	}
}
