/*
 * Provides a Swing panel for editing a commercial proposal (PropostaComercial) together with its
 * person, indicantes, technical characteristics, relationship, status and priced items.
 * currentObjectToScreen copies a loaded proposal into the widgets, and screenToCurrentObject
 * builds a fresh proposal from them. isValidBeforeSave checks that proposal, and confirmAction
 * attaches a RelacionamentoPessoa derived from it before handing over to the base save. afterShow
 * has to fill the procedure, classification and status combos before the panel is usable, and it
 * refuses to open when any of those lists is empty. Item cell edits, item removal and leaving the
 * discount field all call calcularTotais, which keeps the items total and the net total in step;
 * the prospection search can prefill the person, representative, indicantes and characteristics.
 */
package mentor.gui.frame.marketing.propostacomercial;

import com.touchcomp.basementor.model.vo.ArquivamentoDoc;
import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PrioridadeMarketing;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.PropComercialModFichaTec;
import com.touchcomp.basementor.model.vo.PropComercialModFichaTecItem;
import com.touchcomp.basementor.model.vo.PropostaComercial;
import com.touchcomp.basementor.model.vo.PropostaComercialItens;
import com.touchcomp.basementor.model.vo.PropostaComercialStatus;
import com.touchcomp.basementor.model.vo.ProspPessoasModFichaTec;
import com.touchcomp.basementor.model.vo.ProspPessoasModFichaTecItem;
import com.touchcomp.basementor.model.vo.ProspeccaoPessoas;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaLog;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoNewButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.procedenciasolicitacao.ProcedenciaSolicitacaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.marketing.propostacomercial.model.PropComercialItemColumnModel;
import mentor.gui.frame.marketing.propostacomercial.model.PropComercialItemTableModel;
import mentor.gui.frame.pcp.modelofichatecnica.ModeloFichaTecnicaObjFrame;
import mentor.gui.frame.pessoas.pessoa.PessoaFrame;
import mentor.gui.frame.pessoas.pessoa.model.PessoaColumnModel;
import mentor.gui.frame.pessoas.pessoa.model.PessoaTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.relacionamentopessoa.ServiceRelacionamentoPessoa;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * The panel is its own listener in several roles: ActionListener for every button, FocusListener
 * for the discount field, AfterShow for loading combo data once it is displayed, and
 * OptionMenuClass with an empty option list.
 */
public class PropostaComercialFrame extends BasePanel implements ActionListener, AfterShow, FocusListener, OptionMenuClass {

    /**
     * Embedded person editor, created in initFields and shown inside the Pessoa tab. This class
     * forwards to its screenToCurrentObject, afterShow, clearScreen and isValidBeforeSave, so the
     * person is edited and checked by that panel's own rules.
     */
    private PessoaFrame pnlPessoaFrame;
    private static final Logger logger = Logger.getLogger(PropostaComercialFrame.class);
    /**
     * Not shown on screen; it is kept from the loaded proposal and written back unchanged by
     * screenToCurrentObject, so a save carries the same update timestamp the record was read with.
     */
    private Timestamp dataAtualizacao;
    /**
     * Pass-through like dataAtualizacao: no widget edits it, but it is copied back so rebuilding
     * the proposal from the screen does not drop the archived document reference.
     */
    private ArquivamentoDoc arquivoDoc;
    /**
     * Editor for the proposal's technical characteristic sheets, configured in initFields with the
     * property names of PropComercialModFichaTec and its items and placed in the Características
     * tab.
     */
    private ModeloFichaTecnicaObjFrame pnlEspecificacoesTec;

    /**
     * The order matters: initComponents creates every widget, and initFields then attaches
     * listeners and replaces table models; calling initFields first would dereference null fields.
     */
    public PropostaComercialFrame() {
        initComponents();
        initFields();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        txtIdentificador = new IdentificadorTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        scroolPessoa = new ContatoScrollPane();
        btnPesquisarPessoa = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        btnPesquisarIndicante = new ContatoSearchButton();
        btnRemoverIndicante = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblIndicantes = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        scrollEspecificacoes = new ContatoScrollPane();
        contatoPanel5 = new ContatoPanel();
        cmbProcedencia = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        cmbClassificacaoMarketing = new ContatoComboBox();
        pnlRelacionamento = new SearchEntityFrame();
        pnlUsuario = new SearchEntityFrame();
        contatoPanel6 = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        txtSolucao = new ContatoTextArea();
        contatoLabel8 = new ContatoLabel();
        cmbStatusProposta = new ContatoComboBox();
        contatoPanel7 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnAdicionarItem = new ContatoNewButton();
        btnRemoverItem = new ContatoDeleteButton();
        jScrollPane3 = new JScrollPane();
        tblItensProposta = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        contatoLabel9 = new ContatoLabel();
        txtTotalItens = new ContatoDoubleTextField();
        txtDesconto = new ContatoDoubleTextField();
        txtTotal = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        pnlRepresentante = new SearchEntityFrame();
        txtObservacao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        txtDataProposta = new ContatoDateTextField();
        txtDataPrevista = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        btnProspecaoPessoas = new ContatoButton();

        // The outer grid puts labels on one row and their fields on the row below it (identifier
        // at rows 0/1, dates at 3/4, observation at 9/10), followed by the representative at row
        // 16 and the tabs from row 22.
        setLayout(new GridBagLayout());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 33, 3, 0);
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(scroolPessoa, gridBagConstraints);

        // The search icon comes from the shared image provider; the same icon is reused on the
        // prospection button further down.
        btnPesquisarPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarPessoa.setText("Pesquisar");
        btnPesquisarPessoa.setMinimumSize(new Dimension(120, 20));
        btnPesquisarPessoa.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisarPessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoa", contatoPanel1);

        contatoPanel4.add(btnPesquisarIndicante, new GridBagConstraints());
        contatoPanel4.add(btnRemoverIndicante, new GridBagConstraints());
        contatoPanel2.add(contatoPanel4, new GridBagConstraints());

        // Four-column placeholder model; initFields swaps it for PessoaTableModel and
        // PessoaColumnModel, so these titles never reach the user.
        tblIndicantes.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblIndicantes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Indicantes", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(scrollEspecificacoes, gridBagConstraints);

        contatoTabbedPane1.addTab("Características", contatoPanel3);

        cmbProcedencia.setMinimumSize(new Dimension(500, 20));
        cmbProcedencia.setPreferredSize(new Dimension(500, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbProcedencia, gridBagConstraints);

        contatoLabel4.setText("Procedência");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel4, gridBagConstraints);

        contatoLabel3.setText("Classificação Marketing");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel3, gridBagConstraints);

        cmbClassificacaoMarketing.setMinimumSize(new Dimension(500, 20));
        cmbClassificacaoMarketing.setPreferredSize(new Dimension(500, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(cmbClassificacaoMarketing, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        // Within the Relacionamento tab the user search sits at row 5 and the relationship search
        // at row 6, so the relationship panel shows below the user even though it is added first.
        contatoPanel5.add(pnlRelacionamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel5.add(pnlUsuario, gridBagConstraints);

        contatoTabbedPane1.addTab("Relacionamento", contatoPanel5);

        contatoLabel7.setText("Solução/Finalização");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel7, gridBagConstraints);

        txtSolucao.setColumns(20);
        txtSolucao.setRows(5);
        jScrollPane2.setViewportView(txtSolucao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(jScrollPane2, gridBagConstraints);

        contatoLabel8.setText("Status Proposta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel8, gridBagConstraints);

        cmbStatusProposta.setMinimumSize(new Dimension(500, 20));
        cmbStatusProposta.setPreferredSize(new Dimension(500, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel6.add(cmbStatusProposta, gridBagConstraints);

        contatoTabbedPane1.addTab("Status", contatoPanel6);

        btnAdicionarItem.setMinimumSize(new Dimension(120, 20));
        btnAdicionarItem.setPreferredSize(new Dimension(120, 20));
        contatoPanel8.add(btnAdicionarItem, new GridBagConstraints());
        contatoPanel8.add(btnRemoverItem, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel7.add(contatoPanel8, gridBagConstraints);

        // Placeholder as well; initFields installs a PropComercialItemTableModel subclass that
        // recalculates totals on every edit.
        tblItensProposta.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblItensProposta);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(jScrollPane3, gridBagConstraints);

        contatoLabel9.setText("Total Itens");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(txtTotalItens, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(txtDesconto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(txtTotal, gridBagConstraints);

        contatoLabel10.setText("Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel11, gridBagConstraints);

        // The totals panel holds the items total, the discount and the net total side by side,
        // with their labels in the row above.
        contatoPanel7.add(contatoPanel9, new GridBagConstraints());

        contatoTabbedPane1.addTab("Itens Proposta", contatoPanel7);

        // The tabbed pane spans 30 columns and takes all extra space through its weights and BOTH
        // fill, so resizing the panel grows the tabs rather than the header fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 18;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        txtObservacao.setMinimumSize(new Dimension(500, 20));
        txtObservacao.setPreferredSize(new Dimension(500, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtObservacao, gridBagConstraints);

        contatoLabel2.setText("Observaçao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataProposta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtDataPrevista, gridBagConstraints);

        contatoLabel5.setText("Data Proposta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Data Prevista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        btnProspecaoPessoas.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProspecaoPessoas.setText("Prospeção Pessoas");
        btnProspecaoPessoas.setMinimumSize(new Dimension(160, 20));
        btnProspecaoPessoas.setPreferredSize(new Dimension(160, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(btnProspecaoPessoas, gridBagConstraints);
    }//GEN-END:initComponents

    /**
     * Does nothing when currentObject is null, so the widgets keep whatever they held. Sub-panels
     * need setCurrentObject followed by currentObjectToScreen to show a value, which is why each
     * search panel and the person panel get both calls.
     */
    public void currentObjectToScreen() {
        PropostaComercial vo = (PropostaComercial) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();
            txtObservacao.setText(vo.getObservacao());
            pnlPessoaFrame.setCurrentObject(vo.getPessoa());
            pnlPessoaFrame.currentObjectToScreen();
            // The indicantes and item tables are filled straight from the proposal's lists, so
            // their rows are the same Pessoa and PropostaComercialItens objects the proposal
            // refers to.
            tblIndicantes.addRows(vo.getIndicantes(), false);
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlEspecificacoesTec.setList(vo.getPropComercialModFichaTec());
            // first() moves the characteristics editor to the first sheet of the list it has just
            // received, so it does not stay positioned on a sheet from the record shown before.
            pnlEspecificacoesTec.first();
            cmbProcedencia.setSelectedItem(vo.getProcedenciaSolicitacao());
            cmbClassificacaoMarketing.setSelectedItem(vo.getClassificacaoMarketing());
            pnlRelacionamento.setCurrentObject(vo.getRelacionamentoPessoa());
            pnlRelacionamento.currentObjectToScreen();
            pnlUsuario.setCurrentObject(vo.getUsuario());
            pnlUsuario.currentObjectToScreen();
            txtDataPrevista.setDate(vo.getDataPrevista());
            txtDataProposta.setDate(vo.getDataProposta());
            // Totals are displayed from the stored values rather than recalculated here, so the
            // screen shows what was saved until an item edit, removal or a discount focus change
            // triggers calcularTotais.
            tblItensProposta.addRows(vo.getItensProposta(), false);
            cmbStatusProposta.setSelectedItem(vo.getPropostaComercialStatus());
            txtDesconto.setDouble(vo.getValorDesconto());
            txtTotal.setDouble(vo.getValorTotal());
            txtTotalItens.setDouble(vo.getValorTotalItens());
            txtSolucao.setText(vo.getSolucao());
            arquivoDoc = vo.getArquivamentoDoc();
        }
    }

    /**
     * Builds a new PropostaComercial each time instead of editing the loaded one, so only the
     * values set here, plus dataAtualizacao and arquivoDoc kept in fields, reach the saved object.
     * The relationship selection is not copied here; confirmAction derives it separately.
     */
    public void screenToCurrentObject() {
        PropostaComercial vo = new PropostaComercial();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setIndicantes(tblIndicantes.getObjects());
        vo.setObservacao(txtObservacao.getText());
        // The person panel must first copy its own widgets into its current object, otherwise
        // getCurrentObject would return the person as it was before the user's edits in the Pessoa
        // tab.
        pnlPessoaFrame.screenToCurrentObject();
        vo.setPessoa((Pessoa) pnlPessoaFrame.getCurrentObject());
        vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
        vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
        // Both child lists come back from helper methods that first point every child at this new
        // proposal, so each characteristic sheet and item refers to the object being saved.
        vo.setPropComercialModFichaTec(getModelosFichaTecnica(vo));
        vo.setClassificacaoMarketing((ClassificacaoMarketing) cmbClassificacaoMarketing.getSelectedItem());
        vo.setProcedenciaSolicitacao((ProcedenciaSolicitacao) cmbProcedencia.getSelectedItem());
        vo.setDataPrevista(txtDataPrevista.getDate());
        vo.setDataProposta(txtDataProposta.getDate());
        vo.setItensProposta(getItensProposta(vo));
        vo.setPropostaComercialStatus((PropostaComercialStatus) cmbStatusProposta.getSelectedItem());
        vo.setSolucao(txtSolucao.getText());
        vo.setValorDesconto(txtDesconto.getDouble());
        vo.setValorTotal(txtTotal.getDouble());
        vo.setValorTotalItens(txtTotalItens.getDouble());
        vo.setArquivamentoDoc(arquivoDoc);
        currentObject = vo;
    }

    /**
     * Expects currentObject to already be the proposal built from the screen. The relationship is
     * rebuilt from that proposal on every confirm, which includes fresh protocol number and
     * priority lookups, and a service error there stops the save by propagating out before
     * super.confirmAction runs.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        PropostaComercial vo = (PropostaComercial) currentObject;
        vo.setRelacionamentoPessoa(getRelacionamentoPessoa(vo));
        super.confirmAction();
    }

    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOPropostaComercial();
    }

    /**
     * Focus starts on the proposal date, which is also the first field isValidBeforeSave requires.
     */
    public void getFirstFocus() {
        txtDataProposta.requestFocus();
    }

    /**
     * Dispatches on the event source; any source not listed, such as the discount field, is
     * ignored here and handled by focusLost instead.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarPessoa)) {
            // A null id is passed, the same call findIndicante makes, so the lookup is driven
            // entirely by PessoaUtilities.
            findPessoa(null);
        } else if (e.getSource().equals(btnPesquisarIndicante)) {
            findIndicante();
        } else if (e.getSource().equals(btnRemoverIndicante)) {
            removerIndicante();
        } else if (e.getSource().equals(btnRemoverItem)) {
            removerItem();
        } else if (e.getSource().equals(btnAdicionarItem)) {
            adicionarItem();
        } else if (e.getSource().equals(btnProspecaoPessoas)) {
            findProspeccaoPessoas();
        }
    }

    /**
     * Registers this panel as the listener for all six buttons and for the discount field, then
     * installs the real table models, binds the search panels to their DAOs and builds the two
     * embedded editors.
     */
    private void initFields() {
        btnPesquisarPessoa.addActionListener(this);
        btnPesquisarIndicante.addActionListener(this);
        btnRemoverIndicante.addActionListener(this);
        btnProspecaoPessoas.addActionListener(this);
        txtDesconto.addFocusListener(this);
        btnAdicionarItem.addActionListener(this);
        btnRemoverItem.addActionListener(this);
        // The indicantes table reuses the person table and column models, so its rows are Pessoa
        // objects and getObjects returns them directly for setIndicantes.
        tblIndicantes.setModel(new PessoaTableModel(null));
        tblIndicantes.setColumnModel(new PessoaColumnModel());
        tblIndicantes.setReadWrite();

        // The anonymous subclass lets any cell edit made through the model update the totals at
        // once; super.setValueAt has to run first so calcularTotais reads the new value from the
        // item.
        tblItensProposta.setModel(new PropComercialItemTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
                super.setValueAt(aValue, rowIndex, columnIndex);
                // recalcula os totais a cada alteracao de item
                calcularTotais();

            }
        });
        // setReadWrite on both tables leaves their cells editable, which is how item values reach
        // the recalculation above.
        tblItensProposta.setColumnModel(new PropComercialItemColumnModel());
        tblItensProposta.setReadWrite();

        // Each search panel looks its entity up through the DAO set here; the panels cannot find
        // anything until these are bound.
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlUsuario.setBaseDAO(DAOFactory.getInstance().getDAOUsuario());
        pnlRelacionamento.setBaseDAO(DAOFactory.getInstance().getRelacionamentoPessoaDAO());

        pnlPessoaFrame = new PessoaFrame();
        scroolPessoa.setViewportView(pnlPessoaFrame);

        // The two computed totals are read-only so the user can only change the discount; the
        // items total and net total are written only by calcularTotais or from a loaded proposal.
        txtTotal.setReadOnly();
        txtTotalItens.setReadOnly();

        pnlEspecificacoesTec = new ModeloFichaTecnicaObjFrame();
        // The strings are property names on PropComercialModFichaTec and
        // PropComercialModFichaTecItem that the editor uses to read and write sheets and items;
        // they must match those classes' properties for the editor to bind.
        pnlEspecificacoesTec.configFicha(PropComercialModFichaTec.class, "modeloFichaTecnica", "identificador", "itensModFichaTecnica");
        pnlEspecificacoesTec.configItem(PropComercialModFichaTecItem.class, "chave", "valor", "valorObrigatorio", "itensModeloFichaTecnica", "propComercialModFichaTec", "vlrPadraoSelecionado");

        scrollEspecificacoes.setViewportView(pnlEspecificacoesTec);
    }

    /**
     * A person that fails the CNPJ/InscEst check is silently not applied and the current person
     * stays. Not-found and inactive people clear the person panel after the error message, while a
     * general service error is logged and leaves the panel as it was.
     */
    private void findPessoa(Long id) {
        try {
            Pessoa p = PessoaUtilities.findPessoa(id);
            if (p != null) {
                if (PessoaUtilities.validarCNPJInscEst(p.getComplemento().getCnpj(), p.getComplemento().getInscEst())) {
                    preencherPessoa(p);
                }
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
            clearPessoa();
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
            clearPessoa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    /**
     * Sets the person without the CNPJ/InscEst check that findPessoa applies, and refreshes
     * through callCurrentObjectToScreen as preencherPessoa does.
     */
    public void setPessoa(Pessoa pessoa) {
        pnlPessoaFrame.setCurrentObject(pessoa);
        pnlPessoaFrame.callCurrentObjectToScreen();
    }

    /**
     * A null person clears the panel instead of leaving the previous person on screen.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            pnlPessoaFrame.setCurrentObject(p);
            pnlPessoaFrame.callCurrentObjectToScreen();
        } else {
            clearPessoa();
        }
    }

    /**
     * Both steps are needed: clearing the current object alone would leave the old person's data
     * in the widgets, and clearing the widgets alone would leave the old object to be read back on
     * save.
     */
    private void clearPessoa() {
        pnlPessoaFrame.setCurrentObject(null);
        pnlPessoaFrame.clearScreen();
    }

    /**
     * Indicantes carry no values, so unlike item removal no totals are recalculated.
     */
    private void removerIndicante() {
        tblIndicantes.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds the chosen person as an indicante after the same CNPJ/InscEst check used for the main
     * person. Nothing stops the same person from being added twice. The not-found and inactive
     * branches only report the error, and the indicantes table is left as it is.
     */
    private void findIndicante() {
        try {
            Pessoa p = PessoaUtilities.findPessoa(null);
            if (p != null) {
                if (PessoaUtilities.validarCNPJInscEst(p.getComplemento().getCnpj(), p.getComplemento().getInscEst())) {
                    tblIndicantes.addRow(p);
                }
            }
        } catch (ExceptionNotFound ex) {
            ContatoDialogsHelper.showError("Pessoa Inexistente!");
        } catch (ExceptionNotActive ex) {
            ContatoDialogsHelper.showError("Pessoa Inativa!");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
        }
    }

    /**
     * dataAtualizacao and arquivoDoc are reset so a record created after this does not carry the
     * values of the one shown before.
     */
    public void clearScreen() {
        super.clearScreen();
        pnlPessoaFrame.clearScreen();
        dataAtualizacao = null;
        arquivoDoc = null;
    }

    /**
     * Sets the back-reference on every sheet the editor holds so that each saved sheet points at
     * the proposal being built; the list returned is read from the editor again after the loop.
     */
    private List<PropComercialModFichaTec> getModelosFichaTecnica(PropostaComercial vo) {
        for (Object o : pnlEspecificacoesTec.getList()) {
            ((PropComercialModFichaTec) o).setPropComercial(vo);
        }
        return pnlEspecificacoesTec.getList();
    }

    /**
     * Works on currentObject, so screenToCurrentObject must have run first. The checks go in a
     * fixed order and stop at the first failure, each showing a message and focusing the widget at
     * fault; for example, with both dates set and an empty observation the third check fails and
     * the person is never examined.
     */
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        PropostaComercial vo = (PropostaComercial) currentObject;
        retValue = TextValidation.validateRequired(vo.getDataProposta());
        if (!retValue) {
            DialogsHelper.showError("Data Proposta é obrigatório.");
            txtDataProposta.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataPrevista());
        if (!retValue) {
            DialogsHelper.showError("Data Prevista é obrigatório.");
            txtDataPrevista.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getObservacao());
        if (!retValue) {
            DialogsHelper.showError("Data Observação é obrigatório.");
            txtObservacao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Pessoa é obrigatório.");
            pnlPessoaFrame.requestFocus();
            return false;
        }
        // The person panel applies its own rules and shows its own messages, so this branch only
        // returns false.
        retValue = pnlPessoaFrame.isValidBeforeSave();
        if (!retValue) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getProcedenciaSolicitacao());
        if (!retValue) {
            DialogsHelper.showError("Procedencia Solicitação é obrigatório.");
            cmbProcedencia.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getClassificacaoMarketing());
        if (!retValue) {
            DialogsHelper.showError("Classificação Marketing é obrigatório.");
            cmbClassificacaoMarketing.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getUsuario());
        if (!retValue) {
            DialogsHelper.showError("Usuario é obrigatório.");
            pnlUsuario.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getRepresentante());
        if (!retValue) {
            DialogsHelper.showError("Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPropostaComercialStatus());
        if (!retValue) {
            DialogsHelper.showError("Status da proposta é obrigatório.");
            cmbStatusProposta.requestFocus();
            return false;
        }
        // At least one item row is required; an empty item table fails here even when every header
        // field is filled.
        retValue = !vo.getItensProposta().isEmpty();
        if (!retValue) {
            DialogsHelper.showError("Informe os itens da proposta.");
            return false;
        }
        // The solution text becomes required only for status tipos 10, 3 and 1; the same three
        // values make getRelacionamentoPessoa mark the relationship as solved. For instance a
        // status with tipo 3 and an empty solution fails this check, while tipo 2 passes with an
        // empty one.
        if (vo.getPropostaComercialStatus() != null) {
            if (vo.getPropostaComercialStatus().getTipo().shortValue() == 10
                    || vo.getPropostaComercialStatus().getTipo().shortValue() == 3
                    || vo.getPropostaComercialStatus().getTipo().shortValue() == 1) {
                retValue = TextValidation.validateRequired(vo.getSolucao());
                if (!retValue) {
                    DialogsHelper.showError("Solução é obrigatório.");
                    txtSolucao.requestFocus();
                    return false;
                }
            }
        }
        // Reaching this point means every earlier check set retValue to true.
        return retValue;
    }

    /**
     * Prepares the person and characteristics sub-panels first, then loads procedures, marketing
     * classifications and proposal statuses into the three combos. An empty or null list throws
     * FrameDependenceException carrying a link with the message for the missing data, so the panel
     * is not opened without those choices.
     */
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            pnlPessoaFrame.afterShow();
            pnlEspecificacoesTec.afterShow();
            List objects;
            objects = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao());
            if (objects == null || objects.isEmpty()) {
                LinkClass l = new LinkClass(ProcedenciaSolicitacaoFrame.class).setTexto("Primeiro, cadastre as Procedências de Solicitação!");
                throw new FrameDependenceException(l);
            }
            // Each combo gets a new model built from the loaded list, so reopening the panel
            // replaces the choices with the current data rather than appending to them.
            cmbProcedencia.setModel(new DefaultComboBoxModel<>(objects.toArray()));

            objects = (List) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoMarketing());
            if (objects == null || objects.isEmpty()) {
                LinkClass l = new LinkClass(ProcedenciaSolicitacaoFrame.class).setTexto("Primeiro, cadastre as Classificação Marketing!");
                throw new FrameDependenceException(l);
            }
            cmbClassificacaoMarketing.setModel(new DefaultComboBoxModel<>(objects.toArray()));

            objects = (List) Service.simpleFindAll(DAOFactory.getInstance().getDAOPropostaComercialStatus());
            if (objects == null || objects.isEmpty()) {
                LinkClass l = new LinkClass(ProcedenciaSolicitacaoFrame.class).setTexto("Primeiro, cadastre os Status Proposta Comercial!");
                throw new FrameDependenceException(l);
            }
            cmbStatusProposta.setModel(new DefaultComboBoxModel<>(objects.toArray()));

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os status proposta comercial." + "\n" + ex.getMessage());
        }
    }

    /**
     * When no relationship is chosen, a new one is created with a first schedule entry dated on
     * the forecast date, marked not finished (0) and assigned to the proposal's user. New or
     * chosen, the relationship then has its subject, dates, e-mails, protocol, priority,
     * procedure, user and solution overwritten from the proposal, so edits made to those fields
     * elsewhere are replaced on confirm.
     */
    private RelacionamentoPessoa getRelacionamentoPessoa(PropostaComercial vo) throws ExceptionService {
        RelacionamentoPessoa r = (RelacionamentoPessoa) pnlRelacionamento.getCurrentObject();
        if (r == null) {
            r = new RelacionamentoPessoa();
            List firstAgend = new ArrayList();
            RelacionamentoPessoaLog l = new RelacionamentoPessoaLog();
            l.setDataAgendamento(vo.getDataPrevista());
            l.setFinalizado((short) 0);
            l.setRelacionamentoPessoa(r);
            l.setUsuario(vo.getUsuario());
            l.setUsuarioAgendamento(vo.getUsuario());
            firstAgend.add(l);
            r.setAgendamentos(firstAgend);
        }
        // The proposal's observation becomes the relationship subject, which is one reason
        // isValidBeforeSave requires it.
        r.setAssunto(vo.getObservacao());
        r.setClassificacaoMarketing(vo.getClassificacaoMarketing());
        r.setDataAgendamento(vo.getDataPrevista());
        r.setDataCadastro(vo.getDataCadastro());
        r.setDataRelacionamento(vo.getDataProposta());
        // The contact e-mail is the person's first active relationship e-mail, and the next call
        // stores the full list of active ones as the sent e-mails.
        r.setEmailContato(CoreUtilityFactory.getUtilityPessoa().getPrimeiroEmailsAtivosEnviarRel(vo.getPessoa()));
        r.setEmpresa(vo.getEmpresa());
        r.setOrigemRel("Proposta Comercial");
        r.setEmailsEnviados(CoreUtilityFactory.getUtilityPessoa().getEmailsAtivosEnviarRel(vo.getPessoa()));
        r.setPessoa(vo.getPessoa());
        // A protocol number is fetched on every confirm, so an existing relationship also receives
        // a newly looked-up number.
        r.setNrProtocolo(findNrProtocolo());
        // Priority can be null when its lookup fails, in which case the relationship is saved
        // without one.
        r.setPrioridadeMarketing(getPrioridadeMarketing());
        r.setProcedenciaSolicitacao(vo.getProcedenciaSolicitacao());
        r.setUsuario(vo.getUsuario());
        r.setUsuarioAgendamento(vo.getUsuario());
        // The solution is read from the text area rather than from vo, which holds the same text
        // once screenToCurrentObject has run.
        r.setSolucao(txtSolucao.getText());
        // Only the three solved tipos set solucionado to 1; for any other status the flag is left
        // as the new or existing relationship already had it.
        if (vo.getPropostaComercialStatus() != null) {
            if (vo.getPropostaComercialStatus().getTipo().shortValue() == 10
                    || vo.getPropostaComercialStatus().getTipo().shortValue() == 3
                    || vo.getPropostaComercialStatus().getTipo().shortValue() == 1) {
                r.setSolucionado((short) 1);
            }
        }
        return r;
    }

    /**
     * Sends currentObject to the relationship service under a null attribute key and casts the
     * returned value to Long; service errors propagate to confirmAction.
     */
    private Long findNrProtocolo() throws ExceptionService {
        Long nr = (Long) ServiceFactory.getServiceRelacionamentoPessoa().execute(
                CoreRequestContext.newInstance().setAttribute(null, currentObject), ServiceRelacionamentoPessoa.FIND_NR_PROTOCOLO);
        return nr;
    }

    /**
     * After the base reset, the user defaults to the logged-in user and both dates to today, so a
     * new proposal already passes the two date checks and the user check.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
        txtDataPrevista.setDate(new Date());
        txtDataProposta.setDate(new Date());
    }

    /**
     * Same pattern as getModelosFichaTecnica: each item is pointed at the proposal being built
     * before the table's object list is returned for setItensProposta.
     */
    private List<PropostaComercialItens> getItensProposta(PropostaComercial vo) {
        for (Object o : tblItensProposta.getObjects()) {
            ((PropostaComercialItens) o).setPropostaComercial(vo);
        }
        return tblItensProposta.getObjects();
    }

    /**
     * Required by FocusListener; gaining focus needs no work.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Totals follow the discount only when focus leaves that field, so while the user is typing
     * the net total still reflects the old discount.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDesconto)) {
            calcularTotais();
        }
    }

    /**
     * Removes the selected rows and recalculates the totals.
     */
    private void removerItem() {
        tblItensProposta.deleteSelectedRowsFromStandardTableModel();
        calcularTotais();
    }

    /**
     * Appends an empty item row for the user to fill in; totals are not touched until one of its
     * cells is edited through the model.
     */
    private void adicionarItem() {
        PropostaComercialItens p = new PropostaComercialItens();
        tblItensProposta.addRow(p);
    }

    /**
     * Sums getValor over every item row, shows the sum as the items total and subtracts the
     * discount for the net total. Example: items of 100 and 50 with a discount of 30 give 150 and
     * 120. The discount is not limited, so a discount of 200 on the same items shows -50.
     */
    private void calcularTotais() {
        double valorTotalItens = 0;
        for (Object o : tblItensProposta.getObjects()) {
            PropostaComercialItens p = (PropostaComercialItens) o;
            valorTotalItens += p.getValor();
        }
        txtTotalItens.setDouble(valorTotalItens);
        txtTotal.setDouble(valorTotalItens - txtDesconto.getDouble());
    }

    /**
     * Returns quietly when the finder yields nothing. Otherwise copies the prospection's person,
     * observation, representative and indicantes, and rebuilds its characteristic sheets as new
     * PropComercialModFichaTec objects whose items point at their new sheet; the sheets get their
     * proposal back-reference only when getModelosFichaTecnica runs at save time.
     */
    private void findProspeccaoPessoas() {
        ProspeccaoPessoas pr = (ProspeccaoPessoas) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOProspeccaoPessoas());
        if (pr == null) {
            return;
        }
        pnlPessoaFrame.setCurrentObject(pr.getPessoa());
        pnlPessoaFrame.currentObjectToScreen();
        txtObservacao.setText(pr.getObservacao());
        // setAndShowCurrentObject sets and displays in one call, unlike the separate
        // setCurrentObject and currentObjectToScreen used for the person panel just above.
        pnlRepresentante.setAndShowCurrentObject(pr.getRepresentante());
        tblIndicantes.addRows(pr.getIndicantes(), false);
        List<PropComercialModFichaTec> propostas = new ArrayList<>();
        for (ProspPessoasModFichaTec p : pr.getProspPessoasModFichaTec()) {
            PropComercialModFichaTec pp = new PropComercialModFichaTec();
            pp.setModeloFichaTecnica(p.getModeloFichaTecnica());
            List<PropComercialModFichaTecItem> itens = new ArrayList<>();
            for (ProspPessoasModFichaTecItem i : p.getItensModFichaTecnica()) {
                PropComercialModFichaTecItem ii = new PropComercialModFichaTecItem();
                ii.setItensModeloFichaTecnica(i.getItensModeloFichaTecnica());
                ii.setValor(i.getValor());
                ii.setPropComercialModFichaTec(pp);
                itens.add(ii);
            }
            pp.setItensModFichaTecnica(itens);
            propostas.add(pp);
        }
        // Replaces any characteristic sheets already in the editor with the copied ones and shows
        // the first of them.
        pnlEspecificacoesTec.setList(propostas);
        pnlEspecificacoesTec.first();
    }

    @Override
    public List getOptions() {
        List l = new LinkedList();
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
        }
    }

    /**
     * Looks up the PrioridadeMarketing whose identificador is 3. A service error is logged and
     * yields null, so confirmAction still saves, with a relationship lacking a priority.
     */
    private PrioridadeMarketing getPrioridadeMarketing() {
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOPrioridadeMarketing().getVOClass());
            b.and().equal("identificador", 3L);
            PrioridadeMarketing p = (PrioridadeMarketing) Service.executeSearchUniqueResult(b);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            return null;
        }
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoNewButton btnAdicionarItem;
    private ContatoSearchButton btnPesquisarIndicante;
    private ContatoButton btnPesquisarPessoa;
    private ContatoButton btnProspecaoPessoas;
    private ContatoDeleteButton btnRemoverIndicante;
    private ContatoDeleteButton btnRemoverItem;
    private ContatoComboBox cmbClassificacaoMarketing;
    private ContatoComboBox cmbProcedencia;
    private ContatoComboBox cmbStatusProposta;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchEntityFrame pnlRelacionamento;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlUsuario;
    private ContatoScrollPane scrollEspecificacoes;
    private ContatoScrollPane scroolPessoa;
    /**
     * Rows are Pessoa objects under PessoaTableModel, filled by the indicante search, by loading a
     * proposal or by importing a prospection.
     */
    private ContatoTable tblIndicantes;
    /**
     * Rows are PropostaComercialItens; cell edits through the model and row removal both
     * recalculate the totals.
     */
    private ContatoTable tblItensProposta;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataPrevista;
    private ContatoDateTextField txtDataProposta;
    /**
     * The only money field the user can edit; leaving it triggers calcularTotais through
     * focusLost.
     */
    private ContatoDoubleTextField txtDesconto;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtObservacao;
    private ContatoTextArea txtSolucao;
    /**
     * Read-only net total, equal to the items total minus the discount after each recalculation.
     */
    private ContatoDoubleTextField txtTotal;
    private ContatoDoubleTextField txtTotalItens;
    // End of variables declaration//GEN-END:variables
}
