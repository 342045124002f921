/*
 * Backs the editable grid of title write-offs, where each row is an Object[] holding the
 * BaixaTitulo at index 0 and a Boolean selection flag at index 1. getValueAt reads title data and
 * write-off amounts for thirteen columns. setValueAt writes edited amounts back into the
 * BaixaTitulo, checking the write-off value against the title's balance. The selection flag is
 * kept in the row array and, when the financial option's change type is 2, is also copied onto the
 * BaixaTitulo as a transient 1 or 0.
 */
package mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class BaixaTituloTableModel extends StandardTableModel {

    private HashMap map = new HashMap();

    private Logger logger = Logger.getLogger(this.getClass());

    public BaixaTituloTableModel(List objects) {
        super(objects);
    }

    /*Marca as celulas editaveis */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, true, true, true, true, false, true};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // Nota
                return String.class;
            case 1:
                // Titulo
                return Long.class;
            case 2:
                // Pessoa
                return String.class;

            case 3:
                // Data Emissao
                return Date.class;
            case 4:
                // Vencimento
                return Date.class;

            case 5:
                // Valor Titulo
                return Double.class;

            case 6:
                // Saldo Titulo
                return Double.class;

            case 7:
                //Vr Baixa
                return Double.class;

            case 8:
                // Vr.Juros
                return Double.class;
            case 9:
                // Vr.Desconto
                return Double.class;
            case 10:
                // Vr Multa
                return Double.class;
            case 11:
                // Vr.Total
                return Double.class;
            case 12:
                // Baixar Transiente
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] o = (Object[]) getObjects().get(rowIndex);
        BaixaTitulo vo = (BaixaTitulo) o[0];
        switch (columnIndex) {
            case 0:
                //Nota
                return getNumeroNota(vo.getTitulo());
            // A title without an identificador shows 0 instead of null.
            case 1:
                //Titulo
                return vo.getTitulo().getIdentificador() != null ? vo.getTitulo().getIdentificador().longValue() : 0L;
            case 2:
                //Pessoa
                return vo.getTitulo().getPessoa().getNome();

            case 3:
                //DataEmissao
                return vo.getTitulo().getDataEmissao();

            case 4:
                //Vencimento
                return vo.getTitulo().getDataVencimento();

            case 5:
                //Valor Titulo
                return vo.getTitulo().getValor();

            case 6:
                //Valor Saldo
                return vo.getTitulo().getValorSaldo();
            case 7:
                //Valor
                return vo.getValor();

            case 8:
                //Valor Juros
                return vo.getVrJuros();

            case 9:
                //Valor Desconto
                return vo.getVrDesconto();

            case 10:
                // Multa
                return vo.getVrMulta();

            case 11:
                // Total Operação
                return vo.getTotalOperacao();

            // Returns the row's own flag rather than anything stored on the BaixaTitulo.
            case 12:
                //Baixar Transiente.
                return o[1];
        }
        return null;
    }

    public void setValueAt(Object aValue, int row, int column) {
        Object[] o = (Object[]) getObjects().get(row);
        BaixaTitulo vo = (BaixaTitulo) o[0];
        switch (column) {
            case 7: {
                // The ceiling is the title's current balance, and when the write-off already has
                // an identificador its own current valor is added back to the limit. Example: a
                // balance of 100 and a saved valor of 40 give a ceiling of 140, so 150 is rejected
                // and valor is reset to 0.0, while 120 is stored.
                Double valor = vo.getTitulo().getValorSaldo();
                if (vo.getIdentificador() != null)
                    valor += vo.getValor();
                // A null value skips the check and is stored as null.
                if (aValue != null && ((Double) aValue > valor)) {
                    mentor.gui.dialogs.DialogsHelper.showError("O valor da Baixa do Título não pode ser maior que o saldo do título.");
                    vo.setValor(0.0);
                } else
                    vo.setValor((Double) aValue);
                break;
            }
            case 8:
                vo.setVrJuros((Double) aValue);
                break;
            case 9:
                vo.setVrDesconto((Double) aValue);
                break;
            case 10:
                vo.setVrMulta((Double) aValue);
                break;
            case 12:
                // The flag is always kept in the row. Only under change type 2 does it also set
                // the transient baixar field, to 1 when checked and 0 when unchecked.
                o[1] = aValue;
                if (StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa() != null &&
                        StaticObjects.getOpcaoFinanceira().getTipoAlteracaoBaixa().equals((short) 2)) {
                    if ((Boolean) o[1]) {
                        vo.setBaixarTituloTransiente((short) 1);
                    } else {
                        vo.setBaixarTituloTransiente((short) 0);
                    }
                }
                break;
        }
    }

    /**
     * Builds the Doc. label from the first source found, in this order: own invoice (NP),
     * third-party invoice (NT), fiscal coupon (CF with COO and formatted total, prefixed by PC and
     * the installment when one exists), commercial order (Ped with installment), inspection
     * service order (OS). Otherwise it returns the title's observação.
     */
    private Object getNumeroNota(Titulo t) {
        if (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            return "NP: " + t.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        } else if (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            return "NT: " + t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        } else if (t.getCupomFiscal() != null) {
            String parcela = this.getParcelaTituloCupomCartao(t);
            return (parcela != null ? "PC: " + parcela + " " : "") + "CF: " +
                    t.getCupomFiscal().getCupom().getNrCOO().intValue() +
                    " VR: " +
                    ContatoFormatUtil.formataNumero(t.getCupomFiscal().getValorTotal(), 2);
        } else if (t.getPedidoComercio() != null) {
            return "Ped: " + t.getPedidoComercio().getIdentificador() + " Parc:" + t.getNumParcTituloEstnota();
        } else if (t.getOrdemServicoInspecao() != null) {
            return "OS: " + t.getOrdemServicoInspecao().getNumeroOS();
        } else {
            return t.getObservacao();
        }
    }

    private String getParcelaTituloCupomCartao(Titulo titulo) {
        // Returns null when the title has no installment number, which makes the coupon label drop
        // its PC prefix.
        return titulo.getNumParcTituloEstnota() != null ? titulo.getNumParcTituloEstnota().toString() : null;
    }

    @Override
    public void clear() {
        super.clear();
        this.map = new HashMap();
    }
}
