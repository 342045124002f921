/*
 * Backs an editable Swing table of PrecosProdMaqExpressas rows, one per product price, with
 * columns for product identifier, product name, a search button, unit price and a classification.
 * A product reaches a row in one of two ways: typing its identifier, which setValueAt resolves
 * through the GradeCor service, or clicking the button column, which action hands to setProdutos
 * to open a GradeCor finder. Both paths reject a product whose ativo flag is not 1 by clearing the
 * row's GradeCor and showing a message.
 */
package mentor.gui.frame.cadastros.locacao.model;

import com.touchcomp.basementor.model.vo.ClassificacaoProdMaqExpresso;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.PrecosProdMaqExpressas;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class PrecosProdMaqExpressasTableModel extends StandardTableModel implements ContatoButtonColumnListener{

	protected Logger logger = Logger.getLogger(getClass());

	public PrecosProdMaqExpressasTableModel(List objects) {
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Only the name column (1) is read-only, since it is derived from the chosen product; any
		// index past 4 is also read-only.
		switch (columnIndex) {
		case 0:
			return true;
		case 1:
			return false;
		case 2:
			return true;
		case 3:
			return true;
		case 4:
			return true;
		}
		return false;
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return Long.class;
		case 1:
			return String.class;
		case 2:
			return ContatoButton.class;
		case 3:
			return Double.class;
		case 4:
			return ContatoComboBox.class;
		default:
			return Object.class;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		PrecosProdMaqExpressas vo = (PrecosProdMaqExpressas) getObject(rowIndex);
		switch (columnIndex) {
		case 0:
			if (vo.getGradeCor() != null) {
				return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
			}
			// without a product the identifier cell falls through to the name column's empty text
		case 1:
			if (vo.getGradeCor() != null) {
				return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
			}
			return "";
		case 2:
			return null;
		case 3:
			if (vo.getValorUnitario() != null) {
				return vo.getValorUnitario();
			}
			return null;
		
		case 4:
			if (vo.getClassificacaoProdMaqExpresso() != null) {
				return vo.getClassificacaoProdMaqExpresso().getDescricao();
			}
			return null;
		}
		return null;
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		Object obj = getObjects().get(row);
		PrecosProdMaqExpressas vo = (PrecosProdMaqExpressas) obj;

		switch (column) {
		case 0:
			// A cleared identifier cell leaves the row unchanged instead of removing its product.
			if (aValue != null){
				Long id = (Long) aValue;
				try {
					// Asks the GradeCor service for the grades of the product with this identifier
					// and keeps only the first; e.g. typing 15 when the service returns three
					// GradeCor entries links the row to the first of them.
					List<GradeCor> listGradeCor = (List<GradeCor>) CoreServiceFactory.getServiceGradeCor().execute(new CoreRequestContext().setAttribute("idProduto", id), "findGradeCor");
					if (listGradeCor.isEmpty()) {
						DialogsHelper.showInfo("Produto não encontrado!");
						// This break leaves the switch, so the row keeps whatever GradeCor it had
						// before.
						break;
					}
					GradeCor gradeCor = listGradeCor.get(0);
					if(gradeCor.getProdutoGrade().getProduto().getAtivo() != 1){
						DialogsHelper.showInfo("Produto inativo!");
						vo.setGradeCor(null);
					}else{
						// A GradeCor already on any row, including this one, is not set again, so
						// a duplicate is ignored without any message.
						if(!verificarObjectTabelaPrecosPorodutos(getObjects(), gradeCor)){
							vo.setGradeCor(gradeCor);
						}
					}
				} catch (ExceptionService ex) {
					logger.error(ex.getClass(), ex);
					DialogsHelper.showError("Erro ao pesquisar p produto.");
				}
			}
			break;
		case 3:
			vo.setValorUnitario((Double)aValue);
			break;
		case 4: 
			vo.setClassificacaoProdMaqExpresso((ClassificacaoProdMaqExpresso) aValue);
		break;
		}
	}

	/**
	 * Returns true as soon as any PrecosProdMaqExpressas in the list has a GradeCor equal to the
	 * given one. Elements of other types are skipped, and an empty list gives false.
	 */
	private boolean verificarObjectTabelaPrecosPorodutos(List listGradeCor, GradeCor gradeCor) {
		boolean show = false;
		for (Object p : listGradeCor) {
			if (p instanceof PrecosProdMaqExpressas && gradeCor.equals(((PrecosProdMaqExpressas) p).getGradeCor())) {
				show = true;
				break;
			}
		}
		return show;
	}

	@Override
	public void action(JTable table, int row, int column) {
		PrecosProdMaqExpressas vo = (PrecosProdMaqExpressas) getObject(row);

		// Only the button column triggers a lookup; clicks reported for any other column do
		// nothing.
		if (column == 2) {
			setProdutos(vo);
		}
	}

	private void setProdutos(PrecosProdMaqExpressas vo) {
		try {
			// The chosen GradeCor is stored first and only then checked, so an inactive pick is
			// set briefly and then cleared to null.
			vo.setGradeCor(GradeCorUtilities.findGradeCor((Long) null));
			if (vo.getGradeCor().getProdutoGrade().getProduto().getAtivo() != 1) {
				DialogsHelper.showInfo("Produto selecionado está inativo!");
				vo.setGradeCor(null);
			}
		}catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Grade Cor não encontrado.");
		} catch (GradeCorNotFoundException ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Grade erro.");
		}
	}
}
