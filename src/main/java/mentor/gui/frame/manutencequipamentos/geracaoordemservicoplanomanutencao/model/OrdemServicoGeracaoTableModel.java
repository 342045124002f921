/*
 * Presents OrdemServicoAlteracaoDataProgramacao entries in a table of nine columns. Each entry
 * pairs a service order with a change of its programmed date. Most columns read through the
 * service order, while columns 6 and 7 show the old and the new programmed date. Only the new date
 * and the observation can be edited, and only while the screen in the body panel is not in state
 * 0. An edited date arrives as text and is parsed into a Timestamp.
 */
package mentor.gui.frame.manutencequipamentos.geracaoordemservicoplanomanutencao.model;

import com.touchcomp.basementor.model.vo.OrdemServicoAlteracaoDataProgramacao;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;

import java.sql.Timestamp;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.tools.DateUtil;

public class OrdemServicoGeracaoTableModel extends StandardTableModel {

    public OrdemServicoGeracaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Editing depends on the screen shown in the main body panel. In state 0 every cell is
        // locked; otherwise only columns 7 and 8 are open. The cast assumes that screen is a
        // BasePanel.
        BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (basePanel.getCurrentState() == 0) {
            return false;
        }
        switch (columnIndex) {
            case 7: {
                return true;
            }
            case 8: {
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: {
                return Long.class;
            }
            case 1: {
                return Long.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return String.class;
            }
            case 5: {
                return Timestamp.class;
            }
            case 6: {
                return Timestamp.class;
            }
            case 7: {
                return Timestamp.class;
            }
            case 8: {
                return String.class;
            }
            default: {
                return Object.class;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServicoAlteracaoDataProgramacao vo = (OrdemServicoAlteracaoDataProgramacao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return vo.getOrdemServico().getIdentificador();
            }
            case 1: {
                return vo.getOrdemServico().getCodigo();
            }
            case 2: {
                return vo.getOrdemServico().getEquipamento().getNome();
            }

            case 3: {
                return vo.getOrdemServico().getSetorExecutante().getDescricao();
            }

            case 4: {
                String planos = "";
                int count = 1;
                // Plan identifiers are joined with a comma and a space, and the count check leaves
                // no separator after the last one: plans with ids 2, 5 and 8 show "2, 5, 8".
                for (PlanoManutencaoAtivo plano : vo.getOrdemServico().getPlanosManutencaoAtivo()) {
                    planos += plano.getIdentificador();
                    if (count != vo.getOrdemServico().getPlanosManutencaoAtivo().size()) {
                        planos += ", ";
                    }
                    count++;
                }
                return planos;
            }

            case 5: {
                return vo.getOrdemServico().getDataEmissao();
            }
            case 6: {
                return vo.getDataProgramacaoAntiga();
            }
            case 7: {
                return vo.getDataProgramacaoReal();
            }
            case 8: {
                return vo.getObservcao();
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OrdemServicoAlteracaoDataProgramacao vo = (OrdemServicoAlteracaoDataProgramacao) getObjects().get(row);
        switch (column) {
            case 7: {
                if (aValue != null) {
                    // The editor text has a hyphen between date and time. Every hyphen is replaced
                    // by a space, so the text matches the dd/MM/yyyy HH:mm pattern, and the parsed
                    // date is stored as a Timestamp.
                    vo.setDataProgramacaoReal(DateUtil.toTimestamp(DateUtil.strToDate(((String) aValue).replace("-", " "), "dd/MM/yyyy HH:mm")));
                } else {
                    // A null value clears the new programmed date instead of parsing.
                    vo.setDataProgramacaoReal(null);
                }
                break;
            }
            case 8: {
                // The observation is stored as given; a value that is not a String fails the cast.
                vo.setObservcao((String) aValue);
                break;
            }
            default:
        }
    }
}
