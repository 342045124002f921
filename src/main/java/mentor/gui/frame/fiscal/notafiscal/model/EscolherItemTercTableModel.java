/*
 * Backs a read-only table in which each row is a HashMap that holds a grade item under "grade" and
 * a BigDecimal balance under "SALDO". The grade item may come from an own invoice
 * (GradeItemNotaFiscalPropria) or a third-party invoice (GradeItemNotaTerceiros). Each column
 * reads the matching field through that type's item and invoice. Its ten column indexes line up
 * with EscolherItemTercColumnModel. The partner and stock type are kept and exposed through
 * accessors, but getValueAt does not read them.
 */
package mentor.gui.frame.fiscal.notafiscal.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import org.apache.log4j.Logger;

public class EscolherItemTercTableModel extends StandardTableModel {

	private Integer tipoEstoque;
	private Pessoa parceiro;
	private Logger logger = Logger.getLogger(EscolherItemTercTableModel.class);

	public EscolherItemTercTableModel(List objects, Pessoa parceiro, Integer tipoEstoque) {
		super(objects);
		this.parceiro = parceiro;
		this.tipoEstoque = tipoEstoque;
	}

	@Override
	public int getColumnCount() {
		return 10;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// The classes match what getValueAt returns at each index: a Long id, a Date, an Integer
		// invoice number and Doubles for value, quantity and balance.
		switch (columnIndex) {
			case 0:
				return Long.class;
			case 1:
				return String.class;
			case 2:
				return String.class;
			case 3:
				return String.class;
			case 4:
				return Date.class;
			case 5:
				return String.class;
			case 6:
				return Integer.class;
			case 7:
				return Double.class;
			case 8:
				return Double.class;
			case 9:
				return Double.class;
			default:
				return null;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows must be HashMaps, and the key names "grade" and "SALDO" are case-sensitive.
		HashMap valores = (HashMap) getObject(rowIndex);
		Object vo = valores.get("grade");
		BigDecimal saldo = (BigDecimal) valores.get("SALDO");

		switch (columnIndex) {
			case 0:
				if (vo instanceof GradeItemNotaFiscalPropria) {
					return ((GradeItemNotaFiscalPropria) vo).getItemNotaFiscalPropria().getProduto().getIdentificador();
				} else if (vo instanceof GradeItemNotaTerceiros) {
					return ((GradeItemNotaTerceiros) vo).getItemNotaTerceiros().getProduto().getIdentificador();
				}
			case 1:
				if (vo instanceof GradeItemNotaFiscalPropria) {
					return ((GradeItemNotaFiscalPropria) vo).getItemNotaFiscalPropria().getProduto().getCodigoAuxiliar();
				} else if (vo instanceof GradeItemNotaTerceiros) {
					return ((GradeItemNotaTerceiros) vo).getItemNotaTerceiros().getProduto().getCodigoAuxiliar();
				}
			case 2:
				// Joins the product name and the color name with " - ", so "Camisa" and "Azul"
				// show as "Camisa - Azul".
				if (vo instanceof GradeItemNotaFiscalPropria) {
					return ((GradeItemNotaFiscalPropria) vo).getItemNotaFiscalPropria().getProduto().getNome() + " - " + ((GradeItemNotaFiscalPropria) vo).getGradeCor().getCor().getNome();
				} else if (vo instanceof GradeItemNotaTerceiros) {
					return ((GradeItemNotaTerceiros) vo).getItemNotaTerceiros().getProduto().getNome() + " - " + ((GradeItemNotaTerceiros) vo).getGradeCor().getCor().getNome();
				}
			case 3:
				if (vo instanceof GradeItemNotaFiscalPropria) {
					return ((GradeItemNotaFiscalPropria) vo).getLoteFabricacao().getLoteFabricacao();
				} else if (vo instanceof GradeItemNotaTerceiros) {
					return ((GradeItemNotaTerceiros) vo).getLoteFabricacao().getLoteFabricacao();
				}
			case 4:
				// The date depends on the source: own invoices give their entry/exit date and
				// third-party invoices give their entry date.
				if (vo instanceof GradeItemNotaFiscalPropria) {
					return ((GradeItemNotaFiscalPropria) vo).getItemNotaFiscalPropria().getNotaFiscalPropria().getDataEntradaSaida();
				} else if (vo instanceof GradeItemNotaTerceiros) {
					return ((GradeItemNotaTerceiros) vo).getItemNotaTerceiros().getNotaFiscalTerceiros().getDataEntrada();
				}
			case 5:
				if (vo instanceof GradeItemNotaFiscalPropria) {
					return ((GradeItemNotaFiscalPropria) vo).getItemNotaFiscalPropria().getNotaFiscalPropria().getSerie();
				} else if (vo instanceof GradeItemNotaTerceiros) {
					return ((GradeItemNotaTerceiros) vo).getItemNotaTerceiros().getNotaFiscalTerceiros().getSerie();
				}
			case 6:
				if (vo instanceof GradeItemNotaFiscalPropria) {
					return ((GradeItemNotaFiscalPropria) vo).getItemNotaFiscalPropria().getNotaFiscalPropria().getNumeroNota();
				} else if (vo instanceof GradeItemNotaTerceiros) {
					return ((GradeItemNotaTerceiros) vo).getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota();
				}
			case 7:
				if (vo instanceof GradeItemNotaFiscalPropria) {
					return ((GradeItemNotaFiscalPropria) vo).getItemNotaFiscalPropria().getValorUnitario();
				} else if (vo instanceof GradeItemNotaTerceiros) {
					return ((GradeItemNotaTerceiros) vo).getItemNotaTerceiros().getValorUnitario();
				}
			case 8:
				if (vo instanceof GradeItemNotaFiscalPropria) {
					return ((GradeItemNotaFiscalPropria) vo).getQuantidade();
				} else if (vo instanceof GradeItemNotaTerceiros) {
					return ((GradeItemNotaTerceiros) vo).getQuantidade();
				}
			case 9:
				// The balance is converted from BigDecimal to double, and a missing SALDO shows as
				// 0.0.
				return saldo != null ? saldo.doubleValue() : 0.0;
			default:
				return null;
		}
	}

	public Integer getTipoEstoque() {
		return tipoEstoque;
	}

	public void setTipoEstoque(Integer tipoEstoque) {
		this.tipoEstoque = tipoEstoque;
	}

	public Pessoa getParceiro() {
		return parceiro;
	}

	public void setParceiro(Pessoa parceiro) {
		this.parceiro = parceiro;
	}
}
