/*
 * Imports a bank's return file for payroll CNAB payments and stores the result as a
 * RetornoFolhaCnab, together with a group of title settlements (GrupoDeBaixa) built from it.
 * afterShow fills the bank combo, a bank change fills the layout combo, and the import button
 * checks the prerequisites, asks for a file and hands it to findArquivoRetorno. That method calls
 * the CNAB service on a wait thread, fills the accepted, rejected and settlement tables, and
 * builds the group. The grupo field is the state shared by the import, screenToCurrentObject, the
 * validations and confirmAction. On save, screenToCurrentObject builds a fresh RetornoFolhaCnab
 * and re-links the table's settlements to the group, and confirmAction saves the group through the
 * settlement service before the base save.
 */
package mentor.gui.frame.cnab.folha.retorno;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.CnabFolhaAtivos;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.ContasBaixa;
import com.touchcomp.basementor.model.vo.ContraPartMovimentoBancario;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemRemessaFolhaCnab;
import com.touchcomp.basementor.model.vo.LayoutFolhaPagamento;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.RetornoFolhaCnab;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cnab.folha.retorno.model.motivorejeicoes.MotivoRejeicoesCnabFolhaColumnModel;
import mentor.gui.frame.cnab.folha.retorno.model.motivorejeicoes.MotivoRejeicoesCnabFolhaTableModel;
import mentor.gui.frame.cnab.folha.retorno.model.movimentosaceitos.MovimentosAceitosColumnModel;
import mentor.gui.frame.cnab.folha.retorno.model.movimentosaceitos.MovimentosAceitosTableModel;
import mentor.gui.frame.cnab.folha.retorno.model.movimentosnaoaceitos.MovimentosNaoAceitosColumnModel;
import mentor.gui.frame.cnab.folha.retorno.model.movimentosnaoaceitos.MovimentosNaoAceitosTableModel;
import mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel.TituloBaixadoColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.movbaixatitulomodel.TituloBaixadoTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.BloqueioContabilService;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.financeiro.utility.UtilityFinanceiro;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

/**
 * Listens to its own widgets: addEvents registers it as the ActionListener of the import button
 * and the ItemListener of the bank combo. As an OptionMenuClass it offers a single menu entry.
 */
public class RetornoFolhaCnabFrame extends BasePanel implements ActionListener, ItemListener, OptionMenuClass {

    /**
     * initTables and addEvents both use the components created by initComponents, so
     * initComponents must run first. Listeners are attached last, after the real table models are
     * in place.
     */
    public RetornoFolhaCnabFrame() {
        initComponents();
        initTables();
        addEvents();
    }
    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Starts as an empty group. currentObjectToScreen replaces it with the stored group, which can
     * be null, and clearScreen with null; the save paths test for null and an import makes one.
     */
    private GrupoDeBaixa grupo = new GrupoDeBaixa();
    /**
     * Kept from the loaded record so it can be copied into the RetornoFolhaCnab built by
     * screenToCurrentObject and into a group built by an import. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    /**
     * Read from the RH company settings in newAction, afterShow and currentObjectToScreen. The
     * value 2 shows the baixa date field, makes it required before an import and makes it the
     * group's liquidation date. Any other value, null included, hides the field and uses the
     * current date instead.
     */
    Short tipoTituloFolha = null;

    private ContatoButton btnImportarArquivo;
    private ContatoComboBox cmbBancos;
    private ContatoComboBox cmbLayout;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDataBaixa;
    private ContatoLabel lblRejeicoes;
    private ContatoPanel pnlBancos;
    /**
     * Searches ContaValores through the DAO set in addEvents. An account must be chosen before an
     * import (verificarPreRequisitos) and before saving accepted items (confirmAction). It is
     * copied into the first forma both when the import builds the group and again just before the
     * group is saved.
     */
    private SearchEntityFrame pnlContaValor;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel tabBaixas;
    private ContatoPanel tabItensRetorno;
    private ContatoTabbedPane tabRetornoFolhaCnab;
    /**
     * Shows the return occurrences of whichever row is selected in tblMovimentosNaoAceitos.
     * showMotivoRejeicao refills it.
     */
    private ContatoTable tblMotivosRejeicao;
    private ContatoTable tblMovimentosAceitos;
    private ContatoTable tblMovimentosNaoAceitos;
    private ContatoTable tblTitulos;
    private ContatoDateTextField txtDataBaixa;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Builds the layout. A header panel holds the read-only identifier, company and registration
     * date. A tabbed pane holds an items tab (bank, layout, baixa date, account search and the
     * import button, then the accepted, rejected and rejection-reason tables) and a settlements
     * tab holding tblTitulos. The DefaultTableModels set here are placeholders that initTables
     * replaces.
     */
    @SuppressWarnings("unchecked")

    private void initComponents() {

        pnlEmpresa = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoLabel6 = new ContatoLabel();
        tabRetornoFolhaCnab = new ContatoTabbedPane();
        tabItensRetorno = new ContatoPanel();
        pnlBancos = new ContatoPanel();
        btnImportarArquivo = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        cmbBancos = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        cmbLayout = new ContatoComboBox();
        txtDataBaixa = new ContatoDateTextField();
        lblDataBaixa = new ContatoLabel();
        pnlContaValor = new SearchEntityFrame();
        jScrollPane1 = new JScrollPane();
        tblMovimentosAceitos = new ContatoTable();
        contatoLabel2 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblMovimentosNaoAceitos = new ContatoTable();
        contatoLabel3 = new ContatoLabel();
        lblRejeicoes = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        tblMotivosRejeicao = new ContatoTable();
        tabBaixas = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblTitulos = new ContatoTable();

        setLayout(new GridBagLayout());

        // The identifier is only ever filled from a stored record, so the user cannot type one.
        txtIdentificador.setReadOnly();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 420, 0, 0);
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        contatoLabel6.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlEmpresa.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlBancos.setMaximumSize(new Dimension(850, 40));
        pnlBancos.setMinimumSize(new Dimension(850, 100));
        pnlBancos.setPreferredSize(new Dimension(850, 100));

        btnImportarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnImportarArquivo.setText("Importar Arquivo");
        btnImportarArquivo.setMaximumSize(new Dimension(160, 20));
        btnImportarArquivo.setMinimumSize(new Dimension(160, 20));
        btnImportarArquivo.setPreferredSize(new Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos.add(btnImportarArquivo, gridBagConstraints);

        contatoLabel1.setText("Bancos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBancos.add(contatoLabel1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBancos.add(cmbBancos, gridBagConstraints);

        contatoLabel8.setText("Layout");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos.add(cmbLayout, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos.add(txtDataBaixa, gridBagConstraints);

        lblDataBaixa.setText("Data Baixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlBancos.add(lblDataBaixa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlBancos.add(pnlContaValor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        tabItensRetorno.add(pnlBancos, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(850, 200));
        jScrollPane1.setPreferredSize(new Dimension(850, 200));


        // Placeholder model. The constructor calls initTables right after this method, and
        // initTables installs MovimentosAceitosTableModel, so these four titles are never shown.
        tblMovimentosAceitos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));

        jScrollPane1.setViewportView(tblMovimentosAceitos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        tabItensRetorno.add(jScrollPane1, gridBagConstraints);

        contatoLabel2.setText("Movimentos Aceitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        tabItensRetorno.add(contatoLabel2, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 200));
        jScrollPane2.setPreferredSize(new Dimension(500, 200));


        tblMovimentosNaoAceitos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblMovimentosNaoAceitos.setPreferredSize(new Dimension(640, 200));
        jScrollPane2.setViewportView(tblMovimentosNaoAceitos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        tabItensRetorno.add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Movimentos nao aceitos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        tabItensRetorno.add(contatoLabel3, gridBagConstraints);

        lblRejeicoes.setText("Justificativa dos movimentos rejeitados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        tabItensRetorno.add(lblRejeicoes, gridBagConstraints);


        tblMotivosRejeicao.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblMotivosRejeicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        tabItensRetorno.add(jScrollPane3, gridBagConstraints);

        tabRetornoFolhaCnab.addTab("Dados dos Itens Enviados", tabItensRetorno);

        jScrollPane4.setMinimumSize(new Dimension(752, 402));
        jScrollPane4.setPreferredSize(new Dimension(752, 402));


        // Empty placeholder with no columns. initTables installs the TituloBaixadoTableModel and
        // TituloBaixadoColumnModel that define the real columns.
        tblTitulos.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }));
        tblTitulos.setToolTipText("Titulos ");
        tblTitulos.setReadWrite();
        jScrollPane4.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        tabBaixas.add(jScrollPane4, gridBagConstraints);

        tabRetornoFolhaCnab.addTab("Baixas", tabBaixas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Only the tabbed pane has weights, so it takes all extra space while the header panel
        // keeps its preferred height.
        add(tabRetornoFolhaCnab, gridBagConstraints);
    }

    /**
     * Copies a stored return onto the screen. The company's pessoa, the layout and the layout's
     * CnabFolhaAtivos are dereferenced without null checks, so they must be loaded, which
     * initializeObject does. Nothing happens when currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            RetornoFolhaCnab vo = (RetornoFolhaCnab) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setDate(vo.getDataCadastro());
            // The bank is selected before the layout because, when the selection changes, the
            // cmbBancos item listener replaces cmbLayout's model with that bank's layouts.
            cmbBancos.setSelectedItem(vo.getLayoutFolhaPagamento().getCnabFolhaAtivos());
            cmbLayout.setSelectedItem(vo.getLayoutFolhaPagamento());
            tblMovimentosAceitos.addRows(vo.getItemRemessaFolhaCnab(), false);
            pnlContaValor.setAndShowCurrentObject(vo.getContaValores());
            // The group must be stored in the field before grupoDeBaixaScreen, which reads it
            // through getGrupo to fill tblTitulos and the baixa date.
            setGrupo(vo.getGrupoBaixa());
            // The title type comes from the current RH company settings, not from the stored
            // record.
            tipoTituloFolha = StaticObjects.getEmpresaRh().getTipoTituloFolha();
            setVisibleDataBaixa(tipoTituloFolha);
            grupoDeBaixaScreen();
        }
    }

    /**
     * Always builds a new RetornoFolhaCnab, so any value of the loaded record not copied here is
     * not carried over. The identifier is kept only when the field holds one, so a freshly
     * imported return has a null id. The company is the logged one, not the name shown in
     * txtEmpresa.
     */
    @Override
    public void screenToCurrentObject() {
        RetornoFolhaCnab vo = new RetornoFolhaCnab();
        if (txtIdentificador.getLong() != null) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setLayoutFolhaPagamento((LayoutFolhaPagamento) cmbLayout.getSelectedItem());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setDataAtualizacao(dataAtualizacao);
        // Points each accepted item back at the new vo before the list is attached, so every saved
        // item refers to this return.
        setRetornoIntoItens(tblMovimentosAceitos.getObjects(), vo);
        vo.setItemRemessaFolhaCnab(tblMovimentosAceitos.getObjects());
        vo.setContaValores((ContaValores) pnlContaValor.getCurrentObject());
        if (getGrupo() != null) {
            // All rows now in tblTitulos are re-attached to the first forma, so edits made in the
            // table reach the group. This is done only when the group has at least one forma.
            if (!getGrupo().getGrupoDeBaixaFormas().isEmpty()) {
                setGrupo(setarGrupoBaixa((GrupoDeBaixaFormas) getGrupo().getGrupoDeBaixaFormas().get(0), tblTitulos.getObjects()));
            }
            // Rechecks the forma list after the relink above; a group with no formas is not
            // attached, and vo's group is set to null.
            if (!grupo.getGrupoDeBaixaFormas().isEmpty()) {
                vo.setGrupoBaixa(getGrupo());
                for (GrupoDeBaixaFormas gbf : getGrupo().getGrupoDeBaixaFormas()) {
                    // Bank movements are generated for every forma with the logged company.
                    // validarMovimentosFinanceiros later reads each forma's MovimentoBancario list
                    // and their contra-parts.
                    UtilityFinanceiro.gerarMovimentosBancarios(gbf, StaticObjects.getLogedEmpresa());
                }
            } else {
                vo.setGrupoBaixa(null);
            }
        }
        currentObject = vo;
    }

    /**
     * Only refreshes tipoTituloFolha and the visibility of the baixa date; no other field is
     * touched here.
     */
    @Override
    public void newAction() throws ExceptionService {
        tipoTituloFolha = StaticObjects.getEmpresaRh().getTipoTituloFolha();
        setVisibleDataBaixa(tipoTituloFolha);

    }

    /**
     * The parameter named grupo is a forma and shadows the field, so inside this method grupo is
     * never the GrupoDeBaixa field. Each baixa is pointed at the forma, and the forma's list is
     * replaced by a new list of the same objects in the given order. The forma's owning group is
     * returned, and the caller stores it in the field. Example: three rows in tblTitulos leave the
     * forma with a three-element list whose baixas all return it from getGrupoDeBaixaFormas.
     */
    private GrupoDeBaixa setarGrupoBaixa(GrupoDeBaixaFormas grupo, List baixas) {
        List baixasSalvas = new ArrayList();
        for (Object obj : baixas) {
            BaixaTitulo baixa = (BaixaTitulo) obj;
            baixa.setGrupoDeBaixaFormas(grupo);
            baixasSalvas.add(baixa);
        }
        grupo.setBaixaTitulo(baixasSalvas);

        return grupo.getGrupoDeBaixa();
    }

    /**
     * Flattens the baixas of every forma into one list for tblTitulos; two formas with 2 and 3
     * baixas give 5 rows. The baixa date field takes the group's liquidation date. With a null
     * group the table is emptied and the date field is left as it was.
     */
    private void grupoDeBaixaScreen() {
        List<BaixaTitulo> baixas = new ArrayList<BaixaTitulo>();
        if (getGrupo() != null) {
            for (GrupoDeBaixaFormas gbf : getGrupo().getGrupoDeBaixaFormas()) {
                baixas.addAll(gbf.getBaixaTitulo());
            }
            txtDataBaixa.setDate(getGrupo().getDataLiquidacao());
            tblTitulos.addRows(baixas, false);
        } else {
            tblTitulos.addRows(new ArrayList(), false);
        }

    }

    /**
     * Resets the registration date to today and the company name to the logged company. The group
     * becomes null, so the next import creates a new GrupoDeBaixa instead of reusing the old one.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        setGrupo(null);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAORetornoFolhaCnab();
    }

    /**
     * Throws UnsupportedOperationException, a runtime exception, not an ExceptionService.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new UnsupportedOperationException("Não é possivel editar um Arquivo de retorno.");
    }

    /**
     * Deletes only a return that has an identifier greater than zero. The removal is done by the
     * return CNAB service command deleteRetornoCnabFolha, which receives the vo under the
     * attribute retornoFolha. Otherwise the user is told to select a record first.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        RetornoFolhaCnab vo = (RetornoFolhaCnab) this.currentObject;
        if (vo != null && vo.getIdentificador() != null && vo.getIdentificador() > 0) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("retornoFolha", vo);
            ServiceFactory.getServiceRetornoCnab().execute(request, "deleteRetornoCnabFolha");
        } else {
            DialogsHelper.showError("Primeiro selecione um Retorno de Folha CNAB!");
        }
    }

    @Override
    public void cloneObject() throws Exception {
        throw new UnsupportedOperationException("Não é possivel clonar um Arquivo de retorno.");
    }

    /**
     * Three cases, decided by the table contents. If both tables are empty, only a message is
     * shown. If only rejected rows exist, just those items are saved and the base save is skipped.
     * If accepted rows exist, the account is required, the settlement group may be saved through
     * the service, and then the base save runs, followed by saving the rejected items.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        if (tblMovimentosAceitos.getObjects() == null || tblMovimentosAceitos.getObjects().isEmpty()) {
            if (tblMovimentosNaoAceitos.getObjects() == null || tblMovimentosNaoAceitos.getObjects().isEmpty()) {
                DialogsHelper.showInfo("Não existem registros para serem salvos");
            } else {
                DialogsHelper.showInfo("Não existem movimentos aceitos para serem salvos, apenas os motivos das rejeições serão salvos");
                // Saves the rejected items directly through their DAO. super.confirmAction is not
                // called in this branch, so no RetornoFolhaCnab record is stored.
                Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOItemRemessaFolhaCnab(), tblMovimentosNaoAceitos.getObjects());
            }
        } else {
            // Checked before salvarBaixaTitulo below, so no baixa is saved without the account.
            if(pnlContaValor.getCurrentObject()==null){
                throw new ExceptionService("Primeiro informe a Conta de Valor!");
            }
            // Needs a first forma with at least one baixa.
            if ((getGrupo() != null) && !grupo.getGrupoDeBaixaFormas().isEmpty() && (!((GrupoDeBaixaFormas) grupo.getGrupoDeBaixaFormas().get(0)).getBaixaTitulo().isEmpty())) {
                // The group is saved here only when an accounting company is set, the group's
                // company equals that company's empresa, and its getLancBaixaTitulos is exactly 0.
                // A null getLancBaixaTitulos, or 1, skips the service call, but the unsaved group
                // is still attached to the return.
                if (StaticObjects.getEmpresaContabil() != null && getGrupo().getEmpresa().equals(StaticObjects.getEmpresaContabil().getEmpresa())) {
                    if ((StaticObjects.getEmpresaContabil().getLancBaixaTitulos() != null) && (StaticObjects.getEmpresaContabil().getLancBaixaTitulos().shortValue() == (short) 0)) {
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("grupoDeBaixa", getGrupo());
                        ((GrupoDeBaixaFormas) getGrupo().getGrupoDeBaixaFormas().get(0)).setContaValor((ContaValores) pnlContaValor.getCurrentObject());
                        // The group returned by salvarBaixaTitulo replaces the field, so the line
                        // below attaches the service's result rather than the group sent to it.
                        setGrupo((GrupoDeBaixa) ServiceFactory.getBaixaTituloService().execute(request, "salvarBaixaTitulo"));
                    }
                }
                ((RetornoFolhaCnab) currentObject).setGrupoBaixa(getGrupo());
            }
            super.confirmAction();
            // Runs only after super.confirmAction returns; if the base save throws, the exception
            // propagates and the rejected items are not saved.
            Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOItemRemessaFolhaCnab(), tblMovimentosNaoAceitos.getObjects());
        }
    }

    /**
     * Loads the associations that currentObjectToScreen dereferences: the return itself, its
     * company and pessoa, its layout and the layout's bank, then each item. An ExceptionService is
     * logged and shown, not rethrown, so the screen can still be filled afterwards.
     */
    @Override
    public void initializeObject(Object o) {
        try {
            RetornoFolhaCnab vo = (RetornoFolhaCnab) o;
            Service.initialize(BaseDAO.GENERIC_DAO, vo, 1);
            Service.initialize(BaseDAO.GENERIC_DAO, vo.getEmpresa(), 0);
            Service.initialize(BaseDAO.GENERIC_DAO, vo.getEmpresa().getPessoa(), 0);
            Service.initialize(BaseDAO.GENERIC_DAO, vo.getLayoutFolhaPagamento(), 0);
            Service.initialize(BaseDAO.GENERIC_DAO, vo.getLayoutFolhaPagamento().getCnabFolhaAtivos(), 0);
            initializeItens(vo.getItemRemessaFolhaCnab());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao inicializar recurso");
        }
    }

    /**
     * Used both for stored returns and for the lists returned by an import. The colaborador and
     * its pessoa are initialized for every item without a null check, so each item needs a
     * colaborador. The optional links are initialized only when present and not yet loaded. Errors
     * are caught per item, so one failing item shows its own dialog and the loop goes on with the
     * next item.
     */
    private void initializeItens(List<ItemRemessaFolhaCnab> itensRemessaCnab) {
        for (ItemRemessaFolhaCnab item : itensRemessaCnab) {
            try {
                if (!(Hibernate.isInitialized(item))) {
                    Service.initialize(BaseDAO.GENERIC_DAO, item, 0);
                }
                Service.initialize(BaseDAO.GENERIC_DAO, item.getColaborador(), 0);
                Service.initialize(BaseDAO.GENERIC_DAO, item.getColaborador().getPessoa(), 0);
                if (item.getAdiantamentoSalario() != null && !(Hibernate.isInitialized(item.getAdiantamentoSalario()))) {
                    Service.initialize(BaseDAO.GENERIC_DAO, item.getAdiantamentoSalario(), 0);
                }
                if (item.getFeriasColaborador() != null && !(Hibernate.isInitialized(item.getFeriasColaborador()))) {
                    Service.initialize(BaseDAO.GENERIC_DAO, item.getFeriasColaborador(), 0);
                }
                if (item.getMovimentoFolha() != null && !(Hibernate.isInitialized(item.getMovimentoFolha()))) {
                    Service.initialize(BaseDAO.GENERIC_DAO, item.getMovimentoFolha(), 0);
                }
                if (item.getRecisao() != null && !(Hibernate.isInitialized(item.getRecisao()))) {
                    Service.initialize(BaseDAO.GENERIC_DAO, item.getRecisao(), 0);
                }
                if (item.getSalario13oColaborador() != null && !(Hibernate.isInitialized(item.getSalario13oColaborador()))) {
                    Service.initialize(BaseDAO.GENERIC_DAO, item.getSalario13oColaborador(), 0);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao inicializar os itens do retorno");
            }
        }
    }

    @Override
    public void getFirstFocus() {
        cmbBancos.requestFocus();
    }

    /**
     * Checks the object held in currentObject, in this order: layout present, bank of the layout
     * present, no accounting block on the liquidation date, then the account plans of the
     * settlements. Both of the first two failures focus cmbBancos, because the layout list depends
     * on the chosen bank.
     */
    @Override
    public boolean isValidBeforeSave() {
        RetornoFolhaCnab vo = (RetornoFolhaCnab) currentObject;
        if (vo.getLayoutFolhaPagamento() == null) {
            DialogsHelper.showError("Informe de qual Layout você está gerando o arquivo");
            cmbBancos.requestFocus();
            return Boolean.FALSE;
        }
        if (vo.getLayoutFolhaPagamento().getCnabFolhaAtivos() == null) {
            DialogsHelper.showError("Informe de qual Banco você está gerando o arquivo");
            cmbBancos.requestFocus();
            return Boolean.FALSE;
        }
        try {
            // A failed block query counts as invalid, so the save is refused rather than allowed
            // through.
            if (existeBloqueio(vo.getGrupoBaixa())) {
                DialogsHelper.showInfo("Não é possivel salvar esta Baixa, pois existe um Bloqueio de Baixas com esta data.");
                return Boolean.FALSE;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar por Bloqueios de Baixas.");
            return Boolean.FALSE;
        }
        return validarBaixa(vo.getGrupoBaixa());
    }

    /**
     * A null group is valid because there is nothing to check. For each forma the bank movements
     * are checked first, then every baixa, and the first failure returns false after its own
     * dialog.
     */
    private boolean validarBaixa(GrupoDeBaixa vo) {
        if (vo != null) {
            for (GrupoDeBaixaFormas gbf : vo.getGrupoDeBaixaFormas()) {
                if (!validarMovimentosFinanceiros(gbf)) {
                    return false;
                }
                // every baixa of the forma is checked
                for (Object o : gbf.getBaixaTitulo()) {
                    BaixaTitulo b = (BaixaTitulo) o;
                    if (!validarPlanosContas(b)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Null movements are skipped. Every contra-part must have a plan of accounts, and when it has
     * a managerial entry, that entry must also have a managerial plan.
     */
    private boolean validarMovimentosFinanceiros(GrupoDeBaixaFormas vo) {
        for (MovimentoBancario m : vo.getMovimentoBancario()) {
            if (m != null) {
                for (Object oc : m.getContraPartMovimentoBancario()) {
                    ContraPartMovimentoBancario c = (ContraPartMovimentoBancario) oc;
                    if (c.getPlanoConta() == null) {
                        DialogsHelper.showError("Existe uma Contra Partida sem Plano de Contas! Verifique o cadastro de Plano Contas no cadastro da Empresa, no painel Financeiro.\n Verifique, por exemplo na baixa de títulos, se existe juros, e se o Plano de Conta de Juros foi informado no cadastro da empresa.");
                        return false;
                    }
                    if (c.getLancamentoCtbGerencial() != null) {
                        if (c.getLancamentoCtbGerencial().getPlanoContaGerencial() == null) {
                            DialogsHelper.showError("Existe uma Contra Partida sem Plano de Contas Gerencial! Verifique o cadastro de Plano Contas no cadastro da Empresa, no painel Financeiro.\n Verifique, por exemplo na baixa de títulos, se existe juros, e se o Plano de Conta de Juros foi informado no cadastro da empresa.");
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * A baixa without ContasBaixa passes. With one, a forma whose payment form is 6 is refused
     * before the plan is even checked, and otherwise the plan of accounts is required. Example:
     * forma 1 with a plan set returns true, and forma 1 with no plan shows the message and returns
     * false. The forma is reached through the baixa's own link, which setarGrupoBaixa sets.
     */
    private boolean validarPlanosContas(BaixaTitulo b) {
        if (b.getContasBaixa() != null) {
            ContasBaixa c = b.getContasBaixa();
            if (b.getGrupoDeBaixaFormas().getFormaPagamento() == (short) 6) {
                DialogsHelper.showInfo("Possível problema na contabilização.");
                return Boolean.FALSE;
            }
            if (c.getPlanoConta() == null) {
                DialogsHelper.showInfo("Informe um Plano de Contas para a baixa.");
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Asks the block service about a one-day range, using the group's liquidation date as both the
     * start and the end. Any count above zero means blocked, while null or 0 does not. A null
     * group is never blocked.
     */
    private boolean existeBloqueio(GrupoDeBaixa vo) throws ExceptionService {
        if (vo != null) {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("dataInicial", vo.getDataLiquidacao());
            request.setAttribute("dataFinal", vo.getDataLiquidacao());
            Long bloqueio = (Long) ServiceFactory.getBloqueioContabilService().execute(request, BloqueioContabilService.VERIFICA_BLOQUEIO_BAIXA_TITULOS);
            if (bloqueio != null && bloqueio > 0) {
                return Boolean.TRUE;
            } else {
                return Boolean.FALSE;
            }
        } else {
            return Boolean.FALSE;
        }
    }

    /**
     * Loads every bank with active CNAB into cmbBancos. A query failure becomes a
     * FrameDependenceException carrying a message. An empty result leaves the combo's previous
     * model in place. The title type is read here so the date field's visibility matches the
     * settings before any import.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCnabFolhaAtivos());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Bancos com CNAB ativo");
        }
        if ((lista != null) && (!lista.isEmpty())) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbBancos.setModel(model);
        }
        tipoTituloFolha = StaticObjects.getEmpresaRh().getTipoTituloFolha();
        setVisibleDataBaixa(tipoTituloFolha);
    }

    /**
     * The work runs inside ExecuteWithWait through ThreadExecuteWithWait, with a waiting message.
     * The service command getRetornoFolhaCnab receives the bank, file, layout, title type and
     * financial company. It returns a map with four lists: accepted, not accepted, errors without
     * movement, and baixas.
     */
    private void findArquivoRetorno(final File f) {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("cnabFolhaAtivos", (CnabFolhaAtivos) cmbBancos.getSelectedItem());
                    r.setAttribute("file", f);
                    r.setAttribute("layoutFolhaCnab", (LayoutFolhaPagamento) cmbLayout.getSelectedItem());
                    r.setAttribute("tipoTitulosFolha", StaticObjects.getEmpresaRh().getTipoTituloFolha());
                    r.setAttribute("empresaFinanceiro", StaticObjects.getEmpresaFinanceiro());

                    HashMap map = (HashMap) CoreServiceFactory.getServiceCnab().execute(r, "getRetornoFolhaCnab");
                    List movimentosAceito = (List) map.get("MOVIMENTOS_ACEITOS");
                    List movimentosNaoAceito = (List) map.get("MOVIMENTOS_NAO_ACEITOS");
                    List semMovimento = (List) map.get("SEM_MOVIMENTOS_ERRO");
                    List baixas = (List) map.get("BAIXAS");
                    // When errors without movement are returned, they are shown and neither item
                    // table is filled, but the baixas below are still processed.
                    if (semMovimento != null && !semMovimento.isEmpty()) {
                        DialogsHelper.showError(semMovimento.toString());
                        System.out.println(semMovimento.toString());
                    } else {
                        if (movimentosAceito != null && !movimentosAceito.isEmpty()) {
                            initializeItens(movimentosAceito);
                            tblMovimentosAceitos.addRows(movimentosAceito, true);
                        }
                        if (movimentosNaoAceito != null && !movimentosNaoAceito.isEmpty()) {
                            initializeItens(movimentosNaoAceito);
                            tblMovimentosNaoAceitos.addRows(movimentosNaoAceito, true);
                        }
                    }
                    // Builds a single forma with payment form 1, the grouping option from the
                    // financial settings, the returned baixas and the chosen account. It reuses
                    // the current group or creates one, then sets pagRec to 0, the dates and the
                    // logged company. The liquidation date is txtDataBaixa when the title type is
                    // 2, and the current date otherwise.
                    if (baixas != null && !baixas.isEmpty()) {
                        GrupoDeBaixaFormas gbf = new GrupoDeBaixaFormas();
                        gbf.setAgrupamento(StaticObjects.getOpcaoFinanceira().getAgruparBaixaCnab());
                        gbf.setFormaPagamento((short) 1);
                        gbf.setBaixaTitulo(baixas);
                        gbf.setContaValor((ContaValores)pnlContaValor.getCurrentObject());
                        if (getGrupo() == null) {
                            setGrupo(new GrupoDeBaixa());
                        }
                        getGrupo().setPagRec((short) 0);
                        getGrupo().setDataCadastro(new Date());
                        getGrupo().setDataAtualizacao(dataAtualizacao);
                        getGrupo().setEmpresa(StaticObjects.getLogedEmpresa());
                        if (tipoTituloFolha != null && tipoTituloFolha.equals((short) 2)) {
                            getGrupo().setDataLiquidacao(txtDataBaixa.getDate());
                        } else {
                            getGrupo().setDataLiquidacao(new Date());
                        }
                        // The group's formas become a fixed-size list holding only this forma,
                        // replacing any earlier ones; elements cannot be added to or removed from
                        // that list.
                        getGrupo().setGrupoDeBaixaFormas(Arrays.asList(gbf));
                        // The back-link lets setarGrupoBaixa return this group from
                        // getGrupoDeBaixa when screenToCurrentObject relinks the table rows.
                        gbf.setGrupoDeBaixa(getGrupo());
                        // Only fills tblTitulos. Each baixa's own link to the forma is set later
                        // by setarGrupoBaixa in screenToCurrentObject.
                        setarGrupo(baixas);

                    }
                } catch (Exception ex) {
                    logger.error(ex.getMessage());
                    DialogsHelper.showError("Erro ao ler o arquivo de retorno.\n" + ex.getMessage());
                }
            }

            private void setarGrupo(List baixas) {
                tblTitulos.addRows(baixas, false);
            }

        };

        ThreadExecuteWithWait.execute(e);
        // The message is set right after the task is handed over, so it is what the wait indicator
        // displays while the file is read.
        ThreadExecuteWithWait.setMessage("Lendo o Arquivo de Retorno...");
    }

    /**
     * Replaces the placeholder models with the domain table and column models. A selection on the
     * rejected table refreshes the rejection reasons. In tblTitulos only column 14 is editable,
     * and column 13 gets a Plano Contas button. Both indices follow the column order of
     * TituloBaixadoColumnModel.
     */
    private void initTables() {
        tblMovimentosAceitos.setModel(new MovimentosAceitosTableModel(null));
        tblMovimentosAceitos.setColumnModel(new MovimentosAceitosColumnModel());
        tblMovimentosAceitos.setReadWrite();

        tblMotivosRejeicao.setModel(new MotivoRejeicoesCnabFolhaTableModel(null));
        tblMotivosRejeicao.setColumnModel(new MotivoRejeicoesCnabFolhaColumnModel());
        tblMotivosRejeicao.setReadWrite();

        tblMovimentosNaoAceitos.setModel(new MovimentosNaoAceitosTableModel(null));
        tblMovimentosNaoAceitos.setColumnModel(new MovimentosNaoAceitosColumnModel());
        tblMovimentosNaoAceitos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                showMotivoRejeicao();
            }

        });
        tblMovimentosNaoAceitos.setReadWrite();

        tblTitulos.setModel(new TituloBaixadoTableModel(new ArrayList()) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                if (columnIndex == 14) {
                    return Boolean.TRUE;
                } else {
                    return Boolean.FALSE;
                }
            }

        });
        tblTitulos.setColumnModel(new TituloBaixadoColumnModel());
        tblTitulos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
            }
        });
        ContatoButtonColumn bt = new ContatoButtonColumn(tblTitulos, 13, "Plano Contas");
        // The table model is cast to ContatoButtonColumnListener, so it must implement that
        // interface or this line throws ClassCastException.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblTitulos.getModel());
        tblTitulos.setReadWrite();
        tblTitulos.setGetOutTableLastCell(Boolean.FALSE);
    }

    /**
     * Replaces the reason rows with the occurrences of the selected rejected item. With no
     * selection the previous reasons stay visible.
     */
    private void showMotivoRejeicao() {
        ItemRemessaFolhaCnab item = (ItemRemessaFolhaCnab) tblMovimentosNaoAceitos.getSelectedObject();
        if (item != null) {
            tblMotivosRejeicao.addRows(item.getOcorrRetCnabFolha(), false);
        }
    }

    /**
     * Sets the owning return on every item. An empty list does nothing.
     */
    private void setRetornoIntoItens(List<ItemRemessaFolhaCnab> itens, RetornoFolhaCnab vo) {
        for (ItemRemessaFolhaCnab item : itens) {
            item.setRetornoFolhaCnab(vo);
        }
    }

    /**
     * The prerequisites are checked before the file chooser opens, and the chosen file goes
     * straight to findArquivoRetorno. When the check fails, this generic message follows any
     * specific one shown by verificarPreRequisitos.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (ae.getSource().equals(btnImportarArquivo)) {
            if (verificarPreRequisitos()) {
                File f = ContatoFileChooserUtilities.getFileToLoad();
                findArquivoRetorno(f);
            } else {
                DialogsHelper.showInfo("Antes de importar o arquivo é necessário informar o Banco e qual Layout será usado.");
            }
        }
    }

    /**
     * A combo selection change raises both a deselect and a select event, and each one runs the
     * layout query for the currently selected bank. An empty result keeps the previous bank's
     * layouts in cmbLayout.
     */
    @Override
    public void itemStateChanged(ItemEvent ie) {
        if (ie.getSource().equals(cmbBancos)) {
            try {
                List layouts = (List) Service.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAOLayoutFolhaPagamento(), "cnabFolhaAtivos", cmbBancos.getSelectedItem(), 0, null, true);
                if (layouts != null && !layouts.isEmpty()) {
                    DefaultComboBoxModel model = new DefaultComboBoxModel(layouts.toArray());
                    cmbLayout.setModel(model);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao pesquisar os Layouts disponíveis ou Avisos ao Favorecido de acordo com o Banco selecionado");
            }

        }
    }

    /**
     * Gives the account search its DAO and attaches the two listeners this class implements.
     */
    private void addEvents() {
        cmbBancos.addItemListener(this);
        btnImportarArquivo.addActionListener(this);
        pnlContaValor.setBaseDAO(DAOFactory.getInstance().getDAOContaValores());
    }

    /**
     * Checks run in order: the baixa date (only for title type 2), then the account, then the
     * layout and the bank. The first two show their own message before returning false. The last
     * returns false silently, leaving the caller's generic message.
     */
    private boolean verificarPreRequisitos() {
        if (tipoTituloFolha != null && tipoTituloFolha.equals((short) 2)) {
            if (txtDataBaixa.getDate() == null) {
                DialogsHelper.showInfo("Antes é necessário informar a Data da Baixa");
                return false;
            }
        }
        if(pnlContaValor.getCurrentObject()==null){
            DialogsHelper.showInfo("Primeiro informe a Conta de Valor!");
            return false;
        }
        return (cmbLayout.getSelectedItem() != null) && (cmbBancos.getSelectedItem() != null);
    }

    /**
     * A single option with id 1; processOption does not look at which option was chosen.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Comprovante de Pgto"));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        ImpressaoComprovPgtoFolha.showImpressaoComprovPgtoFolha();
    }

    /**
     * The date field is shown only for title type 2. Hiding it also clears it, so an earlier date
     * is not left behind, and any other type makes findArquivoRetorno use the current date.
     */
    private void setVisibleDataBaixa(Short tipoTituloFolha) {
        if (tipoTituloFolha != null && tipoTituloFolha.equals((short) 2)) {
            lblDataBaixa.setVisible(Boolean.TRUE);
            txtDataBaixa.setVisible(Boolean.TRUE);
        } else {
            lblDataBaixa.setVisible(Boolean.FALSE);
            txtDataBaixa.setVisible(Boolean.FALSE);
            txtDataBaixa.clear();
        }
    }

    public GrupoDeBaixa getGrupo() {
        return grupo;
    }

    public void setGrupo(GrupoDeBaixa grupo) {
        this.grupo = grupo;
    }

}
