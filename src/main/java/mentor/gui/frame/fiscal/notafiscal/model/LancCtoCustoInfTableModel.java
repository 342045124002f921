/*
 * Swing table model for the cost-center split of an invoice item, where each row is a
 * LancCtoItemNota wrapping a LancamentoCentroCusto. getValueAt reads the product/grade, cost
 * center, quantity, value and requisition fields from that pair, and setValueAt writes edits back
 * to the same objects. A cost center can be set two ways: by typing its code into column 1, which
 * goes through setValueAt to the code lookup, or by clicking the button in column 3, which goes
 * through action to a finder dialog. Both paths refuse centers that do not belong to the logged
 * company or are not analytic.
 */
package mentor.gui.frame.fiscal.notafiscal.model;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.LancCtoItemNota;
import com.touchcomp.basementor.model.vo.LancamentoCentroCusto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.centrocusto.CentroCustoUtilities;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Also acts as the button-column listener, so the finder button in column 3 is handled by this
 * same model.
 */
public class LancCtoCustoInfTableModel extends StandardTableModel implements ContatoButtonColumnListener {
    private static Logger logger = Logger.getLogger(LancCtoCustoInfTableModel.class);

    public LancCtoCustoInfTableModel(List list) {
        super(list);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0 ://Produto/grade
                return false;
            case 1 ://Código C. Custo
                return true;
            case 2 ://Desc. C. Custo
                return false;
            case 3 ://Find C. Custo
                return true;
            case 4 ://Quantidade
                return true;
            case 5 ://Valor
                // When the logged company's lancarCtoCustoEntrada flag is 1 the value is locked;
                // any other value leaves it editable.
                if (((short) StaticObjects.getLogedEmpresa().getEmpresaDados().getLancarCtoCustoEntrada()) == (short) 1) {
                    return false;
                }
                return true;
            case 6 ://Gerar Requisição
                return true;
            case 7 ://Natureza Requisição
                return true;
            case 8 ://Atualizar Requisições
                return true;
            case 9 ://Id. Pc. Gerencial
                return false;
            case 10 ://PC Gerencial
                return false;
            case 11 ://Param. Pc. Gerencial
                return false;
            case 12 ://Pc. Gerencial Sugerido
                return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must match the thirteen cases handled in isCellEditable and getColumnClass; columns
        // beyond index 12 fall back to not editable and Object.
        return 13;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: //Produto/grade
                return String.class;
            case 1://Código C. Custo
                return String.class;
            case 2://Desc. C. Custo
                return String.class;
            case 3: //Find C. Custo
                return ContatoButton.class;
            case 4://Quantidade
                return Double.class;
            case 5://Valor
                return Double.class;
            case 6://Gerar Requisição
                return Boolean.class;
            case 7: //Natureza Requisição
                return String.class;
            case 8: //Find NaturezaRequisicao
                return ContatoButton.class;
            case 9://Id. Pc. Gerencial
                return Long.class;
            case 10://PC Gerencial
                return String.class;
            case 11://Param. Pc. Gerencial
                return String.class;
            case 12://Pc. Gerencial Sugerido
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object's own LancCtoItemNota fields hold the requisition data, while its nested
        // LancamentoCentroCusto holds the center, quantity and value, so each case reads from one
        // or the other.
        LancCtoItemNota item = (LancCtoItemNota) getObjects().get(rowIndex);
        LancamentoCentroCusto lancamento = item.getLancCtoCusto();
        switch (columnIndex) {
            case 0://Produto/grade
                // Joins the product name and colour name with a slash, for example a product
                // "Shirt" in colour "Blue" shows as "Shirt/Blue"; without a grade the cell is
                // blank.
                if (lancamento.getGradeCor() != null) {
                    return lancamento.getGradeCor().getProdutoGrade().getProduto().getNome() + "/" + lancamento.getGradeCor().getCor().getNome();
                }
                return "";
            case 1://Código C. Custo
                if (lancamento.getCentroCusto() != null) {
                    return lancamento.getCentroCusto().getCodigo();
                }
                return "";
            case 2://Desc. C. Custo
                if (lancamento.getCentroCusto() != null) {
                    return lancamento.getCentroCusto().getNome();
                }
                return "";
            case 3: //Find C. Custo
                return null;
            case 4://Quantidade
                return lancamento.getQuantidade();
            case 5://Valor
                return lancamento.getValor();
            case 6://Gerar Requisição
                // The stored flag is a short: only 1 shows as checked, and both 0 and null show as
                // unchecked.
                return ((item.getGerarRequisicao() != null) && (item.getGerarRequisicao() == (short) 1));
            case 7: //Natureza Requisição
                return item.getNaturezaRequisicao();
            case 8: //Find NaturezaRequisicao
                return null;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        LancCtoItemNota item = (LancCtoItemNota) getObjects().get(row);
        LancamentoCentroCusto lancamento = item.getLancCtoCusto();
        switch (column) {
            case 0 ://Produto/grade
                break;
            case 1 ://Código C. Custo
                // The typed value is treated as a cost-center code and looked up, not stored
                // directly; a blank code leaves the current center unchanged.
                findCentroCusto(item, aValue);
                break;
            case 2 ://Desc. C. Custo
                break;
            case 3 ://Find C. Custo
                break;
            case 4://Quantidade
                lancamento.setQuantidade((Double) aValue);
                break;
            case 5://Valor
                lancamento.setValor((Double) aValue);
                break;
            case 6://Gerar Requisição
                Boolean b = (Boolean) aValue;
                // A null Boolean is stored as 0, so the flag is always written as either 0 or 1.
                if (b != null && b) {
                    item.setGerarRequisicao((short) 1);
                } else {
                    item.setGerarRequisicao((short) 0);
                }
                break;
            case 7: //Natureza Requisição
                item.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 8: //Find NaturezaRequisicao
                break;
        }
    }

    @Override
    public void action(JTable jtable, int row, int column) {
        // Only column 3 reacts to a button click; clicks in any other button column do nothing
        // here.
        switch (column) {
            case 3:
                findCentroCusto(jtable, row, column);
                break;
        }
    }

    private void findCentroCusto(JTable jtable, int row, int column) {
        // findOne opens the finder and returns the chosen CentroCusto, or null when nothing is
        // picked.
        CentroCusto cc = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        // The company check runs before the row is touched, so a center from another company
        // leaves the previous choice in place.
        if (cc != null && !CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
            DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
            return;
        }
        LancCtoItemNota item = (LancCtoItemNota) getObject(row);
        if (cc != null) {
            // Only an analytic center (marca equal to CENTRO_CUSTO_ANALITICO) is accepted; a
            // synthetic one clears the row's center and reports an error.
            if (cc.getMarca().shortValue() == CentroCustoUtilities.CENTRO_CUSTO_ANALITICO) {
                LancamentoCentroCusto lancamento = item.getLancCtoCusto();
                lancamento.setCentroCusto(cc);
                // Repaint so the code and description columns, both derived from the new center,
                // refresh at once.
                jtable.repaint();
            } else {
                item.getLancCtoCusto().setCentroCusto(null);
                DialogsHelper.showError("Centro de  Custo deve ser analítico.");
            }
        } else {
            // Closing the finder without a choice clears any center already set on the row.
            item.getLancCtoCusto().setCentroCusto(null);
        }
    }

    private void findCentroCusto(LancCtoItemNota item, Object value) {
        CentroCusto cc;
        String codigo = (String) value;
        // Null or whitespace-only input is ignored, so clearing the cell does not remove an
        // existing center.
        if ((codigo != null) && (codigo.trim().length() > 0)) {
            try {
                try {
                    // The lookup signals "not found" and "synthetic" as distinct exceptions, each
                    // answered with its own message and an early return that keeps the old center.
                    cc = CentroCustoUtilities.findCentroCustoAnalitico(codigo);
                    if (!CoreUtilityFactory.getUtilityCentroCusto().containsEmpresa(cc, StaticObjects.getLogedEmpresa())) {
                        DialogsHelper.showInfo("Não é permitido utilizar este centro de custo na empresa logada.");
                        return;
                    }
                } catch (CentroCustoNotFoundException ex) {
                    DialogsHelper.showError("Nenhum Centro de Custo encontrado com esse código.");
                    logger.error(ex.getMessage());
                    return;
                } catch (CentroCustoSinteticoException ex) {
                    DialogsHelper.showError("Centro de Custo Sintético.");
                    logger.error(ex.getMessage());
                    return;
                }
                // Also guards against a null result returned without an exception.
                if (cc == null) {
                    DialogsHelper.showError("Centro de Custo não encontrado.");
                    return;
                }
                item.getLancCtoCusto().setCentroCusto(cc);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar Centro de Custo.");
            }
        }
    }
}
