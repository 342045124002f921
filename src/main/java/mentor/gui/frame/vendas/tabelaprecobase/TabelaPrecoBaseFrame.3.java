package mentor.gui.frame.vendas.tabelaprecobase;
import com.touchcomp.basementor.model.vo.Moeda;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.vendas.analiseprecovendanovo.AnalisePrecoVendaNovoFrame;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabBaseUFColumnModel;
import mentor.gui.frame.vendas.tabelaprecobase.model.TabBaseUFTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

import util.ExceptionUtilities;

/**
 * Edit screen for a TabelaPrecoBase. Fields are copied into a new entity by screenToCurrentObject
 * and persisted through the TabelaPrecoBase service, not the DAO directly.
 */
public class TabelaPrecoBaseFrame extends BasePanel implements ActionListener, FocusListener, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener {

    private static Logger logger = Logger.getLogger(TabelaPrecoBaseFrame.class);
    /**
     * Rows selected in tblProdutos at removal time. They go to the service with every save under
     * "itensToDelete".
     */
    private List itensToDelete = new ArrayList();
    /**
     * Kept from the loaded table so that it survives the rebuild in screenToCurrentObject. It is
     * also stamped on each product added by pesquisarProdutos.
     */
    private Timestamp dataAtualizacao;

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left exactly as it was.
        TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDescricao.setText(vo.getDescricao());
            txtNrCasasDecimais.setShort(vo.getNrCasasDec());
            txtPercMinPreco.setDouble(vo.getPercValorMin());
            txtPercMaxPreco.setDouble(vo.getPercValorMax());
            txtPercMinComissao.setDouble(vo.getPercComissaoMin());
            txtPercMaxComissao.setDouble(vo.getPercComissaoMax());
            txtPercComissao.setDouble(vo.getPercComissaoPad());
            txtPercMargem1.setDouble(vo.getMargemLucro());
            // A null flag leaves the checkbox in its previous state rather than clearing it.
            if (vo.getTabelaPrincipal() != null) {
                ckbTabelaPrincipal.setSelectedFlag(vo.getTabelaPrincipal().shortValue());
            }
            dataAtualizacao = vo.getDataAtualizacao();
            tblUF.addRows(vo.getUfs(), false);
            // Product and product group rows are shown wrapped in maps; getProdutos reads each
            // entity back through the "item" key.
            tblProdutos.addRows( convertToHash(vo.getProdutos()), false);
            tblGrupoProdutos.addRows(convertToHashGrupoProdutos(vo.getGrupoProdutos()), false);
            tblItensAnalisePreco.addRows(vo.getPadroesAnaPreco(), false);
            pnlPrecoEstoque.setTabelaPrecoBase(vo);
            cmbMoeda.setSelectedItem(vo.getMoeda());
            txtToleranciaAbaixo.setDouble(vo.getToleranciaPrecoAbaixo());
            txtToleranciaAcima.setDouble(vo.getToleranciaPrecoAcima());
            ocultarExibirColunas();
            chcTabelaUsoInterno.setSelectedFlag(vo.getTabelaUsoInterno());            
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh entity is built on every call. Any field not copied here, dataAtualizacao
        // included, is lost on save.
        TabelaPrecoBase vo = new TabelaPrecoBase();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        vo.setDataInicial(txtDataInicial.getDate());
        // The field itself is uppercased so that what is shown matches what is stored.
        if (txtDescricao.getText() != null) {
            txtDescricao.setText(txtDescricao.getText().toUpperCase());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        // Products are re-linked to this new entity, not to the one that was loaded.
        vo.setProdutos(getProdutos(vo));
        vo.setPercValorMax(txtPercMaxPreco.getDouble());
        vo.setPercValorMin(txtPercMinPreco.getDouble());
        vo.setPercComissaoMax(txtPercMaxComissao.getDouble());
        vo.setMargemLucro(txtPercMargem1.getDouble());
        vo.setPercComissaoPad(txtPercComissao.getDouble());
        vo.setNrCasasDec(txtNrCasasDecimais.getShort());
        vo.setPercComissaoMin(txtPercMinComissao.getDouble());
        vo.setTabelaPrincipal(ckbTabelaPrincipal.isSelectedFlag().intValue());
        vo.setUfs(getUfs(vo));
        vo.setGrupoProdutos(getGrupoProdutos(vo));
        vo.setMoeda((Moeda) cmbMoeda.getSelectedItem());
        vo.setPadroesAnaPreco(tblItensAnalisePreco.getObjects());
        vo.setToleranciaPrecoAcima(txtToleranciaAcima.getDouble());
        vo.setToleranciaPrecoAbaixo(txtToleranciaAbaixo.getDouble());
        
        // Vincula o item com a tabela
        vo.getPadroesAnaPreco().forEach(i -> i.setTabelaPrecoBase(vo));
        
        vo.setTabelaUsoInterno(chcTabelaUsoInterno.isSelectedFlag());
        
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTabelaPrecoBase();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Each table row is a HashMap whose "item" entry is the TabelaPrecoBaseProduto. A row without
     * that key fails on setTabelaPrecoBase. The parent is reset to the given vo.
     */
    private List<TabelaPrecoBaseProduto> getProdutos(TabelaPrecoBase vo) {
        List toReturn = new ArrayList();
        for (Object o : tblProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            t.setTabelaPrecoBase(vo);
            toReturn.add(t);
        }
        return toReturn;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
        // DATA INICIAL NÃO PODE SER NULL
        retValue = TextValidation.validateRequired(vo.getDataInicial());
        if (!retValue) {
            DialogsHelper.showError("Campo Data inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }
        // DATA FINAL NÃO PODE SER NULL
        retValue = TextValidation.validateRequired(vo.getDataFinal());
        if (!retValue) {
            DialogsHelper.showError("Campo Data final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }
        //DESCRIÇÃO NÃO PODE SER NULL
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        //VALIDA SE MENOR QUE 1000
        retValue = vo.getPercValorMax() < 1000;
        if (!retValue) {
            DialogsHelper.showError("Valor da comissão só pode conter 3 digitos antes da vírgula!");
            txtNrCasasDecimais.requestFocus();
            return false;
        }
        //validação UF
        retValue = vo.getUfs().isEmpty();
        if (retValue) {
            DialogsHelper.showError("Informe ao menos uma UF para a tabela.");
            return false;
        }

        if (!verificaValoresTabela(vo)) {
            DialogsHelper.showInfo("É obrigatório informar os preço de venda com valores diferentes de 0!");
            return false;
        }

        //MOEDA NÃO PODE SER NULL        
        retValue = TextValidation.validateRequired(vo.getMoeda());
        if (!retValue) {
            DialogsHelper.showError("Campo Moeda é obrigatório.");
            cmbMoeda.requestFocus();
            return false;
        }
        
        //VALIDA OS PRODUTOS DA TABELA
        retValue = validarProdutos(vo.getProdutos());
        if (!retValue) {
            return false;
        }
        //VALIDA  ITENS ANALISES DE PREÇO
        retValue = this.validarPadroes(vo.getPadroesAnaPreco());
        if (!retValue) {
            return false;
        }
        return retValue;
    }

    private void pesquisarProdutos() {
        // Products already in the table are skipped. A single message is shown after the loop,
        // however many were skipped.
        List ob = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
        List aux = new ArrayList();
        boolean show = false;
        for (Object o : ob) {
            Produto p = (Produto) o;
            if (!existeProdutoTab(p)) {
                TabelaPrecoBaseProduto t = new TabelaPrecoBaseProduto();
                // Each new item copies the header percentages as they stand right now. Later edits
                // to those fields do not reach items that were already added.
                t.setDataAtualizacao(dataAtualizacao);
                t.setValorVenda(0.0);
                t.setValorCusto(0.0);
                if (t.getValorVenda() == null) {

                } else {
                    t.setValorVenda(0.0);
                }
                if (t.getValorCusto() == null) {

                } else {
                    t.setValorVenda(0.0);
                }
                t.setProduto(p);
                // Runs after setProduto, so the item passed in already carries its product.
                t.setValorVenda(getValorVenda(t));
                t.setPercMinimoComissao(txtPercMinComissao.getDouble());
                t.setPercMaximoComissao(txtPercMaxComissao.getDouble());
                t.setPercMinimo(txtPercMinPreco.getDouble());
                t.setPercMaximo(txtPercMaxPreco.getDouble());
                t.setPercComissaoPadrao(txtPercComissao.getDouble());
                t.setMargemLucro(txtPercMargem1.getDouble());
                aux.add(t);
            } else {
                show = true;
            }
        }
        if (show) {
            DialogsHelper.showError("Alguns produtos já foram adicionados a tabela.");
        }
        tblProdutos.addRows(convertToHash(aux), true);
    }

    /**
     * Linear scan using Produto.equals. Adding m products to a table of n rows costs n×m
     * comparisons.
     */
    private boolean existeProdutoTab(Produto p) {
        boolean aux = false;
        for (Object o : tblProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) h.get("item");
            if (t.getProduto().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    /**
     * Rows are recorded before they leave the table so that the save can delete them.
     */
    private void removerProdutos() {
        itensToDelete.addAll(tblProdutos.getSelectedObjects());
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * An empty list is rejected. Any item with a sale price of 0 or less is rejected. If no item
     * is active, the user must answer YES to go on; any other answer, including closing the
     * dialog, aborts the save.
     */
    private boolean validarProdutos(List produtos) {

        if (produtos.isEmpty()) {
            DialogsHelper.showError("Informe ao menos um produto.");
            return false;
        }
        Boolean ativo = false;
        for (Object o : produtos) {
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) o;
            if (t.getValorVenda() <= 0) {
                DialogsHelper.showError("Preço de venda deve ser maior que 0.");
                return false;
            }
            // An item counts as active only when ativo equals the Short value 1.
            if (t.getAtivo().equals((short) 1)) {
                ativo = true;
            }
        }
        if (!ativo) {
            int option = DialogsHelper.showQuestion("Todos os produtos da tabela estão inativos. Deseja continuar?");
            if (option != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        initCombo();
        try {
            pnlAnalisePrVendaProd.afterShow();
        } catch (FrameDependenceException ex) {
        	logger.error(ex.getClass(), ex);
        }
        try {
            cmbMoeda.updateComboBox();
        } catch (ExceptionService ex) {
        	logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Moedas." + ex.getMessage());
        } catch (ExceptionNotFound ex) {
        	logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Primeiro, cadastre as Moedas. Entre em contato com o suporte técnico!");
        }
    }

    private void initFields() {
        txtIdentificador.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtEmpresa.setReadOnly();
        // This frame is the single listener for these checkboxes, radios and the options combo, so
        // itemStateChanged must tell the sources apart.
        cmbOpoes.addItemListener(this);
        chcValidarPrecos.addItemListener(this);
        chcExibirEspecie.addItemListener(this);
        chcExibirFabricante.addItemListener(this);
        rdbExibirAnalise.addItemListener(this);
        rdbExibirEvolucao.addItemListener(this);
        chcExibirSubespecie.addItemListener(this);
        chcExibirPercMinMax.addItemListener(this);
        chcExibirUnidadeMedida.addItemListener(this);
        chcExibirBonus.addItemListener(this);
        chcExibirDataValidade.addItemListener(this);
        rdbNaoExibir.addItemListener(this);
        // Focus listeners on the dates, decimal places and minimum commission route to this
        // frame's focus handlers.
        txtDataFinal.addFocusListener(this);
        txtDataInicial.addFocusListener(this);
        txtNrCasasDecimais.addFocusListener(this);
        txtNrCasasDecimais.addFocusListener(this);
        txtPercMinComissao.addFocusListener(this);
        pnlEvolucaoPrecos.setParamsInternalFrame();
        txtDescricao.setAlwaysUpper(Boolean.TRUE);
        /*UFs*/
        btnAdicionarUF.addActionListener(this);
        btnRemoverUF.addActionListener(this);
        btnAdicionarItensAnalisePreco.addActionListener(this);
        btnRemoverItensAnalisePreco.addActionListener(this);
        // The UF table gets its own model and column model, and can be edited in place.
        tblUF.setModel(new TabBaseUFTableModel(null));
        tblUF.setColumnModel(new TabBaseUFColumnModel());
        tblUF.setReadWrite();
        btnRemoverUF.setVisible(false);
        /*Grupo de produtos*/
        btnAlterarPrecoVendaGrProd.addActionListener(this);
        btnAlterarMargemLucroGrProd.addActionListener(this);
        btnBuscarUltPrecoCustoGrProd.addActionListener(this);
        btnPesquisarGrupoProdutos.addActionListener(this);
        // The currency combo loads from this DAO when updateComboBox runs in afterShow.
        cmbMoeda.setCoreBaseDAO(DAOFactory.getInstance().getDAOMoeda());
        //Configuracao 
        ocultarPainelEvolucaoVendas();
        pnlAnalisePrVendaProd.getPnlItens().setVisible(false);
    }

    @Override
    public void deleteAction() throws ExceptionService {
        try {
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("tabelaPrecos", currentObject);
            CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, "deletarTabela");
        } catch (ExceptionService ex) {
            ex.getMessage();
            throw ex;
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            final TabelaPrecoBase vo = (TabelaPrecoBase) currentObject;
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("itensToDelete", itensToDelete);
            context.setAttribute("tabelaPrecoBase", vo);
            currentObject = CoreServiceFactory.getServiceTabelaPrecoBase().execute(context, "salvarTabelaPrecoBase");
        } catch (ExceptionService ex) {
            ex.getMessage();
            // A violation of the unique constraint on the description is turned into a readable
            // message, and focus moves to the description.
            if ( ExceptionUtilities.findMessage(ex, "UNQ1_TABELA_PRECO_BASE")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Tabela de Preço Base cadastrada com esta Descrição.");
            }
            throw ex;
        }
    }

    private void btnBuscarUltPrecoCustoGrProdActionPerformed(ActionEvent evt) {

    }

    private void btnAlterarMargemLucroGrProdActionPerformed(ActionEvent evt) {

    }

    private void btnAlterarPrecoVendaGrProdActionPerformed(ActionEvent evt) {

    }

    private void btnBuscarUltPrecoCustoGrProd1ActionPerformed(ActionEvent evt) {

    }

    private void btnAlterarMargemLucroGrProd1ActionPerformed(ActionEvent evt) {

    }

    private void btnAlterarPrecoVendaGrProd1ActionPerformed(ActionEvent evt) {

    }

    private void chcExibirPercMinMaxActionPerformed(ActionEvent evt) {

    }

    private void chcExibirUnidadeMedidaActionPerformed(ActionEvent evt) {

    }

    private void chcExibirBonusActionPerformed(ActionEvent evt) {

    }

    private void chcExibirDataValidadeActionPerformed(ActionEvent evt) {

    }

    /**
     * Created at field initialization, unlike the other panels; afterShow relies on it being
     * present.
     */
    private AnalisePrecoVendaNovoFrame pnlAnalisePrVendaProd = new AnalisePrecoVendaNovoFrame();
    private TabelaBasePrecosEstoqueFrame pnlPrecoEstoque;
    private EvolucaoTabPrecosBaseFrame pnlEvolucaoPrecos;
    private ContatoButton btnAdicionarItensAnalisePreco;
    private ContatoSearchButton btnAdicionarUF;
    private ContatoButton btnAlterarMargemLucroGrProd;
    private ContatoButton btnAlterarPrecoVendaGrProd;
    private ContatoButton btnBuscarUltPrecoCustoGrProd;
    private ContatoSearchButton btnPesquisarGrupoProdutos;
    private ContatoButton btnRemoverItensAnalisePreco;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoCheckBox chcExibirBonus;
    private ContatoCheckBox chcExibirDataValidade;
    private ContatoCheckBox chcExibirEspecie;
    private ContatoCheckBox chcExibirFabricante;
    private ContatoCheckBox chcExibirPercMinMax;
    private ContatoCheckBox chcExibirSubespecie;
    private ContatoCheckBox chcExibirUnidadeMedida;
    private ContatoCheckBox chcValidarPrecos;
    private ContatoCheckBox ckbTabelaPrincipal;
    private MentorComboBox cmbMoeda;
    private ContatoComboBox cmbOpoes;
    private ContatoRadioButton rdbExibirAnalise;
    private ContatoRadioButton rdbExibirEvolucao;
    private ContatoRadioButton rdbNaoExibir;
    private ContatoTable tblGrupoProdutos;
    private ContatoTable tblItensAnalisePreco;
    private ContatoTable tblProdutos;
    private ContatoTable tblUF;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtNrCasasDecimais;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercMargem1;
    private ContatoDoubleTextField txtPercMaxComissao;
    private ContatoDoubleTextField txtPercMaxPreco;
    private ContatoDoubleTextField txtPercMinComissao;
    private ContatoDoubleTextField txtPercMinPreco;
    private ContatoDoubleTextField txtToleranciaAbaixo;
    private ContatoDoubleTextField txtToleranciaAcima;
    private ContatoCheckBox chcTabelaUsoInterno;    
}
