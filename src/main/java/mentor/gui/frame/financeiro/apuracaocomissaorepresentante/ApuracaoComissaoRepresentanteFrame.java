/*
 * Drives the screen where a representative's commission calculation is generated, shown, saved and
 * deleted. The user fills in a period and a representative and presses the generate button.
 * gerarApuracao first asks the service whether an earlier calculation overlaps that period; if
 * none does, calcularComissao runs the service calculation in a background task and loads the
 * result onto the screen. Removing manual entries calls reCalcularValores, which rebuilds
 * currentObject from the screen, re-totals credits and debits and asks the service to regenerate
 * the title. The titulo field carries the generated title between currentObjectToScreen,
 * screenToCurrentObject and the save, and confirmAction picks one of two save paths depending on
 * the sign of the net value.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteBaixasPag;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosFat;
import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosVenc;
import com.touchcomp.basementor.model.vo.LancamentoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoDateTextField;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.LinkClassException;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.BaixaTituloApurComissaoRepresColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.BaixaTituloApurComissaoRepresTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.LancamentoComissaoRepresentanteColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.LancamentoComissaoRepresentanteTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.TituloRepApComissaoColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.TituloRepApComissaoFaturamentoTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.TituloRepApComissaoVencimentoTableModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.ListagemApuracaoComisReciboFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.ListagemApuracaoComisRepFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.relatorios.RelatorioIndividualApuracaoComissaoRepresentanteFrame;
import mentor.gui.frame.financeiro.baixatitulo.BaixaTituloFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

import org.apache.log4j.Logger;

/**
 * A screen that can create, delete, print and link records but not edit them (editAction always
 * throws). It listens to its own date fields for focus loss and to its own buttons for clicks, and
 * offers menu options for batch calculation and changing commissions.
 */
public class ApuracaoComissaoRepresentanteFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, OptionMenuClass, LinkedClass {

    private static Logger logger = Logger.getLogger(ApuracaoComissaoRepresentanteFrame.class);
    /**
     * Title generated for the calculation and shown in the "Título Gerado" box.
     * currentObjectToScreen sets it from the loaded record, clearTitulo and clearScreen set it to
     * null, and screenToCurrentObject attaches it to the rebuilt record after copying the
     * on-screen due date into it.
     */
    private Titulo titulo;

    /**
     * The order matters. initFields attaches listeners and finder setup to components that
     * initComponents creates. initTable replaces the placeholder table models that initComponents
     * installs.
     */
    public ApuracaoComissaoRepresentanteFrame() {
        initComponents();
        initFields();
        initTable();
    }

    /**
     * Builds the layout only, with no data and no listeners. Components are placed with
     * GridBagLayout using explicit grid cells, so moving a component means changing its
     * gridx/gridy together with any neighbours that share the row.
     */
    private void initComponents() {

        btnGerarApuracao = new contato.swing.ContatoButton();
        pnlRepresentante = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        pnlDatas = new contato.swing.ContatoPanel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        chcGerarTitulo = new contato.swing.ContatoCheckBox();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataLancEstorno = new contato.swing.ContatoDateTextField();
        pnlDadosCadastrais = new contato.swing.ContatoPanel();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblBaixas = new contato.swing.ContatoTable();
        contatoPanel4 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblTitulosVencimento = new contato.swing.ContatoTable();
        contatoPanel5 = new contato.swing.ContatoPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        tbltitulosEmissao = new contato.swing.ContatoTable();
        contatoPanel7 = new contato.swing.ContatoPanel();
        jScrollPane4 = new javax.swing.JScrollPane();
        tbllancamentosComissao = new contato.swing.ContatoTable();
        btnRemoverLancamento = new contato.swing.ContatoButton();
        contatoPanel8 = new contato.swing.ContatoPanel();
        pnlLancamentoDebitoGerado = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame();
        contatoPanel6 = new contato.swing.ContatoPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        contatoLabel7 = new contato.swing.ContatoLabel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        txtVrComissaoFaturamento = new contato.swing.ContatoDoubleTextField();
        txtVrComissaoPagamento = new contato.swing.ContatoDoubleTextField();
        txtVrComissaoVencimento = new contato.swing.ContatoDoubleTextField();
        contatoLabel12 = new contato.swing.ContatoLabel();
        txtVrCredito = new contato.swing.ContatoDoubleTextField();
        contatoLabel13 = new contato.swing.ContatoLabel();
        txtVrDebito = new contato.swing.ContatoDoubleTextField();
        contatoLabel14 = new contato.swing.ContatoLabel();
        txtVrLiquido = new contato.swing.ContatoDoubleTextField();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        contatoLabel10 = new contato.swing.ContatoLabel();
        contatoLabel11 = new contato.swing.ContatoLabel();
        txtIdentificadorTitulo = new contato.swing.ContatoLongTextField();
        txtDataEmissao = new contato.swing.ContatoDateTextField();
        txtDataVencimento = new contato.swing.ContatoDateTextField();
        chcTitulosPercComissaoZero = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        // The generate button goes in row 6, below the zero-percent checkbox in row 5, so it sits
        // under all the options that affect the calculation.
        btnGerarApuracao.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnGerarApuracao.setText("Gerar Apuracao");
        btnGerarApuracao.setMinimumSize(new java.awt.Dimension(131, 20));
        btnGerarApuracao.setPreferredSize(new java.awt.Dimension(131, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 3, 0);
        add(btnGerarApuracao, gridBagConstraints);

        // The representative finder spans five columns in row 3, between the date panel in row 2
        // and the value and title panels in row 4.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        pnlDatas.setMinimumSize(new java.awt.Dimension(470, 45));
        pnlDatas.setPreferredSize(new java.awt.Dimension(470, 45));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        // This label belongs to txtDataLancEstorno at column 3. That date becomes the launch date
        // of the debit entry built when the net value is negative.
        contatoLabel3.setText("Data Lanc. Débito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        // Starts selected here, in initFields and in newAction. While it is selected, both
        // validation and calcularComissao require a due date.
        chcGerarTitulo.setText("Gerar Título para o representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 1);
        pnlDatas.add(chcGerarTitulo, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataLancEstorno, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        add(pnlDatas, gridBagConstraints);

        // Fixed 600x43 size so the identifier, registration date and company fields stay on one
        // line. The date field's 150-pixel left inset pushes it away from the identifier.
        pnlDadosCadastrais.setMinimumSize(new java.awt.Dimension(600, 43));
        pnlDadosCadastrais.setPreferredSize(new java.awt.Dimension(600, 43));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDadosCadastrais.add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDadosCadastrais.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDadosCadastrais.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        pnlDadosCadastrais.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 6, 0, 0);
        add(pnlDadosCadastrais, gridBagConstraints);

        // Placeholder four-column model with empty rows. The constructor replaces it with
        // BaixaTituloApurComissaoRepresTableModel in initTable, so these titles are never shown.
        tblBaixas.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblBaixas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // Tab order: payments, titles by due date, titles by issue, manual entries, generated
        // debit entry. Only the manual entries tab has a button that changes data.
        contatoTabbedPane1.addTab("Baixas de Títulos", contatoPanel3);

        tblTitulosVencimento.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblTitulosVencimento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos no vencimento", contatoPanel4);

        tbltitulosEmissao.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tbltitulosEmissao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel5.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Títulos na Emissão", contatoPanel5);

        tbllancamentosComissao.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tbllancamentosComissao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        // Removes the selected manual entries. actionPerformed sends this to
        // removerLancamentoComissao, which also re-runs the totals.
        btnRemoverLancamento.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverLancamento.setText("Remover");
        btnRemoverLancamento.setMinimumSize(new java.awt.Dimension(131, 20));
        btnRemoverLancamento.setPreferredSize(new java.awt.Dimension(131, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 3, 0);
        contatoPanel7.add(btnRemoverLancamento, gridBagConstraints);

        contatoTabbedPane1.addTab("Lançamentos Manuais", contatoPanel7);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
        contatoPanel8.add(pnlLancamentoDebitoGerado, gridBagConstraints);

        // Read-only view of the debit entry produced when a calculation is saved with a negative
        // net value.
        contatoTabbedPane1.addTab("Lançamento Débito Gerado", contatoPanel8);

        // The tab pane is the only component in row 8 that stretches both ways (weights 1.0 and
        // fill BOTH), so it takes the space left over when the panel grows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // The six value fields on this panel are made read-only in initFields. Only the service
        // results and reCalcularValores fill them.
        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Valores da Comissao"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(470, 70));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(470, 70));

        contatoLabel6.setText("Faturamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        contatoLabel7.setText("Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrComissaoFaturamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrComissaoPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrComissaoVencimento, gridBagConstraints);

        contatoLabel12.setText("Créditos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrCredito, gridBagConstraints);

        contatoLabel13.setText("Débitos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel13, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrDebito, gridBagConstraints);

        contatoLabel14.setText("Vr. Líquido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(txtVrLiquido, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoPanel1, gridBagConstraints);

        // Shows the title attached to the calculation. Only the due date is editable, and
        // screenToCurrentObject copies it back into titulo.
        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Título Gerado"));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(470, 70));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(470, 70));

        contatoLabel9.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        contatoLabel10.setText("Data Emissao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdentificadorTitulo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel6.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoPanel6, gridBagConstraints);

        // Its flag goes to the service as "titulosPercComissaoZero" during calculation and is
        // stored on the record as titulosPercComissaoZerados.
        chcTitulosPercComissaoZero.setText("Pesquisar Títulos com Percentual de Comissão igual a zero");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        add(chcTitulosPercComissaoZero, gridBagConstraints);
    }

    /**
     * Starts a new record with title generation on. It unlocks the date fields and sets the
     * representative finder to state 1, the state that bloquearCampos(true) gives it.
     */
    @Override
    public void newAction() throws ExceptionService {
        chcGerarTitulo.setSelected(true);
        bloquearCampos(true);
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message, focuses the matching
     * field and returns false. The dates and representative are read from currentObject, but the
     * title due date and debit date are read straight from the screen fields. A generated title
     * without a chart of accounts is rejected. A negative net value needs a debit date because
     * confirmAction uses it as the debit entry's launch date. Only when every check passes does
     * the base class get the final say.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDataInicial());

        if (!retValue) {
            DialogsHelper.showError("Campo Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getDataFinal());

        if (!retValue) {
            DialogsHelper.showError("Campo Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getRepresentante());

        if (!retValue) {
            DialogsHelper.showError("Campo representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return false;
        }

        if (chcGerarTitulo.isSelected() && txtDataVencimento.getDate() == null) {
            DialogsHelper.showError("É necessário informar uma Data de Vencimento para o Titulo que foi gerado.");
            txtDataVencimento.requestFocus();
            return false;
        }

        if (vo.getTituloGerado() != null && vo.getTituloGerado().getPlanoConta() == null) {
            DialogsHelper.showError("Informe o Plano de Contas para o Representante e gere a apuração novamente!");
            pnlRepresentante.requestFocus();
            return false;
        }
        if (vo.getValorLiquido() < 0 && txtDataLancEstorno.getDate() == null) {
            DialogsHelper.showError("Informe a data de lançamento de estorno para ser gerado o lançamento de débito para a próxima apuração!");
            txtDataLancEstorno.requestFocus();
            return false;
        }

        return super.isValidBeforeSave();
    }

    /**
     * No-op required by FocusListener. Only focus loss is handled.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Reacts only to the two period fields. validarData always tests the final date against today
     * but clears whichever field fired the event. validarIntervaloDatas then checks the order of
     * the two dates.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtDataFinal) || e.getSource().equals(txtDataInicial)) {
            validarData((ContatoDateTextField) e.getSource());
            validarIntervaloDatas((ContatoDateTextField) e.getSource());
        }
    }

    /**
     * Dispatches by source between the two buttons registered in initFields. Any other source is
     * ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnGerarApuracao)) {
            gerarApuracao();
        } else if (e.getSource().equals(btnRemoverLancamento)) {
            removerLancamentoComissao();
        }
    }

    /**
     * Saved calculations cannot be changed in place; the user must delete one and generate it
     * again, as gerarApuracao's message also says.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Não é possível editar uma Apuração de Comissão.");
    }

    /**
     * Also drops titulo, so a later screenToCurrentObject does not attach the title from the
     * previously shown record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        titulo = null;
    }

    /**
     * Opens the shared report window with three report panels keyed by their tab text, at a fixed
     * size of 750x600.
     */
    @Override
    public void print() {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Individual", new RelatorioIndividualApuracaoComissaoRepresentanteFrame());
        relatorio.putPanel("Listagem", new ListagemApuracaoComisRepFrame());
        relatorio.putPanel("Listagem Apuração Recibo de Comissão", new ListagemApuracaoComisReciboFrame());
        relatorio.setSize(750, 600);
        relatorio.setVisible(true);
    }

    /**
     * A net value of zero or more goes through the base class save. A negative net value instead
     * gets a debit entry built from currentObject and sent with it to the
     * "salvarApuracaoEGerarLancDebito" service call, and currentObject is replaced by what that
     * call returns. For example, a net value of -150.0 yields a debit entry of 150.0.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;
        if (vo.getValorLiquido() >= 0) {
            super.confirmAction();
        } else {
            CoreRequestContext r = new CoreRequestContext();
            getLancamentoDebitoComissao(vo);
            r.setAttribute("apuracaoComissaoRepresentante", vo);
            currentObject = ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "salvarApuracaoEGerarLancDebito");
        }
    }

    /**
     * Public entry point used by the base panel; it delegates to the private overload with
     * currentObject.
     */
    @Override
    public void currentObjectToScreen() {
        currentObjectToScreen((ApuracaoComissaoRepresentante) currentObject);
    }

    /**
     * A null record leaves every field as it was. The title checkbox follows whether the record
     * has a title, so loading a record without one unchecks it, and tituloToScreen then clears the
     * title box through clearTitulo. The four tables are filled from the record's collections, and
     * the debit entry finder shows the stored debit entry.
     */
    private void currentObjectToScreen(ApuracaoComissaoRepresentante vo) {
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setDate(vo.getDataCadastro());
            txtDataFinal.setDate(vo.getDataFinal());
            txtDataInicial.setDate(vo.getDataInicial());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtVrComissaoFaturamento.setDouble(vo.getVrComissaoFaturamento());
            txtVrComissaoPagamento.setDouble(vo.getVrComissaoPagamento());
            txtVrComissaoVencimento.setDouble(vo.getVrComissaoVencimento());
            pnlRepresentante.setCurrentObject(vo.getRepresentante());
            pnlRepresentante.currentObjectToScreen();
            chcGerarTitulo.setSelected(vo.getTituloGerado() != null);
            // Must be set before tituloToScreen, which reads this field and not the record.
            titulo = vo.getTituloGerado();
            tituloToScreen();
            tblBaixas.addRows(vo.getBaixasPagamento(), false);
            tbltitulosEmissao.addRows(vo.getTitulosFaturamento(), false);
            tblTitulosVencimento.addRows(vo.getTitulosVencimento(), false);
            tbllancamentosComissao.addRows(vo.getLancamentosComissaoRepresentante(), false);
            txtVrDebito.setDouble(vo.getValorDebito());
            txtVrCredito.setDouble(vo.getValorCredito());
            txtVrLiquido.setDouble(vo.getValorLiquido());

            if (titulo != null) {
                txtDataVencimento.setDate(titulo.getDataVencimento());
                chcGerarTitulo.setSelected(true);
            }

            txtDataLancEstorno.setDate(vo.getDataLancamentoDebito());
            chcTitulosPercComissaoZero.setSelectedFlag(vo.getTitulosPercComissaoZerados());
            pnlLancamentoDebitoGerado.setAndShowCurrentObject(vo.getLancamentoDebito());
        }
    }

    /**
     * Builds a new record on every call instead of updating the current one, so values not mapped
     * here are not carried over. The commission percentages are copied from the representative
     * chosen at this moment, not from any previously saved values. currentObject is replaced only
     * at the end.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoComissaoRepresentante vo = new ApuracaoComissaoRepresentante();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataCadastro(txtDataCadastro.getDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataInicial(txtDataInicial.getDate());
        vo.setDataFinal(txtDataFinal.getDate());

        if (pnlRepresentante.getCurrentObject() != null) {
            vo.setRepresentante((Representante) pnlRepresentante.getCurrentObject());
            vo.setComissaoFaturamento(vo.getRepresentante().getComissaoFaturamento());
            vo.setComissaoPagamento(vo.getRepresentante().getComissaoPagamento());
            vo.setComissaoVencimento(vo.getRepresentante().getComissaoVencimento());
        }

        // The due date typed on screen overwrites the title's due date and base due date. After
        // that, the titles utility updateLancGerencial is called with the updated title.
        vo.setTituloGerado(titulo);
        if (titulo != null) {
            titulo.setEmpresa(vo.getEmpresa());
            titulo.setDataVencimento(txtDataVencimento.getDate());
            titulo.setDataVencimentoBase(titulo.getDataVencimento());

            CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(titulo);
        }

        vo.setVrComissaoFaturamento(txtVrComissaoFaturamento.getDouble());
        vo.setVrComissaoPagamento(txtVrComissaoPagamento.getDouble());
        vo.setVrComissaoVencimento(txtVrComissaoVencimento.getDouble());

        // Each helper sets the new record as parent on every row of its table and returns that
        // table's list, so the child rows point at the record being saved.
        vo.setTitulosFaturamento(getTitulosFaturamento(vo));
        vo.setBaixasPagamento(getBaixasPagamento(vo));
        vo.setTitulosVencimento(getTitulosVencimento(vo));

        // Manual entries get the same back-link before their list is attached.
        for (Object o : tbllancamentosComissao.getObjects()) {
            LancamentoComissaoRepresentante l = (LancamentoComissaoRepresentante) o;
            l.setApuracaoComissaoRepresentante(vo);
        }

        vo.setLancamentosComissaoRepresentante(tbllancamentosComissao.getObjects());
        vo.setValorCredito(txtVrCredito.getDouble());
        vo.setValorDebito(txtVrDebito.getDouble());
        vo.setValorLiquido(txtVrLiquido.getDouble());

        vo.setDataLancamentoDebito(txtDataLancEstorno.getDate());
        vo.setTitulosPercComissaoZerados(chcTitulosPercComissaoZero.isSelectedFlag());
        
        // Takes whatever debit entry the read-only finder shows. On a negative net value,
        // confirmAction replaces it with a newly built entry.
        vo.setLancamentoDebito((LancamentoComissaoRepresentante) pnlLancamentoDebitoGerado.getCurrentObject());
        currentObject = vo;
    }

    /**
     * Used by the base panel for loading and saving. Deletion goes through the service instead, in
     * deleteAction.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep();
    }

    @Override
    public void getFirstFocus() {
        txtDataInicial.requestFocus();
    }

    /**
     * Fills the title box from titulo, or clears it, which also sets titulo to null again, when
     * there is no title.
     */
    private void tituloToScreen() {
        if (titulo != null) {
            txtIdentificadorTitulo.setLong(titulo.getIdentificador());
            txtDataEmissao.setDate(titulo.getDataEmissao());
            txtDataVencimento.setDate(titulo.getDataVencimento());
        } else {
            clearTitulo();
        }
    }

    /**
     * Also resets titulo, so clearing the box detaches the title from the next
     * screenToCurrentObject. calcularComissao relies on this after a failed calculation.
     */
    private void clearTitulo() {
        titulo = null;
        txtDataEmissao.clear();
        txtDataVencimento.clear();
        txtIdentificadorTitulo.clear();
    }

    /**
     * A final date equal to today passes, because only dates strictly after the current date are
     * rejected.
     */
    private void validarData(ContatoDateTextField dat) {
        if (txtDataFinal.getDate() != null && txtDataFinal.getDate().after(DateUtil.getCurrentDate())) {
            DialogsHelper.showError("Data Final deve ser menor que a Data Atual.");
            dat.clear();
        }
    }

    /**
     * Acts only when both dates are filled and the final date is strictly before the initial one,
     * so equal dates are accepted. For example, initial 10 and final 5 of the same month fails,
     * and the field that just lost focus is cleared and refocused.
     */
    private void validarIntervaloDatas(ContatoDateTextField dat) {
        if (txtDataFinal.getDate() != null && (txtDataInicial.getDate() != null && txtDataFinal.getDate().before(txtDataInicial.getDate()))) {
            DialogsHelper.showError("Data inicial não pode ser maior que a data final.");
            dat.clear();
            dat.requestFocus();
        }
    }

    /**
     * Stops silently when the base panel does not allow actions in the current state. Otherwise it
     * checks the same required fields as isValidBeforeSave, using the screen values. The service
     * call runs in a MentorRunnable registered with the main frame, so the method returns before
     * the result arrives.
     */
    private void calcularComissao() {
        if (!isAllowAction()) {
            return;
        }

        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Data inicial é obrigatória");
            txtDataInicial.requestFocus();
            return;
        }

        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Data final é obrigatória");
            txtDataFinal.requestFocus();
            return;
        }

        if (pnlRepresentante.getCurrentObject() == null) {
            DialogsHelper.showError("Representante é obrigatório");
            pnlRepresentante.requestFocus();
            return;
        }

        if (chcGerarTitulo.isSelected() && txtDataVencimento.getDate() == null) {
            DialogsHelper.showError("Data de Vencimento é obrigatório");
            txtDataVencimento.requestFocus();
            return;
        }

        // The request is assembled inside run(), so screen values are read when the task starts
        // rather than when the button was pressed. The company and financial and management
        // options come from StaticObjects.
        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Apurando comissão") {

            @Override
            public void run() {
                try {
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataInicial.getDate());
                    r.setAttribute("dataFinal", txtDataFinal.getDate());
                    r.setAttribute("dataVenc", txtDataVencimento.getDate());
                    r.setAttribute("representante", pnlRepresentante.getCurrentObject());
                    r.setAttribute("gerarTitulo", chcGerarTitulo.isSelectedFlag());
                    r.setAttribute("titulosPercComissaoZero", chcTitulosPercComissaoZero.isSelectedFlag());
                    r.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("empresaFinanceiro", StaticObjects.getEmpresaFinanceiro());
                    r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());

                    // On success the result goes straight to the screen without becoming
                    // currentObject; screenToCurrentObject rebuilds that from the fields when
                    // needed. The period and representative are then locked so the displayed
                    // result stays tied to the inputs that produced it.
                    ApuracaoComissaoRepresentante h = (ApuracaoComissaoRepresentante) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "calcularComissaoRepresentante");
                    currentObjectToScreen(h);
                    bloquearCampos(false);
                    DialogsHelper.showInfo("Comissão do representante apurada com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular o valor da comissão. " + ex.getMessage());
                    txtVrComissaoFaturamento.clear();
                    txtVrComissaoPagamento.clear();
                    txtVrComissaoVencimento.clear();
                    clearTitulo();
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * b true enables the date fields and sets the representative finder to state 1; b false
     * disables them and sets state 0. manageStateComponents must come last so the finder applies
     * the new state to its own components.
     */
    private void bloquearCampos(boolean b) {
        txtDataInicial.setEnabled(b);
        txtDataFinal.setEnabled(b);

        if (!b) {
            pnlRepresentante.setCurrentState(0);
        } else {
            pnlRepresentante.setCurrentState(1);
        }

        pnlRepresentante.manageStateComponents();
    }

    /**
     * Returns false whenever any of the three inputs is missing, which lets gerarApuracao go on to
     * calcularComissao, where the missing field is reported. Otherwise it returns the service's
     * "validarDataApuracaoComissao" answer. If that call fails it shows an error, clears both
     * dates and also returns false.
     */
    private Boolean validarApuracoesAnteriores() {
        if (txtDataInicial.getDate() != null && pnlRepresentante.getCurrentObject() != null && txtDataFinal.getDate() != null) {
            try {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("rep", pnlRepresentante.getCurrentObject());
                r.setAttribute("dataIn", txtDataInicial.getDate());
                r.setAttribute("dataFim", txtDataFinal.getDate());
                return (Boolean) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "validarDataApuracaoComissao");
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao validar a data informada.");
                txtDataInicial.clear();
                txtDataFinal.clear();
            }
        }

        return false;
    }

    /**
     * The finder searches representatives by "pessoa.nome" with "identificador" as the second
     * build argument. The debit entry finder is read-only and only ever filled from the loaded
     * record.
     */
    private void initFields() {
        txtVrComissaoFaturamento.setReadOnly();
        txtVrComissaoPagamento.setReadOnly();
        txtVrComissaoVencimento.setReadOnly();
        txtIdentificadorTitulo.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtDataInicial.addFocusListener(this);
        txtDataFinal.addFocusListener(this);

        btnGerarApuracao.addActionListener(this);
        btnRemoverLancamento.addActionListener(this);
        chcGerarTitulo.setSelected(true);

        pnlRepresentante.build(DAOFactory.getInstance().getDAORepresentante(), new String[]{"pessoa.nome"}, "identificador", 3);
        txtVrCredito.setReadOnly();
        txtVrDebito.setReadOnly();
        txtVrLiquido.setReadOnly();
        pnlLancamentoDebitoGerado.setBaseDAO(CoreDAOFactory.getInstance().getDAOLancamentoComissaoRepresentante());
        pnlLancamentoDebitoGerado.setReadOnly();
    }

    /**
     * A true answer means a calculation for this representative already covers part of the period.
     * In that case the dates and representative are cleared so the user has to choose again, and
     * nothing is calculated.
     */
    private void gerarApuracao() {
        Boolean dataInvalida = validarApuracoesAnteriores();
        if (dataInvalida) {
            DialogsHelper.showInfo("Já existe uma apuração dentro do período informado, caso precise apurar este período novamente, é necessário excluir a apuração já existente.");
            txtDataInicial.clear();
            txtDataFinal.clear();
            txtDataInicial.requestFocus();
            pnlRepresentante.clearScreen();
        } else {
            calcularComissao();
        }
    }

    /**
     * Installs the real table models and column models over the placeholders. The due-date and
     * issue tables share one column model type but use different table models. Only the manual
     * entries table starts with an empty list instead of null.
     */
    private void initTable() {
        tblBaixas.setModel(new BaixaTituloApurComissaoRepresTableModel(null));
        tblBaixas.setColumnModel(new BaixaTituloApurComissaoRepresColumnModel());
        tblBaixas.setReadWrite();
        tblBaixas.setDontController();

        tblTitulosVencimento.setModel(new TituloRepApComissaoVencimentoTableModel(null));
        tblTitulosVencimento.setColumnModel(new TituloRepApComissaoColumnModel());
        tblTitulosVencimento.setReadWrite();
        tblTitulosVencimento.setDontController();

        tbltitulosEmissao.setModel(new TituloRepApComissaoFaturamentoTableModel(null));
        tbltitulosEmissao.setColumnModel(new TituloRepApComissaoColumnModel());
        tbltitulosEmissao.setReadWrite();
        tbltitulosEmissao.setDontController();

        tbllancamentosComissao.setModel(new LancamentoComissaoRepresentanteTableModel(new ArrayList<>()));
        tbllancamentosComissao.setColumnModel(new LancamentoComissaoRepresentanteColumnModel());
        tbllancamentosComissao.setReadWrite();
        tbllancamentosComissao.setDontController();

    }

    /**
     * The ids set here are the ones processOption compares against: 1 for batch calculation and 2
     * for changing commissions.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Apurar em Lote"));
        op.add(OptionMenu.newInstance().setIdOption(2).setTexto("Alterar comissão"));
        return op;
    }

    /**
     * Option 1 only opens the batch dialog. Option 2 continues only when the question returns 0.
     * It then collects the orders behind the shown titles under a wait indicator and opens the
     * change dialog with them and the current representative. If there were any orders, it
     * recalculates so the new commissions take effect.
     */
    @Override
    public void processOption(OptionMenu option) {
        if(option.getIdOption() == 1){
            ApuracaoComisRepLoteFrame.showDialog();
        }else if(option.getIdOption() == 2){            
            int op = DialogsHelper.showQuestion("Neste processo todos os pedidos são carregados, o que pode levar alguns minutos.");
            if(op != 0){
                return;
            }
            ExecuteWithWait ex = new ExecuteWithWait() {
                @Override
                public void execute() {                    
                    List pedidos = getPedidos();
                    AlterarAtualizarComissaoRepFrame.showDialog(pedidos, (Representante) pnlRepresentante.getCurrentObject());
                    if(pedidos.size() > 0){                        
                        calcularComissao();
                    }
                }                
            };
            ThreadExecuteWithWait.execute(ex, "Carregando dados...");                        
        }
    }

    /**
     * Deletion is handed to the service with the whole current record instead of a plain DAO
     * delete.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("apuracaoComissaoRepresentante", vo);
        CoreServiceFactory.getServiceApuracaoComissaoRep().execute(r, "deletarApuracaoComissaoRepresentante");
    }

    /**
     * Deletes the selected rows from the manual entries table, then recalculates at once so the
     * totals and title match what is left.
     */
    private void removerLancamentoComissao() {
        tbllancamentosComissao.deleteSelectedRowsFromStandardTableModel(true);
        reCalcularValores();
    }

    /**
     * screenToCurrentObject runs first so the record reflects the current tables. Entries with
     * debCred 1 count as credits and any other value as debits. The net is faturamento +
     * vencimento + pagamento + credits - debits; for example 100 + 50 + 30 + 20 - 40 = 160. The
     * service then regenerates the title from this record, the on-screen due date and the
     * checkbox, and its result is loaded back onto the screen. On failure the screen keeps its
     * previous values and an error is shown.
     */
    public void reCalcularValores() {
        try {
            screenToCurrentObject();
            ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;

            Double valorCredito = 0.0;
            Double valorDebito = 0.0;

            for (Object o : tbllancamentosComissao.getObjects()) {
                LancamentoComissaoRepresentante l = (LancamentoComissaoRepresentante) o;

                if (l.getDebCred().shortValue() == 1) {
                    valorCredito = valorCredito + l.getValor();
                } else {
                    valorDebito = valorDebito + l.getValor();
                }
            }

            vo.setValorDebito(valorDebito);
            vo.setValorCredito(valorCredito);
            vo.setValorLiquido((vo.getVrComissaoFaturamento() + vo.getVrComissaoVencimento() + vo.getVrComissaoPagamento() + vo.getValorCredito() - vo.getValorDebito()));

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("apuracaoComissaoRepresentante", vo);
            r.setAttribute("dataVenc", txtDataVencimento.getDate());
            r.setAttribute("gerarTitulo", chcGerarTitulo.isSelectedFlag());
            r.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
            r.setAttribute("empresaFinanceiro", StaticObjects.getEmpresaFinanceiro());
            r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
                       
            vo = (ApuracaoComissaoRepresentante) ServiceFactory.getServiceApuracaoComissaoRep().execute(r, "regerarTituloComissaoRepresentante");
            currentObjectToScreen(vo);            
        } catch (ExceptionService ex) {            
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao gerar o Título.\n" + ex.getMessage());
        }
    }

    /**
     * Builds a new debit entry and replaces any debit entry already on the record. debCred 0 is
     * the value reCalcularValores counts as a debit, and the amount is the absolute net value, so
     * -75.5 becomes 75.5. The launch date comes from the debit date, which isValidBeforeSave
     * requires in this case. The note records the calculation period.
     */
    private void getLancamentoDebitoComissao(ApuracaoComissaoRepresentante vo) {

        LancamentoComissaoRepresentante l = new LancamentoComissaoRepresentante();
        l.setDataCadastro(new Date());
        l.setDataLancamento(vo.getDataLancamentoDebito());
        l.setDebCred((short) 0);
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setGerarMovimentoBancario((short) 0);
        l.setRepresentante(vo.getRepresentante());
        l.setValor(Math.abs(vo.getValorLiquido()));
        l.setObservacao("Lancamento de debito referente a apuracao do dia : " + DateUtil.dateToStr(vo.getDataInicial()) + " a " + DateUtil.dateToStr(vo.getDataFinal()));

        vo.setLancamentoDebito(l);
    }

    /**
     * Sets the record as parent on each payment row and returns the table's list itself.
     */
    private List<ApuracaoComissaoRepresentanteBaixasPag> getBaixasPagamento(ApuracaoComissaoRepresentante vo) {
        for (Object o : tblBaixas.getObjects()) {
            ApuracaoComissaoRepresentanteBaixasPag b = (ApuracaoComissaoRepresentanteBaixasPag) o;
            b.setApuracaoComissaoRepresentante(vo);
        }
        return tblBaixas.getObjects();
    }

    /**
     * The issue tab table holds the faturamento rows. Each gets the record as parent before the
     * list is returned.
     */
    private List<ApuracaoComissaoRepresentanteTitulosFat> getTitulosFaturamento(ApuracaoComissaoRepresentante vo) {
        for (Object o : tbltitulosEmissao.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosFat b = (ApuracaoComissaoRepresentanteTitulosFat) o;
            b.setApuracaoComissaoRepresentante(vo);
        }
        return tbltitulosEmissao.getObjects();
    }

    /**
     * Same back-link for the due-date rows, which getPedidos also reads.
     */
    private List<ApuracaoComissaoRepresentanteTitulosVenc> getTitulosVencimento(ApuracaoComissaoRepresentante vo) {
        for (Object o : tblTitulosVencimento.getObjects()) {
            ApuracaoComissaoRepresentanteTitulosVenc b = (ApuracaoComissaoRepresentanteTitulosVenc) o;
            b.setApuracaoComissaoRepresentante(vo);
        }
        return tblTitulosVencimento.getObjects();
    }

    /**
     * Offers a single link to the title settlement screen with id 1 and state 2.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(LinkClass.newInstance(BaixaTituloFrame.class).setTextoLink("Baixar Titulo").setIdLink(1).setState(2));
        return aux;
    }

    /**
     * Refuses in screen state 0 and when no record is loaded. For link id 1 it shows the generated
     * title in the settlement screen, and does nothing if the calculation has no title.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        if (getCurrentState() != 0) {
            ApuracaoComissaoRepresentante vo = (ApuracaoComissaoRepresentante) currentObject;
            if (currentObject != null) {

                if (linkClass.getIdLink() == 1) {
                    if (vo.getTituloGerado() == null) {
                        return;
                    }
                    ((BaixaTituloFrame) comp).exibirTitulos(vo.getTituloGerado());
                }

            } else {
                DialogsHelper.showError("Primeiro, selecione uma Apuração Comissão de Representante.");
            }
        } else {
            DialogsHelper.showError("O estado da tela não permite esse tipo de operação.");
        }
    }

    /**
     * Gathers the orders behind the titles in the three tables by following title, payment info,
     * own invoice, shipment and order. A row is skipped when the payment info, invoice or shipment
     * is missing. The HashSet collapses an order reached from several rows into one entry, so the
     * list order is not defined. processOption uses an empty result to skip recalculation.
     */
    private List getPedidos() {
        HashSet hs = new HashSet();
        for(Object object : tblTitulosVencimento.getObjects()){
            ApuracaoComissaoRepresentanteTitulosVenc a = (ApuracaoComissaoRepresentanteTitulosVenc) object;
            Titulo t = a.getTituloRepresentante().getTitulo();
            if(t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao() != null){
                hs.add(t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao().getPedido());
            }
        }
        for(Object object : tbltitulosEmissao.getObjects()){
            ApuracaoComissaoRepresentanteTitulosFat a = (ApuracaoComissaoRepresentanteTitulosFat) object;
            Titulo t = a.getTituloRepresentante().getTitulo();
            if(t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao() != null){
                hs.add(t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao().getPedido());
            }
        }
        for(Object object : tblBaixas.getObjects()){
            ApuracaoComissaoRepresentanteBaixasPag a = (ApuracaoComissaoRepresentanteBaixasPag) object;
            Titulo t = a.getBaixaTitulo().getTitulo();
            if(t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao() != null){
                hs.add(t.getInfPagamentoNfPropria().getNotaFiscalPropria().getExpedicao().getPedido());
            }
        }
        return new ArrayList(hs);
    }

    private contato.swing.ContatoButton btnGerarApuracao;
    private contato.swing.ContatoButton btnRemoverLancamento;
    private contato.swing.ContatoCheckBox chcGerarTitulo;
    private contato.swing.ContatoCheckBox chcTitulosPercComissaoZero;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel10;
    private contato.swing.ContatoLabel contatoLabel11;
    private contato.swing.ContatoLabel contatoLabel12;
    private contato.swing.ContatoLabel contatoLabel13;
    private contato.swing.ContatoLabel contatoLabel14;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    private contato.swing.ContatoLabel contatoLabel8;
    private contato.swing.ContatoLabel contatoLabel9;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoPanel contatoPanel5;
    private contato.swing.ContatoPanel contatoPanel6;
    private contato.swing.ContatoPanel contatoPanel7;
    private contato.swing.ContatoPanel contatoPanel8;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private contato.swing.ContatoPanel pnlDadosCadastrais;
    private contato.swing.ContatoPanel pnlDatas;
    /**
     * Shows the debit entry stored on the record; it is filled only by currentObjectToScreen.
     */
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame pnlLancamentoDebitoGerado;
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame pnlRepresentante;
    private contato.swing.ContatoTable tblBaixas;
    private contato.swing.ContatoTable tblTitulosVencimento;
    private contato.swing.ContatoTable tbllancamentosComissao;
    private contato.swing.ContatoTable tbltitulosEmissao;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoDateTextField txtDataEmissao;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    /**
     * Launch date for the debit entry built on save when the net value is negative.
     */
    private contato.swing.ContatoDateTextField txtDataLancEstorno;
    private contato.swing.ContatoDateTextField txtDataVencimento;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoLongTextField txtIdentificadorTitulo;
    private contato.swing.ContatoDoubleTextField txtVrComissaoFaturamento;
    private contato.swing.ContatoDoubleTextField txtVrComissaoPagamento;
    private contato.swing.ContatoDoubleTextField txtVrComissaoVencimento;
    private contato.swing.ContatoDoubleTextField txtVrCredito;
    private contato.swing.ContatoDoubleTextField txtVrDebito;
    private contato.swing.ContatoDoubleTextField txtVrLiquido;
}
