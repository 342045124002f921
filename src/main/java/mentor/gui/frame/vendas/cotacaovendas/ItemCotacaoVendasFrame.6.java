package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.GradeItemCotVendas;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemUnidadeMedida;
import com.touchcomp.basementor.model.vo.ModalidadeIcms;
import com.touchcomp.basementor.model.vo.ModalidadeIcmsSt;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.controller.type.ContatoBeforeEdit;
import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Cancel;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.tipofrete.TipoFreteFrame;
import mentor.gui.frame.dadosbasicos.unidademedida.UnidadeMedidaFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjPanelFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

public class ItemCotacaoVendasFrame extends BasePanel implements AfterShow, New, ContatoControllerSubResourceInterface, ContatoBeforeConfirm, Cancel, ContatoBeforeEdit, ContatoAfterDelete, FocusListener, ActionListener, ItemListener, EntityChangedListener {

    private Representante representante;
    private CotacaoVendasFrame cotacaoVendasFrame;
    private UnidadeFatCliente unidadeFatCliente;
    private static final Logger logger = Logger.getLogger(ItemCotacaoVendasFrame.class);
    private IncidenciaIcms incidenciaIcms;
    private IncidenciaIpi incidenciaIpi;
    private IncidenciaPisCofins incidenciaPisCofins;
    private ModalidadeIcms modalidadeIcms;
    private ModalidadeIcmsSt modalidadeIcmsSt;
    private Long idenficadorLf;
    @SuppressWarnings("rawtypes")
    private ContatoComboBox cmbModeloFaturamento;
    protected ContatoComboBox cmbTipoFrete;
    protected ContatoComboBox cmbUnidadeMedida;
    @SuppressWarnings("rawtypes")
    private ContatoToolbarItens contatoToolbarItens1;
    private ModeloFichaTecnicaObjPanelFrame pnlFichaTecnica;
    private ContatoPanel pnlLocalizacao;
    private ProdutoSearchFrame pnlProduto;
    private ContatoTable tblGradeItem;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtPercComissaoItem;
    private ContatoDoubleTextField txtPercRedBCICMS;
    private ContatoDoubleTextField txtUltPrecoCliente;
    private ContatoDoubleTextField txtUltPrecoVenda;
    private ContatoDoubleTextField txtValorMaximo;
    private ContatoDoubleTextField txtValorMinimo;
    private ContatoDoubleTextField txtVrUnitario;

	@SuppressWarnings("rawtypes")
    private void procurarPercRedBC() {
        // With no fiscal model selected, the field is left as it is. A positive ICMS base
        // reduction on the model wins; otherwise the product's value is used. Example: model 0.0
        // and product 10.0 gives 10.0.
        if (cmbModeloFaturamento.getSelectedItem() != null) {
            ModeloFiscal modelo = (ModeloFiscal) cmbModeloFaturamento.getSelectedItem();
            if (modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() != null
                    && modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms() > 0.0) {
                txtPercRedBCICMS.setDouble(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
            } else {
                txtPercRedBCICMS.setDouble(((Produto) pnlProduto.getCurrentObject()).getReducaoBaseCalcIcms());
            }
        }
    }

    private void depurarModeloFiscal(String cnpjCPF, String inscEstadual, NaturezaOperacao naturezaOperacao) {
        // Only the first answer (0) runs the debug search. A not-found result from it is shown as
        // information rather than as an error.
        int op = DialogsHelper.showQuestion(
                "Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(
                        naturezaOperacao,
                        (Produto) pnlProduto.getCurrentObject(),
                        cotacaoVendasFrame.getUnidadeFatCliente().getEndereco().getCidade().getUf(),
                        cnpjCPF,
                        inscEstadual,
                        cotacaoVendasFrame.getUnidadeFatCliente().getCliente().getFaturamento().getCategoriaPessoa(),
                        cotacaoVendasFrame.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getHabilitarSuframa(),
                        StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    public void clearGrade() {
        tblGradeItem.clear();
    }

    private void focusBtnSave() {
        contatoToolbarItens1.getBtnConfirm().requestFocus();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public ContatoToolbarItens getContatoToolbarItens1() {
        return contatoToolbarItens1;
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void setContatoToolbarItens1(ContatoToolbarItens contatoToolbarItens1) {
        this.contatoToolbarItens1 = contatoToolbarItens1;
    }

    /**
     * Only another item with the same product counts as a duplicate, so re-editing the item itself
     * does not ask. Returns true when there is no duplicate, or when the user picks the first
     * answer (0) to the question.
     */
    private boolean validarItemJaDigitado(ItemCotacaoVendas vo) {
        boolean achou = false;
        for (Object o : getList()) {
            ItemCotacaoVendas i = (ItemCotacaoVendas) o;
            if (i.getProduto().equals(vo.getProduto()) && !i.equals(vo)) {
                achou = true;
            }
        }
        if (achou) {
            int op = getOption();
            return op == 0;
        }
        return true;
    }

	@SuppressWarnings("unchecked")
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // The screen cannot open without at least one unit of measure. An empty list raises a
            // dependence exception that links to the registration screen. A service failure is
            // logged and rethrown as a dependence exception.
            List aux = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeMedidaDAO());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(UnidadeMedidaFrame.class).setTexto("Primeiro cadastre uma Unidade de Medida."));
            }
            cmbUnidadeMedida.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades de Medida.");
        }

        try {
            // Same rule for freight types: at least one must exist.
            List aux = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoFrete());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(TipoFreteFrame.class).setTexto("Primeiro cadastre um Tipo de Frete."));
            }
            cmbTipoFrete.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Frete.");
        }
        // The location panel is shown only when the option equals exactly 1. Null options hide it.
        if (StaticObjects.getOpcoesFaturamento() != null
                && StaticObjects.getOpcoesFaturamento().getExibirLocalizacaoItemPedido() != null
                && StaticObjects.getOpcoesFaturamento().getExibirLocalizacaoItemPedido().shortValue() == (short) 1) {
            pnlLocalizacao.setVisible(true);
        } else {
            pnlLocalizacao.setVisible(false);
        }
        // The technical sheet panel is set up only after both combos are loaded.
        pnlFichaTecnica.afterShow();
    }

    private int getOption() {
        return DialogsHelper.showQuestionNotFocusable("Já existe um item com este produto, continuar?");
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private void setSelectedUM(ItemCotacaoVendas vo) {
        // Selects the combo entry whose unit equals the item's unit. If no entry matches, a new
        // entry carrying the item's product and unit is appended and selected, so the combo model
        // grows by one.
        boolean achou = false;
        DefaultComboBoxModel d = (DefaultComboBoxModel) cmbUnidadeMedida.getModel();
        for (int i = 0; i < d.getSize(); i++) {
            ItemUnidadeMedida it = (ItemUnidadeMedida) d.getElementAt(i);
            if (it.getUnidadeMedida() != null
                    && it.getUnidadeMedida().equals(vo.getUnidadeMedida())
                    && it.getFatorConversao().doubleValue() == it.getFatorConversao().doubleValue()) {
                cmbUnidadeMedida.setSelectedIndex(i);
                achou = true;
                break;
            }
        }
        if (!achou) {
            ItemUnidadeMedida i = new ItemUnidadeMedida();
            i.setProduto(vo.getProduto());
            i.setUnidadeMedida(vo.getUnidadeMedida());
            d.addElement(i);
            cmbUnidadeMedida.setSelectedItem(i);
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Throwing here aborts the confirmation when the user declines to keep a duplicate
        // product.
        boolean retValue = validarItemJaDigitado((ItemCotacaoVendas) currentObject);
        if (!retValue) {
            throw new ExceptionService("Operação Cancelada!");
        }
    }

    public void assignGradeToItem(ItemCotacaoVendas item) {
		List listaGrade = new ArrayList();
		for (Object o : tblGradeItem.getObjects()) {
			GradeItemCotVendas gi = (GradeItemCotVendas) o;
			// A grade row is kept when its quantity is above zero or its colour grade is flagged
			// as principal (gradePrincipal == 1). Every other row is dropped. Example: rows with
			// quantities 0, 5 and 0, where only the first is principal, keep the first two. Kept
			// rows are linked back to the item, and the new list replaces the item's grade.
			if (!(gi.getQuantidade() > 0) && !(gi.getGradeCor().getGradePrincipal() != null && gi.getGradeCor().getGradePrincipal().shortValue() == 1)) {
				continue;
			}
			gi.setItemCotacaoVendas(item);
			listaGrade.add(gi);

		}
		item.setGrade(listaGrade);
	}

	@Override
    public void deleteAction() throws ExceptionService {
        // Once the quotation has linked orders, deletion is refused unless the sales option for
        // changing invoiced quotations is exactly 1. A null options object or null value counts as
        // not allowed. After a permitted delete, the table is refreshed and the client field's
        // enabled state is recomputed.
        if (getCotacaoVendasFrame().getPedidos() != null && !getCotacaoVendasFrame().getPedidos().isEmpty()
                && (StaticObjects.getOpcoesVendas() == null
                || StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado() == null
                || !StaticObjects.getOpcoesVendas().getAlterarCotacaoPedidoFaturado().equals((short) 1))) {
            throw new ExceptionService("Não é possível excluir o Item pois a Cotação já está vinculada a um Pedido!");
        }
        updateTableItens();
        getCotacaoVendasFrame().enableDisableCliente();
    }

    private void habilitarDadosComissao() {
        // The commission field is editable only for price table type 2, or when the option
        // allowing commission changes equals 1. Billing options and their price table type are
        // read without a null check.
        if (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco().shortValue() != 2
                && (StaticObjects.getOpcoesFaturamento().getPermitirAlterarComissao() == null
                || StaticObjects.getOpcoesFaturamento().getPermitirAlterarComissao().shortValue() != 1)) {
            txtPercComissaoItem.setEnabled(false);
        } else {
            txtPercComissaoItem.setEnabled(true);
        }
    }

	@SuppressWarnings("rawtypes")
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ItemCotacaoVendas vo = (ItemCotacaoVendas) currentObject;

        retValue = TextValidation.validateRequired(vo.getProduto());
        if (!retValue) {
            DialogsHelper.showError("Informe o Produto!");
            pnlProduto.requestFocus();
            return false;
        }
        // Unlike the other checks, true here means saving is blocked. That happens when the option
        // to save without a fiscal model is not set to 1 and the item has no model. A missing
        // option counts as not set.
        retValue = !(StaticObjects.getOpcoesVendas().getPermitirSalvarCotacaoSemModeloFiscal() != null
                && StaticObjects.getOpcoesVendas().getPermitirSalvarCotacaoSemModeloFiscal().shortValue() == (short) 1)
                && vo.getModeloFiscal() == null;
        if (retValue) {
            DialogsHelper.showInfo("Campo Modelo Fiscal não foi informado!");
            cmbModeloFaturamento.requestFocus();
            return false;
        }
        // The summed grade quantity must be positive. Example: grades of 0 and 0 give 0.0 and
        // fail, while 2 and 0 give 2.0 and pass. A null grade list counts as 0.0.
        retValue = getQuantidadeTotalGrades(vo.getGrade()) > 0.0;
        if (!retValue) {
            DialogsHelper.showError("Informe quantidade dos Itens!");
            return false;
        }
        retValue = vo.getValorUnitario() > 0.0;
        if (!retValue) {
            DialogsHelper.showError("Informe o Valor Unitario!");
            getTxtVrUnitario().requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUnidadeMedida());
        if (!retValue) {
            DialogsHelper.showError("Informe a Unidade de Medida!");
            cmbUnidadeMedida.requestFocus();
            return false;
        }
        // When a sale price analysis is attached, more than one grade row is rejected. Zero or one
        // row passes.
        if (vo.getAnalisePrecoVenda() != null && vo.getGrade() != null && vo.getGrade().size() > 1) {
            DialogsHelper.showError("Ao realizar analise de preço de venda, só é permitido informar uma grade!");
            return false;
        }
        // Price table type 1 requires both a commission formula and a price formula to have been
        // found.
        if (vo.getTipoTabPreco() != null && vo.getTipoTabPreco().shortValue() == (short) 1) {
            retValue = TextValidation.validateRequired(vo.getFormTabDinCalcComissao());
            if (!retValue) {
                ContatoDialogsHelper.showError("Para tabela dinamica, e obrigatorio encontrar uma formula valida para calculo de comissao.");
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getFormTabDinCalcPreco());
            if (!retValue) {
                ContatoDialogsHelper.showError("Para tabela dinamica, e obrigatorio encontrar uma formula valida para calculo de preço.");
                return false;
            }
        }
        // The technical sheet check runs last. If it passes, the result of the earlier checks is
        // returned. Any exception is logged, shown to the user, and blocks the save.
        try {
            boolean ret = pnlFichaTecnica.isValidBeforeItens(vo.getItensModFichaTecnica());
            if (ret) {
                return retValue;
            }
            return false;
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao validar os itens.\n" + ex.getMessage());
            return false;
        }
    }

    /**
     * A null grade list yields 0.0.
     */
    private Double getQuantidadeTotalGrades(List<GradeItemCotVendas> grade) {
		Double quantidade = 0d;
		if (grade == null) {
			return quantidade;
		}

		for (Object o : grade) {
			GradeItemCotVendas g = (GradeItemCotVendas) o;
			quantidade += g.getQuantidade();
		}
		return quantidade;

	}

    public CotacaoVendasFrame getCotacaoVendasFrame() {
        return cotacaoVendasFrame;
    }

    public void setCotacaoVendasFrame(CotacaoVendasFrame cotacaoVendasFrame) {
        this.cotacaoVendasFrame = cotacaoVendasFrame;
    }

    /**
     * Tax settings are reset so the next item does not inherit those of the previous one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtIdentificador.setValue(null);
        pnlProduto.setCurrentObject(null);
        setRepresentante(null);
        incidenciaIcms = null;
        incidenciaIpi = null;
        incidenciaPisCofins = null;
        modalidadeIcms = null;
        modalidadeIcmsSt = null;
        idenficadorLf = null;
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    /**
     * Refreshes the table so it always reflects the list just set.
     */
    @Override
    public void setList(List list) {
        super.setList(list);
        updateTableItens();
    }

    private void validarValorUnitarioItem() {
        // The minimum and maximum check is skipped for price table type 2. Going outside the range
        // only shows an error; the quantity update and the focus move still run. Focus jumps to
        // the save button when the commission field is disabled, since nothing else is left to
        // fill.
        if (StaticObjects.getOpcoesFaturamento().getTipoTabelaPreco().shortValue() != 2) {
            if (getTxtVrUnitario().getDouble() < txtValorMinimo.getDouble()) {
                DialogsHelper.showError("Valor unitário do produto é menor que o valor mínimo!");
            } else if (getTxtVrUnitario().getDouble() > txtValorMaximo.getDouble()) {
                DialogsHelper.showError("Valor unitário do produto é maior que o valor máximo!");
            }
        }
        updateQuantidade();
        if (!txtPercComissaoItem.isEnabled()) {
            focusBtnSave();
        }
    }

    private void findUltimosPrecos() {
        // Last prices are fetched only when a billing unit and a product are set and the
        // show-last-prices option equals 1.
        if (cotacaoVendasFrame.getUnidadeFatCliente() != null
                && (Produto) pnlProduto.getCurrentObject() != null
                && StaticObjects.getOpcoesFaturamento().getMostrarUltPrecosVenda() != null
                && StaticObjects.getOpcoesFaturamento().getMostrarUltPrecosVenda().shortValue() == 1) {
            findUltPrecos(cotacaoVendasFrame.getUnidadeFatCliente(), (Produto) pnlProduto.getCurrentObject());
        }
    }

    private void findUltPrecos(UnidadeFatCliente unidadeFatCliente, Produto produto) {
        // Both lookups run on a separate thread so the two service calls do not hold up the
        // screen. They share one request context. A service failure is only logged, and the two
        // fields keep their earlier values.
        new Thread() {
            @Override
            public void run() {
                try {
                    CoreRequestContext rq = new CoreRequestContext();
                    rq.setAttribute("unidadeFatCliente", unidadeFatCliente);
                    rq.setAttribute("produto", produto);
                    Double st = (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProduto");
                    txtUltPrecoVenda.setDouble(st);

                    st = (Double) ServiceFactory.getPedidoService().execute(rq, "findUltPrecoVendaProdCliente");
                    txtUltPrecoCliente.setDouble(st);

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                }
            }
        }.start();
    }

    public ContatoDoubleTextField getTxtVrUnitario() {
        return txtVrUnitario;
    }

    public void setTxtVrUnitario(ContatoDoubleTextField txtVrUnitario) {
        this.txtVrUnitario = txtVrUnitario;
    }

	@SuppressWarnings({"rawtypes", "unchecked" })
    public void preencherModelosFiscaisFromConsultaEstoque(CotacaoVendas vo, ItemCotacaoVendas i) {
		List lista = null;
		Cliente cliente = vo.getUnidadeFatCliente().getCliente();
		// The search runs only when the operation nature and the client are set; otherwise the
		// item is left untouched. The user picks a model from the found list, and the choice is
		// stored on the item and selected in the combo. On either failure, the product, the grade
		// and the model combo are all cleared.
		if (vo.getNaturezaOperacao() != null && cliente != null) {
			try {
				lista = CoreUtilityFactory.getUtilityModeloFiscal().procurarModelosFiscais(vo.getNaturezaOperacao(), i.getProduto(), cliente.getPessoa().getEndereco().getCidade().getUf(), cliente.getPessoa().getComplemento().getCnpj(), cliente.getPessoa().getComplemento().getInscEst(), cliente.getFaturamento().getCategoriaPessoa(),
						cliente.getPessoa().getComplemento().getHabilitarSuframa(), StaticObjects.getLogedEmpresa());
				initializeObject(BaseDAO.GENERIC_DAO, lista, 1);
				if (lista != null && !lista.isEmpty()) {
					ModeloFiscal m = getModeloFiscal(lista);
					i.setModeloFiscal(m);
					cmbModeloFaturamento.setSelectedItem(m);
					habilitarCampos(m);
				}
			} catch (ExceptionService ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showError("Erro ao Pesquisar os Modelos Fiscais.");
				clearProduto();
				clearGrade();
				cmbModeloFaturamento.clearData();
			} catch (ExceptionModeloFiscalNotFound ex) {
				logger.error(ex.getClass(), ex);
				DialogsHelper.showError(ex.getMessage());
				clearProduto();
				clearGrade();
				cmbModeloFaturamento.clearData();
			}
		}

	}

    private ModeloFiscal getModeloFiscal(List lista) {
        // Modal dialog centred on the screen; it returns the result from the user's choice.
        ModeloFrame t = new ModeloFrame(MainFrame.getInstance(), true, lista);
        t.setLocationRelativeTo(null);
        t.setVisible(true);
        return t.getResult();
    }

	public UnidadeFatCliente getUnidadeFatCliente() {
		return unidadeFatCliente;
	}

	public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
		this.unidadeFatCliente = unidadeFatCliente;
	}

	
}
