/*
 * Shows asset and control-point links as a read-only table of five columns for service order
 * generation. Columns 0 to 2 read the asset's id, code and name. Column 3 works out the last
 * maintenance date through the plan utility and falls back to the date the plan records for that
 * asset. Column 4 looks up the latest reading for the row's control-point type. These lookups run
 * on every read of a cell. A failed lookup leaves the cell empty and, at most once per model,
 * shows an error dialog.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.AtivoTipoPontoControle;
import com.touchcomp.basementor.model.vo.Coleta;

import contato.dialog.ContatoDialogsHelper;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.geracaoordemservicoplanomanutencao.UtilityGeracaoOrdemServicoPlanoManutencao;

import org.apache.log4j.Logger;

public class AtivoGeracaoTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(AtivoGeracaoTableModel.class);
    /**
     * Set after the first lookup error so that later failures only log. It is never reset, so each
     * model instance shows the dialog at most once.
     */
    private boolean erroMostrado;

    public AtivoGeracaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the table only displays the computed values.
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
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
                return Timestamp.class;
            }
            case 4: {
                return Integer.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are read straight from the backing list, so every element must be an
        // AtivoTipoPontoControle.
        AtivoTipoPontoControle vo = (AtivoTipoPontoControle) getObjects().get(rowIndex);
        try {
            switch (columnIndex) {
                case 0: {
                    return vo.getAtivo().getIdentificador();
                }
                case 1: {
                    return vo.getAtivo().getCodigo();
                }
                case 2: {
                    return vo.getAtivo().getNome();
                }
                case 3: {
                    // The date is computed from the asset's plan, the asset, the last-maintenance
                    // date type in the maintenance options and the logged-in company. Nothing is
                    // cached, so this call repeats on every read of the cell.
                    Date dataUltimaManutencao = UtilityGeracaoOrdemServicoPlanoManutencao.getDataUltimaManutencao(vo.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo(), vo.getAtivo(), StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao(), StaticObjects.getLogedEmpresa());
                    if (dataUltimaManutencao != null) {
                        return dataUltimaManutencao;
                    }
                    // Sem data calculada, usa a data informada no plano para o ativo
                    for (Iterator it = vo.getPlanoManutencaoAtivoAtivo().getPlanoManutencaoAtivo().getAtivos().iterator(); it.hasNext(); ) {
                        // The first entry whose asset equals the row's asset decides the value;
                        // when none matches, the cell is empty.
                        AtivoDataUltimaManutencao ativoDataUltimaManutencao = (AtivoDataUltimaManutencao) it.next();
                        if (ativoDataUltimaManutencao.getAtivo().equals(vo.getAtivo())) {
                            return ativoDataUltimaManutencao.getDataUltimaManutencao();
                        }
                    }
                    return null;
                }
                case 4: {
                    // Without a control-point type there is no reading to look up, so the cell
                    // stays empty and no query is made.
                    if (vo.getTipoPontoControle() == null) {
                        return null;
                    }
                    Coleta coleta = null;
                    coleta = ColetaUtilities.findUltimaColeta(vo.getAtivo(), vo.getTipoPontoControle());

                    // An asset with no reading for this type yet shows an empty cell.
                    if (coleta == null) {
                        return null;
                    }
                    return coleta.getValorColeta();
                }
                default: {
                    return null;
                }
            }
        } catch (ExceptionService ex) {
            // A failed lookup in column 3 or 4 logs the exception and leaves the cell empty. The
            // error dialog is shown once only, as the cell is read again on every repaint.
            if (!erroMostrado) {
                erroMostrado = true;
                ContatoDialogsHelper.showError("Erro ao procurar última coleta do Ativo!");
            }
            logger.error(ex.getMessage(), ex);
            return null;
        }
    }
}
