/*
 * A panel that lists own notes with status 101 in a table, each row checked by default, and prints
 * the checked ones as cancelled DANFE through a PrintReportPanel. Notes come either from a list
 * passed in, via showDialog or the list constructor, or from the main window's current body panel.
 * From that panel it takes the current batch's notes of a LoteFaturamentoNFeFrame or the list of a
 * NotaFiscalPropriaFrame. Each table row is a two-element array of the note and a Boolean. The
 * print panel calls back print and isValidBeforePrint through the listener set in init.
 */
package mentor.gui.frame.estoque.componentesestnota;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeColumnModel;
import mentor.gui.frame.estoque.componentesestnota.model.NotaPropriaNFeTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.lotefaturamentonfe.LoteFaturamentoNFeFrame;
import mentor.utilities.nota.NotaUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class ImpressaoDanfeCanceladoFrame extends JPanel implements PrintReportListener {

	private static Logger logger = Logger.getLogger(ImpressaoDanfeCanceladoFrame.class);
	
	/**
	 * The table is filled only from the given notes, not from the main window's current panel.
	 * The dialog is modal, so setVisible blocks until it is closed.
	 */
	public static void showDialog(List notas){
		 ImpressaoDanfeCanceladoFrame imp = new ImpressaoDanfeCanceladoFrame(new ArrayList());
		 ContatoDialog cd = new ContatoDialog(MainFrame.getInstance());
		 cd.setTitle("Impressão de Danfes Cancelados");
		 cd.setModal(true);
		 cd.setContentPane(imp);
		 // The dialog size is fixed at 700 by 400, and passing null to setLocationRelativeTo
		 // centres it on the screen.
		 cd.setSize(700, 400);
		 cd.setLocationRelativeTo(null);
		 imp.preencherTabela(notas);
		 cd.setVisible(true);
		 
	 }

	public ImpressaoDanfeCanceladoFrame() {
		initComponents();
		init();
		// getNotasCanceladas casts the main window's body content to BasePanel. Any BasePanel
		// other than the two frames it checks gives an empty table.
		preencherTabela(getNotasCanceladas());
	}
	
	public ImpressaoDanfeCanceladoFrame(List notas) {
		initComponents();
		init();
		preencherTabela(notas);
	}

	private void init() {
		// Replaces the four-column placeholder model set in initComponents with the note table and
		// column models.
		tblNotas.setModel(new NotaPropriaNFeTableModel(null));
		tblNotas.setColumnModel(new NotaPropriaNFeColumnModel());
		printReportPanel1.setListener(this);
	}
	
	private void initComponents() {

		jScrollPane1 = new JScrollPane();
		tblNotas = new ContatoTable();
		contatoLabel1 = new ContatoLabel();
		printReportPanel1 = new PrintReportPanel();

		setLayout(new java.awt.GridBagLayout());

		jScrollPane1.setMinimumSize(new java.awt.Dimension(375, 275));

		tblNotas.setModel(new javax.swing.table.DefaultTableModel(
			new Object [][] {
				{null, null, null, null},
				{null, null, null, null},
				{null, null, null, null},
				{null, null, null, null}
			},
			new String [] {
				"Title 1", "Title 2", "Title 3", "Title 4"
			}
		));
		jScrollPane1.setViewportView(tblNotas);

		java.awt.GridBagConstraints gridBagConstraints;
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		add(jScrollPane1, gridBagConstraints);

		contatoLabel1.setText("Selecione os Danfes Cancelados a serem impressos na coluna imprimir");
		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		add(contatoLabel1, gridBagConstraints);

		gridBagConstraints = new java.awt.GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		add(printReportPanel1, gridBagConstraints);
	}

	/**
	 * For each row whose Boolean at index 1 is true and whose note is a NotaFiscalPropria, prints
	 * that note's cancelled DANFE, passing op on unchanged. The name argument is not used. The
	 * first ExceptionService leaves the loop, so later checked notes are not printed; the error is
	 * logged and its message shown.
	 */
	public void print(String name, int op) {
		try {
			for (Object o : tblNotas.getObjects()) {
				Object[] n = (Object[]) o;
				int i = 0;
				if ((Boolean) n[1]) {
					if (n[0] instanceof NotaFiscalPropria) {
						NotaUtilities.imprimirDanfeCanceladoNotaPropria((NotaFiscalPropria) n[i], op);
					}
				}
				i++;
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
		}
	}

	public boolean isValidBeforePrint(String name) {
		// Printing is always allowed. With no row checked, print simply prints nothing.
		return true;
	}
	
	private List getNotasCanceladas(){
		// Reads whatever panel the main window is showing. Any panel other than the two checked
		// below leaves the list empty.
		BasePanel base = (BasePanel)MainFrame.getInstance().getBodyPanel().getContent();
		List notas = new ArrayList();
		if (base instanceof LoteFaturamentoNFeFrame) {
			LoteFaturamentoNFe lote = (LoteFaturamentoNFe) base.getCurrentObject();
			if (lote != null) {
				// A batch whose notes are null keeps the empty list, so preencherTabela still has
				// a list to iterate.
				if (lote.getNotasFiscais() != null)
					notas = lote.getNotasFiscais();
			}
		} else if (base instanceof NotaFiscalPropriaFrame) {
			notas = base.getList();
		}
		
		return notas;
	}
	
	/**
	 * Keeps only NotaFiscalPropria objects. Anything else in the list is skipped, and an empty
	 * list adds no rows.
	 */
	public void preencherTabela(List notas){
		List aux = new ArrayList();
		for (Object o : notas) {
			if(o instanceof NotaFiscalPropria){
				NotaFiscalPropria n = ((NotaFiscalPropria)o);
				if(n != null)
					// status 101: nota cancelada
					if (n.getStatus().shortValue() == 101) {
						// Each row starts with its check value true, so every listed note is
						// selected for printing until the user unchecks it.
						Object[] ob = new Object[2];
						ob[0] = o;
						ob[1] = true;
						aux.add(ob);
					}
			}
		}
		tblNotas.addRows(aux, true);
	}

	private ContatoLabel contatoLabel1;
	private JScrollPane jScrollPane1;
	private PrintReportPanel printReportPanel1;
	private ContatoTable tblNotas;

}
