/*
 * Modal dialog that lets the user pick one customer from a list. showCliente returns a one-item
 * list directly. Otherwise it parents the dialog on a temporary JFrame and blocks on setVisible
 * until the dialog disposes itself, then returns the choice held in the cliente field. Confirming
 * stores the selected row, or shows an error and keeps the dialog open when nothing is selected.
 * Cancelling clears the choice and closes the dialog. Clicking the table or pressing a key in it
 * counts as confirming.
 */
package mentor.utilities.cliente;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.pessoas.cliente.model.ClienteColumnModel;
import mentor.gui.frame.pessoas.cliente.model.ClienteTableModel;

public class EscolherClienteFrame extends JDialog {

	/**
	 * The chosen customer read by showCliente after the dialog closes; it stays null after cancel
	 * or when the window is closed directly.
	 */
	private Cliente cliente;

	private ContatoButton btnCancelar;
	private ContatoButton btnOk;
	private ContatoPanel contatoPanel1;
	private JScrollPane jScrollPane1;
	private ContatoTable tblClientes;

	/**
	 * Despite its name, unidades holds Cliente objects, as showCliente casts its single element to
	 * Cliente; the placeholder model set in initComponents is replaced here.
	 */
	public EscolherClienteFrame(Frame parent, boolean modal, List unidades) {
		super(parent, modal);
		initComponents();

		tblClientes.setModel(new ClienteTableModel(null));
		tblClientes.setColumnModel(new ClienteColumnModel());
		tblClientes.addRows(unidades, false);
	}

	private void initComponents() {
		jScrollPane1 = new JScrollPane();
		tblClientes = new ContatoTable();
		contatoPanel1 = new ContatoPanel();
		btnCancelar = new ContatoButton();
		btnOk = new ContatoButton();

		// Closing through the window frame disposes the dialog without setting cliente, so
		// showCliente then returns null.
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new GridBagLayout());

		jScrollPane1.setMinimumSize(new Dimension(452, 402));

		// Placeholder 4x4 model, replaced by the customer table model in the constructor.
		tblClientes.setModel(new DefaultTableModel(new Object[][] { { null, null, null, null }, { null, null, null, null }, { null, null, null, null }, { null, null, null, null } }, new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		// Any click on the table confirms, so a click with no row selected shows the selection
		// error.
		tblClientes.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent evt) {
				tblClientesMouseClicked(evt);
			}
		});
		// Every key press, arrow keys included, runs the confirm step with whatever row is
		// selected at that moment.
		tblClientes.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent evt) {
				tblClientesKeyPressed(evt);
			}
		});
		jScrollPane1.setViewportView(tblClientes);

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		getContentPane().add(jScrollPane1, gridBagConstraints);

		btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
		btnCancelar.setText("Cancelar");
		btnCancelar.setMinimumSize(new Dimension(110, 20));
		btnCancelar.setPreferredSize(new Dimension(110, 20));
		btnCancelar.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnCancelarActionPerformed(evt);
			}
		});

		btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
		btnOk.setText("Ok");
		btnOk.setMinimumSize(new Dimension(110, 20));
		btnOk.setPreferredSize(new Dimension(110, 20));
		btnOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				btnOkActionPerformed(evt);
			}
		});

		GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
		contatoPanel1.setLayout(contatoPanel1Layout);
		// Elastic gaps on both sides keep the two buttons centred; -2 and -1 are
		// GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE.
		contatoPanel1Layout.setHorizontalGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 220, Short.MAX_VALUE).addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contatoPanel1Layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addComponent(btnOk, -2, -1, -2).addComponent(btnCancelar, -2, -1, -2).addGap(0, 0, Short.MAX_VALUE))));

		contatoPanel1Layout.setVerticalGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 20, Short.MAX_VALUE).addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(contatoPanel1Layout.createSequentialGroup().addGap(0, 0, Short.MAX_VALUE).addGroup(contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(btnOk, -2, -1, -2).addComponent(btnCancelar, -2, -1, -2)).addGap(0, 0, Short.MAX_VALUE))));

		// The button panel goes in row 1, below the table, which sits in the default first cell.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.weightx = 1.0D;
		gridBagConstraints.weighty = 1.0D;
		getContentPane().add(contatoPanel1, gridBagConstraints);

		pack();
	}

	private void btnOkActionPerformed(ActionEvent evt) {
		btnOkActionPerformed();
	}

	private void btnCancelarActionPerformed(ActionEvent evt) {
		btnCancelarActionPerformed();
	}

	private void tblClientesMouseClicked(MouseEvent evt) {
		btnOkActionPerformed();
	}

	private void tblClientesKeyPressed(KeyEvent evt) {
		btnOkActionPerformed();
	}

	/**
	 * Exactly one element is returned without showing anything; otherwise setVisible blocks,
	 * because the dialog is modal, until OK or cancel disposes it.
	 */
	public static Cliente showCliente(List unidades) {
		if ((unidades != null) && (unidades.size() == 1)) {
			return (Cliente) unidades.get(0);
		}
		EscolherClienteFrame dialog = new EscolherClienteFrame(new JFrame(), true, unidades);

		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		// The owner frame exists only to parent this dialog and is disposed once the dialog has
		// closed.
		dialog.getOwner().dispose();
		return dialog.cliente;
	}

	/**
	 * A null selection shows an error and leaves the dialog open, so the caller only ever receives
	 * a selected customer or the null from cancel.
	 */
	private void btnOkActionPerformed() {
		this.cliente = ((Cliente) this.tblClientes.getSelectedObject());
		if (this.cliente == null) {
			DialogsHelper.showError("Selecione um Cliente.");
		} else {
			dispose();
		}
	}

	/**
	 * Clears any earlier choice so showCliente returns null.
	 */
	private void btnCancelarActionPerformed() {
		this.cliente = null;
		dispose();
	}
}
