/*
 * Backs the editable grid of write-offs already made on titles, where each row is the BaixaTitulo
 * itself rather than an array. getValueAt shows title data, write-off amounts including bank
 * expenses, and a "Pesquisar" button value in column 14. setValueAt writes edits back, enforcing
 * the title's balance, a per-user payment ceiling and a per-user discount percentage, the last two
 * read through StaticObjects. As a ContatoButtonColumnListener it handles the button column by
 * passing the row's BaixaTitulo to ContasBaixaPanel.showContasBaixas.
 */
package mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.financeiro.baixatitulo.ContasBaixaPanel;
import mentor.service.StaticObjects;

import org.apache.log4j.Logger;

public class TituloBaixadoTableModel extends StandardTableModel implements ContatoButtonColumnListener {

    private HashMap map = new HashMap();

    private Logger logger = Logger.getLogger(this.getClass());

    public TituloBaixadoTableModel(List objects) {
        super(objects);
    }

    /*Marca as celulas editaveis */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, true, true, true, true, true, true, false, true};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 15;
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
                // Despesa Bancaria PAGA
                return Double.class;
            case 11:
                //Desepsa Bancaria Recebida.
                return Double.class;
            case 12:
                // Vr Multa
                return Double.class;
            case 13:
                // Vr.Total
                return Double.class;
            case 14:
                // Mais Opcoes
                return ContatoButtonColumn.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Unlike BaixaTituloTableModel, rows hold the BaixaTitulo directly, so there is no
        // selection flag.
        BaixaTitulo vo = (BaixaTitulo) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                //Nota
                return getNumeroNota(vo.getTitulo());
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
                //Despesa Bancaria Paga
                return vo.getVrDespBancariaPaga();
            case 11:
                //Despesa Bancaria Recebida
                return vo.getVrDespBancariaRecebida();
            case 12:
                // Multa
                return vo.getVrMulta();
            case 13:
                // Total Operação
                return vo.getTotalOperacao();
            // Every row shows the same "Pesquisar" text in the button column.
            case 14:
                // Mais Opcoes
                return "Pesquisar";
        }
        return null;
    }


    public void setValueAt(Object aValue, int row, int column) {
        BaixaTitulo vo = (BaixaTitulo) getObjects().get(row);
        switch (column) {
            case 7: {
                // Same ceiling as in BaixaTituloTableModel: the balance plus the current valor
                // when the write-off already has an identificador. Example: a balance of 80 and a
                // saved valor of 20 allow up to 100, so 110 shows an error and sets valor to 0.0.
                Double valor = vo.getTitulo().getValorSaldo();
                if (vo.getIdentificador() != null)
                    valor += vo.getValor();
                // aValue is unboxed without a null check, so the editor must supply a Double.
                if (((Double) aValue > valor)) {
                    mentor.gui.dialogs.DialogsHelper.showError("O valor da Baixa do Título não pode ser maior que o saldo do título.");
                    vo.setValor(0.0);
                } else {
                    // Only for pagRec 0 with BloquearBaixaPAgMaior set to 1 is the value also
                    // compared to the user's valorPagamentoBaixaTitulo. Above that limit the error
                    // is shown and the previous valor is kept, not reset to 0.0 as in the balance
                    // check.
                    if (vo.getTitulo().getPagRec().equals((short) 0)) {
                        if (StaticObjects.getOpcaoFinanceira().getBloquearBaixaPAgMaior().equals((short) 1)) {
                            if (((Double) aValue) > StaticObjects.getUsuario().getValorPagamentoBaixaTitulo()) {
                                mentor.gui.dialogs.DialogsHelper.showError("Valor de Pagamento maior que o autorizado para este usuario.");
                            } else {
                                vo.setValor((Double) aValue);
                            }
                        } else {
                            vo.setValor((Double) aValue);
                        }
                    } else {
                        vo.setValor((Double) aValue);
                    }
                }
                break;
            }
            case 8:
                vo.setVrJuros((Double) aValue);
                break;
            case 9: {
                // The discount check applies only to pagRec 1 titles with BloquearBaixaDescMaior
                // at 1: the discount as a percentage of the current valor must not exceed the
                // user's percDescontoBaixaTitulo. Example: a valor of 200 and a discount of 10
                // give 5, so a limit of 3 shows the error and the break leaves the discount
                // unchanged.
                if (vo.getTitulo().getPagRec().equals((short) 1) && StaticObjects.getOpcaoFinanceira().getBloquearBaixaDescMaior().equals((short) 1)) {
                    Double valorPermitido = StaticObjects.getUsuario().getPercDescontoBaixaTitulo();
                    if (valorPermitido < verificarValorDescontoBaixa(vo.getValor(), aValue)) {
                        mentor.gui.dialogs.DialogsHelper.showError("Valor de desconto maior que o permitido para este usuario.");
                        break;
                    }
                }
                vo.setVrDesconto((Double) aValue);
                break;
            }
            case 10:
                vo.setVrDespBancariaPaga((Double) aValue);
                break;
            case 11:
                vo.setVrDespBancariaRecebida((Double) aValue);
                break;
            case 12:
                vo.setVrMulta((Double) aValue);
                break;

        }
    }

    /**
     * Uses the same label order as BaixaTituloTableModel's version but has no service order (OS)
     * case, so a title linked only to an OS falls back to its observação.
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
        } else {
            return t.getObservacao();
        }
    }

    private String getParcelaTituloCupomCartao(Titulo titulo) {
        return titulo.getNumParcTituloEstnota() != null ? titulo.getNumParcTituloEstnota().toString() : null;
    }

    @Override
    public void clear() {
        super.clear();
        this.map = new HashMap();
    }

    @Override
    public void action(JTable jtable, int row, int column) {
        BaixaTitulo vo = ((BaixaTitulo) getObject(row));
        vo = ContasBaixaPanel.showContasBaixas(vo, 0);
    }

    /**
     * Returns the discount as a percentage of the write-off value, desconto * 100 / valor; for
     * example, 15 on 300 gives 5.0. With a valor of 0.0 the double division gives Infinity, which
     * fails any limit, or NaN when the discount is also 0, which passes because NaN compares
     * false.
     */
    private Double verificarValorDescontoBaixa(Double valorBaixa, Object valorDesconto1) {
        Double valorDesconto = (Double) valorDesconto1;
        valorDesconto = valorDesconto * 100;
        return valorDesconto / valorBaixa;
    }
}
