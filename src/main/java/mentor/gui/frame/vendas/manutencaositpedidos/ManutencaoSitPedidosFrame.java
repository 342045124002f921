/*
 * Lets a user find orders by situation or by route, change their situation in a table, and save
 * the changes. A search checks the filter fields, sends them to the order service and fills the
 * order table with one HashMap per order. Selecting an order row shows that order's expedition
 * rows in a second table. Applying a situation only rewrites the selected rows' maps. Confirming
 * turns each row whose situation object changed into a Pedido loaded from the DAO, writes a
 * situation log for each one, then saves them all through the order service. afterShow must run
 * before use, since it fills the situation combo and sets the default dates.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.constants.enums.pedido.EnumValidacaoPedido;
import com.touchcomp.basementor.model.impl.ValidacaoPedidoItem;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.table.sorter.ContatoDefaultComparatorWithBoolean;
import contato.swing.table.sorter.ContatoTableRowSorter;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellRenderer;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.New;
import mentor.gui.controller.type.Show;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.situacaopedidos.SituacaoPedidosFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.NotaFiscalPropriaFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ExpedicaoPedidoColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ExpedicaoPedidoTableModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ManutencSitPedColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.ManutencSitPedTableModel;
import mentor.gui.frame.vendas.pedido.logpedido.SubLogPedidoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.situacaopedido.SituacaoPedidoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.apache.log4j.Logger;

/**
 * Screen with no bound entity: it edits maps returned by the order service rather than a current
 * object, so the object and screen transfer methods are empty and it listens to its own buttons as
 * the ActionListener.
 */
public class ManutencaoSitPedidosFrame extends BasePanel implements ActionListener, New, Show {

    private static Logger logger = Logger.getLogger(ManutencaoSitPedidosFrame.class);
    private ContatoButton btnAplicarSitPed;
    private ContatoButton btnFiltrar;
    private ContatoButton btnREmover;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcFiltrarRepresentante;
    private ContatoCheckBox chkFiltrarRamoAtividade;
    private ContatoComboBox cmbSituacaoPedido;
    /**
     * Makes the Emissão and Saída radio buttons mutually exclusive; which one is selected decides
     * the tipoData value sent in a situation search.
     */
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    /**
     * Makes the situation and route search modes mutually exclusive; filtrarPedidosInternal reads
     * rdbFiltrarRota to choose the search.
     */
    private ContatoButtonGroup groupTipoPesquisa;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlDatas;
    private ContatoPanel pnlRamaAtividade;
    private SearchEntityFrame pnlRamoAtividadeFinal;
    private SearchEntityFrame pnlRamoAtividadeInicial;
    private SearchEntityFrame pnlRepresentante;
    private SearchEntityFrame pnlRota;
    private ContatoPanel pnlSituacao;
    private ContatoRadioButton rdbEmissao;
    private ContatoRadioButton rdbFiltrarRota;
    private ContatoRadioButton rdbFiltrarSituacao;
    private ContatoRadioButton rdbSaida;
    /**
     * Rows are the HashMaps found under the EXPEDICOES key of the selected order row; each may
     * carry an ID_NOTA used by the popup menu's jump to the fiscal note screen.
     */
    private ContatoTable tblExpedicao;
    /**
     * Rows are HashMaps from the order service, read here under ID_PEDIDO, SITUACAO_PEDIDO,
     * SITUACAO_PEDIDO_OLD, LIBERADO and EXPEDICOES; the table's contents are what confirmAction
     * saves.
     */
    private ContatoTable tblPedidos;
    /**
     * Both date fields are read only by the situation search and are set to today by newAction.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents must run first, because initFields attaches listeners, models and DAOs to the
     * components it creates.
     */
    public ManutencaoSitPedidosFrame() {
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        groupTipoPesquisa = new contato.swing.ContatoButtonGroup();
        contatoPanel2 = new contato.swing.ContatoPanel();
        contatoPanel3 = new contato.swing.ContatoPanel();
        btnFiltrar = new contato.swing.ContatoButton();
        btnREmover = new contato.swing.ContatoButton();
        btnAplicarSitPed = new contato.swing.ContatoButton();
        pnlSituacao = new contato.swing.ContatoPanel();
        pnlDatas = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        rdbEmissao = new contato.swing.ContatoRadioButton();
        rdbSaida = new contato.swing.ContatoRadioButton();
        cmbSituacaoPedido = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        chcFiltrarData = new contato.swing.ContatoCheckBox();
        jScrollPane1 = new javax.swing.JScrollPane();
        // Built by createTable instead of a plain ContatoTable so rows whose LIBERADO flag is not
        // 1 are painted yellow.
        tblPedidos = createTable();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblExpedicao = new contato.swing.ContatoTable();
        contatoPanel5 = new contato.swing.ContatoPanel();
        rdbFiltrarSituacao = new contato.swing.ContatoRadioButton();
        rdbFiltrarRota = new contato.swing.ContatoRadioButton();
        pnlRota = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        chcFiltrarRepresentante = new contato.swing.ContatoCheckBox();
        pnlRepresentante = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        chkFiltrarRamoAtividade = new contato.swing.ContatoCheckBox();
        pnlRamaAtividade = new contato.swing.ContatoPanel();
        pnlRamoAtividadeFinal = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        pnlRamoAtividadeInicial = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        contatoLabel1.setText("contatoLabel1");

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel2, gridBagConstraints);

        btnFiltrar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnFiltrar.setText("Filtrar Pedidos");
        btnFiltrar.setMinimumSize(new java.awt.Dimension(131, 20));
        btnFiltrar.setPreferredSize(new java.awt.Dimension(131, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        contatoPanel3.add(btnFiltrar, gridBagConstraints);

        btnREmover.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnREmover.setText("Remover");
        btnREmover.setMinimumSize(new java.awt.Dimension(110, 20));
        btnREmover.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnREmover, gridBagConstraints);

        btnAplicarSitPed.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageClipboard()));
        btnAplicarSitPed.setText("Aplicar Situação a pedidos selecionados");
        btnAplicarSitPed.setMinimumSize(new java.awt.Dimension(241, 20));
        btnAplicarSitPed.setPreferredSize(new java.awt.Dimension(241, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel3.add(btnAplicarSitPed, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 22;
        add(contatoPanel3, gridBagConstraints);

        pnlDatas.setBorder(javax.swing.BorderFactory.createTitledBorder("Intervalo de Datas"));

        contatoLabel3.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        // Both date type radios join the same group, so selecting one clears the other.
        contatoButtonGroup1.add(rdbEmissao);
        rdbEmissao.setText("Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(rdbEmissao, gridBagConstraints);

        contatoButtonGroup1.add(rdbSaida);
        rdbSaida.setText("Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(rdbSaida, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlSituacao.add(pnlDatas, gridBagConstraints);

        cmbSituacaoPedido.setMinimumSize(new java.awt.Dimension(500, 25));
        cmbSituacaoPedido.setName(""); // NOI18N
        cmbSituacaoPedido.setPreferredSize(new java.awt.Dimension(500, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        pnlSituacao.add(cmbSituacaoPedido, gridBagConstraints);

        contatoLabel2.setText("Situacao do Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlSituacao.add(contatoLabel2, gridBagConstraints);

        chcFiltrarData.setText("Filtrar Data");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 12;
        pnlSituacao.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        add(pnlSituacao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 350));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 350));

        // Placeholder model; initFields replaces it with ManutencSitPedTableModel and its column
        // model before the screen is used.
        tblPedidos.setModel(new javax.swing.table.DefaultTableModel(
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
        // Clicks go through tblPedidosMouseClickedAct, which reacts only to the right button.
        tblPedidos.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tblPedidosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(tblPedidos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 202));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(452, 202));

        tblExpedicao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblExpedicao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // The expedition table is the only component given vertical weight, so it takes any extra
        // height the panel receives.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(7, 0, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        // The two search modes share groupTipoPesquisa; initFields selects the situation mode as
        // the start state.
        groupTipoPesquisa.add(rdbFiltrarSituacao);
        rdbFiltrarSituacao.setText("Filtrar Situação");
        contatoPanel5.add(rdbFiltrarSituacao, new java.awt.GridBagConstraints());

        groupTipoPesquisa.add(rdbFiltrarRota);
        rdbFiltrarRota.setText("Filtrar Rota");
        contatoPanel5.add(rdbFiltrarRota, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 22;
        add(contatoPanel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        add(pnlRota, gridBagConstraints);

        chcFiltrarRepresentante.setText("Filtrar Representante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        add(chcFiltrarRepresentante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 22;
        add(pnlRepresentante, gridBagConstraints);

        chkFiltrarRamoAtividade.setText("Filtrar Ramo de Atividade");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        add(chkFiltrarRamoAtividade, gridBagConstraints);

        pnlRamaAtividade.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlRamaAtividade.setMinimumSize(new java.awt.Dimension(700, 120));
        pnlRamaAtividade.setPreferredSize(new java.awt.Dimension(700, 120));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlRamaAtividade.add(pnlRamoAtividadeFinal, gridBagConstraints);

        // Default constraints put the initial activity branch at row 0, above the final one placed
        // at row 1.
        pnlRamaAtividade.add(pnlRamoAtividadeInicial, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        add(pnlRamaAtividade, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void tblPedidosMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tblPedidosMouseClicked
        tblPedidosMouseClickedAct(evt);
    }//GEN-LAST:event_tblPedidosMouseClicked


    @Override
    public void currentObjectToScreen() {
    }

    @Override
    public void screenToCurrentObject() {
    }

    @Override
    public BaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        cmbSituacaoPedido.requestFocus();
    }

    /**
     * Wires listeners, replaces the placeholder table models, ties each optional panel to the
     * control that switches it, and gives the search panels their DAOs. The row sorter only gets
     * the boolean-aware comparators when it is a ContatoTableRowSorter; any other sorter is left
     * unchanged.
     */
    private void initFields() {
        btnREmover.addActionListener(this);
        btnFiltrar.addActionListener(this);
        tblPedidos.setModel(new ManutencSitPedTableModel(null));
        tblPedidos.setColumnModel(new ManutencSitPedColumnModel());
        tblPedidos.setReadWrite();
        btnAplicarSitPed.addActionListener(this);
        tblPedidos.setGetOutTableLastCell(false);
        tblPedidos.setProcessFocusFirstCell(false);
        if (tblPedidos.getRowSorter() instanceof ContatoTableRowSorter) {
            ((ContatoTableRowSorter) tblPedidos.getRowSorter()).initComparators(ContatoDefaultComparatorWithBoolean.getInstance());
        }
        // Keeps the expedition table in step with the selected order by loading that order's
        // EXPEDICOES list each time the selection changes.
        tblPedidos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int index = tblPedidos.getSelectedRow();
                // A cleared selection reports -1; the expedition table is then left as it was.
                if (index > -1) {
                    HashMap h = (HashMap) tblPedidos.getSelectedObject();
                    List<HashMap> dados = (List<HashMap>) h.get("EXPEDICOES");
                    tblExpedicao.addRows(dados, false);
                }
            }            
        });
        // The expedition table gets its own model and column model; it starts with no data until
        // an order row is selected.
        tblExpedicao.setModel(new ExpedicaoPedidoTableModel(null));
        tblExpedicao.setColumnModel(new ExpedicaoPedidoColumnModel());
        tblExpedicao.setReadWrite();
        // Registers each optional panel with the radio or check box that controls its visibility:
        // route panel with the route mode, situation panel with the situation mode, and the
        // representative, activity and date panels with their check boxes.
        rdbFiltrarRota.addComponentToControlVisibility(pnlRota);
        rdbFiltrarSituacao.addComponentToControlVisibility(pnlSituacao);
        // Makes the situation search the default mode when the screen opens.
        rdbFiltrarSituacao.setSelected(true);
        // Route and representative searches use core DAOs, while both activity branch fields share
        // the same DAOFactory DAO, so the initial and final values are the same kind of entity.
        pnlRota.setBaseDAO(CoreDAOFactory.getInstance().getDAORotaClientePedido());
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        chcFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante);
        chkFiltrarRamoAtividade.addComponentToControlVisibility(pnlRamaAtividade);
        pnlRamoAtividadeInicial.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
        pnlRamoAtividadeFinal.setBaseDAO(DAOFactory.getInstance().getRamoAtividadeDAO());
        // Right clicks on the expedition table open the menu built by showMenu.
        MouseTableEvent mt = new MouseTableEvent();
        tblExpedicao.addMouseListener(mt);
        chcFiltrarData.addComponentToControlVisibility(pnlDatas);
    }

    @Override
    public boolean isValidBeforeSave() {
        // Null or empty table: saving has nothing to send, so an error is shown and the save
        // stops.
        if (tblPedidos.getObjects() == null || tblPedidos.getObjects().isEmpty()) {
            DialogsHelper.showError("Nenhum Pedido para ser atualizado.");
            return false;
        }
        return true;
    }

    public void actionPerformed(ActionEvent e) {
        // Remove only drops the selected rows from the table model; since confirmAction reads the
        // table, removed orders are simply left out of the save.
        if (e.getSource().equals(btnREmover)) {
            tblPedidos.deleteSelectedRowsFromStandardTableModel(true);
        } else if (e.getSource().equals(btnFiltrar)) {
            filtrarPedidos();
        } else if (e.getSource().equals(btnAplicarSitPed)) {
            aplicarSitPedidosSel();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        try {
            // Loads only the situations tied to the logged user's group, so the combo offers just
            // the situations that group may apply.
            List lista = SituacaoPedidoUtilities.findSituacaoPedidosGrupo(StaticObjects.getUsuario().getGrupo());
            // Without any situation neither the search nor the apply button can work, so the
            // screen refuses to open and offers a link to the situation register.
            if (lista == null || lista.isEmpty()) {
                throw new FrameDependenceException(new LinkClass(SituacaoPedidosFrame.class).setTexto("Primeiro cadastre as situações de Pedido"));
            }
            cmbSituacaoPedido.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            // Service failures are turned into FrameDependenceException so the screen does not
            // open with an empty combo.
            throw new FrameDependenceException("Erro ao pesquisar as situações dos Pedidos." + ex.getMessage());
        }
        try {
            // Default dates and date type are set after the combo is filled; a failure here is
            // only logged and does not block the screen.
            newAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        // Both dates start on today and the date type on Saída, which sends tipoData 0 in a
        // situation search.
        txtDataInicial.setDate(new Date());
        txtDataFinal.setDate(new Date());
        rdbSaida.setSelected(true);
    }

    private void filtrarPedidos() {
        // Wraps the search in an ExecuteWithWait and hands it to ThreadExecuteWithWait, so the
        // screen shows its wait handling while the service runs.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                filtrarPedidosInternal();
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    private void filtrarPedidosInternal() {
        // Route mode wins when selected; in any other case the situation search runs.
        if (rdbFiltrarRota.isSelected()) {
            filtrarPorRota();
        } else {
            filtrarPorSituacao();
        }
    }

    private void tblPedidosMouseClickedAct(java.awt.event.MouseEvent event) {
        // Button 3 is the right mouse button; other clicks only change the selection.
        if (event.getButton() == 3) {
            if (tblPedidos.getSelectedRow() >= 0) {
                HashMap h = (HashMap) tblPedidos.getSelectedObject();
                // The order is reloaded by its ID_PEDIDO so the popup is shown only for orders the
                // DAO can still find; a failed lookup already showed its error in findPedido.
                Pedido p = findPedido((Long) h.get("ID_PEDIDO"));
                if (p != null) {
                    // The popup receives the order table and opens at the click point.
                    new ManutencaoSitPedPopup(tblPedidos).show(tblPedidos, event.getX(), event.getY());
                }
            }
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Builds the order list first, then the situation logs, then the save request. A failing
        // log check throws ExceptionService and stops before the service is called.
        CoreRequestContext r = new CoreRequestContext();
        List pedidos = transformerHashEmPedidos();
        validarSitPedidosLog(pedidos);
        r.setAttribute("pedidos", pedidos);
        r.setAttribute("usuario", StaticObjects.getUsuario());
        r.setAttribute("opcoesFaturamento", StaticObjects.getOpcoesFaturamento());
        r.setAttribute("opcoesRelacionamento", StaticObjects.getOpcoesRelacionamento());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        // Tells the save service to validate the orders as a situation change.
        r.setAttribute("validarPedido", EnumValidacaoPedido.SITUACAO_PEDIDOS);
        ValidacaoPedidoItem val = (ValidacaoPedidoItem) ServiceFactory.getServicePedido().execute(r, "salvarPedidos");
        // Problems flagged with code 1 are shown in a large info dialog; the result is not checked
        // for other codes here.
        if (val.contemErro((short) 1)) {
            DialogsHelper.showBigInfo(val.getProblemasEncontrados());
        }
    }

    @Override
    public void showScreen() {
        // Runs a search as soon as the screen is shown only when actions are allowed and the
        // billing option atualizarPedidoManSitPed is 1.
        if (isAllowAction() && StaticObjects.getOpcoesFaturamento().getAtualizarPedidoManSitPed().equals((short) 1)) {
            filtrarPedidos();
        }
    }

    private void aplicarSitPedidosSel() {
        // Only the selected rows change; with no selection the loop does nothing. Nothing is saved
        // until confirmAction.
        List ob = tblPedidos.getSelectedObjects();
        for (Object o : ob) {
            HashMap h = (HashMap) o;
            // Every selected row gets the same situation object from the combo;
            // SITUACAO_PEDIDO_OLD keeps the value loaded by the search so confirmAction can tell
            // which rows changed.
            h.put("SITUACAO_PEDIDO", (SituacaoPedidos) cmbSituacaoPedido.getSelectedItem());
        }
        // The map edits bypass the table model, so the table is repainted to show the new
        // situations.
        tblPedidos.repaint();
    }

    /**
     * Returns null on a lookup failure after logging and showing the message, so each caller must
     * check for null and skip that order.
     */
    private Pedido findPedido(Long idPedido) {
        try {
            Pedido p = (Pedido) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getPedidoDAO(), idPedido);
            return p;
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError(ex.getMessage());
            return null;
        }
    }

    private List transformerHashEmPedidos() {
        List pedidos = new ArrayList();
        Pedido p;
        // Example: three rows where only the second had a situation applied gives a list with one
        // Pedido; with no changes the list is empty and is still sent to the service.
        for (Object o : tblPedidos.getObjects()) {
            HashMap h = (HashMap) o;
            Long idPedido = (Long) h.get("ID_PEDIDO");
            SituacaoPedidos sitPedido = (SituacaoPedidos) h.get("SITUACAO_PEDIDO");
            SituacaoPedidos sitPedidoOld = (SituacaoPedidos) h.get("SITUACAO_PEDIDO_OLD");
            // Uses an identity comparison, so a row counts as changed when the stored situation
            // object is not the very object kept as old, even if both describe the same situation.
            if (sitPedido != sitPedidoOld) {
                // Each changed order is loaded again from the DAO and gets the new situation
                // there; rows whose order cannot be loaded are left out of the save.
                p = findPedido(idPedido);
                if (p != null) {
                    p.setSituacaoPedido(sitPedido);
                    pedidos.add(p);
                }
            }
        }
        return pedidos;
    }

    /**
     * Checks every required filter in a fixed order and stops at the first gap, showing an error
     * and moving focus to that field; only when all pass is the request built and sent to
     * findManutencaoPed.
     */
    private void filtrarPorSituacao() {
        Date dataInicial = txtDataInicial.getDate();
        Date dataFinal = txtDataFinal.getDate();

        SituacaoPedidos v = (SituacaoPedidos) cmbSituacaoPedido.getSelectedItem();
        // Dates are only required when the date filter is on; with it off, empty dates pass and
        // are still sent along with filtrarData.
        if (chcFiltrarData.isSelected() && dataInicial == null) {
            DialogsHelper.showError("Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return;
        }
        if (chcFiltrarData.isSelected() && dataFinal == null) {
            DialogsHelper.showError("Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return;
        }
        // Safe to call after because the two checks above return on a null date. Example: an
        // initial date on the 10th with a final date on the 5th is refused, while equal dates pass
        // since after is false.
        if (chcFiltrarData.isSelected() && dataInicial.after(dataFinal)) {
            DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final.");
            txtDataInicial.requestFocus();
            return;
        }
        // A situation is always required in this mode, since it is the main search key.
        if (v == null) {
            DialogsHelper.showError("Situação do Pedido é obrigatório.");
            cmbSituacaoPedido.requestFocus();
            return;
        }

        if (chcFiltrarRepresentante.isSelected() && pnlRepresentante.getCurrentObject() == null) {
            DialogsHelper.showError("Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return;
        }

        // The activity range needs both ends; the initial end is checked first, then the final
        // one.
        if (chkFiltrarRamoAtividade.isSelected() && pnlRamoAtividadeInicial.getCurrentObject() == null) {
            DialogsHelper.showError("Ramo de Atividade Inicial é obrigatório.");
            pnlRamoAtividadeInicial.requestFocus();
            return;
        }

        if (chkFiltrarRamoAtividade.isSelected() && pnlRamoAtividadeFinal.getCurrentObject() == null) {
            DialogsHelper.showError("Ramo de Atividade Final é obrigatório.");
            pnlRamoAtividadeFinal.requestFocus();
            return;
        }
        // Representative and activity range are sent only when their check boxes are on; the
        // company is always the logged one.
        CoreRequestContext rest = new CoreRequestContext();
        rest.setAttribute("situacaoPedido", v);
        if (chcFiltrarRepresentante.isSelected()) {
            rest.setAttribute("representante", pnlRepresentante.getCurrentObject());
        }
        if (chkFiltrarRamoAtividade.isSelected()) {
            rest.setAttribute("ramoAtividadeInicial", pnlRamoAtividadeInicial.getCurrentObject());
            rest.setAttribute("ramoAtividadeFinal", pnlRamoAtividadeFinal.getCurrentObject());
        }
        rest.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        // tipoData 0 means the Saída date and 1 the Emissão date, following the radio selected.
        if (rdbSaida.isSelected()) {
            rest.setAttribute("tipoData", (short) 0);
        } else {
            rest.setAttribute("tipoData", (short) 1);
        }
        // The dates are sent even when the filter is off; the service receives the flag to know
        // whether to use them.
        rest.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag());
        rest.setAttribute("dataInicial", dataInicial);
        rest.setAttribute("dataFinal", dataFinal);
        try {
            // A non-empty result fills the order table with one HashMap per order.
            List pedidos = (List) ServiceFactory.getPedidoService().execute(rest, "findManutencaoPed");
            if (pedidos != null && !pedidos.isEmpty()) {
                System.out.println("LISTA:" + pedidos.size());
                tblPedidos.addRows(pedidos, false);
            } else {
                DialogsHelper.showError("Nenhum pedido encontrado.");
                // An empty result clears the table, so rows from an earlier search cannot be saved
                // by mistake.
                tblPedidos.clear();
            }
        } catch (ExceptionService ex) {
            // Service failures are logged with their class and shown as a general search error;
            // the table keeps its current rows.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Pedidos.");
        }
    }

    /**
     * Same flow as the situation search, but keyed by the chosen route; situation and date fields
     * are not used here.
     */
    private void filtrarPorRota() {
        // A route is required in this mode, so it is checked before the optional filters.
        if (pnlRota.getCurrentObject() == null) {
            DialogsHelper.showError("Rota é obrigatório.");
            pnlRota.requestFocus();
            return;
        }
        if (chcFiltrarRepresentante.isSelected() && pnlRepresentante.getCurrentObject() == null) {
            DialogsHelper.showError("Representante é obrigatório.");
            pnlRepresentante.requestFocus();
            return;
        }

        if (chkFiltrarRamoAtividade.isSelected() && pnlRamoAtividadeInicial.getCurrentObject() == null) {
            DialogsHelper.showError("Ramo de Atividade Inicial é obrigatório.");
            pnlRamoAtividadeInicial.requestFocus();
            return;
        }

        if (chkFiltrarRamoAtividade.isSelected() && pnlRamoAtividadeFinal.getCurrentObject() == null) {
            DialogsHelper.showError("Ramo de Atividade Final é obrigatório.");
            pnlRamoAtividadeFinal.requestFocus();
            return;
        }

        CoreRequestContext rest = new CoreRequestContext();
        rest.setAttribute("rota", pnlRota.getCurrentObject());
        if (chcFiltrarRepresentante.isSelected()) {
            rest.setAttribute("representante", pnlRepresentante.getCurrentObject());
        }

        if (chkFiltrarRamoAtividade.isSelected()) {
            rest.setAttribute("ramoAtividadeInicial", pnlRamoAtividadeInicial.getCurrentObject());
            rest.setAttribute("ramoAtividadeFinal", pnlRamoAtividadeFinal.getCurrentObject());
        }

        try {
            // Route searches call findManutencaoPedRotaPedidos; the result is handled the same way
            // as in the situation search.
            List pedidos = (List) ServiceFactory.getPedidoService().execute(rest, "findManutencaoPedRotaPedidos");
            if (pedidos != null && !pedidos.isEmpty()) {
                System.out.println("LISTA:" + pedidos.size());
                tblPedidos.addRows(pedidos, false);
            } else {
                DialogsHelper.showError("Nenhum pedido encontrado.");
                tblPedidos.clear();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Pedidos.");
        }
    }

    /**
     * Writes or checks a situation log for each order before saving; an ExceptionService from any
     * order aborts the whole confirm.
     */
    private void validarSitPedidosLog(List<Pedido> pedidos) throws ExceptionService {
        for (Pedido p : pedidos) {
            SubLogPedidoFrame.novoLogPedidosAvaliarObrigSituacao(p, p.getSituacaoPedido());
        }
    }

    /**
     * Opens the expedition table's popup menu on a right click, using the click point and the
     * table that fired the event.
     */
    private class MouseTableEvent extends MouseAdapter {

        @Override
        public void mouseClicked(MouseEvent e) {
            if (e.getButton() == MouseEvent.BUTTON3) {
                showMenu(e.getX(), e.getY(), (ContatoTable) e.getSource());
            }
        }
    }

    /**
     * Builds a one-item menu each time it is called; the chosen table is captured as final so the
     * item's listener can use it later.
     */
    public void showMenu(int x, int y, ContatoTable table) {
        final ContatoTable tbl = table;
        JPopupMenu menu = new JPopupMenu();
        JMenuItem irPara = new JMenuItem("Ir para Nota Propria");
        irPara.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                irParaNotaPropria(tbl);
            }
        });
        menu.add(irPara);
        menu.show(tbl, x, y);
    }

    /**
     * Jumps to the fiscal note screen with the notes of the selected expedition rows. An empty
     * selection only shows an error.
     */
    private void irParaNotaPropria(ContatoTable tbl) {
        if (tbl.getSelectedObjects().isEmpty()) {
            DialogsHelper.showError("Selecione ao menos um item.");
            return;
        }
        // State 0 is passed to the target screen through the LinkClass along with the note list.
        int state = 0;
        List objects = tbl.getSelectedObjects();
        List notas = new ArrayList();
        for (Object o : objects) {
            HashMap h = (HashMap) o;
            // Rows without ID_NOTA are skipped, and notes that fail to load are only logged, so
            // the list may hold fewer notes than selected rows.
            Long idNota = (Long) h.get("ID_NOTA");
            if (idNota != null) {
                try {
                    NotaFiscalPropria n = (NotaFiscalPropria) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONotaFiscalPropria(), idNota);
                    notas.add(n);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage());
                }
            }
        }
        // The link is dispatched even when no note was found, in which case the note screen gets
        // an empty list.
        LinkClass l = new LinkClass();
        l.setClassGoTo(NotaFiscalPropriaFrame.class);
        l.setCurrentList(notas);
        l.setState(state);
        MenuDispatcher.processLinkGoToResource(l);
    }

    /**
     * Creates the order table with a renderer hook that paints rows yellow when the order is not
     * released and the row is not selected.
     */
    private ContatoTable createTable() {
        return new ContatoTable() {

            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to a model row because sorting may reorder rows; for
                // example view row 0 can show model row 3, whose map must be read.
                int aux = convertRowIndexToModel(row);
                HashMap h = (HashMap) getObject(aux);
                Short liberado = (Short) h.get("LIBERADO");
                // LIBERADO unboxes and compares as a number: null or any value other than 1 marks
                // the row yellow, and 1 leaves the normal background. Selected rows skip this so
                // the selection color stays visible.
                if (h != null && !isLineSelected(row) && (liberado == null || liberado != (short) 1)) {
                    comp.setBackground(Color.YELLOW);
                }
                return comp;
            }

            // Compares the view row with each selected view row of tblPedidos; view indexes are
            // used on both sides, so no model conversion is needed.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblPedidos.getSelectedRows().length; i++) {
                    if (tblPedidos.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }
        };
    }
}
