/*
 * Table model whose rows are HashMaps keyed by strings such as ATIVO_DATA_ULTIMA_MANUTENCAO,
 * IS_ACUMULATIVO and PLANO_MANUTENCAO_ATIVO, showing one asset of a maintenance plan per row.
 * getValueAt reads most cells directly from the asset. It derives the last-maintenance date
 * through UtilityGeracaoOrdemServicoPlanoManutencao, from the plan, the asset, the configured date
 * type and the logged-in company. Only that date column can be edited, and only while the row's
 * lock is 0; setValueAt parses the edited text into a Timestamp on the AtivoDataUltimaManutencao
 * object.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.TipoPontoControle;

import contato.dialog.ContatoDialogsHelper;

import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.geracaoordemservicoplanomanutencao.UtilityGeracaoOrdemServicoPlanoManutencao;
import mentorcore.tools.DateUtil;

import org.apache.log4j.Logger;

public class AtivoTableModel extends StandardTableModel {

    private static Logger logger = Logger.getLogger(AtivoTableModel.class);
    /**
     * Set after the first lookup failure so that later reads do not show the error dialog again;
     * nothing in this class resets it.
     */
    private boolean erroMostrado;

    public AtivoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // A lock value other than 0 makes the whole row read-only; with lock 0, only column 4 is
        // editable.
        HashMap vo = (HashMap) getObjects().get(rowIndex);
        AtivoDataUltimaManutencao ativoDataUltimaManutencao = (AtivoDataUltimaManutencao) vo.get("ATIVO_DATA_ULTIMA_MANUTENCAO");
        if (ativoDataUltimaManutencao.getLock() == 0) {
            switch (columnIndex) {
                case 4: // Data Últ. Manutenção
                    return true;
            }
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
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
                return Timestamp.class;
            case 5:
                return Integer.class;
            case 6:
                return Integer.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        try {
            HashMap vo = (HashMap) getObjects().get(rowIndex);
            AtivoDataUltimaManutencao ativo = (AtivoDataUltimaManutencao) vo.get("ATIVO_DATA_ULTIMA_MANUTENCAO");
            TipoPontoControle tipoPontoControle = (TipoPontoControle) vo.get("TIPO_PONTO_CONTROLE");
            Boolean isAcumulativo = (Boolean) vo.get("IS_ACUMULATIVO");
            Coleta coleta = null;
            PlanoManutencaoAtivo planoManutencaoAtivo = (PlanoManutencaoAtivo) vo.get("PLANO_MANUTENCAO_ATIVO");

            switch (columnIndex) {
                case 0: // Id. Ativo.
                    return ativo.getAtivo().getIdentificador();
                case 1: // Cód. Ativo.
                    return ativo.getAtivo().getCodigo();
                case 2: // Ativo.
                    return ativo.getAtivo().getNome();
                case 3: // Data de Inserção
                    return ativo.getDataCadastro();
                case 4:
                    // The computed date takes priority. Only when it is null does the cell fall
                    // back to the date stored on the row, which is also where setValueAt writes an
                    // edit.
                    Date dataUltimaManutencao = UtilityGeracaoOrdemServicoPlanoManutencao.getDataUltimaManutencao(planoManutencaoAtivo, ativo.getAtivo(), StaticObjects.getOpcoesManutencEquip().getTipoDataUltimaManutencao(), StaticObjects.getLogedEmpresa());
                    if (dataUltimaManutencao != null) {
                        return dataUltimaManutencao;
                    } else {
                        return ativo.getDataUltimaManutencao();
                    }
                case 5: // Ultima coleta
                    // IS_ACUMULATIVO is unboxed here, so the map must hold a non-null Boolean.
                    // Rows that are not cumulative show an empty string in this column and the
                    // next.
                    if (isAcumulativo && ativo.getValorUltimaManutencao() != null) {
                        return ativo.getValorUltimaManutencao();
                    }
                    return "";
                case 6: // Valor Acumulado
                    if (isAcumulativo && ativo.getValorAcumulado() != null) {
                        return ativo.getValorAcumulado();
                    }
                    return "";
                default:
                    return "";
            }
        } catch (ExceptionService ex) {
            // The error dialog is shown once only, as the cell is read again on every repaint.
            if (!erroMostrado) {
                erroMostrado = true;
                ContatoDialogsHelper.showError("Ocorreu um erro ao buscar pela última manutenção ou última coleta do ativo!");
            }
            // Every failure is logged, even when the dialog is suppressed, and the cell then shows
            // null.
            logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap vo = (HashMap) getObjects().get(row);
        AtivoDataUltimaManutencao ativoDataUltimaManutencao = (AtivoDataUltimaManutencao) vo.get("ATIVO_DATA_ULTIMA_MANUTENCAO");
        switch (column) {
            case 4:
                // The edited text is expected as day/month/year and hour:minute joined by a dash.
                // Dashes become spaces, the result is parsed with dd/MM/yyyy HH:mm and stored as a
                // Timestamp. A null value leaves the stored date unchanged.
                if (aValue != null) {
                    ativoDataUltimaManutencao.setDataUltimaManutencao(DateUtil.toTimestamp((DateUtil.strToDate(((String) aValue).replace("-", " "), "dd/MM/yyyy HH:mm"))));
                }
        }
    }
}
