/*
 * Builds a filter panel for a PIS/Cofins report on fiscal coupons. When the print panel calls
 * back, it packs the chosen filters into a CoreRequestContext and runs the coupon fiscal service
 * operation getListPisCofinsCupom. The constructor first creates the widgets, then wires them.
 * Each of four checkboxes (date, company, species, PIS/Cofins incidence) is linked to its range
 * panel, and the three entity range panels get their DAOs. The print panel holds this object as
 * its listener, so print and isValidBeforePrint are its entry points. All filter state lives in
 * the widgets and is read only at print time.
 */
package mentor.gui.frame.fiscal.relatorios;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

public class ListagemPisCofinsCupomFrame extends javax.swing.JPanel implements PrintReportListener {

    Logger logger = Logger.getLogger(ListagemPisCofinsFrame.class);
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chcFiltrarEspecie;
    private ContatoCheckBox chcFiltrarIncidenciaPisCofins;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    private ContatoRangeDateField pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlEspecie;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEspecie;
    private RangeEntityFinderFrame pnlIncidenciaPisCofins;
    private PrintReportPanel printReportPanel1;
    private SearchEntityFrame searchEntityFrame1;

    /**
     * Order matters: initFields dereferences the widgets that initComponents creates, so calling
     * it first would throw a NullPointerException.
     */
    public ListagemPisCofinsCupomFrame() {
        initComponents();
        initFields();
    }

    /**
     * Lays out one column (gridx 0) whose rows come from gridy, not from add order: date checkbox
     * 0, date range 1, company checkbox 2, company range 3, species checkbox 4, species range 5 to
     * 6, incidence checkbox 8, incidence range 9, fecho component 11, print panel 12. Rows 7 and
     * 10 hold no component, so GridBagLayout gives them no height.
     */
    private void initComponents() {
        searchEntityFrame1 = new SearchEntityFrame();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlData = new ContatoRangeDateField();
        contatoPanel1 = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlEspecie = new RangeEntityFinderFrame();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarEspecie = new ContatoCheckBox();
        chcFiltrarIncidenciaPisCofins = new ContatoCheckBox();
        pnlIncidenciaPisCofins = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(101, 28));
        pnlFiltrarData.setPreferredSize(new Dimension(101, 28));

        chcFiltrarData.setText("Filtrar Data");
        pnlFiltrarData.add(chcFiltrarData, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlFiltrarData, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 on the last row gives that row all spare vertical space, so the filter rows
        // above stay packed together at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(""));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridheight = 2;
        add(pnlEspecie, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new Dimension(101, 28));
        pnlFiltrarEspecie.setPreferredSize(new Dimension(101, 28));
        chcFiltrarEspecie.setText("Filtrar Espécie");
        pnlFiltrarEspecie.add(chcFiltrarEspecie, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlFiltrarEspecie, gridBagConstraints);

        chcFiltrarIncidenciaPisCofins.setText("Filtrar Incidencia Pis/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(chcFiltrarIncidenciaPisCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(pnlIncidenciaPisCofins, gridBagConstraints);
    }

    /**
     * Wires behaviour once the widgets exist. This panel becomes the print panel's listener. Each
     * checkbox is registered through addComponentToControlVisibility with its own range panel and
     * true. Each entity range finder gets the DAO it searches (species, company, PIS/Cofins
     * incidence). The date range is a plain date field and needs no DAO.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        chcFiltrarData.addComponentToControlVisibility(pnlData, true);
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        chcFiltrarEspecie.addComponentToControlVisibility(pnlEspecie, true);
        chcFiltrarIncidenciaPisCofins.addComponentToControlVisibility(pnlIncidenciaPisCofins, true);
        pnlEspecie.setBaseDAO(DAOFactory.getInstance().getEspecieDAO());
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlIncidenciaPisCofins.setBaseDAO(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
    }

    @Override
    public void print(String printReport, int typePrint) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("FILTRAR_DATA", chcFiltrarData.isSelectedFlag());
        r.setAttribute("DATA_INICIAL", pnlData.getDataInicial());
        r.setAttribute("DATA_FINAL", pnlData.getDataFinal());
        r.setAttribute("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
        r.setAttribute("EMPRESA_INICIAL", ((Long) pnlEmpresa.getIdentificadorCodigoInicial()).intValue());
        r.setAttribute("EMPRESA_FINAL", ((Long) pnlEmpresa.getIdentificadorCodigoFinal()).intValue());
        r.setAttribute("FILTRAR_ESPECIE", chcFiltrarEspecie.isSelectedFlag());
        r.setAttribute("ESPECIE_INICIAL", ((Long) pnlEspecie.getIdentificadorCodigoInicial()).intValue());
        r.setAttribute("ESPECIE_FINAL", ((Long) pnlEspecie.getIdentificadorCodigoFinal()).intValue());
        r.setAttribute("FILTRAR_INC_PIS_COFINS", chcFiltrarIncidenciaPisCofins.isSelectedFlag());
        r.setAttribute("INC_PIS_COFINS_INICIAL", ((Long) pnlIncidenciaPisCofins.getIdentificadorCodigoInicial()).intValue());
        r.setAttribute("INC_PIS_COFINS_FINAL", ((Long) pnlIncidenciaPisCofins.getIdentificadorCodigoFinal()).intValue());
        // FECHO carries the result of completaFechoRelatorioFrame1, and OP passes on the typePrint
        // value received from the print panel.
        r.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        r.setAttribute("OP", typePrint);

        // Only ExceptionService is caught. The user sees its message after a fixed error line, and
        // the same message is logged. Runtime exceptions from the casts or the service propagate
        // to the caller.
        try {
            @SuppressWarnings("unused")
            List list = (List) ServiceFactory.getCupomFiscalService().execute(r, "getListPisCofinsCupom");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar relatório\n" + ex.getMessage());
            logger.error(ex.getMessage());
        }

    }

    /**
     * Accepts every request. No filter is checked here, so an empty or inverted range reaches
     * print unchanged.
     */
    @Override
    public boolean isValidBeforePrint(String string) {
        return true;
    }
}
