/*
 * Exposes a list of RelPessoaContatoLog objects as five table columns, of which only the start and
 * end date columns accept edits. An edit parses the typed text into a date, stores it on the row
 * object and then recomputes the elapsed time. Once both dates are set, the time column follows
 * whichever date was changed last.
 */
package mentor.gui.frame.controleinterno.cronogramarelcontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;

import contatocore.util.ContatoDateUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class RelPessoaContLogTableModel extends StandardTableModel{

	public RelPessoaContLogTableModel(List objects) {
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return false;
		case 1:
			return false;
		case 2:
			return true;
		case 3:
			return true;
		case 4:
			return false;
		default:
			return false;
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return Long.class;
		case 1:
			return String.class;
		case 2:
			return Date.class;
		case 3:
			return Date.class;
		case 4:
			return Double.class;
		default:
			return Object.class;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Columns 0 and 1 walk the contact chain down to the protocol number and the client's
		// name, so every link in that chain must be set on the row object.
		RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(rowIndex);
		switch (columnIndex) {
		case 0:
			return vo.getRelPessoaContato().getNrProtocolo();
		case 1:
			return vo.getRelPessoaContato().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();
		case 2:
			return vo.getDataInicial();
		case 3:
			return vo.getDataFinal();
		case 4:
			return vo.getTempoDispendiado();
		default:
			return Object.class;
		}
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		RelPessoaContatoLog vo = (RelPessoaContatoLog) getObject(row);
		switch (column) {
		case 2:
			// The editor hands over text, parsed with the pattern dd/MM/yyyy-HH:mm, so the value
			// must be a String in that shape.
			vo.setDataInicial(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
			calcularTempoDispendiado(vo);
			break;
		case 3:
			vo.setDataFinal(ContatoDateUtil.strToDate((String) aValue, "dd/MM/yyyy-HH:mm"));
			calcularTempoDispendiado(vo);
			break;
		// Other columns are read-only per isCellEditable, so values sent to them are dropped.
		default:
			break;
		}
	}

	@Override
	public int getColumnCount() {
		return 5;
	}
	
	/**
	 * Leaves the stored time untouched until both dates are present; after that it stores the hour
	 * difference computed by DateUtil from start to end.
	 */
	private void calcularTempoDispendiado(RelPessoaContatoLog vo){
		if (vo.getDataInicial() == null)
			return;
		if (vo.getDataFinal() == null)
			return;
		
		vo.setTempoDispendiado(DateUtil.calcularDifHoras(vo.getDataInicial(), vo.getDataFinal()));
	}

}
