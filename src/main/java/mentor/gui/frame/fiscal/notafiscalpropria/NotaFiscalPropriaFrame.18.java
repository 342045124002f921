package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.constants.enums.ticketfiscal.EnumConstTicketFiscalStatus;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.InfPagamentoNfPropria;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TicketFiscal;
import com.touchcomp.basementor.model.vo.TipoPagamentoNFe;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import contatocore.util.ContatoFormatUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;
import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.grupodocreferenciados.GrupoDocRefenciadosNFPropriaFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.model.InfPagamentoNfPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.InfPagamentoNfPropriaTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.TicketFiscalColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.TicketFiscalTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.FormatUtil;
import mentor.validation.text.IsValid;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.enums.BaseEnumCriteria;
import org.apache.log4j.Logger;

public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);
    private UnidadeFatCliente unidadeFatCliente;
    private ContatoCheckBox chcInfEnderecoEntrega;
    private ContatoCheckBox chcInfEnderecoRetirada;
    private ContatoCheckBox chcNotaObraCivil;
    protected ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbMeioPagamento;
    private AutoCompleteSearchEntityFrame pnlCadastroNacionalObra;
    private GrupoDocRefenciadosNFPropriaFrame pnlDocumentosReferenciados;
    private ContatoPanel pnlTipoObra;
    protected ContatoRadioButton rdbNFEAjuste;
    protected ContatoRadioButton rdbNFEComplementar;
    protected ContatoRadioButton rdbNFEDevolucaoRetorno;
    protected ContatoRadioButton rdbNFENormal;
    private ContatoTable tblInfPagamento;
    private ContatoTable tblTicketFiscal;
    private ContatoTable tblTitulos;
    protected ContatoMaskTextField txtCNPJEnderecoEntrega;
    protected ContatoMaskTextField txtCNPJEnderecoRetirada;
    private ContatoDateTextField txtDataEmissao;

    public void mascaraCgcCPFEnderecoEntrega() {
        try {
            // commitEdit throws ParseException when the typed text does not fit the mask. The
            // catch below then clears the field.
            txtCNPJEnderecoEntrega.commitEdit();
            String string = ToolString.refina(txtCNPJEnderecoEntrega.getText());
            if (string != null && string.trim().length() > 0) {
                txtCNPJEnderecoEntrega.setText(FormatUtil.formatCNPJCPF(string));
                // The check runs on the field contents after reformatting, passed through refina
                // again, not on the raw typed text.
                Boolean retValue = validarMascaraCgc(ToolString.refina(txtCNPJEnderecoEntrega.getString()));
                if (retValue) {
                    txtCNPJEnderecoEntrega.setText(FormatUtil.formatCNPJCPF(string));
                } else {
                    // Both value and text are cleared, so the rejected number is not kept as the
                    // committed value.
                    txtCNPJEnderecoEntrega.setValue(null);
                    txtCNPJEnderecoEntrega.setText(null);
                    ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                }
            } else
                txtCNPJEnderecoEntrega.setText(null);
        } catch (ParseException ex) {
            logger.error(ex.getMessage());
            txtCNPJEnderecoEntrega.setText(null);
        }
    }

    public void mascaraCgcCPFEnderecoRetirada() {
        try {
            txtCNPJEnderecoRetirada.commitEdit();
            String string = ToolString.refina(txtCNPJEnderecoRetirada.getText());
            if (string != null && string.trim().length() > 0) {
                txtCNPJEnderecoRetirada.setText(FormatUtil.formatCNPJCPF(string));
                Boolean retValue = validarMascaraCgc(ToolString.refina(txtCNPJEnderecoRetirada.getString()));
                if (retValue) {
                    txtCNPJEnderecoRetirada.setText(FormatUtil.formatCNPJCPF(string));
                } else {
                    txtCNPJEnderecoRetirada.setValue(null);
                    txtCNPJEnderecoRetirada.setText(null);
                    ContatoDialogsHelper.showError("CPF/CNPJ inválido.");
                }
            } else
                txtCNPJEnderecoRetirada.setText(null);
        } catch (ParseException ex) {
            logger.error(ex.getMessage());
            txtCNPJEnderecoRetirada.setText(null);
        }
    }

    /**
     * Returns false for null or blank input. Otherwise any value that passes IsValid.testCPFCNPJ
     * is accepted, in CPF or CNPJ form.
     */
    public boolean validarMascaraCgc(String cnpj) {
        if (cnpj != null && cnpj.trim().length() > 0) {
            // Fourteen zeros are accepted as valid without calling IsValid.testCPFCNPJ.
            if (cnpj.equalsIgnoreCase("00000000000000")) {
                return true;
            }
            if (!IsValid.testCPFCNPJ(cnpj)) {
                return false;
            }
        } else
            return false;
        return true;

    }

    /**
     * The date is the emission date of the first referenced own note when a devolução/retorno or
     * ajuste note references one. Otherwise it is the emission date field, or the current time
     * when that field is empty.
     */
    private Date getDataPartilhaIcms() {
        Date data = new Date();
        // The referenced-documents panel is copied to its object first, so the check below sees
        // what is on screen.
        pnlDocumentosReferenciados.screenToCurrentObject();
        if ((rdbNFEDevolucaoRetorno.isSelected() || rdbNFEAjuste.isSelected() || 
            rdbNFEDevolucaoRetorno.isSelected()) && pnlDocumentosReferenciados.getCurrentObject() != null) {
            GrupoDocumentosRefPR g = (GrupoDocumentosRefPR) pnlDocumentosReferenciados.getCurrentObject();
            if (g != null && g.getNotasProprias() != null && !g.getNotasProprias().isEmpty()
                    && ((DocumentosRefNFPropriaPR) g.getNotasProprias().get(0)).getNotaFiscalPropria() != null) {
                data = ((DocumentosRefNFPropriaPR) g.getNotasProprias().get(0)).getNotaFiscalPropria().getDataEmissaoNota();
                return data;
            }
        }
        if (txtDataEmissao.getDate() != null) {
            data = txtDataEmissao.getDate();
            return data;
        } else {
            return data;
        }
    }

    /**
     * Enables or disables both the delivery-address and pickup-address check boxes together.
     */
    public void liberarEnderecoEntregaRetirada(boolean b) {
        chcInfEnderecoEntrega.setEnabled(b);
        chcInfEnderecoRetirada.setEnabled(b);
    }

    private boolean isValidValorMinimoTitulo(NotaFiscalPropria vo) {
        if (vo.getCondicaoPagamento() == null) {
            return true;
        }
        // A condition with no minimum uses 0. The test is strict, so a title equal to the minimum
        // passes.
        Double valorMinimoParcela = vo.getCondicaoPagamento().getValorMinimoParcela() != null ? vo.getCondicaoPagamento().getValorMinimoParcela().doubleValue() : 0.0;
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                if (t.getValor() < valorMinimoParcela) {
                    return false;
                }
            }
        }
        return true;
    }

    private void alterarLotesFabricacao() {
        // The dialog's returned note replaces the current object, and the screen is reloaded from
        // it.
        currentObject = AlterarLotesFabNFPropriaFrame.showDialog((NotaFiscalPropria) currentObject);
        callCurrentObjectToScreen();
    }

    /**
     * Each title's person must equal the client's person. When the note's meio de pagamento has
     * alterarPessoaTitulo = 1, it must instead equal that meio's person.
     */
    private boolean isValidPessoaTitulo(NotaFiscalPropria vo) {
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                Pessoa pessoa = vo.getUnidadeFatCliente().getCliente().getPessoa();
                if (vo.getMeioPagamento() != null && vo.getMeioPagamento().getAlterarPessoaTitulo().equals((short) 1)) {
                    pessoa = vo.getMeioPagamento().getPessoa();
                }
                if (!t.getPessoa().equals(pessoa)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean validarValoresTit(NotaFiscalPropria vo) {
        double totalTitulos = 0.0;
        for (InfPagamentoNfPropria inf : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : inf.getTitulos()) {
                totalTitulos += t.getValor();
            }
        }

        // Notes without titles, or whose titles sum to zero, skip the comparison.
        if (totalTitulos == 0) {
            return true;
        }
        // Only items with gerarFinanceiro = 1 count toward the expected total.
        double totalItensFinan = vo.getItensNotaPropria().stream()
                .mapToDouble(i -> i.getGerarFinanceiro() != null
                        && i.getGerarFinanceiro().shortValue() == 1
                        ? i.getItemNotaLivroFiscal().getValorTotal().doubleValue()
                        : 0.0)
                .sum();
        // Both sides are rounded to 2 places before subtracting. For example, titles 100.00
        // against items 99.98 give 0.02 and the user is asked. A difference of 0.01 passes
        // silently.
        double dif = ContatoFormatUtil.arrredondarNumero(totalTitulos, 2)
                - ContatoFormatUtil.arrredondarNumero(totalItensFinan, 2);
        if (Math.abs(dif) > 0.01) {
            // The user is asked first. Answering yes still fails when bloqSalvarNFVlrDifTitulo is
            // 1 in the billing options.
            int op = DialogsHelper.showQuestion("Valor dos titulos não confere com o valor total da nota fiscal, continuar?");
            if (op != JOptionPane.YES_OPTION) {
                return false;
            } else if (StaticObjects.getOpcoesFaturamento().getBloqSalvarNFVlrDifTitulo() != null
                    && StaticObjects.getOpcoesFaturamento().getBloqSalvarNFVlrDifTitulo().shortValue() == 1) {
                DialogsHelper.showInfo("Para continuar, deverá ser liberado em Opcoes de faturamento para não validar os valores dos titulos.");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null after showing an error when the search fails, so callers must handle null.
     */
    private TipoPagamentoNFe getTipoPagamentoNFePorCodigo(String codigo) {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOTipoPagamentoNFe().getVOClass());
            bc.and().equal("codigo", codigo);
            return (TipoPagamentoNFe) Service.executeSearchUniqueResult(bc);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Pagamento NFe!");
            return null;
        }
    }

    /**
     * Flattens the titles of every payment entry, keeping payment order, then title order.
     */
    private List<Titulo> getTitulosAll(NotaFiscalPropria vo) {
        List<Titulo> titulos = new ArrayList<>();
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            for (Titulo t : i.getTitulos()) {
                titulos.add(t);
            }
        }
        return titulos;
    }

    /**
     * True as soon as any payment entry has at least one title. Entries with a null title list are
     * skipped.
     */
    private boolean existeTitulosNF(NotaFiscalPropria vo) {
        for (InfPagamentoNfPropria i : vo.getInfPagamentoNfPropria()) {
            if (i.getTitulos() != null && i.getTitulos().size() > 0) {
                return true;
            }
        }
        return false;
    }

    private void initTableInfPagamentoNfPropria() {
        // Every cell edit fires a full data-changed event, so other columns of the row are
        // redrawn.
        tblInfPagamento.setModel(new InfPagamentoNfPropriaTableModel(null){
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ((StandardTableModel) tblInfPagamento.getModel()).fireTableDataChanged();
            }            
        });
        tblInfPagamento.setColumnModel(new InfPagamentoNfPropriaColumnModel());
        tblInfPagamento.setReadWrite();
        tblInfPagamento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                int index = tblInfPagamento.getSelectedRow();
                // The titles table always mirrors the titles of the selected payment row, and is
                // cleared when nothing is selected.
                if (index > -1) {
                    InfPagamentoNfPropria inf = (InfPagamentoNfPropria) tblInfPagamento.getSelectedObject();
                    List dados = inf.getTitulos();
                    tblTitulos.addRows(dados, false);
                } else {
                    tblTitulos.clear();
                }
            }
        });
        // The button sits in column 6. Its listener is the table model itself, so any model set on
        // this table must implement ContatoButtonColumnListener.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblInfPagamento, 6, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblInfPagamento.getModel());
    }

    /**
     * Adds one default payment row. Notes that are neither normal nor complementar get the meio
     * found by findMeioPagamentoSemPagamento. Otherwise the row uses the meio of the selected
     * payment condition, which is also selected in the combo, falling back to the financial
     * options' default. If no meio is found, no row is added.
     */
    private void criarMeioPagamentoPadrao() {
        MeioPagamento meioPagamento = null;
        if (!rdbNFENormal.isSelected() && !rdbNFEComplementar.isSelected()) {
            meioPagamento = findMeioPagamentoSemPagamento();
        } else {
            CondicoesPagamento c = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
            if (c != null && c.getMeioPagamento() != null) {
                meioPagamento = c.getMeioPagamento();
                cmbMeioPagamento.setSelectedItem(c.getMeioPagamento());
            } else {
                meioPagamento = StaticObjects.getOpcaoFinanceira().getMeioPagamento();
            }
        }

        if (meioPagamento != null) {
            InfPagamentoNfPropria i = new InfPagamentoNfPropria();
            i.setMeioPagamento(meioPagamento);
            i.setTipoPagamentoNFe(meioPagamento.getTipoPagamentoNFe());
            List inf = new ArrayList();
            inf.add(i);
            tblInfPagamento.addRows(inf, false);
        }
    }

    /**
     * Looks up the single meio de pagamento whose NFe payment type has code "90". Returns null
     * after showing an error if the search fails.
     */
    private MeioPagamento findMeioPagamentoSemPagamento() {
        try {
            BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAOMeioPagamento().getVOClass());
            b.and().equal("tipoPagamentoNFe.codigo", "90");
            MeioPagamento meioPagamento = (MeioPagamento) Service.executeSearchUniqueResult(b);
            return meioPagamento;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Pagamento NFe. Consulte o suporte técnico!");
            return null;
        }
    }

    private void adicionarPagamento() {
        InfPagamentoNfPropria inf = new InfPagamentoNfPropria();
        tblInfPagamento.addRow(inf);
    }

    private void excluirPagamento() {
        tblInfPagamento.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Throws when any title is below the minimum installment of the note's payment condition.
     */
    private void validarValorMinimoTitulos(NotaFiscalPropria vo) throws ExceptionService {
        if (!isValidValorMinimoTitulo(vo)) {
            throw new ExceptionService("Exitem Títulos com o valor menor que o valor minimo de parcela para a condição de pagamento selecionada.");
        }
    }

    private void validarCentroCustoLancCtbGerecial(NotaFiscalPropria vo) throws ExceptionService {
        // Enforced only when the management options have lancarCentroCusto = 1. The first
        // management entry of any title without a centro de custo stops the save.
        if (StaticObjects.getOpcoesGerenciais() != null && StaticObjects.getOpcoesGerenciais().getLancarCentroCusto().shortValue() == 1) {
            for (InfPagamentoNfPropria inf : vo.getInfPagamentoNfPropria()) {
                for (Titulo titulo : inf.getTitulos()) {
                    for (LancamentoCtbGerencial lanc : titulo.getLancCtbGerencial()) {
                        if (lanc.getCentroCusto() == null) {
                            throw new mentorcore.exceptions.ExceptionService("Informe o Centro de Custo para todos Lançamentos Gerenciais!");
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only when the note has no payment entries. The added entry is linked back to the note
     * and takes its NFe payment type from the meio found.
     */
    private void verificarNFSemPagamento(NotaFiscalPropria vo) {
        if (vo.getInfPagamentoNfPropria() == null || vo.getInfPagamentoNfPropria().isEmpty()) {
            MeioPagamento meioPagamento = findMeioPagamentoSemPagamento();
            if (meioPagamento != null) {
                InfPagamentoNfPropria i = new InfPagamentoNfPropria();
                i.setMeioPagamento(meioPagamento);
                i.setTipoPagamentoNFe(meioPagamento.getTipoPagamentoNFe());
                i.setNotaFiscalPropria(vo);
                vo.getInfPagamentoNfPropria().add(i);
            }
        }
    }

    private void mostrarDadosObraConstrucaoCivil() {
        // The work type panel and the national works register field are shown only while the
        // civil-construction box is checked.
        if (chcNotaObraCivil.isSelected()) {
            pnlTipoObra.setVisible(true);
            pnlCadastroNacionalObra.setVisible(true);
        } else {
            pnlTipoObra.setVisible(false);
            pnlCadastroNacionalObra.setVisible(false);
        }
    }

    /**
     * Needs a client billing unit first. Only closed tickets of that unit are offered.
     */
    private void adicionarTicketFiscal() {
        if (unidadeFatCliente == null) {
            DialogsHelper.showError("Primeiro informe o cliente!");
            return;
        }
        List<BaseFilter> restrictions = new ArrayList();
        restrictions.add(new BaseFilter("unidadeFatCliente", BaseEnumCriteria.EQUAL, unidadeFatCliente));
        restrictions.add(new BaseFilter("status", BaseEnumCriteria.EQUAL, Short.valueOf(EnumConstTicketFiscalStatus.FECHADA.value)));
        List<TicketFiscal> tickets = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTicketFiscal(), restrictions);
        if (tickets != null) {
            List data = tblTicketFiscal.getObjects();
            for (TicketFiscal t : tickets) {
                // A ticket already in the table (by equals) is not added twice.
                Predicate<TicketFiscal> p2 = e -> e.equals(t);
                if (!data.stream().anyMatch(p2)) {
                    tblTicketFiscal.addRow(t);
                }
            }
            // Observations are refreshed only when the finder returned a list, even if nothing new
            // was added.
            atualizarObservacoes(true);
        }
    }

    private void removerTicketFiscal() {
        tblTicketFiscal.deleteSelectedRowsFromStandardTableModel(true);
        // Observations are refreshed after removal so they match the remaining tickets.
        atualizarObservacoes(true);
    }

    private void initTableTicketFiscal() {
        tblTicketFiscal.setModel(new TicketFiscalTableModel(null));
        tblTicketFiscal.setColumnModel(new TicketFiscalColumnModel());
        tblTicketFiscal.setReadWrite();
    }

}
