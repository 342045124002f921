/*
 * Backs a read-only table of third-party grade items (GradeItemNotaTerceiros) that shows product
 * and invoice data and a stock balance for each row. Before a cell is read, getValueAt loads any
 * uninitialized Hibernate link on the grade-color chain through Service.initialize. The balance is
 * looked up the first time a row asks for it and is then cached in saldos. Changing the stock type
 * or the partner throws that cache away. estoqueInterno chooses between the partner-based
 * third-party balance and the internal balance, both taken at dataMovimento.
 */
package mentor.gui.frame.fiscal.notafiscal.model;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.service.Service;
import mentor.utilities.saldoestoqueterceiros.SaldoEstoqueTerceirosUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class ItemEstnotaTercTableModel extends StandardTableModel {

	private Integer tipoEstoque;
	private Pessoa parceiro;
	private boolean estoqueInterno;
	// Chave - Linha da tabela
	// Valor - Saldo do item
	HashMap saldos;
	private Date dataMovimento;
	private Logger logger = Logger.getLogger(ItemEstnotaTercTableModel.class);

	public ItemEstnotaTercTableModel(List objects, Pessoa parceiro, Integer tipoEstoque, Date dataMovimento, boolean estoqueInterno) {
		super(objects);
		this.parceiro = parceiro;
		this.tipoEstoque = tipoEstoque;
		this.estoqueInterno = estoqueInterno;
		// The cache must exist before the first getSaldo call.
		newHashMap();
		this.dataMovimento = dataMovimento;
	}

	@Override
	public int getColumnCount() {
		return 8;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case 0:
				return Long.class;
			case 1:
				return String.class;
			case 2:
				return String.class;
			case 3:
				return Date.class;
			case 4:
				return String.class;
			case 5:
				return Integer.class;
			case 6:
				return Double.class;
			case 7:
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
		GradeItemNotaTerceiros vo = (GradeItemNotaTerceiros) getObject(rowIndex);
		try {
			// The links are checked from the grade color down to the unit of measure, because each
			// later check reads through the object before it. A load failure is only logged, and
			// the cell value is still read.
			if (!Hibernate.isInitialized(vo.getGradeCor())) {
				Service.initialize(DAOFactory.getInstance().getProdutoDAO(), vo.getGradeCor(), 1);
			}

			if (!Hibernate.isInitialized(vo.getGradeCor().getCor())) {
				Service.initialize(DAOFactory.getInstance().getProdutoDAO(), vo.getGradeCor().getCor(), 0);
			}

			if (!Hibernate.isInitialized(vo.getGradeCor().getProdutoGrade())) {
				Service.initialize(DAOFactory.getInstance().getProdutoDAO(), vo.getGradeCor().getProdutoGrade(), 0);
			}

			if (!Hibernate.isInitialized(vo.getGradeCor().getProdutoGrade().getProduto())) {
				Service.initialize(DAOFactory.getInstance().getProdutoDAO(), vo.getGradeCor().getProdutoGrade().getProduto(), 0);
			}

			if (!Hibernate.isInitialized(vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida())) {
				Service.initialize(DAOFactory.getInstance().getProdutoDAO(), vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida(), 0);
			}
		} catch (ExceptionService ex) {
			logger.error(ex);
		}

		switch (columnIndex) {
			case 0:
				return vo.getItemNotaTerceiros().getProduto().getIdentificador();
			case 1:
				return vo.getItemNotaTerceiros().getProduto().getCodigoAuxiliar();
			case 2:
				return vo.getItemNotaTerceiros().getProduto().getNome() + " - " + vo.getGradeCor().getCor().getNome();
			case 3:
				return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getDataEntrada();
			case 4:
				return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getSerie();
			case 5:
				return vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota();
			case 6:
				return vo.getQuantidade();
			default:
				// Any index outside 0–6 falls through to the balance, so column 7 shows saldo.
				return getSaldo(vo, rowIndex);
		}
	}

	private Double getSaldo(GradeItemNotaTerceiros vo, int row) {
		try {
			// On the first request for a row the balance is computed and stored, and later
			// requests reuse it. A null result is looked up again next time, because null reads as
			// missing.
			if (saldos.get(row) == null) {
				if (!estoqueInterno) {
					saldos.put(row, SaldoEstoqueTerceirosUtilities.findSaldoEstoqueTerceiros(getTipoEstoque(), getParceiro(), vo, dataMovimento));
				} else {
					// The internal balance ignores the partner and the stock type and is passed
					// null as its third argument.
					saldos.put(row, SaldoEstoqueTerceirosUtilities.findSaldoInternoEstoqueTerceiros(vo, dataMovimento, null));
				}

			}
			return (Double) saldos.get(row);
		} catch (ExceptionService ex) {
			logger.error(ex);
			return 0.0;
		}
	}

	public Integer getTipoEstoque() {
		return tipoEstoque;
	}

	public void setTipoEstoque(Integer tipoEstoque) {
		this.tipoEstoque = tipoEstoque;
		// Balances depend on the stock type, so the cached values are dropped.
		newHashMap();
	}

	public Pessoa getParceiro() {
		return parceiro;
	}

	public void setParceiro(Pessoa parceiro) {
		this.parceiro = parceiro;
		// Balances depend on the partner, so the cached values are dropped.
		newHashMap();
	}

	private void newHashMap() {
		saldos = new HashMap<>();
	}

	/**
	 * Reloads the item's third-party invoice by primary key and puts it back on the item. It does
	 * nothing when the grade has no item, and a lookup failure is only logged.
	 */
	private void setNotaTerceiros(GradeItemNotaTerceiros vo) {
		if (vo.getItemNotaTerceiros() != null) {
			try {
				NotaFiscalTerceiros notaAtualizada = (NotaFiscalTerceiros) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getNotaFiscalTerceirosDAO(), vo.getItemNotaTerceiros().getNotaFiscalTerceiros().getIdentificador());
				vo.getItemNotaTerceiros().setNotaFiscalTerceiros(notaAtualizada);
			} catch (ExceptionService ex) {
				logger.error(ex);
			}
		}
	}
}
