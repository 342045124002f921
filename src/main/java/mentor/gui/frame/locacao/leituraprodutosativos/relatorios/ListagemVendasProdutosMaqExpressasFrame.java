/*
 * A report filter panel with five optional range filters (company, period, client, machine and
 * product), a report-closing section and a print panel. Each filter has a checkbox in its own
 * bordered strip, placed in the row just above its range field. PrintReportPanel calls back
 * through PrintReportListener. isValidBeforePrint rejects any checked filter whose start or end is
 * missing. print packs every flag and range into a CoreRequestContext, runs
 * "findSaidaProdutosPorSubEspecie" on the leitura produtos ativos service and exports the
 * JasperPrint it returns. The constructor must run initComponents before initFields, because
 * initFields configures the widgets that initComponents creates.
 */
package mentor.gui.frame.locacao.leituraprodutosativos.relatorios;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

import org.apache.log4j.Logger;

public class ListagemVendasProdutosMaqExpressasFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(this.getClass());
    
    /**
     * Each checkbox pairs with one range field and one bordered strip: chkFiltrarX goes in
     * pnlFiltrarX and controls pnlX.
     */
    private ContatoCheckBox chkFiltrarCliente;
    private ContatoCheckBox chkFiltrarDataPeriodo;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarMaquina;
    private ContatoCheckBox chkFiltrarProduto;
    /**
     * Supplies the value sent as the "FECHO" attribute when printing.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private RangeEntityFinderFrame pnlCliente;    
    private ContatoRangeDateField pnlDataPeriodo;
    private RangeEntityFinderFrame pnlEmpresa;    
    private ContatoPanel pnlFiltrarCliente;
    private ContatoPanel pnlFiltrarDataPeriodo;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarMaquina;
    private ContatoPanel pnlFiltrarProduto;
    private RangeEntityFinderFrame pnlMaquina;    
    private RangeEntityFinderFrame pnlProduto;
    /**
     * Its listener is set to this panel in initFields, which is how print and isValidBeforePrint
     * get called.
     */
    private PrintReportPanel printReportPanel;

    public ListagemVendasProdutosMaqExpressasFrame() {
        initComponents();
        initFields();
    }

    /**
     * Places everything in one GridBagLayout column. Company uses rows 0 and 1, period 2 and 3,
     * client 4 and 5, machine 6 and 7, product 8 and 9, closing 11 and print 12. Row 10 holds
     * nothing, so it takes no height. Components are created here before any layout code so that
     * the adds below find them non-null.
     */
    private void initComponents() {

        pnlFiltrarDataPeriodo = new ContatoPanel();
        chkFiltrarDataPeriodo = new ContatoCheckBox();
        pnlDataPeriodo = new ContatoRangeDateField();
        pnlFiltrarProduto = new ContatoPanel();
        chkFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarCliente = new ContatoPanel();
        chkFiltrarCliente = new ContatoCheckBox();
        pnlCliente = new RangeEntityFinderFrame();
        pnlFiltrarMaquina = new ContatoPanel();
        chkFiltrarMaquina = new ContatoCheckBox();
        pnlMaquina = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();

        setLayout(new GridBagLayout());

        pnlFiltrarDataPeriodo.setBorder(BorderFactory.createTitledBorder(""));
        // Minimum and preferred sizes are both 652x30, so GridBagLayout keeps the strip at that
        // size whichever of the two it uses.
        pnlFiltrarDataPeriodo.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataPeriodo.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataPeriodo.setText("Filtrar Periodo");
        // A fresh GridBagConstraints is made before each add so that fill, weightx or insets set
        // for one component do not carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataPeriodo.add(chkFiltrarDataPeriodo, gridBagConstraints);

        // The period strip goes in row 2, below the company pair in rows 0 and 1, even though it
        // is built first.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarDataPeriodo, gridBagConstraints);

        // Only a minimum size is set here, so the range date field's own preferred size still
        // governs its normal layout.
        pnlDataPeriodo.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlDataPeriodo, gridBagConstraints);

        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(652, 30));

        chkFiltrarProduto.setText("Filtrar produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chkFiltrarProduto, gridBagConstraints);

        // Rows 8 and 9 put the product pair last among the filters, with 5-pixel top insets like
        // the other pairs except period.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlProduto, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(652, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        // Row 0 makes company the first filter on screen.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCliente.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCliente.setPreferredSize(new Dimension(652, 30));

        chkFiltrarCliente.setText("Filtrar Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarCliente.add(chkFiltrarCliente, gridBagConstraints);

        // Client takes rows 4 and 5, between period and machine.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCliente, gridBagConstraints);

        pnlFiltrarMaquina.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarMaquina.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarMaquina.setPreferredSize(new Dimension(652, 30));

        chkFiltrarMaquina.setText("Filtrar Maquina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarMaquina.add(chkFiltrarMaquina, gridBagConstraints);

        // Machine takes rows 6 and 7, just above product.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarMaquina, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlMaquina, gridBagConstraints);

        // Row 11 follows the last filter row (9), leaving row 10 empty.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);

        // This is the only component with weights, so all surplus space goes to its cell and the
        // rows above stay packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel, gridBagConstraints);
    }

    private void initFields() {
        // Registering this panel as listener routes the print panel's validation and print
        // requests to the methods below.
        printReportPanel.setListener(this);
        putClientProperty("ACCESS", -10);
        // Links each range field to its checkbox through addComponentToControlVisibility, with the
        // same true argument for all five.
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chkFiltrarDataPeriodo.addComponentToControlVisibility(pnlDataPeriodo, true);
        chkFiltrarMaquina.addComponentToControlVisibility(pnlMaquina, true);
        chkFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        // Each finder gets the DAO it searches: company, equipment (for the machine filter),
        // client and product.
        pnlEmpresa.setBaseDAO(CoreDAOFactory.getInstance().getDAOEmpresa());
        pnlMaquina.setBaseDAO(CoreDAOFactory.getInstance().getDAOEquipamento());
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());
    }

    @Override
    public void print(String name, int op) {

        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
        r.setAttribute("EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
        r.setAttribute("EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
        r.setAttribute("FILTRAR_DATA_PERIODO", chkFiltrarDataPeriodo.isSelectedFlag());
        r.setAttribute("DATA_PERIODO_INICIAL", pnlDataPeriodo.getDataInicial());
        r.setAttribute("DATA_PERIODO_FINAL", pnlDataPeriodo.getDataFinal());
        r.setAttribute("FILTRAR_MAQUINA", chkFiltrarMaquina.isSelectedFlag());
        r.setAttribute("MAQUINA_INICIAL", pnlMaquina.getIdentificadorCodigoInicial());
        r.setAttribute("MAQUINA_FINAL", pnlMaquina.getIdentificadorCodigoFinal());
        r.setAttribute("FILTRAR_CLIENTE", chkFiltrarCliente.isSelectedFlag());
        r.setAttribute("CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
        r.setAttribute("CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
        r.setAttribute("FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag());
        r.setAttribute("PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
        r.setAttribute("PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());
        // The closing section's result, the selected menu node and the logged company's default
        // report parameters ride along with the filters.
        r.setAttribute("FECHO", completaFechoRelatorioFrame.getResult());
        r.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
        r.setAttribute("PARAMS", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        JasperPrint jasperPrint;
        try {
            // execute returns Object, cast to JasperPrint. op is passed unchanged to
            // RelatorioService.export, which decides how the report is output.
            jasperPrint = (JasperPrint) CoreServiceFactory.getServiceApuracaoLeituraProdutosAtivos().execute(r, "findSaidaProdutosPorSubEspecie");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // With no braces, the inner if is the whole body of this if, so its error path runs only
        // when the company filter is checked.
        if (chkFiltrarEmpresa.isSelected())
            if ((pnlEmpresa.getIdentificadorCodigoInicial() == null) || (pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro informe um identificador para a Empresa Inicial e Final!");
                return false;
            }
        if (chkFiltrarDataPeriodo.isSelected())
            if ((pnlDataPeriodo.getDataInicial() == null) || (pnlDataPeriodo.getDataFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro informe um identificador para o Periodo Inicial e Final!");
                return false;
            }
        if (chkFiltrarCliente.isSelected())
            if ((pnlCliente.getIdentificadorCodigoInicial() == null) || (pnlCliente.getIdentificadorCodigoFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro informe um identificador para a Cliente Inicial e Final!");
                return false;
            }
        if (chkFiltrarMaquina.isSelected()) {
            if ((pnlMaquina.getIdentificadorCodigoInicial() == null) || (pnlMaquina.getIdentificadorCodigoFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro informe um identificador para a Maquina Inicial e Final!");
                return false;
            }
        }
        if (chkFiltrarProduto.isSelected()) {
            if ((pnlProduto.getIdentificadorCodigoInicial() == null) || (pnlProduto.getIdentificadorCodigoFinal() == null)) {
                ContatoDialogsHelper.showError("Primeiro informe um identificador para o Produto Inicial e Final!");
                return false;
            }
        }
        // Reached only when every checked filter has both its start and its end set.
        return true;
    }
}
