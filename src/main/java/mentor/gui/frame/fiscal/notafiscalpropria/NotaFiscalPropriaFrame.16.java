package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.AdicoesImportacao;
import com.touchcomp.basementor.model.vo.DetImportacaoItem;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaImportacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.ValoresNfPropria;

import contato.controller.type.ContatoBeforeEdit;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDialog;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.UpdateAfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpPrevNotaPropria;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.log4j.Logger;

public class NotaFiscalPropriaFrame extends BasePanel implements AfterShow, ActionListener, FocusListener, New, ItemListener, Edit, LinkedClass, ContatoBeforeEdit, OptionMenuClass, UpdateAfterShow {

    private static Logger logger = Logger.getLogger(NotaFiscalPropriaFrame.class);

    private UnidadeFatCliente unidadeFatCliente;

    /**
     * The item panel receives this frame at construction, and its list is what the calculation and
     * import methods work on.
     */
    private ItemNotaPropriaFrame pnlItensNota = new ItemNotaPropriaFrame(this);

    protected contato.swing.ContatoComboBox cmbSituacaoDocumento;
    private contato.swing.ContatoComboBox cmbUFEmbarque;
    private contato.swing.ContatoTabbedPane contatoTabbedPane3;
    private contato.swing.ContatoPanel pnlTitulos;
    private contato.swing.ContatoRadioButton rdbConsFinalNao;
    private contato.swing.ContatoRadioButton rdbConsFinalSim;
    private contato.swing.ContatoRadioButton rdbDescontoPercentual;
    private contato.swing.ContatoRadioButton rdbDescontoValor;
    private contato.swing.ContatoRadioButton rdbDespAcessPercentual;
    private contato.swing.ContatoRadioButton rdbDespAcessValor;
    private contato.swing.ContatoRadioButton rdbFretePercentual;
    private contato.swing.ContatoRadioButton rdbFreteValor;
    private contato.swing.ContatoRadioButton rdbSeguroPercentual;
    private contato.swing.ContatoRadioButton rdbSeguroValor;
    private contato.swing.ContatoTable tblInfPagamento;
    private contato.swing.ContatoTable tblLancamentoCtbGerencial;
    private contato.swing.ContatoDoubleTextField txtAliqEstImpostos;
    private contato.swing.ContatoDoubleTextField txtBCCofins;
    private contato.swing.ContatoDoubleTextField txtBCICMSST;
    private contato.swing.ContatoDoubleTextField txtBCPis;
    protected contato.swing.ContatoMaskTextField txtCNPJEnderecoEntrega;
    protected contato.swing.ContatoMaskTextField txtCNPJEnderecoRetirada;
    private contato.swing.ContatoDateTextField txtDataEmissao;
    private contato.swing.ContatoDateTextField txtDataEntradaSaida;
    private contato.swing.ContatoTextField txtEmailEnderecoEntrega;
    private contato.swing.ContatoTextField txtEmailEnderecoRetirada;
    private contato.swing.ContatoTimeTextField txtHoraEmissao;
    private contato.swing.ContatoTimeTextField txtHoraEntradaSaida;
    protected mentor.gui.components.swing.IdentificadorTextField txtIdentificadorTotalizadores;
    private contato.swing.ContatoTextField txtInsEstEnderecoEntrega;
    private contato.swing.ContatoDoubleTextField txtIpiIndustria;
    private contato.swing.ContatoDoubleTextField txtIpiIsento;
    private contato.swing.ContatoDoubleTextField txtIpiOutros;
    private contato.swing.ContatoTextField txtLocalEmbarque;
    private contato.swing.ContatoDoubleTextField txtPercDescontoInf;
    private contato.swing.ContatoDoubleTextField txtPercDespAcessoriaInf;
    private contato.swing.ContatoDoubleTextField txtPercFreteInf;
    private contato.swing.ContatoDoubleTextField txtPercSeguroInf;
    private contato.swing.ContatoDoubleTextField txtValorCofins;
    private contato.swing.ContatoDoubleTextField txtValorContSoc;
    private contato.swing.ContatoDoubleTextField txtValorDesconto;
    private contato.swing.ContatoDoubleTextField txtValorDespAcessorias;
    private contato.swing.ContatoDoubleTextField txtValorEstImpostos;
    private contato.swing.ContatoDoubleTextField txtValorFCP;
    private contato.swing.ContatoDoubleTextField txtValorFCPSt;
    private contato.swing.ContatoDoubleTextField txtValorFCPStRetido;
    private contato.swing.ContatoDoubleTextField txtValorFrete;
    private contato.swing.ContatoDoubleTextField txtValorFunrural;
    private contato.swing.ContatoDoubleTextField txtValorICMS;
    private contato.swing.ContatoDoubleTextField txtValorICMSSA;
    private contato.swing.ContatoDoubleTextField txtValorICMSST;
    private contato.swing.ContatoDoubleTextField txtValorINSS;
    private contato.swing.ContatoDoubleTextField txtValorIPITributado;
    private contato.swing.ContatoDoubleTextField txtValorIRRF;
    private contato.swing.ContatoDoubleTextField txtValorISS;
    private contato.swing.ContatoDoubleTextField txtValorIcmsDiferimento;
    private contato.swing.ContatoDoubleTextField txtValorIcmsIsento;
    private contato.swing.ContatoDoubleTextField txtValorIcmsOutros;
    private contato.swing.ContatoDoubleTextField txtValorIcmsTributado;
    private contato.swing.ContatoDoubleTextField txtValorImpImportacao;
    private contato.swing.ContatoDoubleTextField txtValorInssNaoRetido;
    private contato.swing.ContatoDoubleTextField txtValorIpiComercio;
    private contato.swing.ContatoDoubleTextField txtValorIpiDevolucao;
    private contato.swing.ContatoDoubleTextField txtValorLei10833;
    private contato.swing.ContatoDoubleTextField txtValorOutros;
    private contato.swing.ContatoDoubleTextField txtValorPis;
    private contato.swing.ContatoDoubleTextField txtValorRAT;
    private contato.swing.ContatoDoubleTextField txtValorSeguro;
    private contato.swing.ContatoDoubleTextField txtValorSenar;
    private contato.swing.ContatoDoubleTextField txtValorServico;
    private contato.swing.ContatoDoubleTextField txtValorSestSenat;
    private contato.swing.ContatoDoubleTextField txtValorTaxaSanidadeAnimal;
    private contato.swing.ContatoDoubleTextField txtValorTotal;
    private contato.swing.ContatoDoubleTextField txtValorlProduto;
    private contato.swing.ContatoDoubleTextField txtVlrDescontoInf;
    private contato.swing.ContatoDoubleTextField txtVlrDespAcessoriaInf;
    private contato.swing.ContatoDoubleTextField txtVlrFreteInf;
    private contato.swing.ContatoDoubleTextField txtVlrSeguroInf;

    private boolean validarPlanoContas(NotaFiscalPropria vo) {
        for (ItemNotaFiscalPropria i : vo.getItensNotaPropria()) {
            // Only items whose fiscal model has accounting option 1 need debit and credit
            // accounts. The check stops at the first failing item, reports debit before credit and
            // shows a single error. An empty item list passes.
            if (i.getModeloFiscal().getOpcaoContabilizacao().shortValue() == 1) {
                if (i.getPlanoContaDeb() == null) {
                    DialogsHelper.showError("Informe o plano de contas de débito para o item: "
                            + i.getProduto().getIdentificador() + "-" + i.getProduto().getNome()
                            + ".  Verifique a parametrização contábil para o modelo fiscal: "
                            + i.getModeloFiscal().getIdentificador() + " - " + i.getModeloFiscal().getDescricao());
                    return false;
                } else if (i.getPlanoContaCred() == null) {
                    DialogsHelper.showError("Informe o plano de contas de crédito para o item: "
                            + i.getProduto().getIdentificador() + "-" + i.getProduto().getNome()
                            + ".  Verifique a parametrização contábil para o modelo fiscal: "
                            + i.getModeloFiscal().getIdentificador() + " - " + i.getModeloFiscal().getDescricao());
                    return false;
                }
            }
        }
        return true;
    }

    private void enabledDisabledExportacao() {
        // With no client unit chosen the shipment fields keep their current state.
        if (unidadeFatCliente != null) {
            // Shipment UF and place are only needed when the client's country differs from the
            // logged company's country. Otherwise they are disabled and cleared, so stale export
            // data is not kept.
            if (!unidadeFatCliente.getEndereco().getCidade().getUf().getPais().equals(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getPais())) {
                cmbUFEmbarque.setEnabled(true);
                txtLocalEmbarque.setEnabled(true);
            } else {
                cmbUFEmbarque.setEnabled(false);
                cmbUFEmbarque.setSelectedIndex(-1);
                txtLocalEmbarque.setEnabled(false);
                txtLocalEmbarque.clear();
            }
        }
    }

    private void setValoresNFPropria(NotaFiscalPropria vo) {
        // Totals are recalculated from the items first, so the fields read below hold current
        // values.
        calcularTotalizadoresItens(vo.getItensNotaPropria());
        // A new ValoresNfPropria replaces whatever the note held. The identifier is copied from
        // the screen so an existing record keeps its id. Both sides of the link are set.
        ValoresNfPropria val = new ValoresNfPropria();
        val.setIdentificador(txtIdentificadorTotalizadores.getIdentificador());
        val.setNotaFiscalPropria(vo);
        vo.setValoresNfPropria(val);
        val.setPercDescInf(txtPercDescontoInf.getDouble());
        val.setPercDespAcessInf(txtPercDespAcessoriaInf.getDouble());
        val.setPercFreteInf(txtPercFreteInf.getDouble());
        val.setPercSeguroInf(txtPercSeguroInf.getDouble());
        val.setValorFreteInf(txtVlrFreteInf.getDouble());
        val.setValorDescInf(txtVlrDescontoInf.getDouble());
        val.setValorDespAcessInf(txtVlrDespAcessoriaInf.getDouble());
        val.setValorSeguroInf(txtVlrSeguroInf.getDouble());

        // 1 marks a percentage and 0 a fixed value. When neither radio is selected, the value type
        // is used.
        if (rdbDescontoPercentual.isSelected()) {
            val.setTipoDescInf((short) 1);
        } else {
            val.setTipoDescInf((short) 0);
        }
        if (rdbDespAcessPercentual.isSelected()) {
            val.setTipoDespAcessInf((short) 1);
        } else {
            val.setTipoDespAcessInf((short) 0);
        }
        if (rdbFretePercentual.isSelected()) {
            val.setTipoFreteInf((short) 1);
        } else {
            val.setTipoFreteInf((short) 0);
        }
        if (rdbSeguroPercentual.isSelected()) {
            val.setTipoSeguroInf((short) 1);
        } else {
            val.setTipoSeguroInf((short) 0);
        }
        val.setValorTotal(txtValorTotal.getDouble());
        val.setValorDesconto(txtValorDesconto.getDouble());
        val.setValorFrete(txtValorFrete.getDouble());
        val.setValorSeguro(txtValorSeguro.getDouble());
        val.setValorDespAcess(txtValorDespAcessorias.getDouble());
        val.setValorProduto(txtValorlProduto.getDouble());
        val.setValorServico(txtValorServico.getDouble());
        val.setValorIpiIsento(txtIpiIsento.getDouble());
        val.setValorIpiOutros(txtIpiOutros.getDouble());
        val.setValorIpiTributado(txtValorIPITributado.getDouble());
        val.setValorIpiIndustria(txtIpiIndustria.getDouble());
        val.setValorIcmsSa(txtValorICMSSA.getDouble());
        val.setBcIcmsSt(txtBCICMSST.getDouble());
        val.setValorLei10833(txtValorLei10833.getDouble());
        val.setValorInss(txtValorINSS.getDouble());
        val.setValorIss(txtValorISS.getDouble());
        val.setValorFunrural(txtValorFunrural.getDouble());
        val.setValorPis(txtValorPis.getDouble());
        val.setValorCofins(txtValorCofins.getDouble());
        val.setValorContSoc(txtValorContSoc.getDouble());
        val.setValorOutros(txtValorOutros.getDouble());
        val.setValorSestSenat(txtValorSestSenat.getDouble());
        val.setValorInssNaoRetido(txtValorInssNaoRetido.getDouble());
        val.setValorSenar(txtValorSenar.getDouble());
        val.setValorRAT(txtValorRAT.getDouble());
        val.setValorTaxaSanidadeAnimal(txtValorTaxaSanidadeAnimal.getDouble());
        val.setValorIrrf(txtValorIRRF.getDouble());
        val.setValorIcms(txtValorICMS.getDouble());
        val.setValorIcmsIsento(txtValorIcmsIsento.getDouble());
        val.setValorIcmsTributado(txtValorIcmsTributado.getDouble());
        val.setValorIcmsOutros(txtValorIcmsOutros.getDouble());
        val.setValorPisSt(txtValorIpiComercio.getDouble());
        val.setValorIcmsSt(txtValorICMSST.getDouble());
        val.setVrBcCofins(txtBCCofins.getDouble());
        val.setVrBcPis(txtBCPis.getDouble());
        val.setValorImpImportacao(txtValorImpImportacao.getDouble());
        val.setValorEstImpostos(txtValorEstImpostos.getDouble());
        val.setAliquotaEstImpostos(txtAliqEstImpostos.getDouble());
        val.setValorFCP(txtValorFCP.getDouble());
        val.setValorFCPSt(txtValorFCPSt.getDouble());
        val.setValorFCPStRetido(txtValorFCPStRetido.getDouble());
        val.setValorIpiDevolucao(txtValorIpiDevolucao.getDouble());
        val.setValorIcmsDiferimento(txtValorIcmsDiferimento.getDouble());
    }

    void ratearValoresAcessorios(List itens) {
        try {
            // Each accessory value goes with its type flag, 1 when the percentage radio is
            // selected and 0 otherwise. The same mapping is stored in setValoresNFPropria, so the
            // two must stay in step.
            new CalculosImpFiscaisNotaPropria().ratearValoresAcessorios(itens, txtVlrDescontoInf.getDouble(), txtPercDescontoInf.getDouble(), ((rdbDescontoPercentual.isSelected()) ? ((short) 1) : ((short) 0)),
                    txtVlrDespAcessoriaInf.getDouble(), txtPercDespAcessoriaInf.getDouble(), ((rdbDespAcessPercentual.isSelected()) ? ((short) 1) : ((short) 0)),
                    txtVlrFreteInf.getDouble(), txtPercFreteInf.getDouble(), ((rdbFretePercentual.isSelected()) ? ((short) 1) : ((short) 0)),
                    txtVlrSeguroInf.getDouble(), txtPercSeguroInf.getDouble(), ((rdbSeguroPercentual.isSelected()) ? ((short) 1) : ((short) 0)));
            Date dataPartilhaIcms = getDataPartilhaIcms();

            // The item list is first apportioned, then passed unchanged to both tax calculations,
            // which get identical arguments. The consumer flag is 0 only when "Não" is selected,
            // so with neither radio selected the note counts as final consumer.
            new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(itens,
                    StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente, (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(),
                    StaticObjects.getLogedEmpresa(), Short.valueOf((rdbConsFinalNao.isSelected()) ? ((short) 0) : ((short) 1)), StaticObjects.getOpcoesFaturamento(), dataPartilhaIcms,
                    StaticObjects.getEmpresaContabil());
                  new CalculosImpPrevNotaPropria().calcularImpostosFiscaisItNotaPropria(itens, StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(), unidadeFatCliente,
                          (SituacaoDocumento) cmbSituacaoDocumento.getSelectedItem(), StaticObjects.getLogedEmpresa(), Short.valueOf((rdbConsFinalNao.isSelected()) ?
                          ((short) 0) : ((short) 1)), StaticObjects.getOpcoesFaturamento(), dataPartilhaIcms, StaticObjects.getEmpresaContabil());
                        // The item panel is refreshed before the totals are recalculated from the
                        // same list.
                        pnlItensNota.currentObjectToScreen();
                        calcularTotalizadoresItens(itens);
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao calcular os valores da nota.\n" + ex.getMessage());
        }
    }

    /**
     * Works on the list currently held by the item panel.
     */
    void ratearValoresAcessorios() {
        ratearValoresAcessorios(pnlItensNota.getList());
    }

    private void importarDadosDI() {
        try {
            // The dialog is modal, so setVisible blocks until the user closes it, and only then is
            // the list read.
            ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
            DetImportacaoItemFrame d = new DetImportacaoItemFrame();
            // Component state is set before afterShow, and both happen before the panel is placed
            // in the dialog.
            ManageComponents.manageComponentsState(d, 2, true);
            d.afterShow();
            cd.setContentPane(d);
            cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
            cd.setLocationRelativeTo(null);
            cd.setVisible(true);
            List<DetImportacaoItem> vo = d.getList();
            setDetTodosItens(vo);
            // Refreshes the item panel so the attached import data shows on screen. Totals are not
            // recalculated here.
            pnlItensNota.currentObjectToScreen();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            // Any failure, including while cloning declarations, is logged and shown. Items
            // updated before the failure keep their new import data.
            DialogsHelper.showInfo(ex.getMessage());
        }

    }

    private void setDetTodosItens(List<DetImportacaoItem> vo) throws Exception {
        // Every item on the panel gets the full set of declarations from the dialog, and any
        // ItemNotaImportacao it had before is replaced. An empty list still attaches an import
        // record with no declarations. If cloning throws partway, the earlier items are already
        // updated and the later ones are not.
        for (Object o : pnlItensNota.getList()) {
            ItemNotaFiscalPropria it = (ItemNotaFiscalPropria) o;
            ItemNotaImportacao imp = new ItemNotaImportacao();
            imp.setItemNotaFiscalPropria(it);
            imp.setDetimportacaoItem(getDeclaracoes(vo, imp));
            it.setItemNotaImportacao(imp);
        }
    }

    // Each item gets its own copies of the import declarations and their additions.
    private List<DetImportacaoItem> getDeclaracoes(List<DetImportacaoItem> listaDet, ItemNotaImportacao imp) throws Exception {
        List toRet = new ArrayList<>();
        for (DetImportacaoItem d : listaDet) {
            // BeanUtils.cloneBean copies properties through getters and setters, so the clone
            // still shares the original's additions list and its back reference. Both are replaced
            // below, so that edits to one item's declarations never reach another item or the
            // dialog's list.
            DetImportacaoItem dNew = (DetImportacaoItem) BeanUtils.cloneBean(d);
            // The copy must point at the new ItemNotaImportacao of this item, not at whatever the
            // source declaration pointed to.
            dNew.setItemNotaImportacao(imp);

            List adicoes = new ArrayList<>();
            for (AdicoesImportacao ad : d.getAdicoesImportacao()) {
                AdicoesImportacao adNew = (AdicoesImportacao) BeanUtils.cloneBean(ad);
                // Each copied addition is relinked to the copied declaration, keeping parent and
                // child in the same item's tree.
                adNew.setDetImportacaoItem(dNew);
                adicoes.add(adNew);
            }
            dNew.setAdicoesImportacao(adicoes);
            toRet.add(dNew);
        }
        return toRet;
    }

    /**
     * Opens the fields that may be changed when editing notes in batch. The accessory values are
     * opened through their percentage fields and type radios.
     */
    void habilitarDadosEditarNotaLote() {
        txtPercDescontoInf.setEnabled(true);
        txtPercDespAcessoriaInf.setEnabled(true);
        txtPercFreteInf.setEnabled(true);
        txtPercSeguroInf.setEnabled(true);
        rdbDescontoPercentual.setEnabled(true);
        rdbDescontoValor.setEnabled(true);
        rdbDespAcessPercentual.setEnabled(true);
        rdbDespAcessValor.setEnabled(true);
        rdbFretePercentual.setEnabled(true);
        rdbFreteValor.setEnabled(true);
        rdbSeguroPercentual.setEnabled(true);
        rdbSeguroValor.setEnabled(true);
        txtLocalEmbarque.setEnabled(true);
        cmbUFEmbarque.setEnabled(true);
        txtHoraEmissao.setEnabled(true);
        txtHoraEntradaSaida.setEnabled(true);
        txtDataEntradaSaida.setEnabled(true);
        txtDataEmissao.setEnabled(true);
        liberarEnderecoEntregaRetirada(true);
        txtCNPJEnderecoRetirada.setEnabled(true);
        txtNomeEnderecoRetirada.setEnabled(true);
        txtInsEstEnderecoRetirada.setEnabled(true);
        txtTelefoneEnderecoRetirada.setEnabled(true);
        txtEmailEnderecoRetirada.setEnabled(true);
        txtCNPJEnderecoEntrega.setEnabled(true);
        txtInsEstEnderecoEntrega.setEnabled(true);
        txtNomeEnderecoEntrega.setEnabled(true);
        txtTelefoneEnderecoEntrega.setEnabled(true);
        txtEmailEnderecoEntrega.setEnabled(true);
        pnlTitulos.setEnabled(true);
        tblLancamentoCtbGerencial.setEnabled(true);
        // Enabling a table does not make its cells editable, so both tables are also switched to
        // read-write.
        tblLancamentoCtbGerencial.setReadWrite();
        tblInfPagamento.setEnabled(true);
        tblInfPagamento.setReadWrite();
        rdbConsFinalNao.setEnabled(true);
        rdbConsFinalSim.setEnabled(true);
        ContatoManageComponents.manageComponentsState(contatoTabbedPane3, 1, true, 1);
    }
}
