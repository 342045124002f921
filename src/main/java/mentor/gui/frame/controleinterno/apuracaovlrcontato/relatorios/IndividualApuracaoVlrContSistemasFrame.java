/*
 * Prints the individual values-calculation report once for each item of the group currently open
 * in the main window's body panel, optionally limited to a range of financial-client identifiers.
 * The print panel calls isValidBeforePrint and then print through the listener registered in
 * initFields. getClientes chooses the items (range-filtered or not) and returns them sorted by
 * person name. printClient then exports the same compiled report for each item, passing the item's
 * identifier as the report parameter.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.relatorios;

import com.touchcomp.basementor.model.vo.GrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

/**
 * Swing panel with three rows stacked in one column: the filter checkbox, the client range finder
 * and the print panel.
 */
public class IndividualApuracaoVlrContSistemasFrame extends JPanel implements PrintReportListener {

    private Logger logger = Logger.getLogger(IndividualApuracaoVlrContSistemasFrame.class);
    private ContatoCheckBox chcFiltrarCliente;
    private JPanel jPanel1;
    /**
     * Range finder whose DAO is set in initFields to the financial-client DAO, so its initial and
     * final codes are ClienteFinancContSistemas identifiers.
     */
    private RangeEntityFinderFrame pnlCliente;
    private PrintReportPanel printReportPanel1;

    public IndividualApuracaoVlrContSistemasFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays out the components on a GridBagLayout in column 0, rows 3, 4 and 5, each anchored to
     * the top; the print panel's wrapper gets internal padding of 175 by 171 pixels.
     */
    private void initComponents() {
        GridBagConstraints gridBagConstraints;

        jPanel1 = new JPanel();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlCliente = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());
        jPanel1.add(printReportPanel1, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 171;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(jPanel1, gridBagConstraints);

        chcFiltrarCliente.setText("Filtrar Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlCliente, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // The record to print is whatever object the BasePanel shown in the main frame's body
            // currently holds, cast to a group; that content must be a BasePanel holding a
            // GrupoApuracaoVlrContSistemas or null.
            GrupoApuracaoVlrContSistemas grupo = (GrupoApuracaoVlrContSistemas) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            if (grupo != null) {
                List<ItemGrupoApuracaoVlrContSistemas> clientes = getClientes(grupo);
                File path = null;
                // One export per item, in the order getClientes returns; path is passed in and
                // taken back on each call, but printClient hands back the same value it received.
                for (ItemGrupoApuracaoVlrContSistemas i : clientes) {
                    path = printClient(i, name, op, path);
                }
            } else {
                DialogsHelper.showError("Primeiro, selecione um registro.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Builds the parameter map for one item and exports the report through RelatorioService using
     * the print option op chosen in the print panel.
     */
    private File printClient(ItemGrupoApuracaoVlrContSistemas i, String name, int op, File path) throws ExceptionService {
        HashMap parametros = new HashMap<>();
        parametros.put("ID_APURACAO_VALORES", i.getIdentificador());
        // Each link from item to person name is checked for null, so an item without a resolvable
        // name is still exported, just without the reportfilename and reportexportop entries.
        if (
                i.getClienteFinancContSistemas() != null &&
                i.getClienteFinancContSistemas().getClienteContSistemas() != null &&
                i.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps() != null &&
                i.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa() != null &&
                i.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome() != null
        ){
            parametros.put("reportfilename", i.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome());
            parametros.put("reportexportop", 0);
        }
        // CoreReportUtil is instanced with the logged company before getPathReports is read on the
        // next statement.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        // The path is the reports directory followed by controleinterno, apuracaovalores and
        // INDIVIDUAL_APURACAO_VALORES.jasper, joined with the platform separator.
        RelatorioService.exportHibernate(new StringBuilder().append(CoreReportUtil.getPathReports())
                .append("controleinterno").append(File.separator)
                .append("apuracaovalores").append(File.separator)
                .append("INDIVIDUAL_APURACAO_VALORES.jasper").toString(), parametros, op);
        return path;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarCliente.isSelected()) {
            // With the filter on, both ends must be filled; an initial code of 0 or a final code
            // of 999999 is rejected just as an empty one is.
            if (
                    pnlCliente.getIdentificadorCodigoInicial() == null || (Long) pnlCliente.getIdentificadorCodigoInicial() == 0L ||
                            pnlCliente.getIdentificadorCodigoFinal() == null || (Long) pnlCliente.getIdentificadorCodigoFinal() == 999999L
            ) {
                ContatoDialogsHelper.showError("Favor informar o cliente inicial e final!");
                return false;
            } else if ((Long) pnlCliente.getIdentificadorCodigoInicial() > (Long) pnlCliente.getIdentificadorCodigoFinal()) {
                ContatoDialogsHelper.showError("O identificador do cliente inicial deve ser menor do que o final!");
                return false;
            }
        }
        return true;
    }

    /**
     * Sorts the list it receives in place, ascending by the person name of each item's client, and
     * returns that same list, or null for a null list.
     */
    private List getListaOrdenada(List<ItemGrupoApuracaoVlrContSistemas> movimentos) {
        if (movimentos != null) {
            Collections.sort(movimentos, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    ItemGrupoApuracaoVlrContSistemas item1 = (ItemGrupoApuracaoVlrContSistemas) o1;
                    ItemGrupoApuracaoVlrContSistemas item2 = (ItemGrupoApuracaoVlrContSistemas) o2;

                    // Each item must have the full client, tomador, pessoa and name chain here,
                    // unlike printClient, which tolerates gaps.
                    String cliente1 = item1.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();
                    String cliente2 = item2.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome();

                    return cliente1.compareTo(cliente2);
                }
            });
            return movimentos;
        }
        return null;
    }

    private void initFields() {
        printReportPanel1.setListener(this);
        // The range finder is shown or hidden with the checkbox, so the range is only visible
        // while filtering is on.
        chcFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOClienteFinancContSistemas());
    }

    /**
     * Keeps the items whose financial-client identifier lies in the inclusive range, preserving
     * source order; for range 5 to 10, ids 5, 7 and 10 are kept and 11 is dropped.
     */
    private List getListFiltradaCliente(List<ItemGrupoApuracaoVlrContSistemas> list, Long idClienteInicial, Long idClienteFinal) {
        List filtrados = new ArrayList();
        for (ItemGrupoApuracaoVlrContSistemas i : list) {
            if (i.getClienteFinancContSistemas().getIdentificador() >= idClienteInicial
                    && i.getClienteFinancContSistemas().getIdentificador() <= idClienteFinal) {
                filtrados.add(i);
            }
        }
        return filtrados;
    }

    private List getClientes(GrupoApuracaoVlrContSistemas grupo) {
        List clientes = null;
        // The range read here was already validated by isValidBeforePrint, which the print panel
        // consults before print.
        if (chcFiltrarCliente.isSelected()) {
            Long idClienteInicial = (Long) pnlCliente.getIdentificadorCodigoInicial();
            Long idClienteFinal = (Long) pnlCliente.getIdentificadorCodigoFinal();
            clientes = getListFiltradaCliente(grupo.getItemGrupoApuracaoVlrContSistemas(), idClienteInicial, idClienteFinal);
        } else {
            clientes = getListaOrdenada(grupo.getItemGrupoApuracaoVlrContSistemas());
        }

        // The result is sorted again at the end, so filtered items also come out in name order.
        return getListaOrdenada(clientes);
    }
}
