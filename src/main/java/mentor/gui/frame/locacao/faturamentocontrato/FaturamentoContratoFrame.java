/*
 * Builds a Swing filter screen for a contract billing report and sends the chosen filters to the
 * contract-lease service, which returns a JasperPrint that is then exported. Checkboxes show or
 * hide their matching date panels or code-range finders. The embedded print panel calls back into
 * this class through the PrintReportListener methods. isValidBeforePrint fills a blank final date
 * with the current date before it checks the date ranges. print packs every checkbox flag and
 * range bound into a CoreRequestContext under fixed attribute keys, adds the company, selected
 * menu node and default report parameters, and runs the service.
 */
package mentor.gui.frame.locacao.faturamentocontrato;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.locacaobens.contratolocacao.ServiceContratoLocacao;

import net.sf.jasperreports.engine.JasperPrint;

public class FaturamentoContratoFrame extends JPanel implements PrintReportListener {
	
    /**
     * Filter toggles; print sends each one's isSelectedFlag value as a filtrar* or mostrarAtivo
     * attribute. The first five also show or hide a matching panel through the links made in
     * initFiels.
     */
    private ContatoCheckBox chcFiltrarTomador;
    private ContatoCheckBox chkCliente;
    private ContatoCheckBox chkContrato;
    private ContatoCheckBox chkDataApuracao;
    private ContatoCheckBox chkDataEmisao;
    private ContatoCheckBox chkMostrarAtivo;
    private ContatoLabel lblDataApuracaoFinal;
    private ContatoLabel lblDataApuracaoInicial;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoPanel pblFiltros;
    /**
     * Code-range finders for clients, contracts and tomadores; print reads their initial and final
     * identifier codes as range bounds.
     */
    private RangeEntityFinderFrame pnlCliente;
    private RangeEntityFinderFrame pnlContrato;
    private ContatoPanel pnlDataApuracao;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlExibirNota;
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarContrato;
    private ContatoPanel pnlFiltrarDataApuracao;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarTomador;
    private PrintReportPanel pnlPrint;
    private RangeEntityFinderFrame pnlTomador;
    /**
     * Date range inputs; when a date filter is on, isValidBeforePrint requires the initial date
     * and may set the final date to the current date.
     */
    private ContatoDateTextField txtDataApuracaoFinal;
    private ContatoDateTextField txtDataApuracaoInicial;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;

    /**
     * Components must exist before initFiels links checkboxes to panels and assigns DAOs, so this
     * order cannot be swapped.
     */
    public FaturamentoContratoFrame() {
        initComponents();
        initFiels();
    }

    /**
     * Builds and lays out every component with GridBagLayout. The numeric constants are AWT
     * values: anchor 23 FIRST_LINE_START, 11 NORTH, 18 NORTHWEST, 19 PAGE_START, and fill 2
     * HORIZONTAL.
     */
    private void initComponents() {
        this.pblFiltros = new ContatoPanel();
        this.pnlDataApuracao = new ContatoPanel();
        this.txtDataApuracaoInicial = new ContatoDateTextField();
        this.lblDataApuracaoInicial = new ContatoLabel();
        this.txtDataApuracaoFinal = new ContatoDateTextField();
        this.lblDataApuracaoFinal = new ContatoLabel();
        this.pnlCliente = new RangeEntityFinderFrame();
        this.pnlContrato = new RangeEntityFinderFrame();
        this.pnlFiltrarDataEmissao = new ContatoPanel();
        this.chkDataEmisao = new ContatoCheckBox();
        this.pnlDataEmissao = new ContatoPanel();
        this.txtDataEmissaoInicial = new ContatoDateTextField();
        this.lblDataEmissaoInicial = new ContatoLabel();
        this.txtDataEmissaoFinal = new ContatoDateTextField();
        this.lblDataEmissaoFinal = new ContatoLabel();
        this.pnlFiltrarCliente = new ContatoPanel();
        this.chkCliente = new ContatoCheckBox();
        this.pnlFiltrarDataApuracao = new ContatoPanel();
        this.chkDataApuracao = new ContatoCheckBox();
        this.pnlFiltrarContrato = new ContatoPanel();
        this.chkContrato = new ContatoCheckBox();
        this.pnlFiltrarTomador = new ContatoPanel();
        this.chcFiltrarTomador = new ContatoCheckBox();
        this.pnlTomador = new RangeEntityFinderFrame();
        this.pnlExibirNota = new ContatoPanel();
        this.pnlPrint = new PrintReportPanel();
        this.chkMostrarAtivo = new ContatoCheckBox();
        setLayout(new GridBagLayout());
        this.pblFiltros.setBorder(BorderFactory.createTitledBorder("Filtros"));
        this.pblFiltros.setMaximumSize(new Dimension(676, 800));
        this.pnlDataApuracao.setBorder(BorderFactory.createTitledBorder("Data de Apuração"));
        // Each date panel puts its labels in row 0 and its fields in row 1, with the final column
        // inset 6 pixels from the initial one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        this.pnlDataApuracao.add(this.txtDataApuracaoInicial, gridBagConstraints);
        this.lblDataApuracaoInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        this.pnlDataApuracao.add(this.lblDataApuracaoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        this.pnlDataApuracao.add(this.txtDataApuracaoFinal, gridBagConstraints);
        this.lblDataApuracaoFinal.setText("Data final");
        // gridx/gridy keep their RELATIVE defaults here, so this label is placed relative to the
        // component added just before it, not in an explicit cell.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        this.pnlDataApuracao.add(this.lblDataApuracaoFinal, gridBagConstraints);
        // Rows inside pblFiltros run from emission (0–2) to apuração (3–5), tomador (8–9), client
        // (10–11) and contract (13–14). Unused row numbers are empty rows, and GridBagLayout gives
        // them no height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        this.pblFiltros.add(this.pnlDataApuracao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pblFiltros.add(this.pnlCliente, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = 11;
        // weighty 1.0 on the last row gives it all spare vertical space, so the filter rows above
        // stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pblFiltros.add(this.pnlContrato, gridBagConstraints);
        this.pnlFiltrarDataEmissao.setBorder(BorderFactory.createEtchedBorder());
        this.pnlFiltrarDataEmissao.setMinimumSize(new Dimension(670, 28));
        this.pnlFiltrarDataEmissao.setPreferredSize(new Dimension(670, 28));
        this.chkDataEmisao.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        this.chkDataEmisao.setText("FIltrar por data de emissão");
        // The listener forwards to a handler method; showing and hiding the emission panel is done
        // by the visibility link set up in initFiels.
        this.chkDataEmisao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkDataEmisaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        this.pnlFiltrarDataEmissao.add(this.chkDataEmisao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pblFiltros.add(this.pnlFiltrarDataEmissao, gridBagConstraints);
        this.pnlDataEmissao.setBorder(BorderFactory.createTitledBorder("Data de Emissão"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        this.pnlDataEmissao.add(this.txtDataEmissaoInicial, gridBagConstraints);
        this.lblDataEmissaoInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        this.pnlDataEmissao.add(this.lblDataEmissaoInicial, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        this.pnlDataEmissao.add(this.txtDataEmissaoFinal, gridBagConstraints);
        this.lblDataEmissaoFinal.setText("Data final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        this.pnlDataEmissao.add(this.lblDataEmissaoFinal, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 1.0;
        this.pblFiltros.add(this.pnlDataEmissao, gridBagConstraints);
        this.pnlFiltrarCliente.setBorder(BorderFactory.createEtchedBorder());
        this.pnlFiltrarCliente.setMaximumSize(new Dimension(196, 28));
        this.pnlFiltrarCliente.setMinimumSize(new Dimension(196, 28));
        this.pnlFiltrarCliente.setPreferredSize(new Dimension(196, 28));
        this.chkCliente.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        this.chkCliente.setText("Cliente");
        this.chkCliente.setPreferredSize(new Dimension(196, 24));
        this.chkCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        this.pnlFiltrarCliente.add(this.chkCliente, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pblFiltros.add(this.pnlFiltrarCliente, gridBagConstraints);
        this.pnlFiltrarDataApuracao.setBorder(BorderFactory.createEtchedBorder());
        this.chkDataApuracao.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        this.chkDataApuracao.setText("Data de Apuração");
        this.chkDataApuracao.setMaximumSize(new Dimension(196, 24));
        this.chkDataApuracao.setMinimumSize(new Dimension(196, 24));
        this.chkDataApuracao.setPreferredSize(new Dimension(196, 24));
        this.chkDataApuracao.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkDataApuracaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        this.pnlFiltrarDataApuracao.add(this.chkDataApuracao, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pblFiltros.add(this.pnlFiltrarDataApuracao, gridBagConstraints);
        this.pnlFiltrarContrato.setBorder(BorderFactory.createEtchedBorder());
        this.pnlFiltrarContrato.setMinimumSize(new Dimension(93, 28));
        this.chkContrato.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        this.chkContrato.setText("Contrato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        this.pnlFiltrarContrato.add(this.chkContrato, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pblFiltros.add(this.pnlFiltrarContrato, gridBagConstraints);
        // An empty-titled border draws only the frame around the tomador checkbox.
        this.pnlFiltrarTomador.setBorder(BorderFactory.createTitledBorder(""));
        this.pnlFiltrarTomador.setMinimumSize(new Dimension(652, 30));
        this.pnlFiltrarTomador.setPreferredSize(new Dimension(652, 30));
        this.chcFiltrarTomador.setText("Filtrar Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        this.pnlFiltrarTomador.add(this.chcFiltrarTomador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pblFiltros.add(this.pnlFiltrarTomador, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.pblFiltros.add(this.pnlTomador, gridBagConstraints);
        // The outer panel stacks filters in row 0, the "Exibir Ativos" checkbox in row 1 and the
        // print panel in row 2. The print panel's weighty of 1.0 takes the leftover height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 19;
        add(this.pblFiltros, gridBagConstraints);
        // Default constraints place this panel by relative positioning; nothing is added to it in
        // this class.
        add(this.pnlExibirNota, new GridBagConstraints());
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(this.pnlPrint, gridBagConstraints);
        this.chkMostrarAtivo.setText("Exibir Ativos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 19;
        add(this.chkMostrarAtivo, gridBagConstraints);
    }

    private void chkClienteActionPerformed(ActionEvent evt) {
    }

    private void chkDataApuracaoActionPerformed(ActionEvent evt) {
    }

    private void chkDataEmisaoActionPerformed(ActionEvent evt) {
    }
    
    /**
     * Wires the panel's behaviour after layout: registers this object as the print listener, ties
     * each filter checkbox to the panel it controls, and gives each range finder the DAO it
     * searches.
     */
    private void initFiels() {
        this.pnlPrint.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Links each checkbox to one panel by addComponentToControlVisibility with true, so
        // toggling the box changes whether that panel is shown.
        this.chkDataApuracao.addComponentToControlVisibility(this.pnlDataApuracao, true);
        this.chkDataEmisao.addComponentToControlVisibility(this.pnlDataEmissao, true);
        this.chkCliente.addComponentToControlVisibility(this.pnlCliente, true);
        this.chkContrato.addComponentToControlVisibility(this.pnlContrato, true);
        this.chcFiltrarTomador.addComponentToControlVisibility(this.pnlTomador, true);
        // Only the apuração, client and contract panels are hidden here. The emission dates and
        // tomador finder keep their default visibility.
        this.pnlDataApuracao.setVisible(false);
        this.pnlCliente.setVisible(false);
        this.pnlContrato.setVisible(false);
        // Each finder gets its DAO from the shared CoreDAOFactory instance: clients, lease
        // contracts and RPS tomador/prestador records.
        this.pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        this.pnlContrato.setBaseDAO(CoreDAOFactory.getInstance().getDAOContratoLocacaoCore());
        this.pnlTomador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTomadorPrestadorRps());
    }
    
    /**
     * Collects the current filter state into a new CoreRequestContext and asks
     * ServiceContratoLocacao for the PRINT_FATURAMENTO_CONTRATO result. It casts that result to
     * JasperPrint and passes it with op to RelatorioService.export.
     */
    @Override
    public void print(String name, int op) {
        CoreRequestContext context = new CoreRequestContext();

        // Range bounds are read whether or not their flag is set. For example, with chkCliente
        // cleared, clienteInicial and clienteFinal still carry whatever the finder holds, while
        // filtrarCliente carries the cleared flag.
        context.setAttribute("filtrarDataApuracao", this.chkDataApuracao.isSelectedFlag());
        context.setAttribute("dataApuracaoInicial", this.txtDataApuracaoInicial.getDate());
        context.setAttribute("dataApuracaoFinal", this.txtDataApuracaoFinal.getDate());
        context.setAttribute("filtrarDataEmissao", this.chkDataEmisao.isSelectedFlag());
        context.setAttribute("dataEmissaoInicial", this.txtDataEmissaoInicial.getDate());
        context.setAttribute("dataEmissaoFinal", this.txtDataEmissaoFinal.getDate());
        context.setAttribute("filtrarCliente", this.chkCliente.isSelectedFlag());
        context.setAttribute("clienteInicial", this.pnlCliente.getIdentificadorCodigoInicial());
        context.setAttribute("clienteFinal", this.pnlCliente.getIdentificadorCodigoFinal());
        context.setAttribute("filtrarTomador", this.chcFiltrarTomador.isSelectedFlag());
        context.setAttribute("tomadorInicial", this.pnlTomador.getIdentificadorCodigoInicial());
        context.setAttribute("tomadorFinal", this.pnlTomador.getIdentificadorCodigoFinal());
        context.setAttribute("filtrarContrato", this.chkContrato.isSelectedFlag());
        context.setAttribute("contratoInicial", this.pnlContrato.getIdentificadorCodigoInicial());
        context.setAttribute("contratoFinal", this.pnlContrato.getIdentificadorCodigoFinal());
        context.setAttribute("mostrarAtivo", this.chkMostrarAtivo.isSelectedFlag());
        // Besides the filters, the context carries the logged-in company, the menu node selected
        // in MenuDispatcher, and RelatorioService's default parameters built with a null argument.
        context.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        context.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
        context.setAttribute("params", RelatorioService.getDefaultParams(null));

        // Only ExceptionService is caught. Any such failure ends in the same generic error dialog,
        // and nothing is exported.
        try {
            JasperPrint jasper = (JasperPrint) CoreServiceFactory.getServiceContratoLocacao().execute(context, ServiceContratoLocacao.PRINT_FATURAMENTO_CONTRATO);
            RelatorioService.export(op, jasper);

        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relatório!");
        }
    }
    
    /**
     * Returns true only when every enabled date filter has an initial date that is not later than
     * its final date. Otherwise it shows an info dialog and returns false. The name argument is
     * not used.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Runs first so a blank final date on an enabled filter is set to the current date, both
        // in the field and for the checks below. For example, with apuração on, initial 10/03 and
        // final blank, the final date becomes today and the range passes as long as today is not
        // before 10/03.
        validarDatasFinais();

        // Uses isSelected while print sends isSelectedFlag. The check is skipped when the box is
        // cleared, so dates left in hidden fields are not validated.
        if (chkDataApuracao.isSelected()) {
            if (txtDataApuracaoInicial.getDate() == null) {
                DialogsHelper.showInfo("Preencha a data inicial de vigência!");
                return false;
            } else if ((txtDataApuracaoFinal.getDate() != null) && (txtDataApuracaoInicial.getDate().after(txtDataApuracaoFinal.getDate()))) {
                DialogsHelper.showInfo("Não é permitido que a data inicial de apuração seja maior que a data final!");
                return false;
            }
        }

        // The emission range follows the same rules as apuração: an initial date is required, and
        // it must not be after the final date.
        if (chkDataEmisao.isSelected()) {
            if (txtDataEmissaoInicial.getDate() == null) {
                DialogsHelper.showInfo("Preencha a data inicial de emissão!");
                return false;
            } else if ((txtDataEmissaoFinal.getDate() != null) && (txtDataEmissaoInicial.getDate().after(txtDataEmissaoFinal.getDate()))) {
                DialogsHelper.showInfo("Não é permitido que a data inicial de emissão seja maior que a data final!");
                return false;
            }
        }

        return true;
    }

    /**
     * Writes the current date and time into any blank final-date field whose filter is enabled.
     * Final dates that are already filled and disabled filters are left unchanged.
     */
    private void validarDatasFinais() {
        Date dataApuracaoFinal = txtDataApuracaoFinal.getDate();

        if (chkDataApuracao.isSelected() && (dataApuracaoFinal == null)) {
            // new Date() includes the time of day, so the filled-in final date is the current
            // moment, not midnight.
            dataApuracaoFinal = new Date();
            txtDataApuracaoFinal.setDate(dataApuracaoFinal);
        }

        Date dataEmissaoFinal = txtDataEmissaoFinal.getDate();

        if (chkDataEmisao.isSelected() && (dataEmissaoFinal == null)) {
            dataEmissaoFinal = new Date();
            txtDataEmissaoFinal.setDate(dataEmissaoFinal);
        }
    }
}
