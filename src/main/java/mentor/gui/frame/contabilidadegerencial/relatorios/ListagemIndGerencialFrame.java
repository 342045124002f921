/*
 * Lets a user pick a management index, set a date range, a company id range, a target and filters,
 * then compute the index lines and print them through a BI print model. Choosing an index in the
 * search panel reloads the targets combo and the two variable tables. The Calcular button
 * validates the form, sends the filters to the management reports service and fills the lines
 * table with the returned lines. Printing runs the same validation plus a BI check, copies those
 * lines onto the selected index and passes every filter to the BI builder for export. Both paths
 * read the same widgets, so any new filter must be added to both request builders.
 */
package mentor.gui.frame.contabilidadegerencial.relatorios;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.MetaControleGerencial;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.interfaces.ServiceBuildBusinessIntelligence;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityBIFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.ValidarIndiceGerencialFrame;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.LinhaListagemColumnModel;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.model.LinhaListagemTableModel;
import mentor.gui.frame.contabilidadegerencial.relatorios.model.VariavelAbertaIndiceGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.relatorios.model.VariavelAbertaIndiceGerencialTableModel;
import mentor.gui.frame.contabilidadegerencial.relatorios.model.VariavelCentroCustoIndiceGerencialColumnModel;
import mentor.gui.frame.contabilidadegerencial.relatorios.model.VariavelCentroCustoIndiceGerencialTableModel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.impl.relatoriosgerenciais.AuxIndiceGerencial;

import org.apache.log4j.Logger;

/**
 * Screen panel that acts as its own after-show hook, print listener, search-change listener and
 * options-menu provider. The shared state is the selected IndiceGerencial in pnlIndiceGerencial
 * and the rows of the three tables.
 */
public class ListagemIndGerencialFrame extends ContatoPanel implements AfterShow, PrintReportListener, EntityChangedListener, OptionMenuClass, ActionListener {

    private static Logger logger = Logger.getLogger(ListagemIndGerencialFrame.class);

    /**
     * The order matters: initComponents creates every widget, and only afterwards can
     * initTblLinhas and initTblVariaveis replace the designer placeholder models with the real
     * table and column models. Running them earlier would fail on null tables.
     */
    public ListagemIndGerencialFrame() {
        initComponents();
        initTblLinhas();
        // Registers this panel with the report-closing component, so that component has a panel to
        // repaint.
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        putClientProperty("ACCESS", -10);
        // Both dates default to the current day, so a first calculation covers a single day and
        // passes the end-before-start check.
        txtDataInicial.setDate(new Date());
        txtDataFinal.setDate(new Date());
        printReportPanel1.setListener(this);
        // Both ends of the company id range start at the logged company, so by default only that
        // company is included. For example, if the logged company has id 4, the range is 4..4.
        txtIdEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtIdEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // Makes objectFindChanged fire when an index is found, which loads its targets and
        // variables.
        pnlIndiceGerencial.addEntityChangedListener(this);
        // The checkbox shows or hides the whole parameters panel. The date-type radios and the
        // Calcular button sit outside that panel, so they stay visible.
        chcExibirOcultar.addComponentToControlVisibility(pnlParametros);
        pnlIndiceGerencial.setBaseDAO(DAOFactory.getInstance().getDAOIndiceGerencial());
        // Preselects Competência and Realizado. No date-type radio is preselected, so TIPO_DATA is
        // sent as 1 until the user picks Data cadastro.
        rdbCompetencia.setSelected(true);
        rdbRealizado.setSelected(true);
        initTblVariaveis();
        pnlBi.setIndice(1);
    }

    /**
     * Builds the calculation task and hands it to the main frame, instead of running the
     * calculation inline in the button handler. The form is validated when the task runs, not when
     * the button is clicked.
     */
    private void initializeIndiceGerencial() {
        // The runnable carries this class's canonical name and a progress message for the main
        // frame's task handling.
        MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Calculando indices gerencias...") {
            public void run() {
                // If validation fails, the task ends silently here, because isValidBefore has
                // already shown its own error dialog and moved focus.
                if (isValidBefore()) {
                    try {
                        // This can be null when the selected index has no targets and the combo is
                        // empty. The null is then passed on as META_VENDAS.
                        MetaControleGerencial meta = (MetaControleGerencial) cmbMetasGerenciais.getSelectedItem();
                        CoreRequestContext request = new CoreRequestContext();
                        request.setAttribute("INDICE_ECONOMICO", pnlIndiceGerencial.getCurrentObject());
                        request.setAttribute("DATA_INICIAL", txtDataInicial.getDate());
                        request.setAttribute("DATA_FINAL", txtDataFinal.getDate());
                        request.setAttribute("ID_EMP_INICIAL", txtIdEmpresaInicial.getLong());
                        request.setAttribute("ID_EMP_FINAL", txtIdEmpresaFinal.getLong());
                        request.setAttribute("META_VENDAS", meta);
                        // Each variable row is a HashMap with VARIAVEL and, after user input,
                        // VALOR. isValidBefore has already rejected rows without VALOR.
                        request.setAttribute("VARIAVEIS_CENTRO_CUSTO", tblVariaveisCentroCusto.getObjects());
                        request.setAttribute("VARIAVEIS_ABERTAS", tblVariaveisAbertas.getObjects());
                        request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());

                        if (rdbRealizado.isSelected()) {
                            request.setAttribute("PROVISIONADO_INICIAL", (short) 1);
                            request.setAttribute("PROVISIONADO_FINAL", (short) 1);
                        } else if (rdbProvisionado.isSelected()) {
                            request.setAttribute("PROVISIONADO_INICIAL", (short) 0);
                            request.setAttribute("PROVISIONADO_FINAL", (short) 0);
                        } else {
                            request.setAttribute("PROVISIONADO_INICIAL", (short) 0);
                            request.setAttribute("PROVISIONADO_FINAL", (short) 1);
                        }

                        // TIPO_LANCAMENTO is 0 for Competência and 1 otherwise, meaning
                        // Liquidação.
                        if (rdbCompetencia.isSelected()) {
                            request.setAttribute("TIPO_LANCAMENTO", (short) 0);
                        } else {
                            request.setAttribute("TIPO_LANCAMENTO", (short) 1);
                        }
                        // TIPO_DATA is 0 only when Data cadastro/competência is selected. Data
                        // Prevista, and the initial state with neither selected, both give 1.
                        if (rdbDataCadastro.isSelected()) {
                            request.setAttribute("TIPO_DATA", (short) 0);
                        } else {
                            request.setAttribute("TIPO_DATA", (short) 1);
                        }
                        request.setAttribute("NAO_IMPRIMIR_INDICE_ZERADO", chcNaoImprimirIndiceZerado.isSelectedFlag());

                        // Runs the service operation named initValuesSaldoLinhas with these
                        // attributes. It returns an IndiceGerencial whose computed lines feed the
                        // Indices tab, and print later reads them back from there.
                        IndiceGerencial indiceGerencial = (IndiceGerencial) ServiceFactory.getServiceRelatoriosGerenciais().execute(request, "initValuesSaldoLinhas");
                        tblLinhas.addRows(indiceGerencial.getLinhas(), false);
                        DialogsHelper.showInfo("Cálculo realizado com sucesso.");
                    } catch (Throwable ex) {
                        logger.error(ex.getClass(), ex);
                        ContatoDialogsHelper.showError("Erro ao gerar o relatório: " + ex.getMessage());
                    }
                }
            }
        };
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    /**
     * Checks the inputs shared by calculation and printing, in order, and stops at the first
     * failure. It shows a message and, for most checks, moves focus to the offending field. It
     * returns true only when every check passes.
     */
    public boolean isValidBefore() {
        boolean retValue = true;
        retValue = pnlIndiceGerencial.getCurrentObject() != null;
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe um Índice Econômico.");
            pnlIndiceGerencial.requestFocus();
            return false;
        }
        // The date fields are checked for presence before they are compared below, because
        // comparing a null date would throw.
        retValue = TextValidation.validateRequired(txtDataInicial.getDate());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(txtDataFinal.getDate());
        if (!retValue) {
            ContatoDialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // before() is strict, so equal start and end dates are accepted. For example, 10..10
        // passes and 10..9 is rejected.
        retValue = txtDataFinal.getDate().before(txtDataInicial.getDate());
        if (retValue) {
            ContatoDialogsHelper.showError("Data Final deve ser maior ou igual a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        // The id fields can be null after a focus-lost clear, which happens for an empty or
        // non-positive id.
        if (txtIdEmpresaInicial.getLong() == null) {
            DialogsHelper.showError("Informe a Empresa inicial.");
            txtIdEmpresaInicial.requestFocus();
            return false;
        }
        if (txtIdEmpresaFinal.getLong() == null) {
            DialogsHelper.showError("Informe a Empresa final.");
            txtIdEmpresaFinal.requestFocus();
            return false;
        }
        // Compares the ids numerically. An initial id of 5 with a final id of 3 is rejected, while
        // 3..5 and 5..5 pass.
        if (txtIdEmpresaFinal.getLong() < txtIdEmpresaInicial.getLong()) {
            DialogsHelper.showError("Empresa inicial não pode ser maior que Empresa final.");
            txtIdEmpresaFinal.requestFocus();
            return false;
        }

        // Rows come from preencherVariaveis with only VARIAVEL set, so every centre-of-cost
        // variable must be given a VALOR before calculating or printing.
        if (tblVariaveisCentroCusto.getObjects() != null) {
            for (Object o : tblVariaveisCentroCusto.getObjects()) {
                HashMap h = (HashMap) o;
                if (h.get("VALOR") == null) {
                    DialogsHelper.showError("Informe o valor para todas as variáveis de Centro de Custo!");
                    return false;
                }
            }
        }

        // Applies the same rule to the open variables table: a row without VALOR blocks the
        // operation.
        if (tblVariaveisAbertas.getObjects() != null) {
            for (Object o : tblVariaveisAbertas.getObjects()) {
                HashMap h = (HashMap) o;
                if (h.get("VALOR") == null) {
                    DialogsHelper.showError("Informe o valor para todas as variáveis abertas!");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Builds the designer layout. The main panel stacks its parts by grid row: the show/hide
        // checkbox, the date-type radios, the parameters, the Calcular button, the tabbed tables,
        // the BI model search, the report-closing component and finally the print panel.
        groupProvisao = new ContatoButtonGroup();
        groupTipoLancamento = new ContatoButtonGroup();
        groupTipoData = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        btnCalcular = new ContatoButton();
        pnlParametros = new ContatoPanel();
        pnlIndiceGerencial = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        cmbMetasGerenciais = new ContatoComboBox();
        pnlAnaliticoSintetico1 = new ContatoPanel();
        rdbRealizado = new ContatoRadioButton();
        rdbProvisionado = new ContatoRadioButton();
        rdbTodos = new ContatoRadioButton();
        contatoPanel5 = new ContatoPanel();
        txtEmpresaInicial = new ContatoTextField();
        btnEmpresaInicial = new ContatoButton();
        btnEmpresaFinal = new ContatoButton();
        txtEmpresaFinal = new ContatoTextField();
        txtIdEmpresaFinal = new ContatoLongTextField();
        txtIdEmpresaInicial = new ContatoLongTextField();
        jLabel4 = new JLabel();
        jLabel7 = new JLabel();
        pnlTipoRelatorio1 = new ContatoPanel();
        rdbCompetencia = new ContatoRadioButton();
        rdbLiquidacao = new ContatoRadioButton();
        chcNaoImprimirIndiceZerado = new ContatoCheckBox();
        chcExibirOcultar = new ContatoCheckBox();
        contatoPanel6 = new ContatoPanel();
        rdbDataCadastro = new ContatoRadioButton();
        rdbDataPrevista = new ContatoRadioButton();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel3 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblLinhas = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblVariaveisCentroCusto = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        tblVariaveisAbertas = new ContatoTable();
        pnlBi = new SearchEntityBIFrame();

        // Grid rows are placed directly by gridy, so the gaps, such as 5 to 7 to 11, only keep the
        // order. Reusing a row number would overlap components.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        btnCalcular.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnCalcular.setText("Calcular");
        btnCalcular.setMinimumSize(new Dimension(101, 20));
        btnCalcular.setPreferredSize(new Dimension(101, 20));
        btnCalcular.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCalcularActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel1.add(btnCalcular, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(4, 4, 3, 0);
        pnlParametros.add(pnlIndiceGerencial, gridBagConstraints);

        contatoLabel1.setText("Período Inicial");
        contatoPanel2.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Período Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        pnlParametros.add(contatoPanel2, gridBagConstraints);

        contatoLabel3.setText("Metas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        pnlParametros.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        pnlParametros.add(cmbMetasGerenciais, gridBagConstraints);

        // The three provision radios share groupProvisao, so exactly one can be chosen once any is
        // selected. initializeIndiceGerencial and print both map this choice to the provision
        // range.
        pnlAnaliticoSintetico1.setBorder(BorderFactory.createTitledBorder(null, "Provisionado/Realizado", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlAnaliticoSintetico1.setMinimumSize(new Dimension(300, 50));
        pnlAnaliticoSintetico1.setPreferredSize(new Dimension(300, 50));

        groupProvisao.add(rdbRealizado);
        rdbRealizado.setText("Realizado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbRealizado, gridBagConstraints);

        groupProvisao.add(rdbProvisionado);
        rdbProvisionado.setText("Provisionado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbProvisionado, gridBagConstraints);

        groupProvisao.add(rdbTodos);
        rdbTodos.setText("Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlAnaliticoSintetico1.add(rdbTodos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlParametros.add(pnlAnaliticoSintetico1, gridBagConstraints);

        // In the Empresa box, labels sit on grid rows 9 and 11, and the id, name and search button
        // for the start and end companies sit on rows 10 and 12.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Empresa"));

        txtEmpresaInicial.setToolTipText("Nome/ Razão Social");
        // The name fields are disabled because they are only filled from a company lookup or from
        // a not-found message.
        txtEmpresaInicial.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtEmpresaInicial, gridBagConstraints);

        btnEmpresaInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEmpresaInicial.setText("Pesquisar");
        btnEmpresaInicial.setMinimumSize(new Dimension(109, 20));
        btnEmpresaInicial.setPreferredSize(new Dimension(110, 20));
        btnEmpresaInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmpresaInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnEmpresaInicial, gridBagConstraints);

        btnEmpresaFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnEmpresaFinal.setText("Pesquisar");
        btnEmpresaFinal.setMinimumSize(new Dimension(109, 20));
        btnEmpresaFinal.setPreferredSize(new Dimension(110, 20));
        btnEmpresaFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEmpresaFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(btnEmpresaFinal, gridBagConstraints);

        txtEmpresaFinal.setToolTipText("Nome/ Razão Social");
        txtEmpresaFinal.setEnabled(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel5.add(txtEmpresaFinal, gridBagConstraints);

        txtIdEmpresaFinal.setToolTipText("Identificador da Pessoa");
        // Leaving the id field triggers a lookup by the typed id. This keeps the displayed name
        // matched to the id used by validation and by the requests.
        txtIdEmpresaFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtIdEmpresaFinal, gridBagConstraints);

        txtIdEmpresaInicial.setToolTipText("Identificador da Pessoa");
        txtIdEmpresaInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtIdEmpresaInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtIdEmpresaInicial, gridBagConstraints);

        jLabel4.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel4, gridBagConstraints);

        jLabel7.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlParametros.add(contatoPanel5, gridBagConstraints);

        // Competência and Liquidação share groupTipoLancamento. Competência is preselected in the
        // constructor.
        pnlTipoRelatorio1.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Lançamento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlTipoRelatorio1.setMinimumSize(new Dimension(325, 50));
        pnlTipoRelatorio1.setPreferredSize(new Dimension(325, 50));

        groupTipoLancamento.add(rdbCompetencia);
        rdbCompetencia.setText("Competência");
        pnlTipoRelatorio1.add(rdbCompetencia, new GridBagConstraints());

        groupTipoLancamento.add(rdbLiquidacao);
        rdbLiquidacao.setText("Liquidação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 21, 0, 0);
        pnlTipoRelatorio1.add(rdbLiquidacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlParametros.add(pnlTipoRelatorio1, gridBagConstraints);

        chcNaoImprimirIndiceZerado.setText("Não imprimir índice com Valor Realizado zerado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 3;
        pnlParametros.add(chcNaoImprimirIndiceZerado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlParametros, gridBagConstraints);

        chcExibirOcultar.setText("Exibir/Ocultar parâmetros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(chcExibirOcultar, gridBagConstraints);

        // The date-type radios live in contatoPanel6 on the main panel rather than in
        // pnlParametros, so hiding the parameters does not hide them.
        groupTipoData.add(rdbDataCadastro);
        rdbDataCadastro.setText("Data cadastro/competência");
        contatoPanel6.add(rdbDataCadastro, new GridBagConstraints());

        groupTipoData.add(rdbDataPrevista);
        rdbDataPrevista.setText("Data Prevista");
        contatoPanel6.add(rdbDataPrevista, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        add(contatoPanel6, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(410, 200));
        jScrollPane1.setPreferredSize(new Dimension(410, 200));

        // This placeholder model is replaced by initTblLinhas right after construction. The same
        // applies to the two variable tables through initTblVariaveis.
        tblLinhas.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblLinhas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(jScrollPane1, gridBagConstraints);

        // The Indices tab shows the computed lines. The Variáveis tab holds the centre-of-cost and
        // open variable tables side by side, in grid columns 0 and 1.
        contatoTabbedPane1.addTab("Indices", contatoPanel3);

        contatoPanel4.setMinimumSize(new Dimension(200, 150));
        contatoPanel4.setPreferredSize(new Dimension(200, 150));

        jScrollPane2.setMinimumSize(new Dimension(452, 402));

        tblVariaveisCentroCusto.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblVariaveisCentroCusto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(352, 402));
        jScrollPane3.setPreferredSize(new Dimension(352, 402));

        tblVariaveisAbertas.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblVariaveisAbertas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        contatoTabbedPane1.addTab("Variáveis", contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // The BI model chosen here is required by isValidBeforePrint and is passed to the BI
        // builder in print.
        add(pnlBi, gridBagConstraints);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * The calculation only starts the task; errors surface later inside the task.
     */
    private void btnCalcularActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCalcularActionPerformed
        initializeIndiceGerencial();
    }//GEN-LAST:event_btnCalcularActionPerformed

    /**
     * The buttons pass null, while focus-lost passes the typed id. Both go through the same lookup
     * and display path.
     */
    private void btnEmpresaInicialActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmpresaInicialActionPerformed
        findEmpresaInicial(null);
    }//GEN-LAST:event_btnEmpresaInicialActionPerformed

    private void btnEmpresaFinalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnEmpresaFinalActionPerformed
        findEmpresaFinal(null);
    }//GEN-LAST:event_btnEmpresaFinalActionPerformed

    private void txtIdEmpresaFinalFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdEmpresaFinalFocusLost
        txtIdEmpresaFinalFocusLost();
    }//GEN-LAST:event_txtIdEmpresaFinalFocusLost

    private void txtIdEmpresaInicialFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdEmpresaInicialFocusLost
        txtIdEmpresaInicialFocusLost();
    }//GEN-LAST:event_txtIdEmpresaInicialFocusLost

    /**
     * Installs the line model over an empty list, so the table starts empty until a calculation
     * adds rows.
     */
    private void initTblLinhas() {
        tblLinhas.setModel(new LinhaListagemTableModel(new ArrayList<>()));
        tblLinhas.setColumnModel(new LinhaListagemColumnModel());
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCalcular;
    private ContatoButton btnEmpresaFinal;
    private ContatoButton btnEmpresaInicial;
    private ContatoCheckBox chcExibirOcultar;
    private ContatoCheckBox chcNaoImprimirIndiceZerado;
    private ContatoComboBox cmbMetasGerenciais;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * Each of these groups makes its radios mutually exclusive. The request builders test only
     * some radios and treat everything else as the remaining option.
     */
    private ContatoButtonGroup groupProvisao;
    private ContatoButtonGroup groupTipoData;
    private ContatoButtonGroup groupTipoLancamento;
    private JLabel jLabel4;
    private JLabel jLabel7;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoPanel pnlAnaliticoSintetico1;
    private SearchEntityBIFrame pnlBi;
    private SearchEntityFrame pnlIndiceGerencial;
    private ContatoPanel pnlParametros;
    private ContatoPanel pnlTipoRelatorio1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCompetencia;
    private ContatoRadioButton rdbDataCadastro;
    private ContatoRadioButton rdbDataPrevista;
    private ContatoRadioButton rdbLiquidacao;
    private ContatoRadioButton rdbProvisionado;
    private ContatoRadioButton rdbRealizado;
    private ContatoRadioButton rdbTodos;
    private ContatoTable tblLinhas;
    private ContatoTable tblVariaveisAbertas;
    private ContatoTable tblVariaveisCentroCusto;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtEmpresaFinal;
    private ContatoTextField txtEmpresaInicial;
    private ContatoLongTextField txtIdEmpresaFinal;
    private ContatoLongTextField txtIdEmpresaInicial;
    // End of variables declaration//GEN-END:variables

    @Override
    public void afterShow() throws FrameDependenceException {
        // Delegates the after-show step to EmpresaUtilities and propagates its
        // FrameDependenceException.
        EmpresaUtilities.afterShow();
    }

    /**
     * Builds the report request from the same filters as the calculation, plus the index and
     * target ids. It then has the BI service build the output in VISUALIZAR format and exports it
     * with the operation code op. It dereferences the selected index without a null check, so it
     * depends on isValidBeforePrint having passed.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            IndiceGerencial indice = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
            // Copies the lines currently shown in the Indices tab onto the selected index object.
            // What gets printed is therefore whatever the last calculation left in the table.
            indice.setLinhas(((LinhaListagemTableModel) tblLinhas.getModel()).getObjects());
            request.setAttribute("INDICE_GERENCIAL", indice);
            // The target id is added only when a target is selected. META_VENDAS itself is always
            // set, possibly to null.
            request.setAttribute("ID_INDICE_GERENCIAL", indice.getIdentificador());

            request.setAttribute("DATA_INICIAL", txtDataInicial.getDate());
            request.setAttribute("DATA_FINAL", txtDataFinal.getDate());
            request.setAttribute("ID_EMP_INICIAL", txtIdEmpresaInicial.getLong());
            request.setAttribute("ID_EMP_FINAL", txtIdEmpresaFinal.getLong());
            request.setAttribute("META_VENDAS", cmbMetasGerenciais.getSelectedItem());
            if (cmbMetasGerenciais.getSelectedItem() != null) {
                request.setAttribute("ID_META_VENDAS", ((MetaControleGerencial) cmbMetasGerenciais.getSelectedItem()).getIdentificador());
            }

            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            request.setAttribute("VARIAVEIS_CENTRO_CUSTO", tblVariaveisCentroCusto.getObjects());
            request.setAttribute("VARIAVEIS_ABERTAS", tblVariaveisAbertas.getObjects());

            // Uses the same radio-to-flag mapping as initializeIndiceGerencial: Realizado gives
            // 1..1, Provisionado gives 0..0, and otherwise 0..1. Keep the two in step.
            if (rdbRealizado.isSelected()) {
                request.setAttribute("PROVISIONADO_INICIAL", (short) 1);
                request.setAttribute("PROVISIONADO_FINAL", (short) 1);
            } else if (rdbProvisionado.isSelected()) {
                request.setAttribute("PROVISIONADO_INICIAL", (short) 0);
                request.setAttribute("PROVISIONADO_FINAL", (short) 0);
            } else {
                request.setAttribute("PROVISIONADO_INICIAL", (short) 0);
                request.setAttribute("PROVISIONADO_FINAL", (short) 1);
            }

            if (rdbCompetencia.isSelected()) {
                request.setAttribute("TIPO_LANCAMENTO", (short) 0);
            } else {
                request.setAttribute("TIPO_LANCAMENTO", (short) 1);
            }

            if (rdbDataCadastro.isSelected()) {
                request.setAttribute("TIPO_DATA", (short) 0);
            } else {
                request.setAttribute("TIPO_DATA", (short) 1);
            }
            request.setAttribute("NAO_IMPRIMIR_INDICE_ZERADO", chcNaoImprimirIndiceZerado.isSelectedFlag());

            // The report parameters are INDICE_GERENCIAL plus every request attribute. Because
            // putAll runs after the put, an attribute with the same key would win.
            HashMap parametros = new HashMap();
            parametros.put("INDICE_GERENCIAL", indice);
            parametros.putAll(request.toHashMap());

            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("businessIntelligence", pnlBi.getCurrentObject());
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("usuario", StaticObjects.getUsuario());
            cq.setAttribute("outrosParametros", parametros);

            //iniciar execução do BI
            DataOutputBI out =
                    ((ServiceBuildBusinessIntelligence) ConfApplicationContext.getBean(ServiceBuildBusinessIntelligence.class))
                    .gerarConverterFormatoImpBI(
                            (BusinessIntelligence) pnlBi.getCurrentObject(),
                            ConstEnumFormImprBI.VISUALIZAR,
                            StaticObjects.getLogedEmpresa(),
                            StaticObjects.getUsuario(),
                            StaticObjects.getUsuario().getPessoa(),
                            parametros);
            RelatorioService.export(op, out.getJasperPrint());

            // Repaints the lines table because setLinhas shares the table model's objects with the
            // index.
            tblLinhas.repaint();
        } catch (ExceptionService | ExceptionBuildBI ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
        }
    }

    /**
     * Requires a BI print model first, then applies the same checks as the calculation. The BI
     * error is therefore reported before any form error.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (pnlBi.getCurrentObject() == null) {
            DialogsHelper.showError("Informe o modelo de impressão para o BI.");
            pnlBi.requestFocus();
            return false;
        }
        return isValidBefore();
    }

    /**
     * A null, zero or negative id clears both the id and the name. For example, typing 0 empties
     * both fields instead of searching.
     */
    private void txtIdEmpresaInicialFocusLost() {
        if ((txtIdEmpresaInicial.getLong() != null) && (txtIdEmpresaInicial.getLong() > 0)) {
            findEmpresaInicial(txtIdEmpresaInicial.getLong());
        } else {
            clearEmpresaInicial();
        }
    }

    private void clearEmpresaInicial() {
        txtIdEmpresaInicial.clear();
        txtEmpresaInicial.clear();
    }

    /**
     * If the company is not found, its message is shown in the name field and the typed id is left
     * as it is. Other service errors open an error dialog instead.
     */
    private void findEmpresaInicial(Long aLong) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(aLong);
            empresaInicialToScreen(e);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            txtEmpresaInicial.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * A null result clears both fields, so the id and name never disagree after a lookup.
     */
    private void empresaInicialToScreen(Empresa e) {
        if (e != null) {
            txtIdEmpresaInicial.setLong(e.getIdentificador());
            txtEmpresaInicial.setText(e.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Applies the same rules as the start-company handler: a positive id triggers a lookup, and
     * anything else clears the end company.
     */
    private void txtIdEmpresaFinalFocusLost() {
        if ((txtIdEmpresaFinal.getLong() != null) && (txtIdEmpresaFinal.getLong() > 0)) {
            findEmpresaFinal(txtIdEmpresaFinal.getLong());
        } else {
            clearEmpresaFinal();
        }
    }

    private void clearEmpresaFinal() {
        txtIdEmpresaFinal.clear();
        txtEmpresaFinal.clear();
    }

    /**
     * Mirrors findEmpresaInicial for the end company: a not-found message goes to the name field,
     * and service errors go to a dialog.
     */
    private void findEmpresaFinal(Long aLong) {
        try {
            Empresa e = EmpresaUtilities.findEmpresa(aLong);
            empresaFinalToScreen(e);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            txtEmpresaFinal.setText(ex.getMessage());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Shows the found company's id and name, or clears both when the lookup returned null.
     */
    private void empresaFinalToScreen(Empresa e) {
        if (e != null) {
            txtIdEmpresaFinal.setLong(e.getIdentificador());
            txtEmpresaFinal.setText(e.getPessoa().getNome());
        } else {
            clearEmpresaFinal();
        }
    }

    /**
     * Queries MetaControleGerencial records whose indiceGerencial matches the selected index,
     * using identificador as the ordering field. It replaces the combo model with them, so targets
     * from a previous index are dropped.
     */
    private void loadMetas() {
        try {
            List data =
                    (List) Service.simpleFindByCriteria(
                            CoreDAOFactory.getInstance().getDAOMetaControleGerencial(),
                            "indiceGerencial",
                            pnlIndiceGerencial.getCurrentObject(), 0, "identificador", true);
            cmbMetasGerenciais.setModel(new DefaultComboBoxModel<>(data.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar as metas.");
        }
    }

    /**
     * Empty: only completed searches, through objectFindChanged, reload the dependent data.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Runs after an index search completes. The targets are reloaded and the variable tables are
     * rebuilt, which discards any values typed for the previous index.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        loadMetas();
        preencherVariaveis();
    }

    /**
     * Offers a single menu option, id 1, which processOption routes to the index validation
     * dialog.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Validar indice"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Option ids other than 1 are ignored.
        if (option.getIdOption() == 1) {
            validaIndiceGer();
        }
    }

    /**
     * Opens the index validation panel for the selected index in a dialog sized to the main
     * frame's maximum screen size. Without a selection, it only shows a notice.
     */
    private void validaIndiceGer() {
        IndiceGerencial vo = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
        if (vo == null) {
            DialogsHelper.showInfo("Primeiro selecione um indice gerencial.");
            return;
        }
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        cd.setTitle("Validar Indices");
        ValidarIndiceGerencialFrame va = new ValidarIndiceGerencialFrame();
        // The second argument is passed as null.
        va.processIndiceGerencial(vo, null);
        cd.setContentPane(va);
        cd.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        cd.setVisible(true);
    }

    /**
     * Always clears both variable tables first, so a deselected index leaves them empty, then
     * refills them from the selected index.
     */
    private void preencherVariaveis() {
        tblVariaveisCentroCusto.clear();
        tblVariaveisAbertas.clear();
        if (pnlIndiceGerencial.getCurrentObject() != null) {
            IndiceGerencial i = (IndiceGerencial) pnlIndiceGerencial.getCurrentObject();
            preencherVariaveisCentroCusto(i);
            preencherVariaveisAbertas(i);
        }
    }

    /**
     * Sets up both variable tables as editable. Only the centre-of-cost table gets a search button
     * column, at column index 2, whose clicks are handled by the table model itself.
     */
    private void initTblVariaveis() {
        //Centro de Custo
        tblVariaveisCentroCusto.setModel(
                new VariavelCentroCustoIndiceGerencialTableModel(new ArrayList()) {
                    @Override
                    public void setValueAt(Object aValue, int row, int column) {
                        tblVariaveisCentroCusto.repaint();
                    }
                });
        tblVariaveisCentroCusto.setColumnModel(new VariavelCentroCustoIndiceGerencialColumnModel());
        tblVariaveisCentroCusto.setReadWrite();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblVariaveisCentroCusto, 2, "Pesq. Centro Custo");
        // The cast requires the centre-of-cost table model to implement
        // ContatoButtonColumnListener, otherwise a ClassCastException is thrown during
        // construction.
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblVariaveisCentroCusto.getModel());
        //Abertas
        tblVariaveisAbertas.setModel(new VariavelAbertaIndiceGerencialTableModel(new ArrayList()));
        tblVariaveisAbertas.setColumnModel(new VariavelAbertaIndiceGerencialColumnModel());
        tblVariaveisAbertas.setReadWrite();
    }

    /**
     * Gets the centre-of-cost variable names of the index through an AuxIndiceGerencial built with
     * only the index argument set. Each name becomes a row map holding VARIAVEL alone, for the
     * user to complete with VALOR. A null or empty result adds no rows.
     */
    private void preencherVariaveisCentroCusto(IndiceGerencial i) {
        List variaveis = (new AuxIndiceGerencial(null, null, i, null, null, null, null, null, null, null, null, null, null, null, null)).findVariaveisCentroCusto(i);
        if ((variaveis != null) && (!variaveis.isEmpty())) {
            List<HashMap> dados = new ArrayList<HashMap>();
            for (Object o : variaveis) {
                String variavel = (String) o;
                HashMap h = new HashMap();
                h.put("VARIAVEL", variavel);
                dados.add(h);
            }
            tblVariaveisCentroCusto.addRows(dados, false);
        }
    }

    private void preencherVariaveisAbertas(IndiceGerencial i) {
        // Uses the same pattern for open variables: each name returned by findVariaveisAbertas
        // becomes a row map with only VARIAVEL. A null or empty result adds no rows.
        List variaveis = (new AuxIndiceGerencial(null, null, i, null, null, null, null, null, null, null, null, null, null, null, null)).findVariaveisAbertas(i);
        if ((variaveis != null) && (!variaveis.isEmpty())) {
            List<HashMap> dados = new ArrayList<HashMap>();
            for (Object o : variaveis) {
                String variavel = (String) o;
                HashMap h = new HashMap();
                h.put("VARIAVEL", variavel);
                dados.add(h);
            }
            tblVariaveisAbertas.addRows(dados, false);
        }
    }

    /**
     * Empty: the buttons and fields of this panel use their own anonymous listeners registered in
     * initComponents.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

}
