/*
 * Read-only five-column table model over EsocItemS1020 rows, where each row links one source
 * entity: vacation, payroll movement, termination, complementary termination or TSV termination.
 * Most helpers test these links in the same fixed order and use the first non-null one. A row
 * carrying several links is therefore shown as the earliest in that order. The columns show a
 * source label, the payment date, the IRRF value, a pension value looked up by rubric code, and
 * the parent S1020 observation.
 */
package mentor.gui.frame.rh.eventosesocial.fechamentofolha.model;

import com.touchcomp.basementor.constants.ConstantsESocial;
import com.touchcomp.basementor.model.vo.EsocItemS1020;
import com.touchcomp.basementor.model.vo.Rubricas1210;
import com.touchcomp.basementor.model.vo.Rubricas2299;
import com.touchcomp.basementor.model.vo.RubricasFerias;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocS1020TableModel extends StandardTableModel {

    public EsocS1020TableModel(List objects) {
        super(objects);
    }

    /**
     * One entry per column, all false, so editing is refused everywhere. Its length must match
     * types and getColumnCount (5).
     */
    boolean[] canEdit = new boolean[]{
            false, false, false, false, false
    };
    Class[] types = new Class[]{
            java.lang.String.class
            , java.util.Date.class
            , java.lang.Double.class
            , java.lang.Double.class
            , java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocItemS1020 vo = (EsocItemS1020) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return getTipoMovimento(vo);
            case 1:
                return getDataPagamento(vo);
            case 2:
                return getValorIrrf(vo);
            case 3:
                return getValorPensao(vo);
            case 4:
                return vo.getEsocS1020().getObservacao();
        }
        return null;
    }

    /**
     * The order decides the label: a row with both a vacation and a movement link reads FERIAS.
     * Movement rows show their uppercased calculation-type description. A row with no link gets a
     * fixed placeholder text.
     */
    private String getTipoMovimento(EsocItemS1020 vo) {
        if (vo.getFeriasColaborador() != null) {
            return "FERIAS";
        } else if (vo.getMovimentoFolha() != null) {
            return vo.getMovimentoFolha().getAberturaPeriodo().getTipoCalculo().getDescricao().toUpperCase();
        } else if (vo.getRescisao() != null) {
            return "RESCISAO";
        } else if (vo.getRescisaoComplementar() != null) {
            return "RESCISAO COMPLEMENTAR";
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return "TERMINO TSV";
        } else {
            return "ENTIDADE NÃO IMPLEMENTADA";
        }
    }

    /**
     * Uses the same link order as getTipoMovimento, so the date belongs to the source that the
     * label names. Returns null when no link is set.
     */
    private Date getDataPagamento(EsocItemS1020 vo) {
        if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getDataPagamento();
        } else if (vo.getMovimentoFolha() != null) {
            return vo.getMovimentoFolha().getAberturaPeriodo().getDataPagamento();
        } else if (vo.getRescisao() != null) {
            return vo.getRescisao().getDataPagamento();
        } else if (vo.getRescisaoComplementar() != null) {
            return vo.getRescisaoComplementar().getDataPagamento();
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return vo.getTerminoTrabSemVinculo().getDataPagamento();
        } else {
            return null;
        }
    }

    /**
     * Picks an occurrence date per source, in the same link order. These are the vacation
     * enjoyment start, the movement period end, the termination leave date, the complementary
     * termination payment date and the TSV end date. Returns null when no link is set.
     */
    private Object getDataOcorrencia(EsocItemS1020 vo) {
        if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getDataGozoInicial();
        } else if (vo.getMovimentoFolha() != null) {
            return vo.getMovimentoFolha().getAberturaPeriodo().getDataFinal();
        } else if (vo.getRescisao() != null) {
            return vo.getRescisao().getDataAfastamento();
        } else if (vo.getRescisaoComplementar() != null) {
            return vo.getRescisaoComplementar().getDataPagamento();
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return vo.getTerminoTrabSemVinculo().getDataTermino();
        } else {
            return null;
        }
    }

    /**
     * Returns the net amount per source. Vacation net adds the vacation net and the additional
     * net, then rounds to 2 decimals, so 1500.10 and 200.25 give 1700.35. Complementary
     * termination rows and rows with no link return 0.0.
     */
    private Double valorLiquido(EsocItemS1020 vo) {
        if (vo.getFeriasColaborador() != null) {
            return ContatoFormatUtil.arrredondarNumero((vo.getFeriasColaborador().getVrLiquidoFerias() + vo.getFeriasColaborador().getVlrLiquidoAddDec()), 2);
        } else if (vo.getMovimentoFolha() != null) {
            return vo.getMovimentoFolha().getVrSalarioLiquido();
        } else if (vo.getRescisao() != null) {
            return vo.getRescisao().getVlrLiquido();
        } else if (vo.getRescisaoComplementar() != null) {
            return 0.0;
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return vo.getTerminoTrabSemVinculo().getTotalLiquido();
        } else {
            return 0.0;
        }
    }

    /**
     * Returns IRRF per source in the same link order. Only vacation, movement and termination rows
     * carry a value; the other cases return 0.0.
     */
    private Double getValorIrrf(EsocItemS1020 vo) {
        if (vo.getFeriasColaborador() != null) {
            return vo.getFeriasColaborador().getVrIrrfFerias();
        } else if (vo.getMovimentoFolha() != null) {
            return vo.getMovimentoFolha().getVrIrrfSalario();
        } else if (vo.getRescisao() != null) {
            return vo.getRescisao().getVrlIrrf();
        } else if (vo.getRescisaoComplementar() != null) {
            return 0.0;
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return 0.0;
        } else {
            return 0.0;
        }
    }

    /**
     * Unlike the other helpers, this checks each present link in turn. It searches the vacation
     * rubrics, then the movement's Rubricas1210, then the termination's Rubricas2299. It returns
     * the first rubric whose eSocial payroll rubric code equals
     * ConstantsESocial.CODIGO_PENSAO_ALIMENTICIA. Every rubric in a searched list must have a
     * calculation type and an eSocial rubric. When no list holds a match, all three final branches
     * give 0.0.
     */
    private Object getValorPensao(EsocItemS1020 vo) {
        boolean achou = false;

        if (vo.getFeriasColaborador() != null) {
            for (RubricasFerias r : vo.getFeriasColaborador().getRubricasFerias()) {
                if (r.getTipoCalculo().getEsocRubricasFolhaPagamento().getCodigo().equals(ConstantsESocial.CODIGO_PENSAO_ALIMENTICIA)) {
                    return r.getValorRubrica();
                }
            }
        }

        if (vo.getMovimentoFolha() != null) {
            for (Rubricas1210 r : vo.getMovimentoFolha().getRubricas1210()) {
                if (r.getTipoCalculo().getEsocRubricasFolhaPagamento().getCodigo().equals(ConstantsESocial.CODIGO_PENSAO_ALIMENTICIA)) {
                    return r.getValorRubrica();
                }
            }
        }


        if (vo.getRescisao() != null) {
            for (Rubricas2299 r : vo.getRescisao().getRubricas()) {
                if (r.getTipoCalculo().getEsocRubricasFolhaPagamento().getCodigo().equals(ConstantsESocial.CODIGO_PENSAO_ALIMENTICIA)) {
                    return r.getValorRubrica();
                }
            }
        }

        if (vo.getRescisaoComplementar() != null) {
            return 0.0;
        } else if (vo.getTerminoTrabSemVinculo() != null) {
            return 0.0;
        } else {
            return 0.0;
        }
    }


}
