/*
 * Provides a Swing filter panel for a PIS/COFINS fiscal-book listing: the user picks a date range,
 * Entradas or Saídas, and optional UF, PIS/COFINS, ICMS, IPI and CFOP filters, then prints through
 * the embedded PrintReportPanel. The constructor builds the widgets and registers this panel as
 * the print listener. afterShow then fills the five lookup combos from their DAOs, in a fixed
 * order. When printing, isValidBeforePrint checks dates and report type, and print turns the combo
 * selections into ID/flag/description parameter triplets. Those parameters go to one of two
 * compiled Jasper listings through RelatorioService.exportSQL.
 */
package mentor.gui.frame.fiscal.livrofiscal;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Acts both as the report's filter form and as its PrintReportListener, so the print panel calls
 * back into this class for validation and for the actual export; AfterShow lets the lookup combos
 * be filled only once the panel is being displayed.
 */
public class LivroFiscalPisCofinsFrame extends javax.swing.JPanel implements PrintReportListener, AfterShow {

    /**
     * Logger keyed to the runtime class; used for lookup, export and focus-handler errors, which
     * are logged rather than shown in full to the user.
     */
    private Logger logger = Logger.getLogger(this.getClass());

    /**
     * Groups rdbEntradas and rdbSaidas as the single report-type choice that print uses to pick
     * the listing file.
     */
    private ContatoButtonGroup GroupTipoRelatorio;
    private ContatoCheckBox chkIncidencia;
    private ContatoComboBox cmbCfop;
    private ContatoComboBox cmbIncidenciaIcms;
    private ContatoComboBox cmbIncidenciaIpi;
    private ContatoComboBox cmbIncidenciaPisCofins;
    private ContatoComboBox cmbUf;
    /**
     * Embedded closing-section component placed at grid row 10 above the print buttons; this class
     * never reads from it directly.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblDataAgendamento;
    private ContatoLabel lblDataEmissao;
    private ContatoPanel pnlCfop;
    private ContatoPanel pnlData;
    private ContatoPanel pnlExibirResumos;
    private ContatoPanel pnlIncidenciaICMS;
    private ContatoPanel pnlIncidenciaIPI;
    private ContatoPanel pnlIncidenciaPis;
    private ContatoPanel pnlUF;
    /**
     * Print controls whose listener is set to this panel in initPropriets, which is how print and
     * isValidBeforePrint get invoked.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbEntradas;
    private ContatoRadioButton rdbSaidas;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Order matters: initComponents creates printReportPanel1, so initPropriets must run after it
     * or setListener would be called on a null field.
     */
    public LivroFiscalPisCofinsFrame() {
        initComponents();
        initPropriets();
        // Keeps the resumo checkbox panel shown; chkIncidencia feeds the RESUMO_INCIDENCIA report
        // parameter.
        pnlExibirResumos.setVisible(true);
    }

    /**
     * Builds every widget and lays them out in a single GridBagLayout column; the combos are left
     * without data here because afterShow loads them later.
     */
    private void initComponents() {
        GroupTipoRelatorio = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        lblDataEmissao = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataAgendamento = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        rdbEntradas = new ContatoRadioButton();
        rdbSaidas = new ContatoRadioButton();
        pnlUF = new ContatoPanel();
        cmbUf = new ContatoComboBox();
        pnlIncidenciaICMS = new ContatoPanel();
        cmbIncidenciaIcms = new ContatoComboBox();
        pnlIncidenciaIPI = new ContatoPanel();
        cmbIncidenciaIpi = new ContatoComboBox();
        pnlCfop = new ContatoPanel();
        cmbCfop = new ContatoComboBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlExibirResumos = new ContatoPanel();
        chkIncidencia = new ContatoCheckBox();
        pnlIncidenciaPis = new ContatoPanel();
        cmbIncidenciaPisCofins = new ContatoComboBox();

        // Rows used on this panel are 0 (dates), 1 (type), 2 (UF), 3 (PIS/COFINS), 4 (ICMS), 5
        // (IPI), 6 (CFOP), 9 (resumo), 10 (closing section), 11 (print panel); empty rows 7 and 8
        // take no space in GridBagLayout.
        setLayout(new java.awt.GridBagLayout());

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data da Listagem", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(400, 40));
        pnlData.setPreferredSize(new java.awt.Dimension(400, 60));
        lblDataEmissao.setText("Inicial");
        lblDataEmissao.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        lblDataEmissao.setMaximumSize(new java.awt.Dimension(50, 18));
        lblDataEmissao.setMinimumSize(new java.awt.Dimension(50, 18));
        lblDataEmissao.setPreferredSize(new java.awt.Dimension(50, 18));
        // One constraints object is recreated before each add so that insets or widths from a
        // previous component don't leak into the next one.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        pnlData.add(lblDataEmissao, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Emissão");
        txtDataInicial.putClientProperty("ACCESS", 1);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlData.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlData.add(lblDataAgendamento, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.putClientProperty("ACCESS", 1);
        // Checks the range as soon as the final date field loses focus, giving earlier feedback
        // than isValidBeforePrint does at print time.
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(400, 40));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(400, 40));
        // Both radios start unselected, so isValidBeforePrint must reject the case where neither
        // has been chosen.
        GroupTipoRelatorio.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        rdbEntradas.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbEntradasActionPerformed(evt);
            }
        });
        contatoPanel1.add(rdbEntradas, new java.awt.GridBagConstraints());

        GroupTipoRelatorio.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        rdbSaidas.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSaidasActionPerformed(evt);
            }
        });
        contatoPanel1.add(rdbSaidas, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlUF.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Unidade Federativa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlUF.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlUF.setPreferredSize(new java.awt.Dimension(400, 50));
        cmbUf.setMinimumSize(new java.awt.Dimension(370, 20));
        cmbUf.setPreferredSize(new java.awt.Dimension(370, 20));
        pnlUF.add(cmbUf, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlUF, gridBagConstraints);

        pnlIncidenciaICMS.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Incidência ICMS", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlIncidenciaICMS.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlIncidenciaICMS.setPreferredSize(new java.awt.Dimension(400, 50));
        cmbIncidenciaIcms.setMinimumSize(new java.awt.Dimension(370, 20));
        cmbIncidenciaIcms.setPreferredSize(new java.awt.Dimension(370, 20));
        pnlIncidenciaICMS.add(cmbIncidenciaIcms, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlIncidenciaICMS, gridBagConstraints);

        pnlIncidenciaIPI.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Incidência IPI", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlIncidenciaIPI.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlIncidenciaIPI.setPreferredSize(new java.awt.Dimension(400, 50));
        cmbIncidenciaIpi.setMinimumSize(new java.awt.Dimension(370, 20));
        cmbIncidenciaIpi.setPreferredSize(new java.awt.Dimension(370, 20));
        pnlIncidenciaIPI.add(cmbIncidenciaIpi, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlIncidenciaIPI, gridBagConstraints);

        pnlCfop.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "CFOP", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlCfop.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlCfop.setPreferredSize(new java.awt.Dimension(400, 50));
        cmbCfop.setMinimumSize(new java.awt.Dimension(370, 20));
        cmbCfop.setPreferredSize(new java.awt.Dimension(370, 20));
        pnlCfop.add(cmbCfop, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlCfop, gridBagConstraints);

        // Anchored to the top of its cell with a 15-pixel top gap to separate the filter area from
        // the closing and print section.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The only component with weightx and weighty of 1.0, so the print panel's cell absorbs
        // any extra space when the panel is resized.
        add(printReportPanel1, gridBagConstraints);

        // Wraps chkIncidencia in its own bordered panel at row 9, below the CFOP filter.
        pnlExibirResumos.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlExibirResumos.setMinimumSize(new java.awt.Dimension(400, 40));
        pnlExibirResumos.setPreferredSize(new java.awt.Dimension(400, 40));
        chkIncidencia.setText("Imprimir Resumo por Incidência Pis/Cofins");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirResumos.add(chkIncidencia, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlExibirResumos, gridBagConstraints);

        pnlIncidenciaPis.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Incidência PIS/Cofins", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlIncidenciaPis.setMinimumSize(new java.awt.Dimension(400, 50));
        pnlIncidenciaPis.setPreferredSize(new java.awt.Dimension(400, 50));
        cmbIncidenciaPisCofins.setMinimumSize(new java.awt.Dimension(370, 20));
        cmbIncidenciaPisCofins.setPreferredSize(new java.awt.Dimension(370, 20));
        pnlIncidenciaPis.add(cmbIncidenciaPisCofins, new java.awt.GridBagConstraints());

        // Although created and added last, gridy 3 places the PIS/COFINS filter between the UF
        // panel (row 2) and the ICMS panel (row 4).
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlIncidenciaPis, gridBagConstraints);
    }

    /**
     * Bridges the Swing focus event to the checked method below; a FrameDependenceException is
     * only logged, so focus handling never propagates it to the event thread.
     */
    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {
        try {
            txtDataFinalFocusLost();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Selecting a type has no immediate effect; the choice is read only when print runs.
     */
    private void rdbEntradasActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdbSaidasActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Registers this panel as the print callback.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Runs only when both dates are filled; if the initial date is later, it shows an error,
     * clears the final date and moves focus back to it. Example: initial 10/03 and final 05/03
     * makes initial.after(final) true, so the final field is emptied; equal dates pass.
     */
    private void txtDataFinalFocusLost() throws FrameDependenceException {
        if ((txtDataFinal.getDate() != null) && (txtDataInicial.getDate() != null) && (txtDataInicial.getDate().after(txtDataFinal.getDate()))) {
            DialogsHelper.showError("A data inicial não pode ser maior que a data final!");
            txtDataFinal.clear();
            txtDataFinal.requestFocus();
        }
    }

    /**
     * Builds the parameter map and exports the listing chosen by the radios, with op passed
     * through unchanged to exportSQL. Each optional filter becomes three entries: the entity
     * identifier, a FILTRAR_ flag of 1 or 0, and its description. For example, a selected UF with
     * identifier 35 gives ID_UF=35, FILTRAR_UF=1 and UF set to its description, while a null
     * selection gives null, 0 and null. The report can therefore tell "no filter" apart from an
     * id.
     */
    @Override
    public void print(String name, int op) {
        // The logged company's identifier is narrowed to an int and sent as ID_EMPRESA, so every
        // listing is scoped to the current company.
        Integer empresa = StaticObjects.getLogedEmpresa().getIdentificador().intValue();
        try {
            UnidadeFederativa uf = getUf();
            Cfop cfop = getCfop();
            IncidenciaIcms icms = getIncidenciaIcms();
            IncidenciaIpi ipi = getIncidenciaIpi();
            IncidenciaPisCofins pis = getIncidenciaPis();
            // Raw HashMap keyed by the parameter names the Jasper listings declare; a renamed key
            // must be renamed in the .jasper design too.
            HashMap h = new HashMap();
            h.put("DATA_INICIAL", txtDataInicial.getDate());
            h.put("DATA_FINAL", txtDataFinal.getDate());
            h.put("ID_INCIDENCIA_PIS_COFINS", pis != null ? pis.getIdentificador() : null);
            h.put("FILTRAR_INCIDENCIA_PIS_COFINS", pis != null ? 1 : 0);
            h.put("INCIDENCIA_PIS_COFINS", pis != null ? pis.getDescricao() : null);
            h.put("ID_INCIDENCIA_IPI", ipi != null ? ipi.getIdentificador() : null);
            h.put("FILTRAR_INCIDENCIA_IPI", ipi != null ? 1 : 0);
            h.put("INCIDENCIA_IPI", ipi != null ? ipi.getDescricao() : null);
            h.put("ID_INCIDENCIA_ICMS", icms != null ? icms.getIdentificador() : null);
            h.put("FILTRAR_INCIDENCIA_ICMS", icms != null ? 1 : 0);
            h.put("INCIDENCIA_ICMS", icms != null ? icms.getDescricao() : null);
            h.put("ID_CFOP", cfop != null ? cfop.getIdentificador() : null);
            h.put("FILTRAR_CFOP", cfop != null ? 1 : 0);
            h.put("CFOP", cfop != null ? cfop.getDescricao() : null);
            h.put("ID_UF", uf != null ? uf.getIdentificador() : null);
            h.put("FILTRAR_UF", uf != null ? 1 : 0);
            h.put("UF", uf != null ? uf.getDescricao() : null);
            h.put("ID_EMPRESA", empresa);
            // The resumo checkbox state is converted to a number for RESUMO_INCIDENCIA rather than
            // sent as a boolean.
            h.put("RESUMO_INCIDENCIA", chkIncidencia.isSelectedFlag().intValue());
            // Only rdbEntradas is tested: any other state, including neither radio selected, falls
            // to the Saídas listing. isValidBeforePrint rejects the neither-selected case before
            // this point when it is run first.
            if (rdbEntradas.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens()
                        + "LISTAGEM_LIVRO_FISCAL_PIS_COFINS_ENTRADAS.jasper", h, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getPathListagens()
                        + "LISTAGEM_LIVRO_FISCAL_PIS_COFINS_SAIDAS.jasper", h, op);
            }
        } catch (ExceptionService ex) {
            // Only ExceptionService from the export is caught; the user sees a generic message and
            // the details go to the log.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Called with the report name, which is ignored; checks run in a fixed order and stop at the
     * first failure, focusing the field to correct. The order is: initial date present, final date
     * present, final not before initial, and a report type selected. Equal dates are accepted
     * because only a strictly earlier final date fails.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date in = txtDataInicial.getDate();
        Date fin = txtDataFinal.getDate();
        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        if (!rdbEntradas.isSelected() && !rdbSaidas.isSelected()) {
            DialogsHelper.showError("Informe o Tipo de Relatório (Entradas/Saídas).");
            rdbEntradas.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Loads the lookup combos in this order: UF, PIS/COFINS, IPI, ICMS, CFOP. A lookup error or an
     * empty result throws FrameDependenceException at once, so the combos after the failing one
     * keep the empty models from initComponents. The exception message tells the user which
     * registry must be filled first.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        String msgIncidPisCofins = "Primeiro cadastre Incidências de PIS/COFINS.";
        String msgIncidIpi = "Primeiro cadastre Incidências de IPI.";
        String msgCfop = "Primeiro cadastre CFOPs.";
        String msgIncidIcms = "Primeiro cadastre Incidências de ICMS.";
        String msgEspecie = "Primeiro cadastre Especie.";
        //Verifica se existem Ufs cadastradas
        try {
            // simpleFindAll returns an untyped result that is cast to Collection; a lookup failure
            // is logged and rethrown with the service message appended.
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getUnidadeFederativaDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas."
                    + e.getMessage());
        }
        // Both null and empty results count as "nothing registered" and block the panel, since a
        // filter combo with no entries could not be used.
        if (lista != null && !lista.isEmpty()) {
            javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel(lista.toArray());
            cmbUf.setModel(model);
            // clear() is called right after the new model is installed, so the combo does not
            // start on the model's first item. print treats a null selection as "no filter" for
            // that field.
            cmbUf.clear();
        } else {
            throw new FrameDependenceException("Primeiro cadastre Unidades Federativas.");
        }

        //Verifica se existem incidencias de PisCofins cadastradas
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências PIS."
                    + e.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel(lista.toArray());
            cmbIncidenciaPisCofins.setModel(model);
            cmbIncidenciaPisCofins.clear();
        } else {
            throw new FrameDependenceException(msgIncidPisCofins);
        }
        //Verifica se existem incidencias de IPI cadastradas
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIpiDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências IPI."
                    + e.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel(lista.toArray());
            cmbIncidenciaIpi.setModel(model);
            cmbIncidenciaIpi.clear();
        } else {
            throw new FrameDependenceException(msgIncidIpi);
        }
        //Verifica se existem incidencias de ICMS cadastradas
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaIcmsDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências ICMS."
                    + e.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel(lista.toArray());
            cmbIncidenciaIcms.setModel(model);
            cmbIncidenciaIcms.clear();
        } else {
            throw new FrameDependenceException(msgIncidIcms);
        }
        //Verifica se existem CFOPs cadastrados
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOCfop());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar CFOPs."
                    + e.getMessage());
        }
        if (lista != null && !lista.isEmpty()) {
            javax.swing.DefaultComboBoxModel model = new javax.swing.DefaultComboBoxModel(lista.toArray());
            cmbCfop.setModel(model);
            cmbCfop.clear();
        } else {
            throw new FrameDependenceException(msgCfop);
        }
    }

    /**
     * Returns the selected PIS/COFINS incidence, or null when none is selected; the cast assumes
     * the combo model holds only IncidenciaPisCofins objects, as loaded in afterShow.
     */
    private IncidenciaPisCofins getIncidenciaPis() {
        IncidenciaPisCofins vo = (IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem();
        return vo;
    }

    /**
     * Same pattern for IPI: the cast relies on afterShow having loaded IncidenciaIpi objects into
     * this combo.
     */
    private IncidenciaIpi getIncidenciaIpi() {
        IncidenciaIpi vo = (IncidenciaIpi) cmbIncidenciaIpi.getSelectedItem();
        return vo;
    }

    /**
     * Same pattern for ICMS; a null result makes print send FILTRAR_INCIDENCIA_ICMS as 0.
     */
    private IncidenciaIcms getIncidenciaIcms() {
        IncidenciaIcms vo = (IncidenciaIcms) cmbIncidenciaIcms.getSelectedItem();
        return vo;
    }

    /**
     * Same pattern for CFOP; a null result makes print send FILTRAR_CFOP as 0 with null id and
     * description.
     */
    private Cfop getCfop() {
        Cfop vo = (Cfop) cmbCfop.getSelectedItem();
        return vo;
    }

    /**
     * Same pattern for the federative unit; print calls this first when it builds the parameter
     * map.
     */
    private UnidadeFederativa getUf() {
        UnidadeFederativa vo = (UnidadeFederativa) cmbUf.getSelectedItem();
        return vo;
    }
}
