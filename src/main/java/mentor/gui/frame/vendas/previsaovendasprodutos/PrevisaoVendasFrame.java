/*
 * Edits one sales forecast record (PrevVendasProduto) on three tabs: header fields, forecast rows
 * by product classification, and forecast rows by product, both tied to a chosen base price table.
 * currentObjectToScreen loads the record into the fields and both tables. screenToCurrentObject
 * builds a new record from the screen, links every table row back to it and makes it the current
 * object that isValidBeforeSave and print then read. The four buttons reach add and remove helpers
 * through actionPerformed. Adding needs a price table, a forecast type that matches the tab, and
 * no duplicate row; product rows start with a unit price looked up in that price table.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.PrevVendasProdutoProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.vendas.previsaovendasprodutos.model.PrevVendasProdClassifProdColumnModel;
import mentor.gui.frame.vendas.previsaovendasprodutos.model.PrevVendasProdClassifProdTableModel;
import mentor.gui.frame.vendas.previsaovendasprodutos.model.PrevVendasProdProdutoColumnModel;
import mentor.gui.frame.vendas.previsaovendasprodutos.model.PrevVendasProdProdutoTableModel;
import mentor.gui.frame.vendas.previsaovendasprodutos.relatorios.IndividualPrevVendasProdutoFrame;
import mentor.gui.frame.vendas.previsaovendasprodutos.relatorios.IndividualPrevVendasProdutoRealizadoFrame;
import mentor.service.StaticObjects;
import mentor.utilities.classificacaoprodutos.ClassificacaoProdutosConstants;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

import org.apache.log4j.Logger;

public class PrevisaoVendasFrame extends BasePanel implements ActionListener {

    /**
     * Update timestamp of the loaded record; no field shows it, so it is kept here, written back
     * by screenToCurrentObject and reset to null by clearScreen so a new record does not inherit
     * it.
     */
    private Timestamp dataAtualizacao;
    private Logger logger = Logger.getLogger(PrevisaoVendasFrame.class);
    private ContatoSearchButton btnPesquisarClassProd;
    private ContatoSearchButton btnPesquisarProduto;
    private ContatoDeleteButton btnRemoverClassProd;
    private ContatoDeleteButton btnRemoverProduto;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private SearchEntityFrame pnlTabelaPrecoBase;
    private ContatoRadioButton rdbClassProd;
    private ContatoRadioButton rdbProduto;
    private ContatoTable tblPrevisao;
    private ContatoTable tblProdutos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    
    
    /**
     * The order matters: initComponents creates the buttons, tables and finder that initFields and
     * initTable then configure, and initTable replaces the empty placeholder models that
     * initComponents installs.
     */
    public PrevisaoVendasFrame() {
        initComponents();
        initFields();
        initTable();
    }
    
    /**
     * Registers this panel as the listener of all four row buttons, so every click goes through
     * actionPerformed; the price table finder gets its DAO here so it can search.
     */
    private void initFields(){
        btnPesquisarClassProd.addActionListener(this);
        btnRemoverClassProd.addActionListener(this);
        btnPesquisarProduto.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
        pnlTabelaPrecoBase.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaPrecoBase());
    }
    
    /**
     * Each table gets a row model over an empty list, so rows are entity objects
     * (PrevVendasClassProd or PrevVendasProdutoProduto) that getObjects returns and
     * screenToCurrentObject casts back.
     */
    private void initTable(){
        tblPrevisao.setModel(new PrevVendasProdClassifProdTableModel(new ArrayList()));
        tblPrevisao.setColumnModel(new PrevVendasProdClassifProdColumnModel());        
        tblPrevisao.setReadWrite();
        
        tblProdutos.setModel(new PrevVendasProdProdutoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new PrevVendasProdProdutoColumnModel());
        tblProdutos.setReadWrite();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        contatoPanel4 = new contato.swing.ContatoPanel();
        rdbClassProd = new contato.swing.ContatoRadioButton();
        rdbProduto = new contato.swing.ContatoRadioButton();
        pnlTabelaPrecoBase = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblPrevisao = new contato.swing.ContatoTable();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnPesquisarClassProd = new contato.swing.ContatoSearchButton();
        btnRemoverClassProd = new contato.swing.ContatoDeleteButton();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblProdutos = new contato.swing.ContatoTable();
        contatoPanel6 = new contato.swing.ContatoPanel();
        btnPesquisarProduto = new contato.swing.ContatoSearchButton();
        btnRemoverProduto = new contato.swing.ContatoDeleteButton();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        contatoPanel1.add(txtDataCadastro, gridBagConstraints);
        
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo Previsão"));

        contatoButtonGroup1.add(rdbClassProd);
        rdbClassProd.setText("Por Classificação de Produtos");
        contatoPanel4.add(rdbClassProd, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbProduto);
        rdbProduto.setText("Por Produtos");
        contatoPanel4.add(rdbProduto, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(contatoPanel4, gridBagConstraints);

        pnlTabelaPrecoBase.setBorder(null);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlTabelaPrecoBase, gridBagConstraints);

        contatoTabbedPane1.addTab("Cadastro", contatoPanel1);

        // Empty placeholder model; initTable swaps it for the classification row model after
        // construction.
        tblPrevisao.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane1.setViewportView(tblPrevisao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(btnPesquisarClassProd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel3.add(btnRemoverClassProd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        // The notice matches isValidAdd, which accepts only analytic classifications for forecast
        // rows.
        contatoLabel5.setText("A previsão de Vendas é feita nos níveis analitícos. Os níveis sintéticos são visualizados em relatório.");
        contatoPanel2.add(contatoLabel5, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Classificação Produtos", contatoPanel2);

        // Empty placeholder model; initTable swaps it for the product row model after
        // construction.
        tblProdutos.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane2.setViewportView(tblProdutos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 25;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel6.add(btnPesquisarProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
        contatoPanel6.add(btnRemoverProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Produtos", contatoPanel5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // A cast of null succeeds in Java, so the cast before the null check is harmless; nothing
        // is filled when there is no current object.
        PrevVendasProduto vo = (PrevVendasProduto) currentObject;
        if (currentObject != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataInicial.setDate(vo.getDataInicial());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlTabelaPrecoBase.setAndShowCurrentObject(vo.getTabelaPrecoBase());
            // Both row lists are shown whatever the forecast type, so a record can display rows on
            // either tab.
            tblPrevisao.addRows(vo.getPrevVendasClassProd(), false);
            tblProdutos.addRows(vo.getPrevVendasProdutoProduto(), false);
            
           // A stored type of 1 selects the product radio; any other value, including 0, selects
           // classification, the same coding that screenToCurrentObject writes.
           if (vo.getTipoPrevisao().equals((short) 1)) {
            rdbProduto.setSelected(true);
           } else {
            rdbClassProd.setSelected(true);
           }
        }
    }
    
    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of editing the loaded one, so every value
        // the record must keep has to be copied from the screen or from fields such as
        // dataAtualizacao.
        PrevVendasProduto vo = new PrevVendasProduto();
        // The identifier is copied only when it is positive; a blank or zero field leaves it
        // unset, so the record is taken as new.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in company, not from the company field, which
        // only shows its name.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());     
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDescricao(txtDescricao.getText());
        vo.setTabelaPrecoBase((TabelaPrecoBase) pnlTabelaPrecoBase.getCurrentObject());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());
        // Each row is pointed at the new parent before the list is attached, so the parent-child
        // link on both sides names the same object.
        for (Object o : tblPrevisao.getObjects()) {
            PrevVendasClassProd prev = (PrevVendasClassProd) o;
            prev.setPrevVendasProduto(vo);
        }
        vo.setPrevVendasClassProd(tblPrevisao.getObjects());
        // Same back-link for product rows; the rows are the table's own objects, now tied to this
        // new record.
        for (Object o : tblProdutos.getObjects()) {
        	PrevVendasProdutoProduto prev = (PrevVendasProdutoProduto) o;
            prev.setPrevVendasProduto(vo);
        }
        vo.setPrevVendasProdutoProduto(tblProdutos.getObjects());
        // 0 é por classificação e 1 por produto
        vo.setTipoPrevisao(rdbClassProd.isSelected()?(short) 0:(short) 1);
        // isValidBeforeSave and print read this object, so they see the screen as of the last call
        // here.
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getPrevVendasProdutoDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The source is matched against each button in turn; events from any other component are
        // ignored.
        if (btnPesquisarClassProd.equals(e.getSource())) {
            addNivelClassProd();
        } else if (btnRemoverClassProd.equals(e.getSource())) {
            removerClassProd();
        } else if (btnPesquisarProduto.equals(e.getSource())) { 
        	addProduto();
        } else if (btnRemoverProduto.equals(e.getSource())) {
        	removerProduto();
        }  
    }
    
    /**
     * Adds forecast rows for the classifications picked in the finder. It stops with a message
     * when no price table is chosen or when the product type is selected, so rows cannot be added
     * that do not match the chosen type.
     */
    private void addNivelClassProd() {
        if (pnlTabelaPrecoBase.getCurrentObject() != null) {
            if (rdbProduto.isSelected()) {
            	DialogsHelper.showError("O tipo de previsão selecionado foi por produtos.");
            } else {                
                // finderLista opens a search over classifications and returns the picked entries,
                // which are then checked one by one.
                List objects = finderLista(DAOFactory.getInstance().getClassificacaoProdutosDAO());
                List r = new ArrayList();
                boolean show = false;
                for (Object o : objects) {
                    ClassificacaoProdutos vo = (ClassificacaoProdutos) o;
                    // Rejected entries only set a flag, so the user sees one message after the
                    // loop instead of one per entry.
                    if (isValidAdd(vo)) {
                    	PrevVendasClassProd p = new PrevVendasClassProd();
                        p.setClassificacaoProdutos(vo);
                        // New rows start at zero on purpose; isValidBeforeSave refuses zero
                        // quantity, unit value or total, so the user has to fill every added row
                        // before saving.
                        p.setQuantidade(0.0);
                        p.setValorUnitario(0.0);
                        p.setValorTotal(0.0);
                        r.add(p);
                    } else {
                        show = true;
                    }
                }
                if (show) {
                    DialogsHelper.showError("Algumas Classificações não puderam ser adicionadas, pois já foram adicionadas ou são sintéticas.");
                }
                // Only accepted rows are added. For example, if three classifications are picked
                // and one is synthetic and one is already listed, one row is added and the message
                // appears once.
                tblPrevisao.addRows(r, true);
            }
        } else {
            DialogsHelper.showError("Primeiro, informe a Tabela de Preço Base.");
        }
    }

    /**
     * A classification is accepted only when its marca is ANALITICA and no existing row holds an
     * equal classification; synthetic levels are left out because they are shown in reports.
     */
    private boolean isValidAdd(ClassificacaoProdutos vo) {
        if (!vo.getMarca().equals(ClassificacaoProdutosConstants.ANALITICA)) {
            return false;
        }

        // Duplicates are found with equals against the rows already in the table, not against rows
        // from the same pick, which the finder returns only once each.
        for (Object o : tblPrevisao.getObjects()) {
        	PrevVendasClassProd p = (PrevVendasClassProd) o;
            if (p.getClassificacaoProdutos().equals(vo)) {
                return false;
            }
        }
        return true;
    } 
    
    /**
     * Product duplicates are compared by identifier instead of equals, so a product loaded from
     * the record and the same product picked again in the finder count as one.
     */
    private boolean isValidAddProduto(Produto vo) {
        for (Object o : tblProdutos.getObjects()) {
        	PrevVendasProdutoProduto p = (PrevVendasProdutoProduto) o;
            if (p.getProduto().getIdentificador().equals(vo.getIdentificador())) {
                return false;
            }
        }
        return true;
    }
    
    /**
     * Removes the rows selected in the classification table; the change reaches the record only at
     * the next screenToCurrentObject.
     */
    private void removerClassProd() {
        tblPrevisao.deleteSelectedRowsFromStandardTableModel(true);
    }
    /**
     * Removes the rows selected in the product table, in the same way as for classifications.
     */
    private void removerProduto() {
        tblProdutos.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Checks in order: initial date present, final date present, final not before initial. It
     * stops at the first failure and puts focus on the field at fault. Equal dates pass because
     * before is strict.
     */
    private boolean validarDatas() {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        } else if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        } else {
            // When the final date is earlier, for example day 9 against an initial day 10, the
            // final date is cleared so the user must enter it again.
            if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
                DialogsHelper.showError("Data Final não pode ser menor que Data Inicial");
                txtDataFinal.clear();
                txtDataFinal.requestFocus();
                return false;
            }
            return true;
        }
    }
    
    /**
     * Validates the object built by screenToCurrentObject rather than the fields, except for the
     * dates, which validarDatas reads from the screen. Each failure shows one message and returns
     * false, so only the first problem is reported.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        PrevVendasProduto vo = (PrevVendasProduto) currentObject;

        if (vo == null) {
            // With no current object there is nothing to save.
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        // screenToCurrentObject always sets a type of 0 or 1, so this check passes for any object
        // built there.
        retValue = TextValidation.validateRequired(vo.getTipoPrevisao());
        if (!retValue) {
            DialogsHelper.showError("Campo Tipo de Previsão é obrigatório.");
            rdbProduto.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTabelaPrecoBase());
        if (!retValue) {
            DialogsHelper.showError("Campo Tabela Preço Base é obrigatório.");
            pnlTabelaPrecoBase.requestFocus();
            return false;
        }
        if (!validarDatas()) {
            return false;
        }
        // The list that matches the type must have at least one row: classifications for type 0,
        // products for type 1.
        if (vo.getTipoPrevisao().equals((short) 0)) {
    	    if ((vo.getPrevVendasClassProd() == null) || (vo.getPrevVendasClassProd().isEmpty())) {
                DialogsHelper.showError("Informe pelo menos uma Classificação de Produto.");
                return false;
            }
        }
        if (vo.getTipoPrevisao().equals((short) 1)) {
        	if ((vo.getPrevVendasProdutoProduto() == null) || (vo.getPrevVendasProdutoProduto().isEmpty())) {
                DialogsHelper.showError("Informe pelo menos um Produto.");
                return false;
            }
        }
        // Every row in both lists is checked whatever the type. Quantity, unit value and total
        // must all be present and greater than zero, so a freshly added row still at 0.0 blocks
        // the save.
        for (PrevVendasClassProd p : vo.getPrevVendasClassProd()) {
            if ((p.getQuantidade() == null) || 
                (p.getValorUnitario() == null) ||
                (p.getValorTotal() == null) ||
                (p.getQuantidade() <= 0) ||
                (p.getValorUnitario() <= 0) ||
                (p.getValorTotal() <= 0)) {
                DialogsHelper.showError("Existe produto não informados valor de quantidade, valor unitário e valor total!");
                return false;
            }
        }
        // Example: a product row with unit value 12.5 from the price table but quantity and total
        // still at 0.0 fails here with the shared message.
        for (PrevVendasProdutoProduto p : vo.getPrevVendasProdutoProduto()) {
            if ((p.getQuantidade() == null) || 
                (p.getValorUnitario() == null) ||
                (p.getValorTotal() == null) ||
                (p.getQuantidade() <= 0) ||
                (p.getValorUnitario() <= 0) ||
                (p.getValorTotal() <= 0)) {
                DialogsHelper.showError("Existe produto não informados valor de quantidade, valor unitário e valor total!");
                return false;
            }
        }
        return true;
    }
    
    /**
     * After the base class clears the fields, this clears the stored update timestamp, stamps the
     * registration date with the current time and shows the logged-in company's name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Opens the report window with two panels built on the current object; with no current object
     * nothing happens.
     */
    @Override
    public void print() throws ExceptionService {
        if (currentObject != null) {
        	PrevVendasProduto vo = (PrevVendasProduto) currentObject;
            RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
            relatorio.putPanel("Individual", new IndividualPrevVendasProdutoFrame(vo));
            relatorio.putPanel("Individual Realizado", new IndividualPrevVendasProdutoRealizadoFrame(vo));
            relatorio.setVisible(true);
        }
    }
    
    /**
     * Adds product rows in the same way as addNivelClassProd, but it rejects the classification
     * type and fills the unit value from the chosen price table.
     */
    private void addProduto() {
        if (pnlTabelaPrecoBase.getCurrentObject() != null) {
            if (rdbClassProd.isSelected()) {
            	DialogsHelper.showError("O tipo de previsão selecionado foi por Classificação de Produtos.");
            } else {
                // The list returned by the product finder is checked item by item against the rows
                // already in the product table.
                List objects = finderLista(DAOFactory.getInstance().getDAOProduto());
                List r = new ArrayList();
                boolean show = false;
                for (Object o : objects) {
                    Produto vo = (Produto) o;
                    if (isValidAddProduto(vo)) {
                    	PrevVendasProdutoProduto p = new PrevVendasProdutoProduto();
                        p.setProduto(vo);
                        p.setQuantidade(0.0);
                        // The unit value is prefilled from the price table, but quantity and total
                        // start at zero and must be entered before the save passes.
                        p.setValorUnitario(pesqVrUnitarioTabPrecoBase(vo));
                        p.setValorTotal(0.0);
                        r.add(p);
                    } else {
                        show = true;
                    }
                }
                if (show) {
                    DialogsHelper.showError("Algumas Produtos não puderam ser adicionados, pois já foram adicionados anteriomente.");
                }
                // Only products not yet listed are added; the message above covers the skipped
                // ones.
                tblProdutos.addRows(r, true);
            }
        } else {
            DialogsHelper.showError("Primeiro, informe a Tabela de Preço Base.");
        }
    }
    
    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with the classification type selected, so the classification tab can
        // take rows at once.
        rdbClassProd.setSelected(true);
    }

    /**
     * Returns the sale value of the first price table entry whose product equals the given one, or
     * 0.0 when none does. Callers reach this only after checking that a price table is chosen.
     */
    private Double pesqVrUnitarioTabPrecoBase(Produto vo) {
        TabelaPrecoBase tabela = (TabelaPrecoBase) pnlTabelaPrecoBase.getCurrentObject();
        Double valorUnitario = 0.0;
        // Linear scan that stops at the first match. For example, a product listed at 7.0 in the
        // table yields 7.0, and a product not listed yields 0.0, which the save check later
        // rejects until a value is entered.
        for (TabelaPrecoBaseProduto t : tabela.getProdutos()) {
            if (t.getProduto().equals(vo)) {
                valorUnitario = t.getValorVenda();
                break;
            }
        }
        return valorUnitario;
    }
}
