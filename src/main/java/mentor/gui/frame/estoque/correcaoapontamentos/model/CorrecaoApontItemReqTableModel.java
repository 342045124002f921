/*
 * Lists the requisition items being corrected, next to their previous and corrected quantities. An
 * item flagged as substituted shows the substitute product's data; any other item shows the
 * original product's data. A button column routes clicks to action, which lets the user pick a
 * product and loads that product's grades for the item's stock center. It then rebuilds the item's
 * CorrecaoApontItemReqGr rows, the rows edited through CorrecaoApontItemReqGrTableModel. Clearing
 * the correct-quantity flag also zeroes the corrected quantity, so an item that is not being
 * corrected carries no leftover value.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import com.touchcomp.basementor.model.vo.CorrecaoApontItemReq;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReqGr;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.LinkedList;
import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.gradeitemrequisicao.GradeItemRequisicaoUtilities;

import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class CorrecaoApontItemReqTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    protected Logger logger = Logger.getLogger(this.getClass());

    public CorrecaoApontItemReqTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return Double.class;
            }
            case 5: {
                return Double.class;
            }
            case 6: {
                return Boolean.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        final CorrecaoApontItemReq vo = (CorrecaoApontItemReq) getObject(rowIndex);
        switch (columnIndex) {
            // Columns 0 to 3 pick the product by the substitution flag: 1 selects produtoNovo, and
            // any other value selects produtoOriginal.
            case 0: {
                if (vo.getProdSubstituido() == (short) 1) {
                    return vo.getProdutoNovo().getIdentificador();
                }
                return vo.getProdutoOriginal().getIdentificador();
            }
            case 1: {
                if (vo.getProdSubstituido() == (short) 1) {
                    return vo.getProdutoNovo().getCodigoAuxiliar();
                }
                return vo.getProdutoOriginal().getCodigoAuxiliar();
            }
            case 2: {
                if (vo.getProdSubstituido() == (short) 1) {
                    return vo.getProdutoNovo().getNome();
                }
                return vo.getProdutoOriginal().getNome();
            }
            case 3: {
                if (vo.getProdSubstituido() == (short) 1) {
                    return vo.getProdutoNovo().getUnidadeMedida().getSigla();
                }
                return vo.getProdutoOriginal().getUnidadeMedida().getSigla();
            }
            case 4: {
                return vo.getQuantidadeAnterior();
            }
            case 5: {
                return vo.getQuantidadeCorrecao();
            }
            case 6: {
                return vo.getCorrigirQuantidade() == (short) 1;
            }
            default: {
                return null;
            }
        }

    }

    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {
        final CorrecaoApontItemReq vo = (CorrecaoApontItemReq) getObject(rowIndex);
        switch (columnIndex) {
            // The corrected quantity is stored as entered, and this does not touch the item's
            // grade rows.
            case 5: {
                vo.setQuantidadeCorrecao((Double) aValue);
                break;
            }
            case 6: {
                final Boolean value = (Boolean) aValue;
                vo.setCorrigirQuantidade(value ? (short) 1 : (short) 0);
                // Unchecking resets the corrected quantity to 0.0, while checking keeps the
                // current value.
                if (!value) {
                    vo.setQuantidadeCorrecao(0.0);
                }
                break;
            }
        }
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        final CorrecaoApontItemReq vo = (CorrecaoApontItemReq) getObject(rowIndex);
        switch (columnIndex) {
            case 6: {
                return true;
            }
            case 7: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void action(final JTable jtable, final int row, final int col) {
        final CorrecaoApontItemReq vo = (CorrecaoApontItemReq) getObject(row);
        final Produto p = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getDAOProduto());
        if (p == null) {
            return;
        }
        Produto reload = null;
        // If the user picks the item's own original product, the grade search gets the item's own
        // instance instead of the finder's result; any other pick is searched as returned.
        if (vo.getProdutoOriginal().equals(p)) {
            reload = vo.getProdutoOriginal();
        } else {
            reload = p;
        }
        List<GradeItemRequisicao> gradesPesq;
        try {
            // Grades are searched for the chosen product in the logged company and the item's
            // stock center.
            gradesPesq = GradeItemRequisicaoUtilities.findGradesItemRequisicaoExlusive(
                    reload, new LinkedList<GradeItemRequisicao>(),
                    true, StaticObjects.getLogedEmpresa(),
                    vo.getItemRequisicao().getCentroEstoque()
            );
            // The product choice and the dropping of old grades are applied only after the search
            // succeeds. On failure the item keeps its product and grades.
            if (vo.getProdutoOriginal().equals(p)) {
                // Re-picking the original product undoes a substitution, leaving flag 0 and no new
                // product.
                vo.setProdSubstituido((short) 0);
                vo.setProdutoNovo(null);
            } else {
                vo.setProdSubstituido((short) 1);
                vo.setProdutoNovo(p);
            }
            // The old grade rows are discarded, so any quantities typed into them are lost.
            vo.getCorrecaoApontItemReqGr().clear();
            for (GradeItemRequisicao grItem : gradesPesq) {
                CorrecaoApontItemReqGr gr = new CorrecaoApontItemReqGr();
                gr.setCorrecaoApontItemReq(vo);
                gr.setGradeItemRequisicao(grItem);
                // Each new grade starts with the item's previous quantity as its original
                // quantity; its corrected quantity is not set here.
                gr.setQuantidadeOriginal(vo.getQuantidadeAnterior());
                vo.getCorrecaoApontItemReqGr().add(gr);
            }
        } catch (ProdutoSemGradesException ex) {
            // This error shows the exception's own message, while other service failures get a
            // generic prefix.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as grades.\n" + ex.getMessage());
        }
    }

}
