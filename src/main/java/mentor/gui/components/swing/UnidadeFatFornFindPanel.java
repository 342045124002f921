/*
 * Lets the user pick one UnidadeFatFornecedor, either by typing its identifier or by running a
 * search from the button. The chosen entity is kept in a field and shown in two text fields. When
 * the id field loses focus with a positive value, the record is loaded by primary key. The button
 * calls findProduto with null, which opens FinderFrame.findOne instead. Both paths end in
 * unidadeFatFornToScreen, which fills or clears the fields from the held entity. setUnidadeFatForn
 * only stores the value, so callers must call unidadeFatFornToScreen afterwards to refresh what is
 * displayed.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class UnidadeFatFornFindPanel extends JPanel implements ContatoClearComponent {

	/**
	 * The current selection, where null means nothing is chosen. findProduto, setUnidadeFatForn
	 * and clearUnidadeFatForn write it, and unidadeFatFornToScreen and getUnidadeFatForn read it.
	 */
	private UnidadeFatFornecedor unidadeFatForn;
	private static Logger logger = Logger.getLogger(UnidadeFatFornFindPanel.class);
	private ContatoButton btnPesquisaUnidadeFatForn;
	private ContatoLabel lblContaDebito;
	private ContatoLabel lblDescricaoCredito;	
	private ContatoLongTextField txtIdUnidadeFatForn;
	private ContatoTextField txtUnidadeFatForn;
		

	public UnidadeFatFornFindPanel() {
		initComponents();
	}

	/**
	 * Labels sit on grid row 2 and inputs on row 3: the id at column 0, the description from
	 * column 6 across 7 cells, and the button from column 13. The button's weightx of 1.0 takes
	 * all extra horizontal space, so the other components keep their sizes.
	 */
	private void initComponents() {

		txtUnidadeFatForn = new ContatoTextField();
		btnPesquisaUnidadeFatForn = new ContatoButton();
		lblDescricaoCredito = new ContatoLabel();
		lblContaDebito = new ContatoLabel();
		txtIdUnidadeFatForn = new ContatoLongTextField();

		setLayout(new GridBagLayout());

		txtUnidadeFatForn.setToolTipText("Unidade Fornecedor");
		txtUnidadeFatForn.setMinimumSize(new Dimension(400, 18));
		txtUnidadeFatForn.setPreferredSize(new Dimension(400, 18));
		txtUnidadeFatForn.putClientProperty("ACCESS", 0);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 4, 3, 0);
		add(txtUnidadeFatForn, gridBagConstraints);

		btnPesquisaUnidadeFatForn.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisaUnidadeFatForn.setText("Pesquisar");
		btnPesquisaUnidadeFatForn.setToolTipText("");
		btnPesquisaUnidadeFatForn.setMinimumSize(new Dimension(110, 20));
		btnPesquisaUnidadeFatForn.setPreferredSize(new Dimension(110, 20));
		btnPesquisaUnidadeFatForn.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
		btnPesquisaUnidadeFatForn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				btnPesquisaUnidadeFatFornActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 13;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 4, 3, 0);
		add(btnPesquisaUnidadeFatForn, gridBagConstraints);

		lblDescricaoCredito.setText("Unidade fat. Fornecedor");
		lblDescricaoCredito.setMinimumSize(new Dimension(85, 14));
		lblDescricaoCredito.setPreferredSize(new Dimension(85, 14));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 4, 0, 0);
		add(lblDescricaoCredito, gridBagConstraints);

		lblContaDebito.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(lblContaDebito, gridBagConstraints);

		// The lookup runs when focus is lost rather than on each keystroke, so an id still being
		// typed is never searched.
		txtIdUnidadeFatForn.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent evt) {
				txtIdUnidadeFatFornFocusLost(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(txtIdUnidadeFatForn, gridBagConstraints);

	}

	/**
	 * Passing null selects the interactive search branch of findProduto rather than the
	 * primary-key lookup.
	 */
	private void btnPesquisaUnidadeFatFornActionPerformed(ActionEvent evt) {
		findProduto(null);
	}

	/**
	 * An empty, zero or negative id clears the panel instead of searching. For example, typing 15
	 * and tabbing away loads record 15, while typing 0 empties both fields and drops the held
	 * entity.
	 */
	private void txtIdUnidadeFatFornFocusLost(FocusEvent evt) {
		if ((txtIdUnidadeFatForn.getLong() != null) && (txtIdUnidadeFatForn.getLong()>0)) {
			findProduto(txtIdUnidadeFatForn.getLong());
		} else {
			clearUnidadeFatForn();
		}
	}

	private void clearUnidadeFatForn() {
		setUnidadeFatForn(null);
		txtIdUnidadeFatForn.clear();
		txtUnidadeFatForn.clear();
	}

	/**
	 * The description comes from the entity's toString and the id from getIdentificador. With no
	 * entity, both fields are emptied and the entity is set to null again.
	 */
	public void unidadeFatFornToScreen() {
		if (unidadeFatForn != null) {
			txtUnidadeFatForn.setText(unidadeFatForn.toString());
			txtIdUnidadeFatForn.setLong(unidadeFatForn.getIdentificador());
		} else {
			clearUnidadeFatForn();
		}
	}

	/**
	 * Whatever either branch returns is stored, null included, and then displayed. A null result
	 * therefore empties the fields through unidadeFatFornToScreen rather than keeping the previous
	 * selection.
	 */
	private void findProduto(Long id) {
		try {
			if (id==null) {
				unidadeFatForn = (UnidadeFatFornecedor) FinderFrame.findOne(DAOFactory.getInstance().getUnidadeFatFornecedorDAO());
			} else {
				unidadeFatForn = (UnidadeFatFornecedor) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getUnidadeFatFornecedorDAO(), id);
			}
			unidadeFatFornToScreen();
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			clearUnidadeFatForn();
			DialogsHelper.showError("Erro ao pesquisar o usuario.");
		}
	}

	/**
	 * Focus is redirected to the id field so keyboard entry starts there.
	 */
	@Override
	public void requestFocus() {
		txtIdUnidadeFatForn.requestFocus();
	}

	@Override
	public void clear() {
		// Drops the held entity and empties the id and description fields.
		clearUnidadeFatForn();
	}

	public UnidadeFatFornecedor getUnidadeFatForn() {
		return unidadeFatForn;
	}

	public void setUnidadeFatForn(UnidadeFatFornecedor unidadeFatForn) {
		this.unidadeFatForn = unidadeFatForn;
	}

	/**
	 * Passing true turns the panel into a display: the search button is hidden and the id field is
	 * disabled and read-only, while the description field is left as it was. Passing false
	 * restores the button and the id field.
	 */
	public void setVisibleOnly(boolean aux) {
		if (aux) {
			btnPesquisaUnidadeFatForn.setVisible(false);
			txtIdUnidadeFatForn.setEnabled(false);
			txtIdUnidadeFatForn.setReadOnly();
		} else {
			btnPesquisaUnidadeFatForn.setVisible(true);
			txtIdUnidadeFatForn.setEnabled(true);
			txtIdUnidadeFatForn.setReadWrite();
		}
	}
}
