/*
 * A small panel for picking a file: a label, a text field and a search button. The button opens
 * the file chooser, and a chosen file's absolute path is written into the text field. Other code
 * reads that path through getTxtArquivo.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class ArquivoXMLNotaTerceirosFrame extends JPanel {

	private static Logger logger = Logger.getLogger(ArquivoXMLNotaTerceirosFrame.class);

	public ArquivoXMLNotaTerceirosFrame() {
		initComponents();
	}

	private void btnPesquisarArquivoActionPerformed() {
		File f = ContatoFileChooserUtilities.getFileToLoad();
		// When the chooser returns no file, the text field keeps its current content.
		if (f != null) {
			// Goes through the getter, so a field swapped in by setTxtArquivo receives the path.
			getTxtArquivo().setText(f.getAbsolutePath());
		}
	}


	
	private void initComponents() {

		txtArquivo = new ContatoTextField();
		contatoLabel1 = new ContatoLabel();
		btnPesquisarArquivo = new ContatoButton();

		setLayout(new java.awt.GridBagLayout());

		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		add(txtArquivo, gridBagConstraints);

		contatoLabel1.setText("Arquivo:");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 1, 0);
		add(contatoLabel1, gridBagConstraints);

		btnPesquisarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisarArquivo.setText("Pesquisar");
		// Minimum, preferred and maximum sizes are all the same, so the layout keeps the button at
		// 109 by 18 pixels.
		btnPesquisarArquivo.setMaximumSize(new Dimension(109, 18));
		btnPesquisarArquivo.setMinimumSize(new Dimension(109, 18));
		btnPesquisarArquivo.setPreferredSize(new Dimension(109, 18));
		btnPesquisarArquivo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnPesquisarArquivoActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// This is the only cell with weights, so it takes all the spare width and height. With the
		// NORTHWEST anchors, the label, field and button stay packed in the top-left corner.
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		add(btnPesquisarArquivo, gridBagConstraints);
	}


	private void btnPesquisarArquivoActionPerformed(ActionEvent evt) {
		btnPesquisarArquivoActionPerformed();
	}

	private ContatoButton btnPesquisarArquivo;
	private ContatoLabel contatoLabel1;
	private ContatoTextField txtArquivo;


	public ContatoTextField getTxtArquivo() {
		return txtArquivo;
	}

	/**
	 * Only the reference changes. The field already added to the layout stays on screen, while the
	 * search button and getTxtArquivo use the new one.
	 */
	public void setTxtArquivo(ContatoTextField txtArquivo) {
		this.txtArquivo = txtArquivo;
	}

}
