package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaImportacao;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;

/**
 * Sub-resource panel that edits one ItemNotaFiscalPropria, copying its values to the screen
 * widgets and back.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener, ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    private PlanoConta planoContaCred;
    private PlanoConta planoContaDeb;
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    private ItemNotaImportacao itemNotaImportacao;
    private DetImportacaoItemFrame pnlDetImportacao = new DetImportacaoItemFrame();
    private Pessoa parceiroTemp;
    private MotivoDesoneracaoIcms motivoDesoneracaoIcms;
    protected ContatoSearchButton btnPesquisarParceiro;
    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoCheckBox chcInfVrCustoManual;
    private ContatoCheckBox chcInformarDesconto;
    private ContatoCheckBox chcInformarDespesas;
    private ContatoCheckBox chcInformarFrete;
    private ContatoCheckBox chcInformarSeguro;
    private ContatoCheckBox chcMovimentaEstoqueFisico;
    private ContatoCheckBox chcNaoCalcularII;
    private ContatoCheckBox chcNaoCalcularIcms;
    private ContatoCheckBox chcNaoCalcularIpi;
    private ContatoCheckBox chcNaoCalcularPisCofins;
    private ContatoCheckBox chkDesativarMovimento;
    private ContatoComboBox cmbClassificacaoVendas;
    protected ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbTipoServicoReinf;
    private ContatoComboBox cmbUnidadeMedidaTrib;
    private SearchEntityFrame pnlCentroEstoque;
    private SearchEntityFrame pnlClasseEnqIpi;
    private SearchEntityFrame pnlMarketing;
    private ProdutoSearchFrame pnlProdutoPesq;
    private SearchEntityFrame pnlRepresentante;
    private ContatoRadioButton rdbCentroEstoquePorGrade;
    private ContatoRadioButton rdbCentroEstoquePorItem;
    private ContatoRadioButton rdbGerarFatura;
    private ContatoRadioButton rdbGerarTitulo;
    private ContatoRadioButton rdbIssNaoRetido;
    private ContatoRadioButton rdbIssRetido;
    private ContatoRadioButton rdbNaoGerarFinanceiro;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoDescontoValor;
    private ContatoRadioButton rdbTipoDespPercentual;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoRadioButton rdbTipoFretePercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroPercentual;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoTable tblGradesProduto;
    private ContatoDoubleTextField txtFatorConversao;
    private ContatoLongTextField txtIdContaGerencial;
    protected IdentificadorTextField txtIdentificadorParceiro;
    private ContatoTextField txtInfAdItem;
    private ContatoTextField txtInfAdItemSistema;
    private ContatoLongTextField txtNrItemPedido;
    private ContatoTextField txtNrPedido;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoDoubleTextField txtPercDespAcessorias;
    private ContatoDoubleTextField txtPercFrete;
    private ContatoDoubleTextField txtPercSeguro;
    private ContatoDoubleTextField txtQuantidadeTotalTrib;
    private ContatoDoubleTextField txtValorAbSuframa;
    private ContatoDoubleTextField txtValorCusto;
    private ContatoDoubleTextField txtValorDesconto;
    private ContatoDoubleTextField txtValorDescontoNaoDestacado;
    private ContatoDoubleTextField txtValorDespAcessorias;
    private ContatoDoubleTextField txtValorDespAcessoriasNaoDestacado;
    private ContatoDoubleTextField txtValorFrete;
    private ContatoDoubleTextField txtValorFreteNaoDestacado;
    private ContatoDoubleTextField txtValorProduto;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorSeguroNaoDestacado;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorUnitario;
    private ContatoDoubleTextField txtValorUnitarioTrib;

    @Override
    public void currentObjectToScreen() {
        // Does nothing when no item is loaded, so the fields keep whatever they showed before.
        ItemNotaFiscalPropria vo = ((ItemNotaFiscalPropria) this.currentObject);

        if (vo != null) {

            this.getTxtIdentificador().setLong(vo.getIdentificador());

            pnlProdutoPesq.setAndShowCurrentObject(vo.getProduto());

            this.produtoToScreen();

            this.txtInfAdItem.setText(vo.getInfAdicionalItem());
            this.txtInfAdItemSistema.setText(vo.getInfAdicionalItemSistema());

            // The model holds only the item's own modelo fiscal, so the combo offers that single
            // choice.
            DefaultComboBoxModel d = new DefaultComboBoxModel();
            d.addElement(vo.getModeloFiscal());
            this.cmbModeloFiscal.setModel(d);

            this.setSelectedUM(vo);

            // Conversion factor, cost and physical-movement flag are read only when grades exist,
            // and only from the first grade. The other grades are not consulted for these fields.
            if (vo.getGradesNotaFiscalPropria() != null && !vo.getGradesNotaFiscalPropria().isEmpty()) {
                GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get(0);
                this.txtFatorConversao.setDouble(vo.getFatorConversao());
                this.txtValorCusto.setDouble(g.getValorCusto());
                this.chcMovimentaEstoqueFisico.setSelectedFlag(g.getMovimentacaoFisica());
            }
            this.planoContaCred = vo.getPlanoContaCred();
            this.planoContaDeb = vo.getPlanoContaDeb();
            this.tblGradesProduto.addRows(vo.getGradesNotaFiscalPropria(), false);
            this.setPlanoContaGerencial(vo.getPlanoContaGerencial());
            this.planoContaCredToScreen();
            this.planoContaDebToScreen();
            this.planoContaGerencialToScreen();

            this.mostrarDados();

            // May overwrite the cost set above, but only when the first grade's cost is above
            // zero.
            this.valoresItemToScreen(vo);

            calcularQuantidadeTotal();

            if (!vo.getGradesNotaFiscalPropria().isEmpty()) {
                // The partner comes from the first grade's third-party stock. When that stock is
                // null, parceiroTemp keeps its previous value, yet the stock is still redrawn.
                EstoqueTerceiros estoqueTerceiros = ((GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get(0)).getEstoqueTerceiros();
                if (estoqueTerceiros != null) {
                    this.parceiroTemp = estoqueTerceiros.getPessoaParceiro();
                }
                estoqueTerceirosToScreen(false);
            }

            this.processNaturezaOperacao();

            this.incidenciaIcms = vo.getIncidenciaIcms();
            incidenciaIcmsToScreen();

            this.motivoDesoneracaoIcms = vo.getMotivoDesoneracaoIcms();
            motivoDesoneracaoIcmsToScreen();

            this.incidenciaIpi = vo.getIncidenciaIpi();
            incidenciaIpiToScreen();

            this.incidenciaPisCofins = vo.getIncidenciaPisCofins();
            incidenciaPisCofinsToScreen();

            // The item's modalidade ICMS is only loaded when the panel has none yet, so a value
            // already held here is kept.
            if (this.modalidadeIcms == null) {
                this.modalidadeIcms = vo.getModalidadeIcms();
                modalidadeIcmsToScreen();
            }

            this.pnlClasseEnqIpi.setCurrentObject(vo.getClasseEnquadramentoIpi());
            this.pnlClasseEnqIpi.currentObjectToScreen();
            modalidadeIcmsSt = vo.getModalidadeIcmsSt();

            modalidadeIcmsStToScreen();

            chcNaoCalcularIcms.setSelectedFlag(vo.getNaoCalcularIcms());
            chcNaoCalcularIpi.setSelectedFlag(vo.getNaoCalcularIpi());
            chcNaoCalcularPisCofins.setSelectedFlag(vo.getNaoCalcularPisCofins());
            chcNaoCalcularII.setSelectedFlag(vo.getNaoCalcularII());
            chcIndicadorTotalizador.setSelectedFlag(vo.getIndicadorTotal());

            // Partner identifier and search stay disabled for a loaded item.
            this.txtIdentificadorParceiro.setEnabled(false);
            this.btnPesquisarParceiro.setEnabled(false);
            this.itemNotaImportacao = vo.getItemNotaImportacao();
            if (this.itemNotaImportacao != null) {
                this.pnlDetImportacao.setList(itemNotaImportacao.getDetimportacaoItem());
                this.pnlDetImportacao.first();
            }

            if (vo.getGradesNotaFiscalPropria() != null && vo.getGradesNotaFiscalPropria().size() > 0) {
                chcMovimentaEstoqueFisico.setSelectedFlag(((GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get(0)).getMovimentacaoFisica());
            }
            this.chkDesativarMovimento.setSelectedFlag(vo.getDesativaMovimento());
            this.cmbClassificacaoVendas.setSelectedItem(vo.getClassificacaoVendas());

            this.pnlCentroEstoque.setCurrentObject(vo.getCentroEstoque());
            this.pnlCentroEstoque.currentObjectToScreen();

            // A tipo of 0 selects percentual and any other value selects valor. Frete, seguro and
            // despesas below follow the same rule.
            if (vo.getTipoDesconto() == 0) {
                this.rdbTipoDescontoPercentual.setSelected(true);
            } else {
                this.rdbTipoDescontoValor.setSelected(true);
            }

            if (vo.getTipoFrete() == 0) {
                this.rdbTipoFretePercentual.setSelected(true);
            } else {
                this.rdbTipoFreteValor.setSelected(true);
            }

            if (vo.getTipoSeguro() == 0) {
                this.rdbTipoSeguroPercentual.setSelected(true);
            } else {
                this.rdbTipoSeguroValor.setSelected(true);
            }

            if (vo.getTipoDespAcessoria() == 0) {
                this.rdbTipoDespPercentual.setSelected(true);
            } else {
                this.rdbTipoDespValor.setSelected(true);
            }

            this.chcInfVrCustoManual.setSelectedFlag(vo.getInfVrCustoManual());
            this.txtNrItemPedido.setLong(vo.getNrItemPedido());
            this.txtNrPedido.setText(vo.getNrPedido());

            this.pnlMarketing.setCurrentObject(vo.getRelacionamentoPessoa());
            this.pnlMarketing.currentObjectToScreen();
            this.chcInformarDesconto.setSelectedFlag(vo.getDescontoItem());
            this.chcInformarFrete.setSelectedFlag(vo.getFreteItem());
            this.chcInformarSeguro.setSelectedFlag(vo.getSeguroItem());
            this.chcInformarDespesas.setSelectedFlag(vo.getDespAcessItem());
            this.txtPercComissao.setDouble(vo.getPercComissao());

            // 2 selects fatura and 1 selects título. Null or any other value selects não gerar
            // financeiro.
            if (vo.getGerarFinanceiro() != null && vo.getGerarFinanceiro() == (short) 2) {
                this.rdbGerarFatura.setSelected(true);
            } else if (vo.getGerarFinanceiro() != null && vo.getGerarFinanceiro() == (short) 1) {
                this.rdbGerarTitulo.setSelected(true);
            } else {
                this.rdbNaoGerarFinanceiro.setSelected(true);
            }

            this.txtValorDescontoNaoDestacado.setDouble(vo.getVrDescontoNaoDest());
            this.txtValorFreteNaoDestacado.setDouble(vo.getVrFreteNaoDest());
            this.txtValorSeguroNaoDestacado.setDouble(vo.getVrSeguroNaoDest());
            this.txtValorDespAcessoriasNaoDestacado.setDouble(vo.getVrDespAcessoriaNaoDest());

            // Only 1 selects centro de estoque por grade. Null or any other value selects por
            // item.
            if (vo.getTipoCentroEstoque() != null && vo.getTipoCentroEstoque() == (short) 1) {
                this.rdbCentroEstoquePorGrade.setSelected(true);
            } else {
                this.rdbCentroEstoquePorItem.setSelected(true);
            }

            this.pnlRepresentante.setCurrentObject(vo.getRepresentante());
            this.pnlRepresentante.currentObjectToScreen();

            this.txtValorUnitarioTrib.setDouble(vo.getValorUnitarioTrib());
            this.txtQuantidadeTotalTrib.setDouble(vo.getQuantidadeTotalTrib());
            this.cmbUnidadeMedidaTrib.setSelectedItem(vo.getUnidadeMedidaTrib());

            valoresItemPrevToScreen(vo.getItemFiscalPrev());

            this.cmbTipoServicoReinf.setSelectedItem(vo.getTipoServicoReinf());
            // Only 1 marks ISS as retido. Null or any other value marks it não retido.
            if (vo.getIssRetido() != null && vo.getIssRetido().equals((short) 1)) {
                this.rdbIssRetido.setSelected(true);
            } else {
                this.rdbIssNaoRetido.setSelected(true);
            }

        }
    }

    /**
     * Copies the item's percentages and amounts to the screen, then the fiscal and previous
     * values. A null or zero first-grade cost leaves the cost field as it was.
     */
    private void valoresItemToScreen(ItemNotaFiscalPropria vo) {

        if (vo.getGradesNotaFiscalPropria() != null) {
            if (vo.getGradesNotaFiscalPropria().size() >= (short) 1) {
                if (((GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get((short) 0)).getValorCusto() != null
                        && ((GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get((short) 0)).getValorCusto() > 0) {
                    this.txtValorCusto.setDouble(((GradeItemNotaFiscalPropria) vo.getGradesNotaFiscalPropria().get((short) 0)).getValorCusto());
                }
            }
        }

        this.txtPercDesconto.setDouble(vo.getPercDesconto());
        this.txtPercDespAcessorias.setDouble(vo.getPercDespAcessoria());
        this.txtPercFrete.setDouble(vo.getPercFrete());
        this.txtPercSeguro.setDouble(vo.getPercSeguro());
        this.txtValorDesconto.setDouble(vo.getValorDesconto());
        this.txtValorDespAcessorias.setDouble(vo.getValorDespAcessoria());
        this.txtValorFrete.setDouble(vo.getValorFrete());
        this.txtValorSeguro.setDouble(vo.getVrSeguro());
        this.txtValorAbSuframa.setDouble(vo.getAbatimentoSuframa());
        this.txtValorUnitario.setDouble(vo.getValorUnitario());
        this.txtValorProduto.setDouble(vo.getVrProduto());
        this.txtValorServico.setDouble(vo.getVrServico());

        valoresItemFiscalToScreen(vo.getItemNotaLivroFiscal());
        valoresItemPrevToScreen(vo.getItemFiscalPrev());
    }

    /**
     * Changes each grade passed in: links it to vo, sets its cost from the cost field, and copies
     * movimentação física from the modelo fiscal when one is set. The returned list is new but
     * holds the same grade objects. An empty input gives an empty list, and a null input throws
     * NullPointerException.
     */
    public List<GradeItemNotaFiscalPropria> getGradesProduto(List grades, ItemNotaFiscalPropria vo) {
        List dados = new ArrayList();
        for (Object o : grades) {
            GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
            g.setItemNotaFiscalPropria(vo);
            g.setValorCusto(txtValorCusto.getDouble());
            if (vo.getModeloFiscal() != null) {
                g.setMovimentacaoFisica(vo.getModeloFiscal().getMovimentacaoFisica());
            }
            dados.add(g);
        }

        return dados;
    }

    @Override
    public void screenToCurrentObject() {
        // Values are recalculated first, so the object is built from current totals rather than
        // what the fields held before.
        calcularValores();
        currentObject = getItemScreenToCurrent();

    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks the object held in currentObject, not the fields; edits not yet copied by
        // screenToCurrentObject are not seen.
        return isValidBeforeSave(((ItemNotaFiscalPropria) this.currentObject));
    }

    private void txtIdContaGerencialFocusLost() {
        // A positive id looks up the managerial account, and zero or below clears it.
        if (this.txtIdContaGerencial.getLong() > 0l && txtIdContaGerencial != null) {
            findPlanoContaGerencial(this.txtIdContaGerencial.getLong());
        } else {
            clearPlanoContaGerencial();
        }
    }

    private void txtIdContaGerencialFocusLost(FocusEvent evt) {
        txtIdContaGerencialFocusLost();
    }

    private void btnPesquisarPCGActionPerformed(ActionEvent evt) {
        btnPesquisarPlanoContaGerencialActionPerformed();
    }

    private void chcNaoCalcularIpiActionPerformed(ActionEvent evt) {
        chcNaoCalcularIpiActionPerformed();
    }

    private void chcNaoCalcularIcmsActionPerformed(ActionEvent evt) {
        chcNaoCalcularIcmsActionPerformed();
    }

    private void btnPesqCodBarrasActionPerformed(ActionEvent evt) {
        btnPesqCodBarrasActionPerformed();
    }

    private void btnRemoveGradesActionPerformed(ActionEvent evt) {
        // Deletes the selected grade rows directly from the table model, with no confirmation.
        this.tblGradesProduto.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnSearchGradesActionPerformed(ActionEvent evt) {
        btnSearchGradesActionPerformed();
    }

    private void chcPisCofinsTribQtdeActionPerformed(ActionEvent evt) {
    }

    private void chcIpiTribQtdeActionPerformed(ActionEvent evt) {
    }

    private void chcNaoCalcularPisCofinsActionPerformed(ActionEvent evt) {
        chcNaoCalcularPisCofinsActionPerformed();
    }

    private void chcNaoCalcularIIActionPerformed(ActionEvent evt) {
        chcInformarManualmenteIIActionPerformed();
    }

    private void chcIpiTribQtdePrevActionPerformed(ActionEvent evt) {
    }

    private void chcPisCofinsTribQtdePrevActionPerformed(ActionEvent evt) {
    }

    private void txtValorBCNaoTribIcmsPrevActionPerformed(ActionEvent evt) {
    }

    private void cmbUnidadeMedidaItemStateChanged(ItemEvent evt) {
    }

    private void cmbUnidadeMedidaActionPerformed(ActionEvent evt) {
    }

    private void btnDepurarContabilActionPerformed(ActionEvent evt) {
        this.depurarContabil();
    }

}
