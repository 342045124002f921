/*
 * Builds the five-column layout for contact log rows: id, client, start and end date-times, and
 * elapsed time. The two date columns are editable through a date-time field and shown by a
 * date-time renderer.
 */
package mentor.gui.frame.controleinterno.cronogramarelcontato.model;

import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class RelPessoaContLogCollumnModel extends StandardColumnModel{

	public RelPessoaContLogCollumnModel() {
		addColumn(criaColuna(0, 10, true, "Id."));
		addColumn(criaColuna(1, 10, true, "Cliente"));
		addColumn(getColunaData(2, "Data Inicial"));
		addColumn(getColunaData(3, "Data Final"));
		addColumn(criaColuna(4, 15, true, "Tempo"));
	}

	/**
	 * Shared by both date columns so start and end get the same width, editor and renderer; only
	 * the index and title differ.
	 */
	private TableColumn getColunaData(int indice, String titulo){
		TableColumn t =  criaColuna(indice, 5,	true, titulo, new ContatoTableDateTimeTextField());
		t.setCellRenderer(new ContatoDateTimeRenderer());
		return t;
	}
	
}
