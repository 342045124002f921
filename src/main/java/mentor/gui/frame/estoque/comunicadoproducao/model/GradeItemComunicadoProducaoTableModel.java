/*
 * Table model that shows a list of GradeItemComunicadoProducao rows as eight columns: the grid
 * colour's id and colour name, the manufacturing lot's id, code, manufacture date and expiry date,
 * and two quantities. Reads go through getValueAt, which also stores 0.0 into null quantities.
 * Edits go through setValueAt, which writes into the row or into its LoteFabricacao. A typed lot
 * code is first looked up as a saved lot for the row's product through findLoteFabSalvo; when none
 * comes back, a new lot is created through LoteFabricacaoUtilities. The lot columns are locked for
 * products whose loteUnico equals 1.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class GradeItemComunicadoProducaoTableModel extends StandardTableModel {

    /**
     * Class logger, used when finding or creating a lot fails.
     */
    protected static final Logger logger = Logger.getLogger(GradeItemComunicadoProducaoTableModel.class);

    public GradeItemComunicadoProducaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 0 to 2 (grid colour id, colour name, lot id) are read-only. The lot code and its two
     * dates (3 to 5) are editable unless the product's loteUnico equals 1. Both quantities (6 and
     * 7) are always editable. The row's GradeCor, ProdutoGrade and Produto must all be non-null.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                // The null check runs before the comparison with 1, so a null loteUnico is never
                // unboxed. Example: null or 0 gives true, and 1 gives false.
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 4:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 5:
                if (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null && g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() == 1) {
                    return false;
                }
                return true;
            case 6:
                return true;
            case 7:
                return true;
            default:
                return false;
        }
    }

    /**
     * Must stay in step with the eight columns of GradeItemComunicadoProducaoColumnModel and with
     * the switch cases in this class.
     */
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
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao g = (GradeItemComunicadoProducao) getObject(rowIndex);

        switch (columnIndex) {
            // A saved lot with this code is searched for first. If the search finds nothing or
            // fails, findLoteFabSalvo returns null, and a fresh lot for the product is created,
            // dated now, and given the typed code.
            case 3:
                String loteFab = (String) aValue;

                LoteFabricacao lt = findLoteFabSalvo(loteFab, g);
                if (lt != null) {
                    g.setLoteFabricacao(lt);
                }

                if (lt == null) {
                    try {
                        g.setLoteFabricacao(LoteFabricacaoUtilities.createLoteProduto(g.getGradeCor().getProdutoGrade().getProduto()));
                        g.getLoteFabricacao().setDataFabricacao(new Date());
                        g.getLoteFabricacao().setLoteFabricacao(loteFab);
                    } catch (NotFoundLotesException ex) {
                        logger.error(ex.getClass(), ex);
                    }
                }
                return;
            case 4:

                // A row with no lot yet gets a new LoteFabricacao, so the date has somewhere to be
                // stored.
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }

                // The edited value must be a String. DateUtil.strToDate parses it, in the format
                // that helper expects.
                g.getLoteFabricacao().setDataFabricacao(DateUtil.strToDate((String) aValue));

                return;
            case 5:

                // When an expiry date is typed before any lot exists, the new lot's manufacture
                // date defaults to the current date.
                if (g.getLoteFabricacao() == null) {
                    g.setLoteFabricacao(new LoteFabricacao());
                    g.getLoteFabricacao().setDataFabricacao(new Date());
                }

                g.getLoteFabricacao().setDataValidade(DateUtil.strToDate((String) aValue));

                return;
            // The casts match the Double class declared for columns 6 and 7. A null stored here
            // reads back as 0.0, because getValueAt replaces null with 0.0.
            case 6:
                g.setQuantidade((Double) aValue);
                return;
            case 7:
                g.setQuantidadeReferencia((Double) aValue);
                return;
        }
    }

    /**
     * Columns 2 to 5 return null while the row has no LoteFabricacao.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao s = (GradeItemComunicadoProducao) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return s.getGradeCor().getIdentificador();
            case 1:
                // Returns null when the colour name is null. The GradeCor and its Cor must
                // themselves be non-null.
                if (s.getGradeCor().getCor().getNome() != null)
                    return s.getGradeCor().getCor().getNome();
                return null;
            case 2:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getIdentificador();
                }
            case 3:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getLoteFabricacao();
                }
                return null;
            case 4:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataFabricacao();
                } else {
                    return null;
                }
            case 5:
                if (s.getLoteFabricacao() != null) {
                    return s.getLoteFabricacao().getDataValidade();
                } else {
                    return null;
                }
            case 6:
                // Reading has a side effect: a null quantity is written back as 0.0 into the row
                // object. Simply displaying the table therefore initialises both quantities.
                if (s.getQuantidade() == null) {
                    s.setQuantidade(0.0);
                }
                return s.getQuantidade();
            case 7:
                if (s.getQuantidadeReferencia() == null) {
                    s.setQuantidadeReferencia(0.0);
                }
                return s.getQuantidadeReferencia();
            default:
                return null;
        }
    }

    /**
     * Looks up a saved lot by code for the row's product. A service failure shows an error dialog,
     * is logged, and yields null, which setValueAt treats the same as not found.
     */
    private LoteFabricacao findLoteFabSalvo(String lote, GradeItemComunicadoProducao g) {
        try {
            return LoteFabricacaoUtilities.findLoteFabricacao(lote, g.getGradeCor().getProdutoGrade().getProduto());
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar o lote de fabricação do produto.");
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

}
