/*
 * Wizard step that prints item labels for a list of issued invoices, one invoice at a time.
 * showPanel receives the invoices, moves currentIndex and calls constructTable. That fills the
 * table with one row per invoice item, an Object array holding the item and three counts that
 * start at 1. The print button turns the rows into label data maps, repeated by each row's fourth
 * value, and sends the list to a report export. closePanel returns an empty map and both
 * navigation checks return true, so this step hands nothing on.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.relatorios.model.ItemEtqRomColumnModel;
import mentor.gui.frame.vendas.relatorios.model.ItemEtqRomTableModel;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

public class ListagemEtqRomaneioItemFrame extends JPanel implements WizardInterface {

    /**
     * Position in nfPropria of the invoice shown; showPanel moves it and the print button reads
     * the invoice at this position.
     */
    private int currentIndex = 0;
    private List nfPropria;
    private static Logger logger = Logger.getLogger(ListagemEtqRomaneioItemFrame.class);
    private ContatoButton btnGerarEtiquetas;
    private JScrollPane jScrollPane1;
    private ContatoTable tblItensNota;

    public ListagemEtqRomaneioItemFrame() {
        initComponents();
        initTable();
    }

    /**
     * The four-column DefaultTableModel set here is replaced by initTable, which the constructor
     * calls right after.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblItensNota = new ContatoTable();
        btnGerarEtiquetas = new ContatoButton();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(420, 400));
        jScrollPane1.setMinimumSize(new Dimension(420, 400));

        tblItensNota.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItensNota);

        add(jScrollPane1, new GridBagConstraints());

        btnGerarEtiquetas.setIcon(new ImageIcon(ImageProviderFact.get().getImagePrint()));
        btnGerarEtiquetas.setText("Gerar Etiquetas");
        btnGerarEtiquetas.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarEtiquetasActionPerformed(evt);
            }
        });

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(btnGerarEtiquetas, gridBagConstraints);
    }

    private void btnGerarEtiquetasActionPerformed(ActionEvent evt) {
        btnGerarEtiquetasActionPerformed();
    }

    /**
     * The model starts with a null list; rows arrive later through constructTable.
     */
    private void initTable() {
        tblItensNota.setModel(new ItemEtqRomTableModel(null));
        tblItensNota.setColumnModel(new ItemEtqRomColumnModel());
    }

    /**
     * Each row is read as item, pieces, volumes and label count: ob[1] goes to qtdPecas, ob[2] to
     * qtdVolume, and ob[3] sets how many entries are added. A row holding 12, 2 and 3 adds three
     * entries, each with qtdPecas 12 and qtdVolume 2.
     */
    private void btnGerarEtiquetasActionPerformed() {
        try {
            List itens = tblItensNota.getObjects();
            // Customer, invoice number, date and series come from the invoice at currentIndex, so
            // every label in one print shares them.
            NotaFiscalPropria np = (NotaFiscalPropria) getNfPropria().get(currentIndex);
            List etq = new ArrayList();
            for (Object o : itens) {
                Object[] ob = (Object[]) o;
                // One map per row, filled inside the loop and added once per label, so all entries
                // for a row refer to the same map instance.
                HashMap h = new HashMap();
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) ob[0];
                Integer qtd = (Integer) ob[1];
                Integer qtd1 = (Integer) ob[2];
                final Integer qtd2 = (Integer) ob[3];
                // A count of 0 adds nothing for that row; if every row has 0 the list stays empty
                // and the user is asked for quantities instead.
                for (int j = 0; j < qtd2; j++) {
                    h.put("idProduto", i.getProduto().getIdentificador());
                    h.put("codAuxProduto", i.getProduto().getCodigoAuxiliar());
                    h.put("nomeProduto", i.getProduto().getNome());
                    h.put("nomeCliente", np.getUnidadeFatCliente().getCliente().getPessoa().getNome());
                    h.put("cnpfCpfCliente", np.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj());
                    h.put("numeroNota", np.getNumeroNota());
                    h.put("dataEmissao", np.getDataEmissaoNota());
                    h.put("serieNota", np.getSerie());
                    // Order fields are filled only when the invoice has a shipment; the shipment
                    // and its order are initialized first when Hibernate has not loaded them, so
                    // their values can be read.
                    if (np.getExpedicao() != null) {
                        if (!Hibernate.isInitialized(np.getExpedicao())) {
                            Service.initialize(BaseDAO.GENERIC_DAO, np.getExpedicao(), 0);
                        }
                        if (!Hibernate.isInitialized(np.getExpedicao().getPedido())) {
                            Service.initialize(BaseDAO.GENERIC_DAO, np.getExpedicao().getPedido(), 0);
                        }
                        h.put("idPedido", np.getExpedicao().getPedido().getIdentificador());
                        h.put("codAuxPedido", np.getExpedicao().getPedido().getNrPedidoCliente());
                    }
                    h.put("qtdVolume", qtd1);
                    h.put("qtdPecas", qtd);
                    etq.add(h);
                }
            }
            if (!etq.isEmpty()) {
                printEtiquetas(etq);
            } else {
                DialogsHelper.showInfo("Informe as quantidades de cada etiqueta.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as etiquetas.");
        }
    }

    /**
     * Does nothing when nfPropria is null or index is past its end. Each item and its product are
     * initialized to depth 1 so the print step can read product fields; a failure there is only
     * logged and the row is still added. All three counts start at 1, so printing untouched rows
     * gives one label per item.
     */
    private void constructTable(int index) {
        if (nfPropria != null && nfPropria.size() - 1 >= index) {
            NotaFiscalPropria nf = (NotaFiscalPropria) nfPropria.get(index);
            List toAdd = new ArrayList();
            for (Object o : nf.getItensNotaPropria()) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) o;
                try {
                    Service.initialize(
                            DAOFactory.getInstance().getDAOItemNotaFiscalPropria(), i, 1);
                    Service.initialize(
                            DAOFactory.getInstance().getProdutoDAO(), i.getProduto(), 1);
                } catch (ExceptionService ex) {
                    java.util.logging.Logger.getLogger(ListagemEtqRomaneioItemFrame.class.getName()).log(Level.SEVERE, null, ex);
                }
                Object[] ob = new Object[4];
                ob[0] = i;
                ob[1] = 1;
                ob[2] = 1;
                ob[3] = 1;
                toAdd.add(ob);
            }
            tblItensNota.addRows(toAdd, false);
        }
    }

    @Override
    public void showPanel(HashMap parameters, int action) {
        // Action 2 loads a new invoice list from the notas parameter and restarts at the first
        // invoice; actions 0 and 1 step back and forward and rebuild the table for that invoice.
        if (action == 2) {
            List notas = (List) parameters.get("notas");
            nfPropria = notas;
            currentIndex = 0;
            constructTable(currentIndex);
        } else if (action == 0) {
            currentIndex--;
            constructTable(currentIndex);
        } else if (action == 1) {
            currentIndex++;
            constructTable(currentIndex);
        }
    }

    @Override
    public HashMap closePanel(int action) {
        return new HashMap();
    }

    @Override
    public boolean isValidNext() {
        return true;
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    public List getNfPropria() {
        return nfPropria;
    }

    public void setNfPropria(List nfPropria) {
        this.nfPropria = nfPropria;
    }

    /**
     * Passes the label maps as the data source of the JasperReports file in the reports folder;
     * failures are logged and shown with the same message as in the builder.
     */
    private void printEtiquetas(List etq) {
        try {
            RelatorioService.exportDataSource(
                    CoreReportUtil.getPathOutros() + "OUTROS_ETIQUETA_ROMANEIO_ITEM_PERSONALIZAVEL.jasper",
                    null, 7, etq);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar as etiquetas.");
        }
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }
}
