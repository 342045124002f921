/*
 * Backs a table of ItemAtivoCentroEstoque rows, each tying a stock centre to a product grade, an
 * optional formulation and a maximum quantity. Cells are read straight from the row objects.
 * Typing a product id in column 2 looks up its GradeCor through the grade service, while the
 * Pesquisar buttons in columns 4 and 6 open a product search or a formulation finder via action. A
 * typed product must be active and not already in the table, and a formulation must belong to the
 * row's product, so the product has to be set before the formulation.
 */
package mentor.gui.frame.cadastros.locacao.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemAtivoCentroEstoque;

import contato.swing.ContatoButton;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.produto.exceptions.GradeCorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class AtivoCentroEstoqueTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    protected Logger logger = Logger.getLogger(getClass());

    public AtivoCentroEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the product id, the two Pesquisar button columns and the maximum quantity are
        // editable; the centre, product name and formulation texts are derived from the row's
        // objects.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return false;
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 7 is declared Double, so the edited value arrives as a Double, which setValueAt
        // casts directly.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return ContatoButton.class;
            case 5:
                return String.class;
            case 6:
                return ContatoButton.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemAtivoCentroEstoque vo = (ItemAtivoCentroEstoque) getObject(rowIndex);
        // Columns 4 and 6 have no case here and reach the final return null.
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                if (vo.getCentroEstoque() != null) {
                    // Shown as code and description joined by a hyphen, so code 3 and description
                    // Main give "3-Main". A row with no centre shows an empty string.
                    return vo.getCentroEstoque().getCodigo() + "-" + vo.getCentroEstoque().getDescricao();
                } else {
                    return "";
                }
            case 2:
                if (vo.getGradeCor() != null) {
                    // The id comes from the grade's product. Returning null rather than an empty
                    // string keeps the Long column blank.
                    return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
                } else {
                    return null;
                }
            case 3:
                if (vo.getGradeCor() != null) {
                    return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
                } else {
                    return "";
                }
            case 5:
                if (vo.getGradeFormulaProduto() != null) {
                    return vo.getGradeFormulaProduto().getDescricao();
                } else {
                    return "";
                }
            case 7:
                return vo.getQuantidadeMaxima();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int column) {
        Object obj = getObjects().get(rowIndex);
        ItemAtivoCentroEstoque vo = (ItemAtivoCentroEstoque) obj;
        switch (column) {
            case 2:
                if (aValue != null) {
                    Long id = (Long) aValue;
                    try {
                        // The grade service returns the grades of the typed product id, and only
                        // the first one is used.
                        List<GradeCor> listGradeCor = (List<GradeCor>) CoreServiceFactory.getServiceGradeCor().execute(new CoreRequestContext().setAttribute("idProduto", id), "findGradeCor");
                        if (listGradeCor.isEmpty()) {
                            DialogsHelper.showInfo("Produto não encontrado!");
                            // This break leaves the whole switch, so an unknown id changes nothing
                            // on the row.
                            break;
                        }
                        GradeCor gradeCor = listGradeCor.get(0);
                        // The product's active flag must equal 1; any other value clears the row's
                        // product.
                        if (gradeCor.getProdutoGrade().getProduto().getAtivo().shortValue() == (short) 1) {
                            // The duplicate scan covers every row, this one included. If product
                            // 10 is already in any row, typing 10 again leaves this row unchanged
                            // and shows no message.
                            if (!verificarObjectTabelaItemAtivo(getObjects(), gradeCor)) {
                                vo.setGradeCor(gradeCor);
                            }
                        } else {
                            DialogsHelper.showInfo("Produto inativo!");
                            vo.setGradeCor(null);
                        }
                    } catch (ExceptionService ex) {
                        logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao pesquisar o produto.");
                    }
                }
                break;
            case 7:
                // A null edit is ignored, so clearing the cell keeps the old maximum.
                if (aValue != null) {
                    vo.setQuantidadeMaxima((Double) aValue);
                }
                break;
        }
    }

    @Override
    public void action(JTable jtable, int rowIndex, int columnIndex) {
        ItemAtivoCentroEstoque vo = (ItemAtivoCentroEstoque) getObject(rowIndex);
        // Only the two Pesquisar columns act; clicks on other columns do nothing.
        if (columnIndex == 4) {
            setProdutoAnalitico(vo);
        } else if (columnIndex == 6) {
            setFormulacao(vo);
        }
    }

    /**
     * Returns true when the GradeCor of any element equals gradeCor. An empty list gives false.
     */
    private boolean verificarObjectTabelaItemAtivo(List listGradeCor, GradeCor gradeCor) {
        boolean retorno = false;
        for (java.lang.Object p : listGradeCor) {
            // Each row is compared with gradeCor.equals on its GradeCor, so rows without a product
            // never match.
            if (gradeCor.equals(((ItemAtivoCentroEstoque) p).getGradeCor())) {
                retorno = true;
                break;
            }
        }
        return retorno;
    }

    private void setProdutoAnalitico(ItemAtivoCentroEstoque vo) {
        try {
            vo.setGradeCor(GradeCorUtilities.findGradeCor((Long) null));
            // A chosen product whose active flag is not 1 is rejected with a message, and the
            // row's product is cleared.
            if (vo.getGradeCor().getProdutoGrade().getProduto().getAtivo().shortValue() != (short) 1) {
                DialogsHelper.showInfo("Produto selecionado está inativo!");
                vo.setGradeCor(null);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Grade Cor não encontrado.");
        } catch (GradeCorNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Grade erro.");
        }
    }

    private void setFormulacao(ItemAtivoCentroEstoque vo) {
        GradeFormulaProduto gradeFormula = (GradeFormulaProduto) FinderFrame.findOne(DAOFactory.getInstance().getDAOGradeFormulaProduto());
        // When nothing is chosen in the finder, the row is left unchanged.
        if (gradeFormula == null) {
            return;
        }
        // A formulation whose active flag is not 1 is refused with a message.
        if (gradeFormula.getAtivo().shortValue() != 1) {
            DialogsHelper.showInfo("Formulação inativa.");
        } else {
            // The formulation's GradeCor must equal the row's. A row with no product yet fails
            // this check, so the product must be chosen first.
            if (!gradeFormula.getGradeCor().equals(vo.getGradeCor())) {
                DialogsHelper.showInfo("Produto/Grade da Formulação difere da selecionada.");
            } else {
                vo.setGradeFormulaProduto(gradeFormula);
            }
        }
    }
}
