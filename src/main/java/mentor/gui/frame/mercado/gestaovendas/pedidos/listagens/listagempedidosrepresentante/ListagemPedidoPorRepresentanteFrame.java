/*
 * Builds a Swing form for a report listing orders per representative, validates the chosen period
 * and optional range filters, and exports a compiled Jasper file with those choices. The
 * constructor creates every widget in initComponents, registers the panel as listener of its own
 * PrintReportPanel, then initFields sets defaults and connects the filter checkboxes to their
 * range finders. isValidBeforePrint rejects missing or reversed dates and invalid enabled ranges.
 * print copies each widget's value into a request context, merges default report parameters, lets
 * the report-options service adjust them for the selected menu node, and exports.
 */
package mentor.gui.frame.mercado.gestaovendas.pedidos.listagens.listagempedidosrepresentante;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import org.apache.log4j.Logger;

public class ListagemPedidoPorRepresentanteFrame extends JPanel implements PrintReportListener {

    /**
     * Used only by print to record an ExceptionService failure with its stack trace before the
     * user sees a generic error dialog.
     */
    private final static Logger logger = Logger.getLogger(ListagemPedidoPorRepresentanteFrame.class);
    private ContatoButtonGroup GroupSituacaoPedido;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chcFiltrarSituacaoPedidos;
    private ContatoCheckBox chcImprimirCancelados;
    private ContatoCheckBox chcImprimirPedidos;
    private ContatoCheckBox chcImprimirRepresentantes;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private ContatoButtonGroup grupoBotoes1;
    private ContatoButtonGroup grupoBotoes2;
    private ContatoButtonGroup grupoDatas;
    private ContatoPanel pnlPrincipal;
    private ContatoPanel pnlPeriodo;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlAnaliticoSintetico;
    /**
     * Range finder whose initial and final identifiers are sent as ID_REPRESENTANTE_INICIAL and
     * ID_REPRESENTANTE_FINAL; it is checked by isValidBeforePrint only while
     * chcFiltrarRepresentante is selected.
     */
    private RangeEntityFinderFrame pnlRepresentante;
    private ContatoPanel pnlSelecaoDatas;
    private RangeEntityFinderFrame pnlSituacaoPedidos;
    private PrintReportPanel printReportPanel;
    /**
     * One of three radio buttons in grupoDatas whose selection print turns into the TIPO_DATA code
     * 0, 1 or 2.
     */
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataPrevFaturamento;
    private ContatoRadioButton rdbDataPrevSaida;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must come first, because every field is null until it runs and both
     * setListener and initFields dereference them.
     */
    public ListagemPedidoPorRepresentanteFrame() {
        initComponents();
        putClientProperty("ACCESS", -10);
        printReportPanel.setListener(this);
        initFields();
    }

    /**
     * Selecting Data de Emissão here means an untouched form sends TIPO_DATA 0; both range finders
     * get the DAO they search, one for representatives and one for order situations.
     */
    private void initFields() {
        rdbDataEmissao.setSelected(true);
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante);
        chcFiltrarSituacaoPedidos.addComponentToControlVisibility(pnlSituacaoPedidos);
        pnlRepresentante.setBaseDAO(DAOFactory.getInstance().getRepresentanteDAO());
        pnlSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
    }

    /**
     * Instantiates every field before any layout call, then places the groups: this panel uses
     * GridBagLayout with the representative finder at row 1, the situation checkbox at row 2, the
     * situation finder at row 4 and the main panel at row 6.
     */
    private void initComponents() {
        grupoBotoes1 = new ContatoButtonGroup();
        grupoBotoes2 = new ContatoButtonGroup();
        grupoDatas = new ContatoButtonGroup();
        GroupSituacaoPedido = new ContatoButtonGroup();
        pnlPrincipal = new ContatoPanel();
        pnlSelecaoDatas = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataPrevSaida = new ContatoRadioButton();
        rdbDataPrevFaturamento = new ContatoRadioButton();
        pnlAnaliticoSintetico = new ContatoPanel();
        chcImprimirRepresentantes = new ContatoCheckBox();
        chcImprimirPedidos = new ContatoCheckBox();
        chcImprimirCancelados = new ContatoCheckBox();
        pnlPeriodo = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();
        pnlSituacaoPedidos = new RangeEntityFinderFrame();
        pnlRepresentante = new RangeEntityFinderFrame();
        chcFiltrarRepresentante = new ContatoCheckBox();
        chcFiltrarSituacaoPedidos = new ContatoCheckBox();
        setLayout(new java.awt.GridBagLayout());
        // The title justification 2 and position 0 are the TitledBorder constants CENTER and
        // DEFAULT_POSITION.
        pnlSelecaoDatas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Seleção de Datas", 2, 0));
        pnlSelecaoDatas.setMaximumSize(new java.awt.Dimension(150, 55));
        pnlSelecaoDatas.setMinimumSize(new java.awt.Dimension(450, 55));
        pnlSelecaoDatas.setPreferredSize(new java.awt.Dimension(450, 55));
        // Adding the three date radios to grupoDatas keeps at most one selected, which is what
        // lets print derive a single TIPO_DATA value.
        grupoDatas.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataEmissao, gridBagConstraints);

        grupoDatas.add(rdbDataPrevSaida);
        rdbDataPrevSaida.setText("Data Prev. Saida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataPrevSaida, gridBagConstraints);

        grupoDatas.add(rdbDataPrevFaturamento);
        rdbDataPrevFaturamento.setText("Data Prev. Faturamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlSelecaoDatas.add(rdbDataPrevFaturamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlPrincipal.add(pnlSelecaoDatas, gridBagConstraints);

        pnlAnaliticoSintetico.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Relatório", 2, 0));
        pnlAnaliticoSintetico.setMaximumSize(new java.awt.Dimension(150, 55));
        pnlAnaliticoSintetico.setMinimumSize(new java.awt.Dimension(450, 55));
        pnlAnaliticoSintetico.setPreferredSize(new java.awt.Dimension(450, 55));
        chcImprimirRepresentantes.setText("Imprimir Representantes");
        pnlAnaliticoSintetico.add(chcImprimirRepresentantes, new java.awt.GridBagConstraints());

        chcImprimirPedidos.setText("Imprimir Pedidos");
        pnlAnaliticoSintetico.add(chcImprimirPedidos, new java.awt.GridBagConstraints());

        chcImprimirCancelados.setText("Imprimir Pedidos Cancelados");
        pnlAnaliticoSintetico.add(chcImprimirCancelados, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlPrincipal.add(pnlAnaliticoSintetico, gridBagConstraints);

        // Explicit grid cells put the initial date field in column 0 and the final date field in
        // column 1 of row 1, under their labels, even though the final field is added first.
        pnlPeriodo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlPeriodo.setMinimumSize(new java.awt.Dimension(450, 55));
        pnlPeriodo.setPreferredSize(new java.awt.Dimension(450, 55));
        lblCodInicial.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlPeriodo.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        pnlPeriodo.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPeriodo.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlPeriodo.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        pnlPrincipal.add(pnlPeriodo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        pnlPrincipal.add(completaFechoRelatorioFrame, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // A weighty of 10 is far above the other rows' weights in pnlPrincipal, so under a
        // GridBagLayout the print panel's row takes most of any extra height.
        gridBagConstraints.weighty = 10.0;
        pnlPrincipal.add(printReportPanel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // Weights of 1.0 in both directions let the main panel absorb the leftover space of this
        // panel, while PAGE_START keeps it at the top of its cell.
        add(pnlPrincipal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlSituacaoPedidos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlRepresentante, gridBagConstraints);

        chcFiltrarRepresentante.setText("Filtrar por Representante");
        // Default constraints use relative placement, so this checkbox's cell follows from the
        // components added before it rather than a fixed row.
        add(chcFiltrarRepresentante, new java.awt.GridBagConstraints());

        chcFiltrarSituacaoPedidos.setText("Filtrar por Situação pedidos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chcFiltrarSituacaoPedidos, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        CoreRequestContext contexto = new CoreRequestContext();
        contexto.setAttribute("DATA_INICIAL", txtDataInicial.getDate());
        contexto.setAttribute("DATA_FINAL", txtDataFinal.getDate());
        contexto.setAttribute("FILTRAR_REPRESENTANTE", chcFiltrarRepresentante.isSelectedFlag());
        contexto.setAttribute("ID_REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
        contexto.setAttribute("ID_REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());
        contexto.setAttribute("FILTRAR_SITUACAO", chcFiltrarSituacaoPedidos.isSelectedFlag());
        contexto.setAttribute("ID_SITUACAO_INICIAL", pnlSituacaoPedidos.getIdentificadorCodigoInicial());
        contexto.setAttribute("ID_SITUACAO_FINAL", pnlSituacaoPedidos.getIdentificadorCodigoFinal());
        // Maps the date radio to a Short code: emission gives 0, expected exit gives 1, and the
        // else branch gives 2 for expected invoicing, so picking Data Prev. Faturamento yields
        // TIPO_DATA 2.
        if (rdbDataEmissao.isSelected())
            contexto.setAttribute("TIPO_DATA", Short.valueOf((short) 0));
        else if (rdbDataPrevSaida.isSelected())
            contexto.setAttribute("TIPO_DATA", Short.valueOf((short) 1));
        else
            contexto.setAttribute("TIPO_DATA", Short.valueOf((short) 2));

        contexto.setAttribute("FECHO", completaFechoRelatorioFrame.getResult());
        contexto.setAttribute("IMPRIMIR_REPRESENTANTE", chcImprimirRepresentantes.isSelectedFlag());
        contexto.setAttribute("IMPRIMIR_CANCELADOS", chcImprimirCancelados.isSelectedFlag());
        contexto.setAttribute("IMPRIMIR_PEDIDOS", chcImprimirPedidos.isSelectedFlag());
        try {
            String cp = (new StringBuilder()).
                append(System.getProperty("user.dir")).append(File.separator).
                append("reports").append(File.separator).append("mercado").append(File.separator).
                append("gestaovendas").append(File.separator).append("pedido").append(File.separator).
                append("listagens").append(File.separator).append("listagempedidosrepresentante").
                append(File.separator).append("LISTAGEM_PEDIDOS_POR_REPRESENTANTE.jasper").toString();
            // The context entries are copied first and the default parameters are merged after, so
            // putAll makes a default value replace a form value stored under the same key.
            HashMap params = new HashMap(contexto.toHashMap());
            params.putAll(RelatorioService.getDefaultParams(null));
            // The same params map instance is passed to the options service together with the
            // selected menu node before export, so entries the service puts into that map reach
            // RelatorioService.exportHibernate.
            CoreServiceFactory.getServiceOpcoesRelatorio().execute(
                CoreRequestContext.newInstance().
                setAttribute("params", params).
                setAttribute("nodo", MenuDispatcher.getSelectedNodo()),
                "setarParametrosRelatorio");
            // The op code received from the print panel is forwarded unchanged to the export call.
            RelatorioService.exportHibernate(cp, params, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Não foi possivel imprimir o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (txtDataInicial.getDate() == null) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (txtDataFinal.getDate() == null) {
            DialogsHelper.showError("Informe a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // before is strict, so equal dates pass: an initial and final date on the same day give
        // before false and the check continues.
        if (txtDataFinal.getDate().before(txtDataInicial.getDate())) {
            DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        // A range finder is validated only while its filter checkbox is selected, and these two
        // checks show no message of their own before returning false.
        if (chcFiltrarRepresentante.isSelected() && !pnlRepresentante.isValidInfo())
            return false;
        if (chcFiltrarSituacaoPedidos.isSelected() && !pnlSituacaoPedidos.isValidInfo())
            return false;
        return true;
    }
}
