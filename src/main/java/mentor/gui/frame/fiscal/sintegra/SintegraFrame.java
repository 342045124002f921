/*
 * Builds a form that collects a period, a responsible person, an operation-nature choice, a
 * purpose choice, a set of UFs, an output file path and an optional inventory date, then passes
 * them as named attributes of a CoreRequestContext to the Sintegra service's "gerarSintegra"
 * operation. The constructor lays out the widgets, loads every UF from the DAO into the available
 * list, sets the default radio choices and only then attaches listeners. The Add and Remove
 * buttons move selected UFs between two lists held together by a ContatoListBehavior, and the
 * right-hand list is what gets sent. Clicking "Gerar Arquivo" does not generate at once: it
 * registers a MentorRunnable with MainFrame, and that runnable validates the form and calls the
 * service. The panel is also its own item and focus listener, and uses those events to show,
 * prefill or hide the inventory date.
 */
package mentor.gui.frame.fiscal.sintegra;

import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.list.ContatoListBehavior;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoDateUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * Acts as its own ItemListener for the two inventory radio buttons and as its own FocusListener
 * for the two period date fields. Every other button is wired through an anonymous ActionListener
 * in initComponents.
 */
public class SintegraFrame extends ContatoPanel implements ItemListener, FocusListener {

    /**
     * Links listaUf (available UFs) and listaUfCad (chosen UFs) so that selected items can be
     * moved between them. It is created in initFields, before constructLists uses it.
     */
    private ContatoListBehavior contatoListBehavior;
    private static final Logger logger = Logger.getLogger(SintegraFrame.class);
    /**
     * Caches the full UF list after the first DAO query, so it is fetched once per panel. It stays
     * null if that query throws.
     */
    private List ufs;
    private ContatoButton btnAddUf;
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisarArquivo;
    private ContatoButton btnRemoverUf;
    private ContatoButtonGroup buttonGroupFinalidade;
    private ContatoButtonGroup buttonGroupInventario;
    private ContatoButtonGroup buttonGroupNatOperacao;
    private ContatoLabel contatoLabel1;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoLabel lblDataInventario;
    private ContatoLabel lblPeriodo;
    private ContatoLabel lblPeriodoInicial;
    private ContatoLabel lblResponsavel;
    private ContatoLabel lblUfCadastrada;
    private ContatoLabel lblUfDisponivel;
    private ContatoList listaUf;
    private ContatoList listaUfCad;
    private ContatoPanel pnlArquivo;
    private ContatoPanel pnlContainer;
    private ContatoPanel pnlFinalidade;
    private ContatoPanel pnlHeader;
    private ContatoPanel pnlInventario;
    private ContatoPanel pnlNaturOperacao1;
    private ContatoPanel pnlUF;
    private ContatoRadioButton rdbDesfazimento;
    private ContatoRadioButton rdbGerarInventario;
    private ContatoRadioButton rdbNaoGerarInventario;
    private ContatoRadioButton rdbNatOpInterCSST;
    private ContatoRadioButton rdbNatOpInterSST;
    private ContatoRadioButton rdbNatOpTotIOperacoes;
    private ContatoRadioButton rdbNormal;
    private ContatoRadioButton rdbRetificacaoTotal;
    private ContatoTextField txtArquivo;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInventario;
    private ContatoTextField txtResponsavel;

    /**
     * The order matters. initFields selects "Não" for the inventory before initListeners registers
     * this panel as the item listener, so that default selection fires no itemStateChanged and
     * does not prefill the inventory date. initFields also needs the lists created by
     * initComponents.
     */
    public SintegraFrame() {
        initComponents();
        initProperties();
        initFields();
        initListeners();
        initFocus();
    }

    /**
     * Creates every widget and places it with GridBagConstraints. On the panel itself, the header
     * goes in the first cell, the file panel in row 1, the nature/purpose container in row 2, the
     * UF panel in row 3, the inventory panel in row 4 and the confirm button in row 5. The confirm
     * button's weights of 1.0 take up the spare space.
     */
    private void initComponents() {
    	buttonGroupNatOperacao = new ContatoButtonGroup();
        buttonGroupFinalidade = new ContatoButtonGroup();
        buttonGroupInventario = new ContatoButtonGroup();
        pnlHeader = new ContatoPanel();
        lblPeriodoInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblPeriodo = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        lblResponsavel = new ContatoLabel();
        txtResponsavel = new ContatoTextField();
        pnlContainer = new ContatoPanel();
        pnlFinalidade = new ContatoPanel();
        rdbRetificacaoTotal = new ContatoRadioButton();
        rdbDesfazimento = new ContatoRadioButton();
        rdbNormal = new ContatoRadioButton();
        pnlNaturOperacao1 = new ContatoPanel();
        rdbNatOpInterSST = new ContatoRadioButton();
        rdbNatOpInterCSST = new ContatoRadioButton();
        rdbNatOpTotIOperacoes = new ContatoRadioButton();
        pnlUF = new ContatoPanel();
        btnAddUf = new ContatoButton();
        btnRemoverUf = new ContatoButton();
        lblUfDisponivel = new ContatoLabel();
        lblUfCadastrada = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        listaUf = new ContatoList();
        jScrollPane4 = new JScrollPane();
        listaUfCad = new ContatoList();
        pnlArquivo = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        txtArquivo = new ContatoTextField();
        btnPesquisarArquivo = new ContatoButton();
        pnlInventario = new ContatoPanel();
        rdbGerarInventario = new ContatoRadioButton();
        rdbNaoGerarInventario = new ContatoRadioButton();
        txtDataInventario = new ContatoDateTextField();
        lblDataInventario = new ContatoLabel();
        btnConfirmar = new ContatoButton();

        lblPeriodoInicial.setText("Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHeader.add(lblPeriodoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlHeader.add(txtDataInicial, gridBagConstraints);

        lblPeriodo.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHeader.add(lblPeriodo, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlHeader.add(txtDataFinal, gridBagConstraints);

        lblResponsavel.setText("Responsável");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlHeader.add(lblResponsavel, gridBagConstraints);

        txtResponsavel.setMinimumSize(new Dimension(275, 18));
        txtResponsavel.setPreferredSize(new Dimension(275, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        pnlHeader.add(txtResponsavel, gridBagConstraints);

        // No gridx or gridy is set here, so the header falls into the first free cell at the top
        // of the main grid, above the file panel in row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHeader, gridBagConstraints);

        pnlFinalidade.setBorder(BorderFactory.createTitledBorder("Finalidade"));
        pnlFinalidade.setMinimumSize(new Dimension(690, 100));
        pnlFinalidade.setPreferredSize(new Dimension(690, 100));
        buttonGroupFinalidade.add(rdbRetificacaoTotal);
        rdbRetificacaoTotal.setText("Retificação total de arquivo: substituição total de informações prestadas pelo contribuinte referentes a este período");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFinalidade.add(rdbRetificacaoTotal, gridBagConstraints);

        buttonGroupFinalidade.add(rdbDesfazimento);
        rdbDesfazimento.setText("Desfazimento: arquivo de informação referente a operações/prestações não efetivadas ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFinalidade.add(rdbDesfazimento, gridBagConstraints);
        // rdbNormal is given no grid position, so it takes the first cell of the purpose panel,
        // above the two options placed in rows 1 and 2. That puts "Normal", the default choice, on
        // top.
        buttonGroupFinalidade.add(rdbNormal);
        rdbNormal.setText("Normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlFinalidade.add(rdbNormal, gridBagConstraints);

        // Purpose sits in column 1 and operation nature in column 0 of the same row, so the nature
        // panel shows on the left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlContainer.add(pnlFinalidade, gridBagConstraints);
        
        pnlNaturOperacao1.setBorder(BorderFactory.createTitledBorder("Natureza da Operação"));
        pnlNaturOperacao1.setMinimumSize(new Dimension(480, 100));
        pnlNaturOperacao1.setPreferredSize(new Dimension(480, 100));
        buttonGroupNatOperacao.add(rdbNatOpInterSST);
        rdbNatOpInterSST.setText("Interestaduais - somente operações sujeitas ao regime de Substituição Tributária");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao1.add(rdbNatOpInterSST, gridBagConstraints);
        buttonGroupNatOperacao.add(rdbNatOpInterCSST);
        rdbNatOpInterCSST.setText("Interestaduais - operações com ou sem Substituição Tributária");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNaturOperacao1.add(rdbNatOpInterCSST, gridBagConstraints);
        buttonGroupNatOperacao.add(rdbNatOpTotIOperacoes);
        rdbNatOpTotIOperacoes.setText("Totalidade das operações do informante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlNaturOperacao1.add(rdbNatOpTotIOperacoes, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        pnlContainer.add(pnlNaturOperacao1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlContainer, gridBagConstraints);
        pnlUF.setBorder(BorderFactory.createTitledBorder("UF"));
        btnAddUf.setText("Adicionar >>");
        btnAddUf.setPreferredSize(new Dimension(100, 20));
        btnAddUf.addActionListener(new ActionListener() {
            
        	public void actionPerformed(ActionEvent evt) {
                btnAddUfActionPerformed(evt);
            }
        });
        // The Add and Remove buttons sit in column 15, one above the other. That is between the
        // available list, which spans columns 0 to 14, and the chosen list, which starts at column
        // 18.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlUF.add(btnAddUf, gridBagConstraints);

        btnRemoverUf.setText("<< Remover");
        btnRemoverUf.setToolTipText("Clique para remover uma UF");
        btnRemoverUf.setPreferredSize(new Dimension(100, 20));
        btnRemoverUf.addActionListener(new ActionListener() {
        	
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUfActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 3);
        pnlUF.add(btnRemoverUf, gridBagConstraints);

        lblUfDisponivel.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlUF.add(lblUfDisponivel, gridBagConstraints);

        lblUfCadastrada.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlUF.add(lblUfCadastrada, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(200, 200));
        jScrollPane3.setPreferredSize(new Dimension(200, 200));
        jScrollPane3.setViewportView(listaUf);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlUF.add(jScrollPane3, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(200, 200));
        jScrollPane4.setPreferredSize(new Dimension(200, 200));
        jScrollPane4.setViewportView(listaUfCad);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 18;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlUF.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlUF, gridBagConstraints);

        // txtArquivo is not editable, so the Pesquisar button is the only way for the user to fill
        // in the output path that gerarSintegra requires.
        pnlArquivo.setBorder(BorderFactory.createTitledBorder(""));
        contatoLabel1.setText("Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlArquivo.add(contatoLabel1, gridBagConstraints);

        txtArquivo.setEditable(false);
        txtArquivo.setMinimumSize(new Dimension(450, 18));
        txtArquivo.setPreferredSize(new Dimension(450, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 5, 0);
        pnlArquivo.add(txtArquivo, gridBagConstraints);

        btnPesquisarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarArquivo.setText("Pesquisar");
        btnPesquisarArquivo.setMinimumSize(new Dimension(115, 20));
        btnPesquisarArquivo.setPreferredSize(new Dimension(115, 20));
        btnPesquisarArquivo.addActionListener(new ActionListener() {
            
        	public void actionPerformed(ActionEvent evt) {
                btnPesquisarArquivoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 5, 5);
        pnlArquivo.add(btnPesquisarArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlArquivo, gridBagConstraints);
        // In the inventory panel, Sim and Não share row 1, and the date field sits beside them
        // with its label above it in column 2. The date and its label start hidden (see
        // initFields) and only appear while Sim is selected.
        pnlInventario.setBorder(BorderFactory.createTitledBorder("Gerar Inventário"));
        pnlInventario.setMinimumSize(new Dimension(250, 70));
        pnlInventario.setPreferredSize(new Dimension(250, 70));
        buttonGroupInventario.add(rdbGerarInventario);
        rdbGerarInventario.setText("Sim");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlInventario.add(rdbGerarInventario, gridBagConstraints);

        buttonGroupInventario.add(rdbNaoGerarInventario);
        rdbNaoGerarInventario.setText("Não");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlInventario.add(rdbNaoGerarInventario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlInventario.add(txtDataInventario, gridBagConstraints);

        lblDataInventario.setText("Data Inventário");
        gridBagConstraints = new GridBagConstraints();

        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlInventario.add(lblDataInventario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlInventario, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Gerar Arquivo");
        btnConfirmar.setMaximumSize(new Dimension(150, 20));
        btnConfirmar.setMinimumSize(new Dimension(150, 20));
        btnConfirmar.setPreferredSize(new Dimension(150, 20));
        btnConfirmar.addActionListener(new ActionListener() {
            
        	public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        // Row 5 with both weights at 1.0 and NORTH anchoring puts the button, centred
        // horizontally, just below the inventory panel and soaks up the remaining height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnConfirmar, gridBagConstraints);
    }

    private void btnAddUfActionPerformed(ActionEvent evt) {
        eventoBtnAddUnidadeFederativa();
    }

    private void btnRemoverUfActionPerformed(ActionEvent evt) {
        eventoBtnRemoverUnidadeFederativa();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        eventoBtnConfirmar();
    }

    private void btnPesquisarArquivoActionPerformed(ActionEvent evt) {
        eventoBtnPesquisarActionPerformed();
    }


    private void initProperties() {
        // Stores -10 under the "ACCESS" client property of this panel. The value is set once and
        // is not read anywhere in this class.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Loads the UF lists and sets the defaults: no inventory, all operations, Normal purpose, with
     * the inventory date cleared and hidden. It must run after initComponents has created the
     * widgets and before initListeners attaches the item listener.
     */
    private void initFields() {
        contatoListBehavior = ContatoListBehavior.initBehavior(listaUf, listaUfCad);
        constructLists();
        clearDataInventario();
        rdbNaoGerarInventario.setSelected(true);
        rdbNatOpTotIOperacoes.setSelected(true);
        rdbNormal.setSelected(true);
        txtDataInventario.setVisible(false);
        lblDataInventario.setVisible(false);
    }

    private void initListeners() {
        rdbGerarInventario.addItemListener(this);
        rdbNaoGerarInventario.addItemListener(this);
        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);
    }

    private void initFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Fills the available list from the cached or freshly queried UFs, passing 1 as the second
     * argument. If the DAO query throws ExceptionService, the error is logged and the user is told
     * to register UFs first, and the lists stay empty.
     */
    private void constructLists() {
        try {
            contatoListBehavior.constructLists(getListUnidadeFederativas(), 1);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Primeiro, cadastre as UF's!");
        }
    }

    /**
     * Returns the cache as it stands, which may be null. getListUnidadeFederativas is the method
     * that fills it.
     */
    private List getUnidadeFederativas() {
        return ufs;
    }

    /**
     * Wraps gerarSintegra in a MentorRunnable labelled with this class's canonical name and a
     * description, and hands it to MainFrame to start. Validation, the service call and the result
     * dialogs all happen inside that runnable rather than in the click handler.
     */
    private void eventoBtnConfirmar() {
    	MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(),"Gerando arquivo sintegra") {
    		@Override
    		public void run(){
    			gerarSintegra();
    		}
		};
    	MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Checks the fields in a fixed order: start date, end date, responsible, nature, purpose,
     * file, then the inventory date. The first failure shows an error, moves focus to the
     * offending field and returns without calling the service. The request context is created up
     * front but only filled after every check passes.
     */
    private void gerarSintegra() {
    	CoreRequestContext rc = new CoreRequestContext();
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial!");
            txtDataInicial.requestFocus();
            return;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final!");
            txtDataFinal.requestFocus();
            return;
        }
        if (txtResponsavel.getText().trim().isEmpty()) {
            DialogsHelper.showError("Campo Responsável é obrigatório!");
            txtResponsavel.requestFocus();
            return;
        }
        // Maps the selected nature radio to a code: interstate ST-only gives 1, interstate with or
        // without ST gives 2, all operations gives 3. initFields preselects the last, so the error
        // branch only runs if no nature radio ends up selected.
        Short naturezaOperacao;
        if (rdbNatOpInterSST.isSelected()) {
        	naturezaOperacao =(short) 1;
        } else if (rdbNatOpInterCSST.isSelected()){
        	naturezaOperacao =(short) 2;
        } else if (rdbNatOpTotIOperacoes.isSelected()) {
        	naturezaOperacao =(short) 3;
        } else {
            ContatoDialogsHelper.showError("Campo Natureza de Operação é obrigatório!");
            rdbNatOpInterSST.requestFocus();
            return;
        }
        // Maps the purpose radio to a code: Normal gives 1, total rectification gives 2, undoing
        // gives 5. For example, choosing "Desfazimento" sends finalidade = 5.
        Short finalidade;
        if (rdbNormal.isSelected()) {
            finalidade = 1;
        } else if (rdbRetificacaoTotal.isSelected()) {
            finalidade = 2;
        } else if (rdbDesfazimento.isSelected()) {
            finalidade = 5;
        } else {
            ContatoDialogsHelper.showError("Campo Finalidade é obrigatório!");
            rdbNormal.requestFocus();
            return;
        }
        // Anything other than "Não" selected counts as generating the inventory. Because
        // initFields preselects "Não", this is 0 unless the user picks Sim or a February period
        // date triggers it.
        Short inventario;
        if (rdbNaoGerarInventario.isSelected()) {
            inventario = 0;
        }
        else {
        	inventario = 1;
        }
        if (txtArquivo.getText().trim().isEmpty()) {
            DialogsHelper.showError("Campo Arquivo é obrigatório!");
            txtArquivo.requestFocus();
            return;
        }
        // The inventory date is only required when Sim is selected. With Não it is still sent
        // below, and it is then null because selecting Não clears it.
        if (rdbGerarInventario.isSelected() && (txtDataInventario.getDate() == null)) {
            DialogsHelper.showError("Informe a data do inventário!");
            txtDataInventario.requestFocus();
            return;
        }
        rc.setAttribute("dataInicial", txtDataInicial.getDate());
        rc.setAttribute("dataFinal", txtDataFinal.getDate());
        rc.setAttribute("dataInventario", txtDataInventario.getDate());
        rc.setAttribute("responsavel", txtResponsavel.getText());
        rc.setAttribute("arquivo", txtArquivo.getText());
        rc.setAttribute( "naturezaOperacao", naturezaOperacao);
        rc.setAttribute("finalidade", finalidade);
        rc.setAttribute("gerarInventario", inventario);
        // Sends the identifier of the logged-in company, not the company object.
        rc.setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador());	
        // Sends the chosen UFs as a List built from the right-hand list's model, in display order.
        // This assumes that model is a DefaultListModel; an empty list is sent as an empty List,
        // not rejected.
        rc.setAttribute("uf", Collections.list(((DefaultListModel) listaUfCad.getModel()).elements()));
        // The success message is shown only if execute returns without throwing. An
        // ExceptionService is logged and its message is appended to the error dialog; other
        // exceptions are not caught here.
        try {
			ServiceFactory.getServiceSintegra().execute(rc, "gerarSintegra");
			DialogsHelper.showInfo("Arquivo gerado com sucesso.");
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o sintegra. \n"+ex.getMessage());
		}
     }

   /**
    * Lazy loader for the UF cache. The first call queries all UFs through the DAO and stores them
    * in ufs, and later calls return the stored list without querying. If the query throws, ufs
    * stays null, so the next call queries again.
    */
   private List getListUnidadeFederativas() throws ExceptionService {
        if (getUnidadeFederativas() == null) {
            ufs = (List) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        }
        return getUnidadeFederativas();
    }

    /**
     * Moves the UFs selected in the available list into the chosen list, which is the list whose
     * contents gerarSintegra sends.
     */
    private void eventoBtnAddUnidadeFederativa() {
        this.contatoListBehavior.transferSelectItensList1ToList2();
    }

    /**
     * Moves the UFs selected in the chosen list back to the available list, so they are no longer
     * sent.
     */
    private void eventoBtnRemoverUnidadeFederativa() {
        this.contatoListBehavior.transferSelectItensList2ToList1();
    }

    /**
     * Proposes a default file name from the period, "sintegra-" plus the start and end dates in
     * dd_MM_yyyy joined by "_". For example, a start of 01_01_Y and an end of 31_01_Y give
     * sintegra-01_01_Y_31_01_Y. The name goes through getFileName with "txt" before the save
     * dialog and again on the chosen file, and the result's absolute path goes into the read-only
     * file field.
     */
    private void eventoBtnPesquisarActionPerformed() {
        String dtIn = DateUtil.dateToStr(txtDataInicial.getDate(), "dd_MM_yyyy");
        String dtFim = DateUtil.dateToStr(txtDataFinal.getDate(), "dd_MM_yyyy");
        String arquivo = "sintegra-" + dtIn + "_" + dtFim;
    	File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName(arquivo, "txt"));
        f = CoreUtilityFactory.getUtilityFile().getFileName(f, "txt");
        txtArquivo.setText(f.getAbsolutePath());
    }

    /**
     * Empties the inventory date and hides both the field and its label. It is called from
     * initFields and whenever "Não" becomes selected.
     */
    private void clearDataInventario(){
    	txtDataInventario.clear();
    	txtDataInventario.setVisible(false);
    	lblDataInventario.setVisible(false);
    }
    
    /**
     * Prefills the inventory date with 31 December of the year before the current one. If the
     * clock reads year Y, the string "31-12-(Y-1)" is parsed with the pattern dd-MM-yyyy.
     */
    private void initDataInventario(){
    	// Obter o ano
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTime(new Date());
    	int year = calendar.get(Calendar.YEAR) - 1;
    	txtDataInventario.setDate(ContatoDateUtil.strToDate("31-12-"+year, "dd-MM-yyyy"));
    }
    
    /**
     * Does nothing for a null date. For any other date it selects Sim only when Calendar.MONTH is
     * 1, which is February, since Calendar counts months from zero. It never switches back to Não.
     */
    private void checkDataSintegraInventario(Date data){
    	if (data!=null){
	    	Calendar calendar = Calendar.getInstance();
	    	calendar.setTime(data);
	    	// obter o mês (janeiro é zero)
	    	if (calendar.get(Calendar.MONTH)==1)
	    		rdbGerarInventario.setSelected(true);
    	}
    }

	@Override
	public void focusGained(FocusEvent e) {}

	@Override
	public void focusLost(FocusEvent e) {
		if (e.getSource().equals(txtDataInicial)){
			checkDataSintegraInventario(txtDataInicial.getDate());
		} else if (e.getSource().equals(txtDataFinal)){
			checkDataSintegraInventario(txtDataFinal.getDate());
		}
	}
	
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange()==ItemEvent.SELECTED){
			if (e.getSource().equals(rdbGerarInventario)){
		        txtDataInventario.setVisible(true);
		        lblDataInventario.setVisible(true);
		        // Runs after the field is made visible, so each switch to Sim replaces whatever
		        // inventory date was there with the 31 December default.
		        initDataInventario();
			} else if (e.getSource().equals(rdbNaoGerarInventario)){
		        txtDataInventario.setVisible(false);
		        lblDataInventario.setVisible(false);
		        // clearDataInventario also hides the field and label, so leaving Não always leaves
		        // an empty, hidden inventory date, and gerarSintegra then sends it as null.
		        clearDataInventario();
			}
		}
	}
	
}
