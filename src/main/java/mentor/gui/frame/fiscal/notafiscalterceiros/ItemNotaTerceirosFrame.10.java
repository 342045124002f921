package mentor.gui.frame.fiscal.notafiscalterceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.util.ContatoClearUtil;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.centrocusto.centrocustomodel.LancCtoCustoInfColunmModel;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;

/**
 * Item sub-panel of NotaFiscalTerceirosFrame for ItemNotaTerceiros. The parent must set the
 * supplier, document situation and movement date before new or edit. Confirming, deleting and
 * cancelling push totals, apportioning and header enablement back to the parent.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow,
        FocusListener,
        ActionListener,
        ItemListener,
        ContatoNew,
        ContatoEdit, ContatoControllerSubResourceInterface,
        ContatoBeforeConfirm,
        ContatoAfterDelete,
        ContatoCancel,
        ContatoBeforeEdit {

    private Produto produto;
    private UnidadeFatFornecedor fornecedor;
    /**
     * Holds the parent third-party invoice frame, set through setNotaFiscalFrame and read through
     * getNotaFiscalFrame.
     */
    private NotaFiscalTerceirosFrame notaFiscalPropriaFrame;
    private SituacaoDocumento situacaoDoc;
    private String serieNota;
    private Integer nrNota;
    private Date dataMovimento;
    private ContatoButton btnAtualizar;
    private ContatoButton btnRecarregar;
    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    private ContatoCheckBox chcValorStCustoCompoeTotalNota;
    private ContatoCheckBox chkDesativarMovimento;
    protected ContatoComboBox cmbModeloFiscal;
    protected ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbUFconsumo;
    private ContatoComboBox cmbUfSubstituto;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoPanel pnItemEstoque;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlEstoqueTerceiros1;
    private ContatoPanel pnlProduto;
    private ContatoRadioButton rdbModo3;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTable tblGradesProduto;
    private ContatoTable tblItens;
    private ContatoTable tblLancCtoCustoEntrada;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaContSoc;
    private ContatoDoubleTextField txtAliquotaFunrural;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtAliquotaIcmsSt;
    private ContatoDoubleTextField txtAliquotaIcmsStPrev;
    private ContatoDoubleTextField txtAliquotaLei10833;
    private ContatoDoubleTextField txtAliquotaOutro;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCalculoICMSPrev;
    private ContatoDoubleTextField txtBCCalculoICMSST;
    private ContatoDoubleTextField txtBCCalculoICMSSTPrev;
    private ContatoDoubleTextField txtDescPadraoIcmsSt;
    private ContatoDoubleTextField txtDescPadraoIcmsStPrev;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtIdentificadorProduto;
    private ContatoDoubleTextField txtIndAltIcmsSt;
    private ContatoDoubleTextField txtIndAltIcmsStPrev;
    private ContatoTextField txtNCM;
    private ContatoTextField txtProduto;
    private ContatoTextField txtUnidadeMedida;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorFunrural;
    private ContatoDoubleTextField txtValorICMS;
    private ContatoDoubleTextField txtValorICMSPrev;
    private ContatoDoubleTextField txtValorICMSST;
    private ContatoDoubleTextField txtValorICMSSTPrev;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorINSSNaoRetido;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtValorISS;
    private ContatoDoubleTextField txtValorLei10833;
    private ContatoDoubleTextField txtValorOutro;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrCofinsST;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrPisST;

    private void produtoToScreen() {
        if (getProduto() != null) {
            // The auxiliary code is shown only when the billing option equals 1. A null or blank
            // auxiliary code falls back to the identificador.
            if (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null
                    && StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() == (short) 1) {
                txtIdentificadorProduto.setText(produto.getCodigoAuxiliar());
                if (produto.getCodigoAuxiliar() == null || produto.getCodigoAuxiliar().trim().length()==0) {
                txtIdentificadorProduto.setText(produto.getIdentificador().toString());
                }
            } else {
                txtIdentificadorProduto.setText(produto.getIdentificador().toString());
            }
            txtProduto.setText(getProduto().getNome());
            txtUnidadeMedida.setText(getProduto().getUnidadeMedida().getSigla());
            fatoresConversaoToScreen(getProduto());
            cmbUnidadeMedida.setSelectedItem(getProduto().getUnidadeMedida());
            ItemUnidadeMedida i = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
            if (i != null) {
                txtFatorConversao.setDouble(i.getFatorConversao());
            } else {
                txtFatorConversao.setDouble(1d);
            }
            if (produto.getNcm() != null) {
                txtNCM.setText(produto.getNcm().getCodigo());
            }
        } else {
            clearProduto();
        }
    }

    private void clearProduto() {
        // Going through setProduto also resets the product held by the cost-centre column model.
        setProduto(null);
        ContatoClearUtil.clearContainerContatoComponents(pnlProduto);
        txtIdentificadorProduto.clear();
        tblGradesProduto.clear();
        //ProdServ specific components
        txtAliquotaIRRF.clear();
        txtAliquotaINSS.clear();
        txtAliquotaISS.clear();
        txtValorIRRF.clear();
        txtValorINSS.clear();
        txtValorINSSNaoRetido.clear();
        txtValorISS.clear();
        txtAliquotaCofins.clear();
        txtVrCofins.clear();
        txtVrCofinsST.clear();
        txtVrPisST.clear();
        txtVrPis.clear();
        txtAliquotaPis.clear();
        txtAliquotaLei10833.clear();
        txtAliquotaCIDE.clear();
        txtValorLei10833.clear();
        // Contab Social
        txtAliquotaContSoc.clear();
        txtValorContSoc.clear();
        // Outro
        txtAliquotaOutro.clear();
        txtValorOutro.clear();
        // FUNRURAL
        txtAliquotaFunrural.clear();
        txtValorFunrural.clear();
        txtNCM.clear();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Combo changes are ignored while the toolbar state is 0, so selections made in that state
        // trigger no recalculation.
        if (contatoToolbarItens1.getState() != 0) {
            if (e.getSource().equals(cmbModeloFiscal)) {
                mostrarDadosImpModelo();
            } else if (e.getSource().equals(cmbUnidadeMedida)) {
                validarUnidadeMedida();
            } else if (e.getSource().equals(cmbNaturezaOperacao)) {
                // Order matters here. The operation nature is shown before fiscal models are
                // looked up again, and the model data is shown last.
                mostrarNaturezaOperacao();
                procurarModelosFiscais();
                mostrarDados();
                mostrarDadosModeloFiscal();
            }
        }
    }

    public UnidadeFatFornecedor getUnidadeFatFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(UnidadeFatFornecedor cliente) {
        fornecedor = cliente;
    }

    @Override
    public void newAction() throws ExceptionService {

        // A new item needs all five header values from the parent frame. editAction checks only
        // the first three.
        if (getUnidadeFatFornecedor() == null) {
            throw new ExceptionService("Primeiro, informe o fornecedor!");
        }

        if (getSituacaoDoc() == null) {
            throw new ExceptionService("Primeiro, informe a Situacao do Documento!");
        }

        if (getDataMovimento() == null) {
            throw new ExceptionService("Primeiro, informe a Data do Movimento, data de entrada/saida!");
        }

        if (getModeloDocFiscal() == null) {
            throw new ExceptionService("Primeiro, informe o Modelo de Documento Fiscal!");
        }

        if (getUfPrestacao() == null) {
            throw new ExceptionService("Primeiro, informe a UF de Prestacao!");
        }

        ManageComponents.manageComponentsState(pnItemEstoque, 0, false);
        pnlEstoqueTerceiros1.setVisible(false);
        getNotaFiscalFrame().enableDisableDados(false);
        // Emptying the model drops the fiscal models left from the previous item before the
        // operation nature is processed.
        cmbModeloFiscal.setModel(new DefaultComboBoxModel());
        processNaturezaOperacao();
        // This requires the supplier's person to have an address with a city. Any missing link in
        // this chain throws.
        cmbUfSubstituto.setSelectedItem(getUnidadeFatFornecedor().getFornecedor().getPessoa().getEndereco().getCidade().getUf());
        processSituacaoDocumento();

        // This dereferences the supplier without a null check. Callers other than newAction rely
        // on the supplier already being set.
        habilitarDadosFornecedorEPP();

        rdbModo3.setSelected(true);
        chcIndicadorTotalizador.setSelected(true);
        chkDesativarMovimento.setEnabled(false);
        chcValorStCustoCompoeTotalNota.setSelected(true);

        chcNaoCalcularIpi.setEnabled(true);

        // The default operation nature comes from the purchasing options. It is selected after
        // processNaturezaOperacao has filled the combo.
        cmbNaturezaOperacao.setSelectedItem(StaticObjects.getOpcoesCompraSuprimentos().getNaturezaOperacao());
        cmbUFconsumo.setSelectedItem(getUnidadeFatFornecedor().getEndereco().getCidade().getUf());
        pnlCentroEstoque.currentObjectToScreen();
        // A new item leaves the stock centre editable. In edit, an item with identificador > 0
        // gets ACCESS 0 instead, without calling manageStateComponents.
        pnlCentroEstoque.putClientProperty("ACCESS", 1);
        pnlCentroEstoque.manageStateComponents();

        // The value modes are selected before the four panel toggles run, so each panel is enabled
        // under value mode.
        rdbTipoDescontoValor.setSelected(true);
        rdbTipoFreteValor.setSelected(true);
        rdbTipoSeguroValor.setSelected(true);
        rdbTipoDespValor.setSelected(true);
        habilitaDesabilitaPnlDesconto();
        habilitaDesabilitaPnlDespesaAcessoria();
        habilitaDesabilitaPnlFrete();
        habilitaDesabilitaPnlSeguro();
    }

    @Override
    public void editAction() throws ExceptionService {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) currentObject;

        if (getUnidadeFatFornecedor() == null) {
            throw new ExceptionService("Primeiro, informe o fornecedor!");
        }

        if (getSituacaoDoc() == null) {
            throw new ExceptionService("Primeiro, informe a Situacao do Documento!");
        }

        if (getDataMovimento() == null) {
            throw new ExceptionService("Primeiro, informe a Data do Movimento, data de entrada/saida!");
        }

        getNotaFiscalFrame().enableDisableDados(false);

        // The conversion factor is locked only when the selected unit is the product's own unit.
        if ((getProduto() != null)
                && (getProduto().getUnidadeMedida().equals(cmbUnidadeMedida.getSelectedItem()))) {
            txtFatorConversao.setEnabled(false);
        }

        chcNaoCalcularIpi.setEnabled(true);
        chcNaoCalcularIpi.setReadWrite();

        chcNaoCalcularIcms.setEnabled(true);
        chcNaoCalcularIcms.setReadWrite();

        chcNaoCalcularPisCofins.setEnabled(true);
        chcNaoCalcularPisCofins.setReadWrite();

        if ((currentObject != null) && ((ItemNotaTerceiros) currentObject).getIdentificador() != null) {
            cmbUnidadeMedida.setReadWriteDontUpdate();
        }
        if ((vo.getIdentificador()!=null) && (vo.getIdentificador() > 0)) {
            pnlCentroEstoque.putClientProperty("ACCESS", 0);
        } else {
            pnlCentroEstoque.putClientProperty("ACCESS", 1);
            pnlCentroEstoque.manageStateComponents();
        }
        habilitarDesabilitarValorAgregado();
    }

    private void validarUnidadeMedida() {
        if (getProduto() != null) {
            ItemUnidadeMedida selecionada = (ItemUnidadeMedida) cmbUnidadeMedida.getSelectedItem();
            if (selecionada != null) {
                txtFatorConversao.setDouble(selecionada.getFatorConversao());
            }
        }
    }

    @Override
    public void confirmBeforeAction() throws ExceptionService {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) currentObject;
        // If validarItemJaDigitado returns false, confirmation aborts before the table or any
        // totals are touched.
        boolean retValue = validarItemJaDigitado(vo);

        if (!retValue) {
            throw new ExceptionService("Operacao Cancelada!");
        }
        // The table is refreshed from the list first, so apportioning and totals see the confirmed
        // item. Títulos are cleared because the totals changed.
        uptadeTableItens();
        getNotaFiscalFrame().ratearValoresItens(false);
        getNotaFiscalFrame().calcularTotalizadoresItens(getList());
        getNotaFiscalFrame().atualizarObservacoes();
        getNotaFiscalFrame().atualizarObservacoesIntFisco();
        getNotaFiscalFrame().clearTitulos();
        habilitarDadosFornecedorEPP();
    }

    public void uptadeTableItens() {
        tblItens.addRows(getList(), false);
        tblItens.setEnabled(true);
    }

    @Override
    public void deleteBeforeAction() throws ExceptionService {
        uptadeTableItens();
        getNotaFiscalFrame().ratearValoresItens(false);
        getNotaFiscalFrame().calcularTotalizadoresItens(getList());
        // Values are apportioned again after the totals are recalculated.
        getNotaFiscalFrame().ratearValoresItens(false);
        // Header data is re-enabled only once the last item is removed.
        if (getList().isEmpty()) {
            getNotaFiscalFrame().enableDisableDados(true);
        }
        getNotaFiscalFrame().clearTitulos();
    }

    @Override
    public void setList(List list) {
        // Every new list is pushed to the items table at once.
        super.setList(list);
        uptadeTableItens();
    }

    public ContatoLongTextField getTxtIdentificador() {
        return txtIdentificador;
    }

    public ContatoTextField getTxtIdentificadorProduto() {
        return txtIdentificadorProduto;
    }

    public String getCpfCnpjPessoa() {
        // This requires the supplier, its person and the complemento to be set.
        return getUnidadeFatFornecedor().getFornecedor().getPessoa().getComplemento().getCnpj();
    }

    public String getInscricaoEstadual() {
        return getUnidadeFatFornecedor().getInscricaoEstadual();
    }

    public NotaFiscalTerceirosFrame getNotaFiscalFrame() {
        return notaFiscalPropriaFrame;
    }

    public void setNotaFiscalFrame(NotaFiscalTerceirosFrame notaFiscalFrame) {
        this.notaFiscalPropriaFrame = notaFiscalFrame;
    }

    @Override
    public void cancelAction() {
        // Cancelling always re-enables header data, whatever the size of the list.
        getNotaFiscalFrame().enableDisableDados(true);
        getNotaFiscalFrame().ratearValoresItens(false);
    }

    @Override
    public void beforeEdit() throws ExceptionService {
        ItemNotaTerceiros in = (ItemNotaTerceiros) currentObject;
        // Type 1 enables only the service value field. Any other type enables only the product
        // value field.
        if (in.getProduto().getTipoProduto() == (short) 1) {
            txtValorServico.setEnabled(true);
            txtValorProduto.setEnabled(false);
        } else {
            txtValorServico.setEnabled(false);
            txtValorProduto.setEnabled(true);
        }
        habilitarDadosFornecedorEPP();
        habilitarCampos();
        processarModeloFiscal();
        // A null flag counts as not set. Only the value 1 passes true.
        enableIpi((in.getNaoCalcularIpi() != null) && (in.getNaoCalcularIpi() == (short) 1));
        enableIcms((in.getNaoCalcularIcms() != null) && (in.getNaoCalcularIcms() == (short) 1));
        enablePisCofins((in.getNaoCalcularPisCofins() != null) && (in.getNaoCalcularPisCofins() == (short) 1));
        // Only persisted items (identificador > 0) whose operation nature has stock type 4, 5 or 6
        // get the message and the partial lock.
        if ((in.getIdentificador()!=null) && (in.getIdentificador() > 0) && ((in.getNaturezaOperacao()!=null) &&
                ((in.getNaturezaOperacao().getTipoEstoque() == (short) 4) ||
                (in.getNaturezaOperacao().getTipoEstoque() == (short) 5) ||
                (in.getNaturezaOperacao().getTipoEstoque() == (short) 6)))) {
            DialogsHelper.showInfo("Nao e possivel editar alguns dados do item, pois o mesmo foi gerado a partir de uma entrada de industrializacao!");
            enableDisableDadosItem();
        }

        processSituacaoDocumento();

        // The checkboxes are made editable after enableIpi/enableIcms/enablePisCofins and the
        // industrialization check. They therefore stay editable whatever those steps did.
        chcNaoCalcularIpi.setEnabled(true);
        chcNaoCalcularIpi.setReadWrite();

        chcNaoCalcularIcms.setEnabled(true);
        chcNaoCalcularIcms.setReadWrite();

        chcNaoCalcularPisCofins.setEnabled(true);
        chcNaoCalcularPisCofins.setReadWrite();

        btnAtualizar.setEnabled(true);
        btnRecarregar.setEnabled(true);


        if ((in.getIdentificador()!=null) && (in.getIdentificador() > 0)) {
            pnlCentroEstoque.putClientProperty("ACCESS", 0);
        } else {
            pnlCentroEstoque.putClientProperty("ACCESS", 1);
            pnlCentroEstoque.manageStateComponents();
        }
        setPercentualDescontoValoresAcessorios();
    }

    public Produto getProduto() {
        return produto;
    }

    public void setProduto(Produto produto) {
        ((LancCtoCustoInfColunmModel) tblLancCtoCustoEntrada.getColumnModel()).setProduto(produto);
        this.produto = produto;
    }


    /**
     * Recalcula a base e o valor do ICMS ST a partir da base do ICMS, do indice de alteracao (MVA)
     * e do desconto padrao informados.
     */
    private void valoresDadosIcmsSt()  {
        // The index is applied as a plain multiplier, so a 40% increase must be entered as 1.4,
        // not 40. Example: base 100, index 1.4 and standard discount 10 give an ST base of 100*1.4
        // - 100*0.10 = 130. With a 18% ST rate and own ICMS 18, the ST value is 130*0.18 - 18 =
        // 5.40.
        txtBCCalculoICMSST.setDouble(txtBCCalculoICMS.getDouble() * txtIndAltIcmsSt.getDouble() - ((txtBCCalculoICMS.getDouble() * (txtDescPadraoIcmsSt.getDouble() / 100))));
        txtValorICMSST.setDouble((txtBCCalculoICMSST.getDouble() * (txtAliquotaIcmsSt.getDouble() / 100)) - txtValorICMS.getDouble());
        // When own ICMS is larger than the ST tax, the difference goes negative. The field is
        // cleared instead, so ST is never shown below zero.
        if (txtValorICMSST.getDouble() < 0) {
            txtValorICMSST.clear();
        }
    }

    private void valoresDadosIcmsStPrev()  {
        // Same formula as valoresDadosIcmsSt, but it reads and writes only the "Prev" fields, so
        // the two results are independent.
        txtBCCalculoICMSSTPrev.setDouble((txtBCCalculoICMSPrev.getDouble() * txtIndAltIcmsStPrev.getDouble()) - ((txtBCCalculoICMSPrev.getDouble() * (txtDescPadraoIcmsStPrev.getDouble() / 100))));
        txtValorICMSSTPrev.setDouble((txtBCCalculoICMSSTPrev.getDouble() * (txtAliquotaIcmsStPrev.getDouble() / 100)) - txtValorICMSPrev.getDouble());
        if (txtValorICMSSTPrev.getDouble() < 0) {
            txtValorICMSSTPrev.clear();
        }
    }

    public SituacaoDocumento getSituacaoDoc() {
        return situacaoDoc;
    }

    public void setSituacaoDocumento(SituacaoDocumento situacaoDocumento) {
        this.situacaoDoc = situacaoDocumento;
    }

    public String getSerieNota() {
        return serieNota;
    }

    public void setSerieNota(String serieNota) {
        this.serieNota = serieNota;
    }

    public Integer getNrNota() {
        return nrNota;
    }

    public void setNrNota(Integer nrNota) {
        this.nrNota = nrNota;
    }

    private void habilitarDadosFornecedorEPP() {
        // Only tipoEpp 1 makes the ICMS rate editable. A null tipoEpp leaves it disabled.
        if (getUnidadeFatFornecedor().getFornecedor().getTipoEpp() != null && getUnidadeFatFornecedor().getFornecedor().getTipoEpp() == 1) {
            txtAliquotaICMS.setEnabled(true);
        } else {
            txtAliquotaICMS.setEnabled(false);
        }
    }

    private void findGradesItemTerceiros(Object g) {
        // The list holds at most one grade. Any other type yields an empty list. The parent
        // frame's entry date is passed along.
        List aux = new ArrayList<GradeItemNotaFiscalPropria>();
        if (g instanceof GradeItemNotaFiscalPropria) {
            GradeItemNotaFiscalPropria gAux = (GradeItemNotaFiscalPropria) g;
            aux.add(gAux);
        } else if (g instanceof GradeItemNotaTerceiros) {
            GradeItemNotaTerceiros gAux = (GradeItemNotaTerceiros) g;
            aux.add(gAux);
        }
        findGradesProduto(aux, notaFiscalPropriaFrame.getTxtDataEntrada().getDate());
    }

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }
}
