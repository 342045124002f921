package mentor.gui.frame.fiscal.notafiscalpropria;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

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
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.model.GradeEstNotaSaldoTercColunmModel;
import mentor.gui.frame.estoque.componentesestnota.model.GradeEstNotaSaldoTercTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.GradeNotaFiscalPropriaSaldoPropColunmModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.GradeNotaFiscalPropriaSaldoPropTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Item screen for own-issued fiscal notes: product, fiscal model, tax and
 * stock-of-third-parties handling, and the screen updates that follow them.
 */
public class ItemNotaPropriaFrame extends BasePanel implements AfterShow, FocusListener, ActionListener, ItemListener,
    ContatoNew, ContatoEdit, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete, ContatoCancel, ContatoBeforeEdit, EntityChangedListener {

    private NotaFiscalPropriaFrame notaFiscalPropriaFrame;
    private UnidadeFatCliente unidadeFatCliente;
    private NaturezaOperacao naturezaOperacao;
    private Date dataMovimentacao;
    private boolean liberarTodosItens = false;
    private Pessoa parceiroTemp;
    private ContatoCheckBox chcIpiTribQtde;
    private ContatoCheckBox chcPisCofinsTribQtde;
    private SearchEntityFrame pnlClasseEnqIpi;
    private ContatoPanel pnlProduto;
    private ProdutoSearchFrame pnlProdutoPesq;
    private ContatoTextField txtUnidadeMedida;
    private ContatoTextField txtNCM;
    protected ContatoComboBox cmbUnidadeMedida;
    protected ContatoSearchButton btnPesquisarParceiro;
    private ContatoRadioButton rdbCentroEstoquePorItem;
    private ContatoTable tblGradesProduto;
    private ContatoCheckBox chkDesativarMovimento;
    private ContatoCheckBox chcIndicadorTotalizador;
    private ContatoComboBox cmbUFconsumo;
    protected ContatoComboBox cmbModeloFiscal;
    private ContatoRadioButton rdbTipoDescontoPercentual;
    private ContatoRadioButton rdbTipoFreteValor;
    private ContatoRadioButton rdbTipoSeguroValor;
    private ContatoRadioButton rdbTipoDespValor;
    private ContatoPanel pnlEstoqueTerceiros;
    private ContatoLongTextField txtIdEstoqueTerceiros;
    private ContatoTextField txtDescricaoItemTerceiros;
    private ContatoLongTextField txtIdentificadorProdutoTerceiros;
    private ContatoPanel pnlItemEstoque;
    private ContatoDoubleTextField txtPercDesconto;
    private ContatoRadioButton rdbTipoDescontoValor;
    protected ContatoTextField txtNomeParceiro;
    protected IdentificadorTextField txtIdentificadorParceiro;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoRadioButton rdbCentroEstoquePorGrade;
    private SearchEntityFrame pnlCentroEstoqueGrade;
    private SearchEntityFrame pnlCentroEstoque;

    private ContatoDoubleTextField txtAliquotaINSS;
    private ContatoDoubleTextField txtAliquotaIRRF;
    private ContatoDoubleTextField txtAliquotaSestSenat;
    private ContatoDoubleTextField txtValorINSS;
    private ContatoDoubleTextField txtValorIRRF;
    private ContatoDoubleTextField txtAliquotaISS;
    private ContatoDoubleTextField txtValorISS;

    private void produtoToScreen() {
	if (getProduto() != null) {
	    // Product-level withholding rates are loaded here; the IPI class is set last so the fiscal
	    // model can override the product's class.
	    atualizaCombo();
	    txtUnidadeMedida.setText(getProduto().getUnidadeMedida().getSigla());
	    txtAliquotaIRRF.setDouble(getProduto().getAliquotaIrrf());
	    txtAliquotaSestSenat.setDouble(getProduto().getPercSestSenat());
	    txtAliquotaINSS.setDouble(getProduto().getAliquotaInss());
	    txtAliquotaISS.setDouble(getProduto().getAliquotaIss());
	    cmbUnidadeMedida.setSelectedItem(getProduto().getUnidadeMedida());
	    // The NCM field is written only when the product has an NCM.
	    if (getProduto().getNcm() != null) {
		txtNCM.setText(getProduto().getNcm().getCodigo());
	    }
	    chcPisCofinsTribQtde.setSelectedFlag(getProduto().getPisCofinsTributadoQuantidade());
	    chcIpiTribQtde.setSelectedFlag(getProduto().getIpiTributadoQuantidade());
	    setClassicacaoIPI();
	} else {
	    clearProduto();
	}
    }

    private void setClassicacaoIPI() {
	// The product's IPI class is the default. A class set on the selected fiscal model's IPI
	// settings replaces it, and the panel is refreshed in either case.
	if (getProduto() != null) {
	    pnlClasseEnqIpi.setCurrentObject(getProduto().getClasseEnqIpi());
	}
	ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
	if (mod != null) {
	    if (mod.getModeloFiscalIpi().getClasseEnquadramentoIpi() != null) {
		pnlClasseEnqIpi.setCurrentObject(mod.getModeloFiscalIpi().getClasseEnquadramentoIpi());
	    }
	}
	pnlClasseEnqIpi.currentObjectToScreen();
    }

    private void clearProduto() {
	pnlProdutoPesq.clearScreen();
	ContatoClearUtil.clearContainerContatoComponents(pnlProduto);
	tblGradesProduto.clear();
	txtAliquotaIRRF.clear();
	txtAliquotaSestSenat.clear();
	txtAliquotaINSS.clear();
	txtAliquotaISS.clear();
	txtValorIRRF.clear();
	txtValorINSS.clear();
	txtValorISS.clear();
	txtNCM.clear();
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
	// Toolbar state 0 turns combo changes into no-ops, so a selection set in code while in that
	// state never triggers a recalculation.
	if (contatoToolbarItens1.getState() == 0) {
	    return;
	}
	// The fiscal-model chain is skipped while liberarTodosItens is true. CFOP, ICMS rate and base
	// reduction are looked up before calcularValores so the totals use the new model; validation
	// and field enabling come after, once the values are known.
	if (e.getSource().equals(cmbModeloFiscal) && (!liberarTodosItens)) {
	    procurarCFOP();
	    procurarAliquotaICMS();
	    procurarPercRedBC();
	    mostrarDadosModeloFiscal();
	    calcularValores();
	    atualizarValidacao();
	    habilitarCampos();
	    setMovimentacaoFisica();
	    setFinanceiro();
	    setarTipoServico();
	    setTipoIss();
	} else if (e.getSource().equals(cmbUnidadeMedida)) {
	    validaFatorConversao();
	}
    }

    private void calcularValores() {
	calcularQuantidadeTotal();
	mostrarDados();
	ItemNotaFiscalPropria vo = getItemScreenToCurrent();
	// Recalculation and apportioning run only with both product and fiscal model chosen, and never
	// for a manual note.
	if ((vo.getProduto() != null) && (vo.getModeloFiscal() != null) && (!isNotaManual())) {
	    currentObject = vo;
	    // The apportioning works on a copy of the item list. The item being edited is appended
	    // when it is not in it yet, so freight, insurance, expenses and discount are spread over
	    // it too.
	    List its = new ArrayList(getList());
	    if (!getList().contains(vo)) {
		its.add(vo);
	    }
	    notaFiscalPropriaFrame.ratearValoresAcessorios(its);
	    valoresItemToScreen(vo);
	}
    }

    public UnidadeFatCliente getCliente() {
	return unidadeFatCliente;
    }

    public void setCliente(UnidadeFatCliente cliente, Boolean changeParceiro) {
	unidadeFatCliente = cliente;
	if (cliente != null) {
	    // A pending partner in parceiroTemp wins unless changeParceiro is true; otherwise the
	    // partner comes from the client's person. A null client leaves the partner untouched.
	    if ((parceiroTemp != null) && ((!changeParceiro) || (unidadeFatCliente == null))) {
		setParceiro(parceiroTemp);
	    } else {
		setParceiro(unidadeFatCliente.getCliente().getPessoa());
	    }

	}
    }

    @Override
    public void newAction() throws ExceptionService {
	// Nature of operation, document situation, client, movement date and issue purpose must all be
	// set before an item can be created; the first missing one is reported.
	if (getNaturezaOperacao() == null) {
	    throw new ExceptionService("Primeiro, selecione uma natureza de operação!");
	}
	if (getSituacaoDocumento() == null) {
	    throw new ExceptionService("Primeiro, informe a situação do documento!");
	}
	if (getCliente() == null) {
	    throw new ExceptionService("Primeiro, informe o cliente!");
	}
	if (getDataMovimentacao() == null) {
	    throw new ExceptionService("Primeiro, informe a data de movimentação!");
	}
	if (getFinalidadeEmissao() == null) {
	    throw new ExceptionService("Primeiro, informe a finalidade de emissão da nota!");
	}
	rdbTipoDescontoValor.setSelected(true);
	rdbTipoFreteValor.setSelected(true);
	rdbTipoSeguroValor.setSelected(true);
	rdbTipoDespValor.setSelected(true);
	// Accessory values default to value mode here; suframaCliente then runs afterwards and can
	// switch the discount to percentage.
	setPercentualDescontoValoresAcessorios();
	getNotaFiscalFrame().enableDisableDados(false);
	// The fiscal-model combo is emptied before processNaturezaOperacao, so setModelInTable sees no
	// model there and builds the own-stock table without physical movement.
	cmbModeloFiscal.setModel(new DefaultComboBoxModel());
	suframaCliente();
	tblGradesProduto.setEnabled(true);
	processNotaManual();
	processNaturezaOperacao();
	habilitarCampos();
	chcIndicadorTotalizador.setSelected(true);
	pnlCentroEstoque.putClientProperty("ACCESS", 1);
	pnlCentroEstoque.manageStateComponents();
	pnlProdutoPesq.requestFocus();
	// getCliente() was checked above, so the consumer state can be taken from the client's
	// address.
	cmbUFconsumo.setSelectedItem(getCliente().getEndereco().getCidade().getUf());

	// The billing options' stock center is used first; the company's default stock center is only
	// looked up when that is null.
	CentroEstoque cc = StaticObjects.getOpcoesFaturamento().getCentroEstoqueFat();
	if (cc == null) {
	    cc = (CentroEstoque) ServiceFactory.getServiceCentroEstoque().execute(CoreRequestContext.newInstance().setAttribute("empresa", StaticObjects.getLogedEmpresa()), "findCentroEstoquePadraoEmpresa");
	}
	pnlCentroEstoque.setCurrentObject(cc);
	pnlCentroEstoque.currentObjectToScreen();
	pnlCentroEstoque.putClientProperty("ACCESS", 1);
	pnlCentroEstoque.manageStateComponents();

	rdbCentroEstoquePorItem.setSelected(true);
	CentroEstoque centroEstoque = null;
	if (rdbCentroEstoquePorGrade.isSelected()) {
	    centroEstoque = (CentroEstoque) pnlCentroEstoqueGrade.getCurrentObject();
	} else {
	    centroEstoque = (CentroEstoque) pnlCentroEstoque.getCurrentObject();
	}
    }

    private void suframaCliente() {
	// Applies only when the client's person has HabilitarSuframa equal to 1. The discount becomes
	// the sum of the four Suframa percentages, for example COFINS 7 + ICMS 12 + IPI 0 + PIS 1.65 =
	// 20.65 percent.
	if ((getCliente() != null) && (getCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa() != null) && (getCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa() == 1)) {
	    rdbTipoDescontoPercentual.setSelected(true);
	    txtPercDesconto.setDouble(getCliente().getCliente().getFaturamento().getPercentualCofinsSufr() + getCliente().getCliente().getFaturamento().getPercentualIcmsSufr() + getCliente().getCliente().getFaturamento().getPercentualIpiSufr() + getCliente().getCliente().getFaturamento().getPercentualPisSufr());
	}
    }

    /**
     * Configures the item screen by the nature's stock type. Types 1, 3 and 4 disable the item and
     * use the own-balance table. Type 2 enables the item and uses the third-party balance table.
     * Types 10, 11 and 6 fill partner data with the partner fields disabled. Type 0 only hides the
     * third-party panel. Any other type also clears the product and disables item and partner
     * fields. A null nature changes nothing.
     */
    private void processNaturezaOperacao() {
	if (getNaturezaOperacao() != null) {
	    if ((getNaturezaOperacao().getTipoEstoque() == 1)
		    || (getNaturezaOperacao().getTipoEstoque() == 3)
		    || (getNaturezaOperacao().getTipoEstoque() == 4)) {
		estoqueTerceirosToScreen(true);
		enableItem(false);
		enableParceiros(true);
		pnlEstoqueTerceiros.setVisible(true);
		manageProduto(true);
		setModelInTable(false);
	    } else if (getNaturezaOperacao().getTipoEstoque() == 2) {
		enableItem(true);
		enableParceiros(true);
		estoqueTerceirosToScreen(true);
		pnlEstoqueTerceiros.setVisible(true);
		setModelInTable(true);
		manageProduto(true);
	    } else if (getNaturezaOperacao().getTipoEstoque() == 10) {
		enableItem(false);
		estoqueTerceirosToScreen(false);
		enableParceiros(true);
		pnlEstoqueTerceiros.setVisible(true);
		manageProduto(true);
		setModelInTable(false);
	    } else if (getNaturezaOperacao().getTipoEstoque() == 11) {
		// Only this stock type enables the option to deactivate the movement; types 11 and 6 leave
		// the product panel state as it is.
		chkDesativarMovimento.setEnabled(true);
		enableParceiros(true);
		estoqueTerceirosToScreen(false);
		enableItem(true);
		pnlEstoqueTerceiros.setVisible(true);
		setModelInTable(true);
	    } else if (getNaturezaOperacao().getTipoEstoque()
		    == 6) {
		estoqueTerceirosToScreen(false);
		enableItem(true);
		enableParceiros(true);
		pnlEstoqueTerceiros.setVisible(true);
		setModelInTable(true);
	    } else if (getNaturezaOperacao().getTipoEstoque() == 0) {
		pnlEstoqueTerceiros.setVisible(false);
		clearEstoqueTerceiros();
		clearEstoqueTerceiros();
		setModelInTable(false);
	    } else {  //Outros tipos de movimentacoes
		pnlEstoqueTerceiros.setVisible(false);
		clearEstoqueTerceiros();
		clearEstoqueTerceiros();
		clearProduto();
		enableItem(false);
		enableParceiros(false);
		manageProduto(true);
		setModelInTable(false);
	    }
	}
    }

    private void manageProduto(boolean enable) {
	// Nothing changes while the toolbar is in state 0; otherwise enable maps to component state 1
	// and disable to 0.
	if (contatoToolbarItens1.getState() == 0) {
	    return;
	}
	int state;
	if (enable) {
	    state = 1;
	} else {
	    state = 0;
	}
	ManageComponents.manageComponentsState(pnlItemEstoque, state, false);
    }

    private void setModelInTable(boolean isEstoqueTerc) {
	// The current grade rows are carried into the new model, so switching models keeps what was
	// entered.
	tblGradesProduto.setProcessFocusFirstCell(false);
	if (isEstoqueTerc) {
	    List data = tblGradesProduto.getObjects();
	    tblGradesProduto.setModel(new GradeEstNotaSaldoTercTableModel(data, naturezaOperacao.getTipoEstoque().intValue(), naturezaOperacao.getTipoMovimento().getIdentificador().intValue(), parceiroTemp, getDataMovimentacao()) {
		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		    super.setValueAt(aValue, rowIndex, columnIndex);
		    // Every cell edit recalculates and re-apportions the item values.
		    calcularValores();
		}
	    });
	    tblGradesProduto.setColumnModel(new GradeEstNotaSaldoTercColunmModel());
	} else if (!isEstoqueTerc) {
	    List data = tblGradesProduto.getObjects();
	    boolean movEstoque = false;
	    if (cmbModeloFiscal.getSelectedItem() != null) {
		ModeloFiscal mod = (ModeloFiscal) cmbModeloFiscal.getSelectedItem();
		// Physical stock movement is shown only when the selected fiscal model has
		// movimentacaoFisica equal to 1.
		if (mod.getMovimentacaoFisica() == 1) {
		    movEstoque = true;
		}
	    }
	    tblGradesProduto.setModel(new GradeNotaFiscalPropriaSaldoPropTableModel(data, dataMovimentacao, getNaturezaOperacao(), movEstoque) {
		@Override
		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		    super.setValueAt(aValue, rowIndex, columnIndex);
		    calcularValores();
		    tblGradesProduto.repaint();
		}
	    });
	    // Only open lots are listed when the nature's entry/exit flag is 1.
	    boolean listarSomenteLotesAbertos = naturezaOperacao != null
		    && naturezaOperacao.getEntradaSaida().shortValue() == (short) 1;
	    tblGradesProduto.setColumnModel(new GradeNotaFiscalPropriaSaldoPropColunmModel(listarSomenteLotesAbertos, (CentroEstoque) pnlCentroEstoque.getCurrentObject()));
	    tblGradesProduto.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
		@Override
		public void valueChanged(ListSelectionEvent e) {
		    showCentroEstoqueGrade();
		}
	    });
	}
    }

    /**
     * Only the first grade row's third-party stock is read for the partner and origin shown.
     * enable affects the partner fields only when that stock exists.
     */
    private void estoqueTerceirosToScreen(Boolean enable) {
	EstoqueTerceiros estoqueTerceiros = null;
	if ((tblGradesProduto.getObjects() != null)
		&& (!tblGradesProduto.getObjects().isEmpty())) {
	    GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) tblGradesProduto.getObject(0);
	    estoqueTerceiros = g.getEstoqueTerceiros();
	}
	if (estoqueTerceiros != null) {
	    txtIdentificadorParceiro.setEnabled(enable);
	    btnPesquisarParceiro.setEnabled(enable);
	    txtIdentificadorParceiro.setLong(estoqueTerceiros.getPessoaParceiro().getIdentificador());
	    txtNomeParceiro.setText(estoqueTerceiros.getPessoaParceiro().getNome());
	    txtIdEstoqueTerceiros.setLong(estoqueTerceiros.getIdentificador());
	    // The origin is looked up on the parent stock record: a third-party note is checked before
	    // an own note. When neither is set, the origin fields keep their previous text.
	    if ((estoqueTerceiros.getEstoqueTerceirosMae() != null)
		    && (estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros() != null)) {
		txtIdentificadorProdutoTerceiros.setLong(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getIdentificador());
		String toStr = "NF Terceiros.";
		toStr = (toStr + " Série: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getSerie());
		toStr = (toStr + " Nr. Nota: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getNotaFiscalTerceiros().getNumeroNota());
		txtDescricaoItemTerceiros.setText(toStr);
	    } else if ((estoqueTerceiros.getEstoqueTerceirosMae() != null)
		    && (estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria() != null)) {
		txtIdentificadorProdutoTerceiros.setLong(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getIdentificador());
		String toStr = "NF Propria.";
		toStr = (toStr + " Série: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getSerie());
		toStr = (toStr + " Nr. Nota: " + estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getNotaFiscalPropria().getNumeroNota());
		txtDescricaoItemTerceiros.setText(toStr);
	    }
	} else if (parceiroTemp != null) {
	    txtIdentificadorParceiro.setLong(parceiroTemp.getIdentificador());
	    txtNomeParceiro.setText(parceiroTemp.getNome());
	} else {
	    clearEstoqueTerceiros();
	}
    }
}
