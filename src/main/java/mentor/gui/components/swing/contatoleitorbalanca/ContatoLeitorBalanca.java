/*
 * Pairs a weight field with a button that reads a weight through DialogLeitorPeso and then
 * notifies registered listeners. The field starts disabled, so the weight normally comes only from
 * the button; informarManual or setEnabled lets the user type it instead. Pressing the button
 * writes the value read into the field and focuses the field. It then calls afterSetPeso on each
 * listener with the field's value. Read-only and controller state changes are forwarded to both
 * inner components.
 */
package mentor.gui.components.swing.contatoleitorbalanca;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;

import org.apache.log4j.Logger;

public class ContatoLeitorBalanca extends ContatoPanel implements ContatoClearComponent, ContatoControllerComponent, ActionListener {

	Logger logger = Logger.getLogger(ContatoLeitorBalanca.class);
	
	/**
	 * Listeners are notified after each button-driven read, in the order they were added.
	 */
	private List<LeitorBalancaListener> listeners = new ArrayList<>();
	
	private ContatoButton btnPesar;
	private ContatoDoubleTextField txtPeso;

	public ContatoLeitorBalanca() {
		initComponents();
		initFields();
		initListeners();
	}

	private void initComponents() {
		txtPeso = new ContatoDoubleTextField(3);
		btnPesar = new ContatoButton();

		setMaximumSize(new java.awt.Dimension(145, 22));
		setMinimumSize(new java.awt.Dimension(145, 22));
		setPreferredSize(new java.awt.Dimension(145, 22));

		txtPeso.setMaximumSize(new java.awt.Dimension(120, 18));
		txtPeso.setMinimumSize(new java.awt.Dimension(120, 18));
		txtPeso.setPreferredSize(new java.awt.Dimension(120, 18));
		java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		add(txtPeso, gridBagConstraints);

		btnPesar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageScreen()));
		btnPesar.setMaximumSize(new java.awt.Dimension(20, 20));
		btnPesar.setMinimumSize(new java.awt.Dimension(20, 20));
		btnPesar.setPreferredSize(new java.awt.Dimension(20, 20));
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		add(btnPesar, gridBagConstraints);
	}

	public Double getPeso() {
		return txtPeso.getDouble();
	}

	public void setPeso(Double peso) {
		txtPeso.setDouble(peso);
	}
	
	public void informarManual(Boolean manual) {
		txtPeso.setEnabled(manual);
	}

	private void initFields() {
		btnPesar.setBorderPainted(false);
		txtPeso.setEnabled(false);
	}
	
	/**
	 * Any exception from the dialog is logged and shown to the user, and 0.0 is returned. A failed
	 * read therefore sets the field to zero and still reaches the listeners.
	 */
	private Double readWeight() {
		try {
			return DialogLeitorPeso.showDialog();
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao iniciar leitura da balança! " + ex.getMessage());
			return 0.0;
		}
	}

	private void initListeners() {
		btnPesar.addActionListener(this);
	}

	@Override
	public void setReadOnly() {
		btnPesar.setReadOnly();		
		txtPeso.setReadOnly();
	}

	@Override
	public void setReadWrite() {
		btnPesar.setReadWrite();
		txtPeso.setReadWrite();
	}

	@Override
	public void setReadWriteDontUpdate() {
		btnPesar.setReadWriteDontUpdate();
		txtPeso.setReadWriteDontUpdate();
	}

	@Override
	public void setDontController() {
		btnPesar.setDontController();
		txtPeso.setDontController();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The panel itself is registered as the ActionListener, so the source check keeps other
		// sources from triggering a read.
		if(e.getSource().equals(btnPesar)) {
			txtPeso.setDouble(readWeight());
			txtPeso.requestFocus();
			
			for(LeitorBalancaListener l : listeners) {
				// Listeners receive the value read back from the field after setDouble, not the
				// raw result of readWeight.
				l.afterSetPeso(this, txtPeso.getDouble());
			}
		}
	}

	/**
	 * Overridden to enable or disable only the weight field; the button and the panel's own
	 * enabled flag are left unchanged.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		txtPeso.setEnabled(enabled);
	}
	
	/**
	 * Focus listeners are attached to the weight field instead of the panel, so callers get focus
	 * events from the component where typing happens.
	 */
	@Override
	public synchronized void addFocusListener(FocusListener l) {
		txtPeso.addFocusListener(l);
	}

	public ContatoDoubleTextField getTxtPeso() {
		return txtPeso;
	}
	
	public ContatoButton getBtnPeso() {
		return btnPesar;
	}
	
	/**
	 * Declared as an abstract class rather than an interface, so each listener must extend it and
	 * implement afterSetPeso.
	 */
	public abstract static class LeitorBalancaListener {
		
		public abstract void afterSetPeso(Object sender, Double peso);
		
	}
	
	public void addLeitorBalancaListener(LeitorBalancaListener l) {
		listeners.add(l);
	}

}
