/*
 * Provides a Swing panel that prints a production-cell load listing for one production period.
 * After the panel is shown, afterShow fills the period combo box with the logged company's active
 * production periods. If there are none, it raises a dependence exception that links to the period
 * registration screen. The panel registers itself as the listener of the print report component.
 * Before printing, isValidBeforePrint checks the inputs. print then packs the options into one
 * request context, asks the cell service to compute the rows, and exports them through the
 * compiled report that getReport locates.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcargacelula;

import com.touchcomp.basementor.model.vo.PeriodoProducao;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;

public class ListagemCargaCelulaFrame extends JPanel implements PrintReportListener, ActionListener, AfterShow {

    /**
     * Widgets must exist before initPropriets and initPanels run, because both use the fields that
     * initComponents creates.
     */
    public ListagemCargaCelulaFrame() {
        initComponents();
        initPropriets();
        initPanels();
    }

    Logger logger = Logger.getLogger(this.getClass());

    private ContatoCheckBox chcExibirSubOS;
    private ContatoCheckBox chcFiltrarProduto;
    private ContatoComboBox cmbPeriodoProducao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel4;
    private ContatoButtonGroup groupTipoRelatorio;
    private RangeEntityFinderFrame pnlCelulaProdutiva;
    private PrintReportPanel printReportPanel1;

    /**
     * Rows run by gridy: label 4, period combo 5, filter checkbox 6, cell range 7, SubOS 28,
     * closing text 29, print panel 54. The gaps only leave empty rows. The print panel has weighty
     * 1.0, so it takes the spare height and is anchored to the top.
     */
    private void initComponents() {
        groupTipoRelatorio = new ContatoButtonGroup();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcExibirSubOS = new ContatoCheckBox();
        chcFiltrarProduto = new ContatoCheckBox();
        pnlCelulaProdutiva = new RangeEntityFinderFrame();
        cmbPeriodoProducao = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 54;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
        chcExibirSubOS.setText("Exibir SubOS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        add(chcExibirSubOS, gridBagConstraints);
        chcFiltrarProduto.setText("Filtrar Celula Produtiva");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarProduto, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(pnlCelulaProdutiva, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(cmbPeriodoProducao, gridBagConstraints);
        contatoLabel4.setText("Período Produção");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);
    }

    private void initPropriets() {
        // Lets the print report component call back into isValidBeforePrint and print on this
        // panel.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

    }

    private void initPanels() {
        // The cell range finder is shown only while the filter checkbox is ticked. Its base DAO is
        // the one it uses to look up cells.
        chcFiltrarProduto.addComponentToControlVisibility(pnlCelulaProdutiva);
        pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public boolean isValidBeforePrint(final String parameters) {
        // The combo box stays empty until afterShow fills it. A null selection here would make the
        // PeriodoProducao cast and getIdentificador call in print fail.
        if (cmbPeriodoProducao.getSelectedItem() == null) {
            DialogsHelper.showError("O Campo Periodo Produção é obrigatório!");
            cmbPeriodoProducao.requestFocus();
            return false;
        }
        // The cell range is checked only when filtering is on. A failed check returns false
        // without showing any dialog from this method.
        if (chcFiltrarProduto.isSelected() && !pnlCelulaProdutiva.isValidInfo()) {
            return false;
        }
        return true;
    }

    @Override
    public void print(final String tipo, final int destination) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // The same request serves as the service input and, through toHashMap, as the report
            // parameter map. Attribute names must therefore suit both consumers. The cell range
            // ids are sent even when the filter is off, and the FILTRAR_CELULA_PRODUTIVA flag
            // travels alongside them.
            request.setAttribute("EXIBIR_SUB_OS", chcExibirSubOS.isSelectedFlag());
            request.setAttribute("EMPRESA", StaticObjects.getLogedEmpresa());
            request.setAttribute("ID_PERIODO_PRODUCAO", ((PeriodoProducao) cmbPeriodoProducao.getSelectedItem()).getIdentificador());
            request.setAttribute("FILTRAR_CELULA_PRODUTIVA", chcFiltrarProduto.isSelectedFlag());
            request.setAttribute("ID_CELULA_PRODUTIVA_INICIAL", pnlCelulaProdutiva.getIdentificadorCodigoInicial());
            request.setAttribute("ID_CELULA_PRODUTIVA_FINAL", pnlCelulaProdutiva.getIdentificadorCodigoFinal());

            // The service operation is chosen by name. The list it returns becomes the report's
            // data source.
            List celulas = (List) ServiceFactory.getServiceCelulaProdutiva().execute(request, "calcularCelulaProdutiva");
            RelatorioService.exportDataSource(this.getReport(), request.toHashMap(), destination, celulas);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Joins the report root with the subfolders and file name, using the platform separator.
     * CoreReportUtil.instance is called first, so the root is read after setting up the logged
     * company. With a root of /reports on Unix, the result is
     * /reports/manufatura/linhaproducao/listagens/listagemcargamaquina/LISTAGEM_CARGA_MAQUINA.jasper.
     */
    private String getReport() {
        StringBuilder stb = new StringBuilder();
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return stb
                .append(CoreReportUtil.getPathReports())
                .append(File.separator).append("manufatura")
                .append(File.separator).append("linhaproducao")
                .append(File.separator).append("listagens")
                .append(File.separator).append("listagemcargamaquina")
                .append(File.separator).append("LISTAGEM_CARGA_MAQUINA.jasper")
                .toString();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            List lista = (List) ServiceFactory.getServicePeriodoProducao().execute(request, "pesquisarPeriodosProdAtivosEmp");
            // A null list and an empty list are treated alike: the user is sent to
            // PeriodoProducaoFrame to register periods first.
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(PeriodoProducaoFrame.class).setTexto("Primeiro cadastre os Períodos de Produção."));
            } else {
                // DefaultComboBoxModel built from a non-empty array preselects its first element.
                // This lets isValidBeforePrint pass unless the user clears the selection.
                cmbPeriodoProducao.setModel(new DefaultComboBoxModel(lista.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex);
            // Service failures become a FrameDependenceException, with the service message
            // appended directly after the fixed text.
            throw new FrameDependenceException("Erro ao pesquisar os Períodos de Produção." + ex.getMessage());
        }
    }
}
