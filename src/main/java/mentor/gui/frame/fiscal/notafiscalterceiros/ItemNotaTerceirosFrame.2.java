package mentor.gui.frame.fiscal.notafiscalterceiros;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;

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
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.GradeNotaTerceirosColumnModel;
import mentor.gui.frame.fiscal.notafiscalterceiros.model.GradeNotaTerceirosTableModel;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

/**
 * Panel for a third-party note item. It is its own listener and toolbar callback target, so screen
 * state and the fields above are kept in step by the methods below.
 */
public class ItemNotaTerceirosFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit {

    private static Logger logger = Logger.getLogger(ItemNotaTerceirosFrame.class);

    private Cfop cfop;

    private PlanoConta planoContaCredito;

    private PlanoConta planoContaDebito;

    private Pessoa parceiro;

    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;

    /**
     * Kept apart from the current values above and reset together with them in clearScreen.
     */
    private IncidenciaIcms incidenciaIcmsPrev;
    private IncidenciaIpi incidenciaIpiPrev;
    private IncidenciaPisCofins incidenciaPisCofinsPrev;
    private ModalidadeIcms modalidadeIcmsPrev;
    private ModalidadeIcmsSt modalidadeIcmsStPrev;

    private ContatoButton btnAddLancCtoEnt;
    private ContatoSearchButton btnAtualizarDadosMod;
    private ContatoSearchButton btnDepurarEstoqueTerceiros;
    protected ContatoSearchButton btnPesquisarParceiro;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoSearchButton btnPesquisarProdutoTerceiros;
    private ContatoButton btnRemLancCtoEnt;
    private ContatoButton btnVerificarValorCusto;
    private ContatoCheckBox chcCalcularIcmsST;
    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoCheckBox chcInfValorAgregado;
    private ContatoCheckBox chcInfVrCustoManual;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcMovimentaEstoqueFisico;
    private ContatoCheckBox chkDesativarMovimento;
    protected ContatoComboBox cmbModeloFiscal;
    private MentorComboBox cmbMotivoDesoneracaoImcs;
    protected ContatoComboBox cmbNaturezaOperacao;
    protected ContatoComboBox cmbUnidadeMedida;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoPanel pnItemEstoque;
    private SearchEntityFrame pnlCentroEstoque;
    private ContatoPanel pnlContSoc;
    private ContatoPanel pnlEstoqueTerceiros1;
    private ContatoPanel pnlFunrural;
    private ContatoPanel pnlINSS;
    private ContatoPanel pnlIRRF;
    private ContatoPanel pnlIpiInternoPrincipal;
    private ContatoPanel pnlLei10833;
    private SearchEntityFrame pnlMarketing;
    private ContatoPanel pnlOutro;
    private ContatoPanel pnlSestSenat;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTable tblGradesProduto;
    private ContatoTable tblItens;
    private ContatoTable tblLancCtoCustoEntrada;
    private ContatoDoubleTextField txtAliquotaCIDE;
    private ContatoDoubleTextField txtAliquotaCofins;
    private ContatoDoubleTextField txtAliquotaICMS;
    private ContatoDoubleTextField txtAliquotaICMSSimples;
    private ContatoDoubleTextField txtAliquotaIcmsSt;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoDoubleTextField txtBCCalculoICMS;
    private ContatoDoubleTextField txtBCCide;
    private ContatoDoubleTextField txtBCCofins;
    private ContatoDoubleTextField txtBCPis;
    private ContatoTextField txtCFOP;
    private ContatoMaskTextField txtCodigoPCCredito;
    private ContatoMaskTextField txtCodigoPCDebito;
    private ContatoTextField txtDescCFOP;
    private ContatoTextField txtDescricaoPCCredito;
    private ContatoTextField txtDescricaoPCDebito;
    private ContatoLongTextField txtIdentificadorParceiro;
    private ContatoTextField txtIdentificadorProduto;
    protected ContatoTextField txtNomeParceiro;
    private ContatoDoubleTextField txtQuantidadeTotal;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorUnitario;

    /**
     * A null partner clears both the fields and the partner reference, so the field and the screen
     * stay in step.
     */
    private void parceiroToScreen() {
        if (parceiro != null) {
            txtIdentificadorParceiro.setLong(parceiro.getIdentificador());
            txtNomeParceiro.setText(parceiro.getNome());
        } else {
            clearParceiro();
        }
    }

    private void clearParceiro() {
        parceiro = null;
        txtIdentificadorParceiro.clear();
        txtNomeParceiro.clear();
    }

    /**
     * Every failure clears the partner, so a previous partner never stays after a failed lookup.
     * The stock centre is refreshed only on success.
     */
    private void findParceiro(Long identificador) {
        try {
            parceiro = PessoaUtilities.findPessoa(identificador);
            parceiroToScreen();
            setarCentroEstoque();
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getClass(), ex);
            clearParceiro();
            DialogsHelper.showError("Pessoa nao encontrada!");
        } catch (ExceptionService ex) {
            clearParceiro();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa!");
        } catch (ExceptionNotActive ex) {
            clearParceiro();
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Pessoa inativa!");
        }
    }

    /**
     * A null CFOP clears the screen fields and the reference.
     */
    private void cfopToScreen() {
        if (cfop != null) {
            txtCFOP.setText(cfop.getCodigo());
            txtDescCFOP.setText(cfop.getDescricao());
        } else {
            clearCFOP();
        }
    }

    private void clearCFOP() {
        txtCFOP.clear();
        txtDescCFOP.clear();
        cfop = null;
    }

    /**
     * Does nothing unless the toolbar allows actions. The third-party product search and the
     * regular product search or product value are enabled oppositely. The grade table is always
     * enabled.
     */
    private void enableItem(boolean enable) {
        if (contatoToolbarItens1.isAllowAction()) {
            btnPesquisarProdutoTerceiros.setEnabled(enable);
            btnDepurarEstoqueTerceiros.setEnabled(enable);
            btnPesquisarProduto.setEnabled(!enable);
            txtIdentificadorProduto.setEnabled(!enable);
            tblGradesProduto.setEnabled(true);
            txtValorProduto.setEnabled(!enable);
        }
    }

    private void enableParceiros(boolean enable) {
        if (contatoToolbarItens1.isAllowAction()) {
            txtIdentificadorParceiro.setEnabled(enable);
            btnPesquisarParceiro.setEnabled(enable);
            // The supplier's person is filled in only when enabling, when a billing unit exists,
            // when the toolbar state is not 1, and when no partner is set yet. A partner the user
            // already chose is never overwritten.
            if (enable && getUnidadeFatFornecedor() != null) {
                if (contatoToolbarItens1.getState() != 1) {
                    if (parceiro == null) {
                        parceiro = getUnidadeFatFornecedor().getFornecedor().getPessoa();
                    }
                    // Refreshes the fields even when a partner was already set, so the screen
                    // matches the field.
                    parceiroToScreen();
                }
            }
        }
    }

    /**
     * Runs only when a natureza is selected and the toolbar allows actions. Branches 4/5 and 8 act
     * the same, and so do 6 and 9. Only the former clear the chosen product. The final branch also
     * drops the partner.
     */
    private void processNaturezaOperacao() {
        if (cmbNaturezaOperacao.getSelectedItem() != null && contatoToolbarItens1.isAllowAction()) {
            NaturezaOperacao nat = (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
            if ((nat.getTipoEstoque().shortValue() == 4) || (nat.getTipoEstoque().shortValue() == 5)) {
                enableItem(false);
                enableParceiros(true);
                pnlEstoqueTerceiros1.setVisible(true);
                manageProduto(true);
                setModelInTable(false);
                clearProduto();
            } else if (nat.getTipoEstoque().shortValue() == 6) {
                enableItem(true);
                enableParceiros(true);
                pnlEstoqueTerceiros1.setVisible(true);
                setModelInTable(true);
            } else if (nat.getTipoEstoque().shortValue() == 8) {
                enableItem(false);
                enableParceiros(true);
                pnlEstoqueTerceiros1.setVisible(true);
                manageProduto(true);
                setModelInTable(false);
                clearProduto();
            } else if (nat.getTipoEstoque().shortValue() == 9) {
                enableItem(true);
                enableParceiros(true);
                pnlEstoqueTerceiros1.setVisible(true);
                setModelInTable(true);
            } else {
                pnlEstoqueTerceiros1.setVisible(false);
                clearParceiro();
                clearProduto();
                enableItem(false);
                enableParceiros(false);
                manageProduto(true);
                setModelInTable(false);
            }
            // Runs after every branch because the partner may have been set or cleared above.
            setarCentroEstoque();
        }
    }

    private EstoqueTerceiros criaEstoqueTerceiros() {
        EstoqueTerceiros estoqueTerceiros = new EstoqueTerceiros();
        estoqueTerceiros.setPessoaParceiro(parceiro);
        // Without a chosen partner, the partner falls back to the person of the supplier of the
        // billing unit. That path needs getUnidadeFatFornecedor() to be non-null.
        if (parceiro != null) {
            estoqueTerceiros.setPessoaParceiro(parceiro);
        } else {
            estoqueTerceiros.setPessoaParceiro(getUnidadeFatFornecedor().getFornecedor().getPessoa());
        }
        estoqueTerceiros.setNaturezaOperacao((NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem());
        estoqueTerceiros.setData(getDataMovimento());
        estoqueTerceiros.setEmpresa(StaticObjects.getLogedEmpresa());
        return estoqueTerceiros;
    }

    /**
     * This overload handles only tipoEstoque 4, 5 and 6, and clears no partner or product. For 4
     * and 5 it disables the partner fields, unlike the no-argument version. A null nat or a null
     * tipoEstoque throws NullPointerException on unboxing.
     */
    private void processNaturezaOperacao(NaturezaOperacao nat) {
        Short tipoEstoque = nat.getTipoEstoque();
        if ((tipoEstoque.shortValue() == 4) || (tipoEstoque.shortValue() == 5)) {
            enableItem(false);
            enableParceiros(false);
            pnlEstoqueTerceiros1.setVisible(true);
            setModelInTable(false);
        } else if (tipoEstoque.shortValue() == 6) {
            enableItem(true);
            enableParceiros(true);
            pnlEstoqueTerceiros1.setVisible(true);
            setModelInTable(true);
        } else {
            pnlEstoqueTerceiros1.setVisible(false);
            enableItem(false);
            enableParceiros(false);
            setModelInTable(false);
        }
    }

    /**
     * Manual notes get panel state 4 whatever the argument is. Otherwise, with a product and
     * enable set, exactly one of product value or service value is editable, chosen by tipoProduto
     * 1. Without both, neither value is editable.
     */
    private void manageProduto(boolean enable) {
        if (!isNotaManual()) {
            ManageComponents.manageComponentsState(pnItemEstoque, (enable ? 1 : 0), false);
            if ((getProduto() != null) && enable) {
                if (getProduto().getTipoProduto() == 1) {
                    txtValorProduto.setEnabled(false);
                    txtValorServico.setEnabled(true);
                } else {
                    txtValorProduto.setEnabled(true);
                    txtValorServico.setEnabled(false);
                }
            } else {
                txtValorProduto.setEnabled(false);
                txtValorServico.setEnabled(false);
            }
        } else {
            ManageComponents.manageComponentsState(pnItemEstoque, 4, false);
        }
    }

    /**
     * A null account clears the screen fields and the reference.
     */
    private void planoContaCreditoToScreen() {
        if (planoContaCredito != null) {
            txtCodigoPCCredito.setText(planoContaCredito.getCodigo());
            txtDescricaoPCCredito.setText(planoContaCredito.getDescricao());
        } else {
            clearPlanoContaCredito();
        }
    }

    private void clearPlanoContaCredito() {
        txtCodigoPCCredito.clear();
        txtDescricaoPCCredito.clear();
        planoContaCredito = null;
    }

    /**
     * A null account clears the screen fields and the reference.
     */
    private void planoContaDebitoToScreen() {
        if (planoContaDebito != null) {
            txtCodigoPCDebito.setText(planoContaDebito.getCodigo());
            txtDescricaoPCDebito.setText(planoContaDebito.getDescricao());
        } else {
            clearPlanoContaDebito();
        }
    }

    private void clearPlanoContaDebito() {
        txtCodigoPCDebito.clear();
        txtDescricaoPCDebito.clear();
        planoContaDebito = null;
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    private void initTableGrades() {
        tblGradesProduto.setModel(new GradeNotaTerceirosTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                // Super runs first so the column total read next already includes the edited cell.
                super.setValueAt(aValue, rowIndex, columnIndex);
                // total quantity is the sum of the grade quantities (column 2)
                txtQuantidadeTotal.setDouble((Double) tblGradesProduto.getValorTotalFromColumn(2));
                calcularValorUnitario();
            }
        });
        tblGradesProduto.setColumnModel(new GradeNotaTerceirosColumnModel());
        tblGradesProduto.setReadWrite();
    }

    private void calcularValorUnitario() {
        // Division is on doubles, so a zero total quantity yields Infinity or NaN rather than an
        // exception. Example: product 100, service 20, quantity 4 gives 25 + 5 = 30.
        txtValorUnitario.setDouble(
                (txtValorProduto.getDouble() / txtQuantidadeTotal.getDouble())
                        + (txtValorServico.getDouble() / txtQuantidadeTotal.getDouble()));
    }

    /**
     * Both the current and the *Prev tax references are reset, so values from the previous item do
     * not carry over to the next one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        getTxtIdentificador().setLong(null);
        uptadeTableItens();
        mostrarNaturezaOperacao();
        parceiro = null;
        setProduto(null);
        modalidadeIcms = null;
        modalidadeIcmsSt = null;
        incidenciaIcms = null;
        incidenciaIpi = null;
        incidenciaPisCofins = null;
        cmbUnidadeMedida.setReadWrite();
        planoContaDebito = null;
        planoContaCredito = null;
        setPlanoContaGerencial(null);
        // Clearing the object alone does not update the panel, so the screen is refreshed
        // explicitly.
        pnlCentroEstoque.setCurrentObject(null);
        pnlCentroEstoque.currentObjectToScreen();
        incidenciaIcmsPrev = null;
        incidenciaIpiPrev = null;
        incidenciaPisCofinsPrev = null;
        modalidadeIcmsPrev = null;
        modalidadeIcmsStPrev = null;
    }

    /**
     * This instance is the listener for every component here, so its focus, action and item
     * handlers receive events from all of them.
     */
    private void initEvents() {
        getTxtIdentificadorProduto().addFocusListener(this);
        txtIdentificadorParceiro.addFocusListener(this);
        btnPesquisarProduto.addActionListener(this);
        btnPesquisarProdutoTerceiros.addActionListener(this);
        btnPesquisarParceiro.addActionListener(this);
        cmbModeloFiscal.addItemListener(this);
        cmbUnidadeMedida.addItemListener(this);
        cmbNaturezaOperacao.addItemListener(this);
        btnAddLancCtoEnt.addActionListener(this);
        btnRemLancCtoEnt.addActionListener(this);
        btnVerificarValorCusto.addActionListener(this);
        btnDepurarEstoqueTerceiros.addActionListener(this);
        chcCalcularIcmsST.addActionListener(this);
        chcInfValorAgregado.addActionListener(this);
        rdbTipoDescontoValor.addActionListener(this);
        rdbTipoFreteValor.addActionListener(this);
        rdbTipoSeguroValor.addActionListener(this);
        rdbTipoDespValor.addActionListener(this);
        rdbTipoDescontoPercentual.addActionListener(this);
        rdbTipoFretePercentual.addActionListener(this);
        rdbTipoSeguroPercentual.addActionListener(this);
        rdbTipoDespPercentual.addActionListener(this);
        chcInformarDesconto.addActionListener(this);
        chcInformarDespesas.addActionListener(this);
        chcInformarSeguro.addActionListener(this);
        chcInformarFrete.addActionListener(this);
    }

    private void initPropertiesComponents() {
        // txtValorCusto is made read-only below, so it becomes editable only through this
        // checkbox.
        chcInfVrCustoManual.addComponentToControlEnable(txtValorCusto);
        txtValorBCNaoTribIcms.setReadOnly();
        tblLancCtoCustoEntrada.setReadWrite();
        txtProduto.setReadOnly();
        txtIdentificadorProdutoTerceiros.setReadOnly();
        getTxtIdentificador().setReadOnly();
        txtQuantidadeTotal.setReadOnly();
        txtUnidadeMedida.setReadOnly();
        txtCFOP.setReadOnly();
        txtDescCFOP.setReadOnly();
        txtValorTotal.setReadOnly();
        contatoToolbarItens1.setBasePanel(this);
        txtValorAgregado.setReadOnly();
        txtValorDesconto.setReadOnly();
        txtValorDespAcessorias.setReadOnly();
        txtValorFrete.setReadOnly();
        txtValorSeguro.setReadOnly();
        txtPercDesconto.setReadOnly();
        txtPercDespAcessorias.setReadOnly();
        txtPercFrete.setReadOnly();
        txtPercSeguro.setReadOnly();
        txtPercValorAgregado.setReadOnly();
        pnlINSS.putClientProperty("ACCESS", 0);
        pnlIpiInternoPrincipal.putClientProperty("ACCESS", 0);
        pnlIRRF.putClientProperty("ACCESS", 0);
        pnlLei10833.putClientProperty("ACCESS", 0);
        txtAliquotaCIDE.setReadOnly();
        txtValorCIDe.setReadOnly();
        txtBCCide.setReadOnly();
        pnlSestSenat.putClientProperty("ACCESS", 0);
        pnlFunrural.putClientProperty("ACCESS", 0);
        pnlOutro.putClientProperty("ACCESS", 0);
        pnlContSoc.putClientProperty("ACCESS", 0);
        txtValorISS.setReadOnly();
        txtAliquotaCofins.setReadOnly();
        txtAliquotaPis.setReadOnly();
        txtVrCofinsST.setReadOnly();
        txtVrPisST.setReadOnly();
        txtValorUnitario.setReadOnly();
        txtBCCofins.setReadOnly();
        txtBCPis.setReadOnly();
        txtValorCusto.setReadOnly();
        txtValorTotal.setReadOnly();
        // Hidden until a natureza operacao with a third-party stock type shows it.
        pnlEstoqueTerceiros1.setVisible(false);
        txtVrCofins.setReadOnly();
        txtVrPis.setReadOnly();
        contatoPanel1.putClientProperty("ACCESS", 0);
        contatoPanel4.putClientProperty("ACCESS", 0);
        contatoPanel3.putClientProperty("ACCESS", 0);
        chcMovimentaEstoqueFisico.setReadOnly();
        txtContaGerencial.setReadOnly();
        txtDescContaGerencial.setReadOnly();
        txtIncidenciaICMS.setReadOnly();
        txtModalidadeBaseCalculo.setReadOnly();
        txtBCCalculoICMS.setReadOnly();
        txtAliquotaICMS.setReadOnly();
        txtDifAliquotaICMS.setReadOnly();
        txtValorICMS.setReadOnly();
        txtValorICMSIsento.setReadOnly();
        txtValorICMSOutros.setReadOnly();
        txtValorICMSTributado.setReadOnly();
        txtValorIcmsSemAprov.setReadOnly();
        txtValorICMSSimples.setReadOnly();
        txtAliquotaICMSSimples.setReadOnly();
        txtIncidenciaPisCofins.setReadOnly();
        txtDescPadraoIcmsSt.setReadOnly();
        txtIndAltIcmsSt.setReadOnly();
        txtAliquotaIcmsSt.setReadOnly();
        txtFatorConversao.setReadOnly();
        chcIndicadorTotalizador.setReadWrite();
        chkDesativarMovimento.setEnabled(false);
        chkDesativarMovimento.setReadOnly();
        txtNomeParceiro.setReadOnly();
        txtDescricaoItemTerceiros.setReadOnly();
        tblGradesProduto.setReadWrite();
        txtIdLivroFiscalItem.setReadOnly();
        btnAtualizarDadosMod.setReadWrite();
        tblItens.setFocusable(false);
        pnlCentroEstoque.setBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        pnlCentroEstoque.setCurrentState(2);

        pnlMarketing.setBaseDAO(DAOFactory.getInstance().getRelacionamentoPessoaDAO());
        txtIdEstoqueTerceiros.setReadOnly();

        btnVerificarValorCusto.setDontController();
        cmbMotivoDesoneracaoImcs.setCoreBaseDAO(DAOFactory.getInstance().getDAOMotivoDesoneracaoIcms());
        disableCamposImpostosPrevistos();
    }
}
