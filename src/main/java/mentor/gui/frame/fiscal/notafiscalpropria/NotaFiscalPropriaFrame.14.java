package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoIntFiscalNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ObservacaoNotaPropria;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.VersaoNFe;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import org.apache.log4j.Logger;

/**
 * Panel for editing a NotaFiscalPropria together with its items, observations, totals, titles and
 * management accounting entries.
 */
public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);

    private VersaoNFe versaoNfe;
    private ObservacaoNotaFiscalPropriaFrame pnlObservacaoEstnota = new ObservacaoNotaFiscalPropriaFrame();
    private ObservacaoIntFiscalNotaFiscalPropriaFrame pnlObservacaoIntFisco = new ObservacaoIntFiscalNotaFiscalPropriaFrame();
    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);
    protected ContatoComboBox cmbCondicoesPagamento;
    protected ContatoComboBox cmbNaturezaOperacao;
    protected ContatoComboBox cmbPeriodoTipoEmissao;
    protected ContatoComboBox cmbSituacaoDocumento;
    private ContatoRadioButton rdbDescontoPercentual;
    private ContatoRadioButton rdbDescontoValor;
    private ContatoRadioButton rdbDespAcessPercentual;
    private ContatoRadioButton rdbDespAcessValor;
    private ContatoRadioButton rdbFretePercentual;
    private ContatoRadioButton rdbFreteValor;
    private ContatoRadioButton rdbSeguroPercentual;
    private ContatoRadioButton rdbSeguroValor;
    private ContatoTable tblLancamentoCtbGerencial;
    private ContatoTable tblTitulos;
    private ContatoDoubleTextField txtAliqEstImpostos;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCICMSST;
    private ContatoDoubleTextField txtBCPis;
    protected IdentificadorTextField txtIdentificadorTotalizadores;
    private ContatoDoubleTextField txtIpiIndustria;
    private ContatoDoubleTextField txtIpiIsento;
    private ContatoDoubleTextField txtIpiOutros;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercDescontoInf;
    private ContatoDoubleTextField txtPercDespAcessoriaInf;
    private ContatoDoubleTextField txtPercFreteInf;
    private ContatoDoubleTextField txtPercSeguroInf;
    private ContatoDoubleTextField txtValorCofins;
    private ContatoDoubleTextField txtValorCofinsST;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorEstImpostos;
    private ContatoDoubleTextField txtValorFCP;
    private ContatoDoubleTextField txtValorFCPSt;
    private ContatoDoubleTextField txtValorFCPStRetido;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSSA;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIPIObservacao;
    private ContatoDoubleTextField txtValorIPITributado;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorIcmsDiferimento;
    private ContatoDoubleTextField txtValorIcmsIsento;
    private ContatoDoubleTextField txtValorIcmsOutros;
    private ContatoDoubleTextField txtValorIcmsTributado;
    private ContatoDoubleTextField txtValorImpImportacao;
    private ContatoDoubleTextField txtValorInssNaoRetido;
    private ContatoDoubleTextField txtValorIpiComercio;
    private ContatoDoubleTextField txtValorIpiDevolucao;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutros;
    private ContatoDoubleTextField txtValorPis;
    private ContatoDoubleTextField txtValorPisST;
    private ContatoDoubleTextField txtValorRAT;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorSenar;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorSestSenat;
    private ContatoDoubleTextField txtValorTaxaSanidadeAnimal;
    private ContatoDoubleTextField txtValorTotal;
    private ContatoDoubleTextField txtValorlProduto;
    private ContatoTextField txtVersaoNFe;
    private ContatoDoubleTextField txtVlrDescontoInf;
    private ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private ContatoDoubleTextField txtVlrFreteInf;
    private ContatoDoubleTextField txtVlrSeguroInf;

    /**
     * When no version is known, the field keeps whatever text it already had.
     */
    private void versaoNFeToScreen() {
        if (versaoNfe != null) {
            txtVersaoNFe.setText(versaoNfe.getCodigo());
        }
    }

    /**
     * Points each observation back at the note being saved, then returns the panel's own list, not
     * a copy. An empty panel yields an empty list.
     */
    private List<ObservacaoIntFiscalNotaFiscalPropria> getObservacoesIntFisco(NotaFiscalPropria vo) {
        for (Object o : pnlObservacaoIntFisco.getList()) {
            ObservacaoIntFiscalNotaFiscalPropria ob = (ObservacaoIntFiscalNotaFiscalPropria) o;
            ob.setNotaFiscalPropria(vo);
        }
        return pnlObservacaoIntFisco.getList();
    }

    /**
     * Same back-reference step as for the internal fiscal observations. Each note observation must
     * refer to vo before the note is saved.
     */
    private List<ObservacaoNotaPropria> getObservacoesNotaPropria(NotaFiscalPropria vo) {
        for (Object o : pnlObservacaoEstnota.getList()) {
            ObservacaoNotaPropria ob = (ObservacaoNotaPropria) o;
            ob.setNotaFiscalPropria(vo);
        }
        return pnlObservacaoEstnota.getList();
    }

    /**
     * Only a payment condition with condMutante equal to 1 has its typed installment text checked;
     * any other condition passes. A condition must be selected, because its value is read without
     * a null check. The method returns false only when the average-days check fails. A text
     * rejected by verificarTextoCondMutante is cleared and refocused, but does not by itself stop
     * the average-days check.
     */
    private Boolean verificarParcelasMutantes() {
        CondicoesPagamento condicao = (CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem();
        if (condicao.getCondMutante() == 1) {
            if (!verificarTextoCondMutante(txtParcelas.getText())) {
                DialogsHelper.showInfo("Condição inválida!");
                txtParcelas.clear();
                txtParcelas.requestFocus();
            }
            if (!CoreUtilityFactory.getUtilityTitulos().validaNrDiasMedios(condicao, txtParcelas.getText())) {
                DialogsHelper.showInfo("Número máximo de dias médios deve ser menor ou igual a " + condicao.getNrMaximoDiasMedios().toString());
                txtParcelas.requestFocus();
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Copies every stored total of the note's valoresNfPropria into its field, so valoresNfPropria
     * must not be null. The IPI observation field is always reset to 0.0 rather than read from the
     * note.
     */
    private void exibirTotalizadores(NotaFiscalPropria vo) {
        txtIdentificadorTotalizadores.setLong(vo.getValoresNfPropria().getIdentificador());
        txtValorTotal.setDouble(vo.getValoresNfPropria().getValorTotal());
        txtValorDesconto.setDouble(vo.getValoresNfPropria().getValorDesconto());
        txtValorFrete.setDouble(vo.getValoresNfPropria().getValorFrete());
        txtValorSeguro.setDouble(vo.getValoresNfPropria().getValorSeguro());
        txtValorDespAcessorias.setDouble(vo.getValoresNfPropria().getValorDespAcess());
        txtValorlProduto.setDouble(vo.getValoresNfPropria().getValorProduto());
        txtValorServico.setDouble(vo.getValoresNfPropria().getValorSeguro());
        txtIpiIsento.setDouble(vo.getValoresNfPropria().getValorIpiIsento());
        txtIpiOutros.setDouble(vo.getValoresNfPropria().getValorIpiOutros());
        txtValorIPITributado.setDouble(vo.getValoresNfPropria().getValorIpiTributado());
        txtValorIPIObservacao.setDouble(0.0);
        txtIpiIndustria.setDouble(vo.getValoresNfPropria().getValorIpiIndustria());
        txtValorICMSSA.setDouble(vo.getValoresNfPropria().getValorIcmsSa());
        txtBCICMSST.setDouble(vo.getValoresNfPropria().getBcIcmsSt());
        txtValorLei10833.setDouble(vo.getValoresNfPropria().getValorLei10833());
        txtValorINSS.setDouble(vo.getValoresNfPropria().getValorInss());
        txtValorISS.setDouble(vo.getValoresNfPropria().getValorIss());
        txtValorFunrural.setDouble(vo.getValoresNfPropria().getValorFunrural());
        txtValorPis.setDouble(vo.getValoresNfPropria().getValorPis());
        txtValorCofins.setDouble(vo.getValoresNfPropria().getValorCofins());
        txtValorContSoc.setDouble(vo.getValoresNfPropria().getValorContSoc());
        txtValorOutros.setDouble(vo.getValoresNfPropria().getValorOutros());
        txtValorSestSenat.setDouble(vo.getValoresNfPropria().getValorSestSenat());
        txtValorInssNaoRetido.setDouble(vo.getValoresNfPropria().getValorInssNaoRetido());
        txtValorRAT.setDouble(vo.getValoresNfPropria().getValorRAT());
        txtValorSenar.setDouble(vo.getValoresNfPropria().getValorSenar());
        txtValorTaxaSanidadeAnimal.setDouble(vo.getValoresNfPropria().getValorTaxaSanidadeAnimal());
        txtValorIRRF.setDouble(vo.getValoresNfPropria().getValorIrrf());
        txtValorICMS.setDouble(vo.getValoresNfPropria().getValorIcms());
        txtValorIcmsIsento.setDouble(vo.getValoresNfPropria().getValorIcmsIsento());
        txtValorIcmsTributado.setDouble(vo.getValoresNfPropria().getValorIcmsTributado());
        txtValorIcmsOutros.setDouble(vo.getValoresNfPropria().getValorIcmsOutros());
        txtValorPisST.setDouble(vo.getValoresNfPropria().getValorPisSt());
        txtValorCofinsST.setDouble(vo.getValoresNfPropria().getValorCofinsSt());
        txtValorIpiComercio.setDouble(vo.getValoresNfPropria().getValorIpiComercio());
        txtValorICMSST.setDouble(vo.getValoresNfPropria().getValorIcmsSt());
        txtBCCofins.setDouble(vo.getValoresNfPropria().getVrBcCofins());
        txtBCPis.setDouble(vo.getValoresNfPropria().getVrBcPis());
        txtValorImpImportacao.setDouble(vo.getValoresNfPropria().getValorImpImportacao());
        txtValorEstImpostos.setDouble(vo.getValoresNfPropria().getValorEstImpostos());
        txtAliqEstImpostos.setDouble(vo.getValoresNfPropria().getAliquotaEstImpostos());
        txtValorFCP.setDouble(vo.getValoresNfPropria().getValorFCP());
        txtValorFCPSt.setDouble(vo.getValoresNfPropria().getValorFCPSt());
        txtValorFCPStRetido.setDouble(vo.getValoresNfPropria().getValorFCPStRetido());
        txtValorIpiDevolucao.setDouble(vo.getValoresNfPropria().getValorIpiDevolucao());
        txtValorIcmsDiferimento.setDouble(vo.getValoresNfPropria().getValorIcmsDiferimento());
        txtVlrFreteInf.setDouble(vo.getValoresNfPropria().getValorFreteInf());
        txtVlrDespAcessoriaInf.setDouble(vo.getValoresNfPropria().getValorDespAcessInf());
        txtVlrSeguroInf.setDouble(vo.getValoresNfPropria().getValorSeguroInf());
        txtVlrDescontoInf.setDouble(vo.getValoresNfPropria().getValorDescInf());
        txtPercDescontoInf.setDouble(vo.getValoresNfPropria().getPercDescInf());
        txtPercDespAcessoriaInf.setDouble(vo.getValoresNfPropria().getPercDespAcessInf());
        txtPercFreteInf.setDouble(vo.getValoresNfPropria().getPercFreteInf());
        txtPercSeguroInf.setDouble(vo.getValoresNfPropria().getPercSeguroInf());

        // A type flag selects the "valor" button only when it is exactly 0. A null or any other
        // value selects the percentage button, so a note without a stored type opens in percentage
        // mode.
        if (vo.getValoresNfPropria().getTipoDescInf() != null && vo.getValoresNfPropria().getTipoDescInf() == (short) 0) {
            rdbDescontoValor.setSelected(true);
        } else {
            rdbDescontoPercentual.setSelected(true);
        }
        if (vo.getValoresNfPropria().getTipoSeguroInf() != null && vo.getValoresNfPropria().getTipoSeguroInf() == (short) 0) {
            rdbSeguroValor.setSelected(true);
        } else {
            rdbSeguroPercentual.setSelected(true);
        }
        if (vo.getValoresNfPropria().getTipoFreteInf() != null && vo.getValoresNfPropria().getTipoFreteInf() == (short) 0) {
            rdbFreteValor.setSelected(true);
        } else {
            rdbFretePercentual.setSelected(true);
        }
        if (vo.getValoresNfPropria().getTipoDespAcessInf() != null && vo.getValoresNfPropria().getTipoDespAcessInf() == (short) 0) {
            rdbDespAcessValor.setSelected(true);
        } else {
            rdbDespAcessPercentual.setSelected(true);
        }

    }

    private void btnGerarLivrosActionPerformed() {
        gerarAtualizarLivros();
    }

    /**
     * The nature of operation is required because the fiscal document model for the books comes
     * from it. The situation is passed as selected and may be null.
     */
    private void gerarAtualizarLivros() {
        NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
        SituacaoDocumento sitDoc = (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem();
        if (nat != null) {
            getPnlLivrosFiscais().criarLivrosFiscaisNotaFiscalPropria(getPnlItensNota().getList(), nat.getModeloDocFiscal(), sitDoc);
        } else {
            DialogsHelper.showError("Primeiro, selecione a Natureza de Operação.");
        }
    }

    /**
     * Looks up the situation whose code is "00". On a service failure, the error is logged and
     * shown and null is returned, so callers must accept a null situation.
     */
    private SituacaoDocumento getSituacaoDocumentoRegular() {
        try {
            CoreRequestContext coreRequestContext = new CoreRequestContext();
            coreRequestContext.setAttribute("codigo", "00");
            return (SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(coreRequestContext, "getSituacaoDocumento");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as situações de documento.");
            return null;
        }
    }

    /**
     * The active period is added to the combo only when it differs from the given one. If the
     * lookup fails, the error is logged and shown, and the combo keeps its current items.
     */
    private void atualizarPeriodosEmissao(PeriodoEmissaoNFe periodo) {
        try {
            PeriodoEmissaoNFe ativo = getPeriodoEmissaoAtivo();
            if (!ativo.equals(periodo)) {
                addPeriodoToCmb(ativo);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os periodos de emissão.");
        }
    }

    /**
     * Asks the service for the active emission period of the logged company.
     */
    private PeriodoEmissaoNFe getPeriodoEmissaoAtivo() throws ExceptionService {
        return (PeriodoEmissaoNFe) CoreServiceFactory.getServicePeriodoEmissaoNFe().execute(
                CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()),
                "findPeriodoEmissaoNFeAtivo");
    }

    /**
     * getIndexOf compares with equals, so a period already listed is never added twice. The combo
     * is expected to use a DefaultComboBoxModel, otherwise the cast fails.
     */
    private void addPeriodoToCmb(PeriodoEmissaoNFe periodoEmissaoNFe) {
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbPeriodoTipoEmissao.getModel();
        if (d.getIndexOf(periodoEmissaoNFe) < 0) {
            d.addElement(periodoEmissaoNFe);
        }
    }


    /**
     * Builds a management accounting entry from the selected title, taking its emission date,
     * competence date, company and observation. The entry is appended to the title's own list, and
     * that list is created first when it is null. The table is then reloaded with the whole list,
     * so it shows all entries of that title.
     */
    private void btnNovoLancGerActionPerformed() {
        Titulo t = (Titulo) tblTitulos.getSelectedObject();
        if (t != null) {
            LancamentoCtbGerencial l = new LancamentoCtbGerencial();
            l.setDataCadastro(t.getDataEmissao());
            l.setDataPrevista(t.getDataCompetencia());
            l.setEmpresa(t.getEmpresa());
            l.setHistorico(t.getObservacao());
            // A title with pagRec 1 yields a debit/credit flag of 1. Every other pagRec value
            // yields 0, so pagRec 0 or 2 both give 0.
            l.setDebCred((short)(t.getPagRec() == (short) 1 ? 1 : 0));
            if (t.getLancCtbGerencial() == null) {
                t.setLancCtbGerencial(new ArrayList());
            }
            l.setTipoLancamento((short)0);
            l.setProvRealizado((short)1);
            t.getLancCtbGerencial().add(l);
            tblLancamentoCtbGerencial.addRows(t.getLancCtbGerencial(), false);
        } else {
            DialogsHelper.showError("Primeiro selecione um título.");
        }
    }

    private void btnRemoverLancActionPerformed() {
        tblLancamentoCtbGerencial.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Any answer other than yes, including closing the dialog, clears the flag on every grade. The
     * change is confirmed and the screen is refreshed from the current object, but nothing is
     * persisted until the note is saved. After the refresh, the item panel is moved back to its
     * first item.
     */
    private void atualizarMovEstoque() {
        try {
            int op = DialogsHelper.showQuestion("Informe sim para movimentar estoque e não para não movimentar estoque.");
            // 0 means the user answered yes
            if (op == 0) {
                setarMovimentaEstoque((short) 1);
            } else {
                setarMovimentaEstoque((short) 0);
            }
            confirmAction();
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Operação realizada com sucesso. Salve a nota para efetivar a operação.");
            pnlItensNota.first();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao atualizar o status da nota.\n" + ex.getMessage());
        }
    }

    /**
     * Writes the flag to every grade of every item in the item panel. Items without grades are
     * left untouched.
     */
    private void setarMovimentaEstoque(short movEstoque) {
        for (Object o : pnlItensNota.getList()) {
            ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
            for (Object ob : i.getGradesNotaFiscalPropria()) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) ob;
                g.setMovimentacaoFisica(movEstoque);
            }
        }
    }

}
